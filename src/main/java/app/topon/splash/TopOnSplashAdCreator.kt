/*
 * Turns config values into an instance of a. It looks up the ad id under "topon.splash.adid" and
 * returns null when it is empty. Otherwise it picks one of two constructors of a, depending on
 * whether SplashAdHelper yields settings for the same config accessor.
 */
package app.topon.splash

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import sdk.config.access.SdkConfigAccessor
import app.shell.core.sdk.topon.splash.helper.SplashAdHelper
import com.evdetia.gameshell.exception.InvalidConfigException
import f.b.d.c.k_2
import f.b.j.d.a
import f.b.j.d.b

class TopOnSplashAdCreator {
    private val helper = SplashAdHelper()

    @Throws(InvalidConfigException::class)
    fun createSplashAd(
        activity: Activity,
        containerViewGroup: ViewGroup,
        sdkConfigs: SdkConfigAccessor,
        listener: b
    ): a? {
        val adId = sdkConfigs.getString(adIdKey)
        // A missing id is signalled by null, not an exception. TopOnSplashSdk then stores no ad
        // and reports no request event.
        if (adId.isEmpty()) {
            Log.w(
                TAG,
                "showSplashAdvertise: no splash ad id config! fail to create splash ad instance!"
            )
            return null
        }

        val adSettings: k_2? = helper.getSettings(sdkConfigs)
        // Null settings select the four-argument constructor; non-null settings are passed as an
        // extra fourth argument.
        if (adSettings == null) {
            return a(activity, containerViewGroup, adId, listener)
        } else {
            return a(activity, containerViewGroup, adId, adSettings, listener)
        }
    }

    companion object {
        private const val TAG: String = "TopOnSplashAdCreator"

        private const val adIdKey: String = "topon.splash.adid"
    }
}
