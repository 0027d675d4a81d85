/*
 * Plugs TopOn in as the "Topon" SdkPlugin. initSdk wraps the config source in TopOnConfig and
 * requires a non-empty app id and app key. It then makes four calls on n in a fixed order and maps
 * the boolean outcome to an SdkResult.
 */
package app.topon

import android.util.Log
import app.runtime.core.sdk.SdkPlugin
import app.runtime.core.sdk.SdkResult
import sdk.config.access.ConfigSource
import com.evdetia.gameshell.exception.InvalidConfigException
import f.b.d.c.n

class TopOnSdk : SdkPlugin("Topon") {
    companion object {
        private const val TAG = "TopOnSdk"
    }

    @Throws(InvalidConfigException::class)
    private fun initializeSdk(sdkConfigs: TopOnConfig): Boolean {
        val appId = sdkConfigs.appId
        // Either empty value returns before any call on n, so initSdk reports "init sdk fail".
        if (appId.isEmpty()) {
            Log.w(TAG, "initializeSdk: Empty AppId!")
            return false
        }

        val appKey = sdkConfigs.appKey
        if (appKey.isEmpty()) {
            Log.w(TAG, "initializeSdk: Empty AppKey!")
            return false
        }

        val context = sdkConfigs.getContext()
        // Passing false means an empty debug setting counts as off.
        n.s(sdkConfigs.isDebug(false))
        n.l(context)
        n.p(sdkConfigs.getPlatform().name)
        n.h(context, appId, appKey)
        return true
    }

    @Throws(InvalidConfigException::class)
    override fun initSdk(configs: ConfigSource?): SdkResult? {
        val success = initializeSdk(TopOnConfig(configs))
        return if (success) SdkResult.success() else SdkResult.fail("init sdk fail")
    }
}
