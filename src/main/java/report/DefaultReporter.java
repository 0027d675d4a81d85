/*
 * Concrete reporter type passed to the report callbacks' constructors, which ignore it.
 */
package report;

public class DefaultReporter extends BaseReporter {
}
