/*
 * Typed read access over a nullable ConfigSource: each getter looks a key up through getRawConfig,
 * casts the value with as?, and throws InvalidConfigException when the value is absent or of
 * another type. Metadata getters first fetch an Android Bundle stored under METADATA_KEY and then
 * read from it, so they depend on that bundle being present. When the source is null every lookup
 * yields null, so the typed getters throw while getBoolean and getMetadataInt fall back to their
 * defaults.
 */
package sdk.config.access

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import app.runtime.core.ShellApplication
import com.evdetia.gameshell.exception.InvalidConfigException
import com.evdetia.gameshell.platform.PlatformType

open class SdkConfigAccessor(private val configs: ConfigSource?) {
    companion object {
        private const val TAG = "CommonSdkCenterConfigs"

        const val PLATFORM_KEY = "Common.Platform"
        const val APPLICATION_KEY = "Common.Application"
        const val CONTEXT_KEY = "Common.Context"
        const val ACTIVITY_KEY = "Common.Activity"
        const val METADATA_KEY = "Common.MetaData"
        const val UI_WORKER_KEY = "Common.UiWorker"
    }

    fun getActivity(): Activity {
        return getConfigValue(ACTIVITY_KEY) as? Activity
            ?: throw InvalidConfigException(getConfigs(), ACTIVITY_KEY, "config type mismatch!")
    }

    fun getString(key: String): String {
        return getConfigValue(key) as? String
            ?: throw InvalidConfigException(getConfigs(), key, "config type mismatch!")
    }

    fun getAppTag(): String {
        return getMetadataString("appTag")
    }

    fun getApplication(): ShellApplication {
        return getConfigValue(APPLICATION_KEY) as? ShellApplication
            ?: throw InvalidConfigException(getConfigs(), APPLICATION_KEY, "config type mismatch!")
    }

    /**
     * Returns defaultVal for a missing key, a non-Boolean value or any exception from the source;
     * a stored string "true", for example, fails the as? Boolean cast and yields defaultVal.
     */
    fun getBoolean(key: String, defaultVal: Boolean): Boolean {
        return try {
            getRawConfig(key) as? Boolean ?: defaultVal
        } catch (e: Exception) {
            defaultVal
        }
    }

    fun getRawConfig(key: String): Any? {
        // A null source gives null here without calling get.
        return configs?.get(key, null)
    }

    fun getConfigs(): ConfigSource? {
        return configs
    }

    fun getConfigSource(): ConfigSource? {
        return configs
    }

    fun getContext(): Context {
        return getConfigValue(CONTEXT_KEY) as? Context
            ?: throw InvalidConfigException(getConfigs(), CONTEXT_KEY, "config type mismatch!")
    }

    fun getCustomChannel(): String {
        return getMetadataString("customChannel")
    }

    /**
     * Exceptions, including the InvalidConfigException thrown when the metadata bundle is missing,
     * are logged and replaced by defaultVal; Bundle.getInt also returns defaultVal when the key is
     * absent.
     */
    fun getMetadataInt(key: String, defaultVal: Int = 0): Int {
        return try {
            getMetadata().getInt(key, defaultVal)
        } catch (e: Exception) {
            Log.e(TAG, "getMetadataInt: key=>[$key]", e)
            defaultVal
        }
    }

    /**
     * Unlike getMetadataInt, a missing or wrongly typed metadata bundle lets
     * InvalidConfigException propagate; an absent key gives defaultVal, which is "" unless the
     * caller passes another.
     */
    fun getMetadataString(key: String, defaultVal: String = ""): String {
        return getMetadata().getString(key, defaultVal)
    }

    fun getPlatform(): PlatformType {
        return getConfigValue(PLATFORM_KEY) as? PlatformType
            ?: throw InvalidConfigException(getConfigs(), PLATFORM_KEY, "config type mismatch!")
    }

    @PublishedApi
    internal fun getConfigValue(key: String): Any? {
        return getRawConfig(key)
    }

    private inline fun <reified T> getTypedConfig(key: String): T {
        return getConfigValue(key) as? T
            ?: throw InvalidConfigException(getConfigs(), key, "config type mismatch!")
    }

    private fun getMetadata(): Bundle {
        return getRawConfig(METADATA_KEY) as? Bundle
            ?: throw InvalidConfigException(configs, METADATA_KEY, "metadata type mismatch!")
    }
}
