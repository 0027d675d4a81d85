/*
 * Creates a TopOn splash ad object during plugin init, unless SdkFlags reports a block. It finds
 * the splash container in the activity and asks TopOnSplashAdCreator for an ad bound to that
 * container and a SplashListener, then keeps the result. The listener turns each callback into an
 * EventReporter event and hides the container in its d callback. initSdk returns success whether
 * or not an ad was created.
 */
package app.topon.splash

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import app.shell.core.report.EventReporter
import app.runtime.core.sdk.SdkPlugin
import app.runtime.core.sdk.SdkResult
import sdk.config.access.ConfigSource
import sdk.config.access.SdkConfigAccessor
import app.shell.core.util.flags.SdkFlags
import com.chuanqu.gamexqqs.R
import com.evdetia.gameshell.config.report.ReportEvents
import com.evdetia.gameshell.exception.InvalidConfigException

class TopOnSplashSdk : SdkPlugin("TopOnSplash") {
    /**
     * Set only when the creator returns non-null; it stays null otherwise.
     */
    private var splashAd: f.b.j.d.a?=null
    private class SplashListener(private val layout: FrameLayout) : f.b.j.d.b {
        override fun onAdLoaded() {
            Log.d(TAG, "onAdLoaded: ")
            EventReporter.report(ReportEvents.SplashLoaded)
        }

        override fun c(adError: f.b.d.c.p?) {
            Log.d(TAG, "onNoAdError: ")
            // The error object goes into the report map unchanged under "error", next to a fixed
            // message.
            EventReporter.send(ReportEvents.SplashError, mapOf(
                Pair("message", "no splash ad"),
                Pair("error", adError)))
        }

        override fun b(entity: f.b.d.c.b?) {
            Log.d(TAG, "onAdShow: ")
            EventReporter.report(ReportEvents.SplashDisplay)
        }

        override fun a(entity: f.b.d.c.b?) {
            Log.d(TAG, "onAdClick: ")
            EventReporter.report(ReportEvents.SplashClick)
        }

        override fun d(entity: f.b.d.c.b?) {
            Log.d(TAG, "onAdDismiss: ")
            // Hides the same container the ad was created in, since loadSplash passes one layout
            // to both the creator and this listener.
            layout.visibility = View.GONE
            EventReporter.report(ReportEvents.SplashClose)
        }

        override fun onAdTick(millis: Long) {
            Log.d(
                TAG,
                "onAdTick: "
            )
        }
    }

    @Throws(InvalidConfigException::class)
    private fun loadSplash(configs: ConfigSource?) {
        val config = SdkConfigAccessor(configs)
        val activity = config.getActivity()
        // A missing container ends the load quietly, with no ad and no event, and initSdk still
        // reports success.
        val layout : FrameLayout = activity.findViewById(R.id.topon_splash_container) ?: return
        val factory = TopOnSplashAdCreator()
        val ad : f.b.j.d.a? = factory.createSplashAd(activity, layout, config, SplashListener(layout))
        if (ad != null) {
            splashAd = ad
            // SplashRequest is reported only after an ad object exists.
            EventReporter.report(ReportEvents.SplashRequest)
        }
    }

    @Throws(InvalidConfigException::class)
    private fun loadSplashIfAllowed(configs: ConfigSource?) {
        if (!SdkFlags.isBlocked()) {
            loadSplash(configs)
        }
    }

    @Throws(InvalidConfigException::class)
    override fun initSdk(configs: ConfigSource?): SdkResult? {
        loadSplashIfAllowed(configs)
        return SdkResult.success()
    }

    companion object {
        private const val TAG = "TopOnSplashSdk"
    }
}
