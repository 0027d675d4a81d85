/*
 * Reads TopOn settings through the inherited getString: the app id and app key come back as raw
 * strings, and a debug flag is parsed from text with a fallback the caller supplies.
 */
package app.topon

import sdk.config.access.ConfigSource
import sdk.config.access.SdkConfigAccessor
import com.evdetia.gameshell.exception.InvalidConfigException

class TopOnConfig(configs: ConfigSource?) : SdkConfigAccessor(configs) {
    companion object {
        private const val appIdKey = "topon.appId"

        private const val appKeyKey = "topon.appKey"

        private const val debugKey = "topon.debug"
    }

    @get:Throws(InvalidConfigException::class)
    val appId: String
        get() = getString(appIdKey)

    @get:Throws(InvalidConfigException::class)
    val appKey: String
        get() = getString(appKeyKey)

    @Throws(InvalidConfigException::class)
    fun isDebug(defaultValue: Boolean): Boolean {
        val value = getString(debugKey)
        // An empty value yields defaultValue. Any other text counts as true only when it is
        // exactly "true", so "TRUE" or "1" give false.
        return if (value.isEmpty()) {
            defaultValue
        } else {
            value == "true"
        }
    }
}
