/*
 * Empty abstract base type that DefaultReporter extends.
 */
package report;

public abstract class BaseReporter {
}
