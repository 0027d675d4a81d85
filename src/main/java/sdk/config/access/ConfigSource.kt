/*
 * A key lookup that returns the given default when the key has no value.
 */
package sdk.config.access

interface ConfigSource {
    fun get(key: String, defaultValue: Any?): Any?
}
