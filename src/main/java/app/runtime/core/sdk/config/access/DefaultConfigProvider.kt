/*
 * Builds, from one activity, the ConfigSource that plugins read at init: a lookup checks the
 * common objects first, then the manifest's application meta-data, then falls back to the caller's
 * default.
 */
package app.runtime.core.sdk.config.access

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import com.evdetia.gameshell.platform.PlatformType
import sdk.config.access.ConfigSource
import sdk.config.access.SdkConfigAccessor

/**
 * The configs of the running activity: the common objects under their keys, and any other key as
 * the text of the manifest's application meta-data entry of that name.
 */
class DefaultConfigProvider {
    fun provide(activity: Activity): ConfigSource {
        // An app without meta-data gets an empty Bundle, so every non-common key yields its
        // default.
        val metaData = activity.packageManager
            .getApplicationInfo(activity.packageName, PackageManager.GET_META_DATA).metaData ?: Bundle()
        val common = mapOf(
            SdkConfigAccessor.PLATFORM_KEY to PlatformType.Android,
            SdkConfigAccessor.APPLICATION_KEY to activity.application,
            SdkConfigAccessor.CONTEXT_KEY to activity.application,
            SdkConfigAccessor.ACTIVITY_KEY to activity,
            SdkConfigAccessor.METADATA_KEY to metaData
        )
        return object : ConfigSource {
            // Meta-data values turn to text, so an int 0 becomes "0"; a common key shadows a
            // meta-data entry of the same name.
            override fun get(key: String, defaultValue: Any?): Any? =
                common[key] ?: metaData.get(key)?.toString() ?: defaultValue
        }
    }
}
