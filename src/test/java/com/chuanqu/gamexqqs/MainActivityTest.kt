/*
 * Starts MainActivity under Robolectric and checks, from its MainActivity log tag, the order and
 * results of the plugin inits, then the splash view, the bound JavaScript objects, the loaded page
 * and the last report forwarded to it. The second test checks that one invalid config fails only
 * its own plugin.
 */
package com.chuanqu.gamexqqs

import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import app.runtime.core.bridge.context.wxopen.WxOpenContext
import com.evdetia.gameshell.bridge.context.advertise.topon.TopOnAdvertiseContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startInitsEveryPluginInOrderAndLoadsTheGamePage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val inits = ShadowLog.getLogsForTag("MainActivity").map { it.msg }
        // The expected order is the sdks list: the plugins FullSdkConfigs adds, then CqApkWz. Each
        // message is cut down to its name, so "initSdk: Topon => SdkResult(...)" gives "Topon".
        assertEquals(listOf("ConsoleReport", "ConsoleEvents", "Android2JsReport", "HttpClient", "CommonSdk",
            "CommonSupportSdk", "FeatureSdk", "WxOpen", "Topon", "TopOnSplash", "CqApkWz"),
            inits.map { it.substringAfter("initSdk: ").substringBefore(" =>") })
        assertTrue(inits.toString(), inits.all { it.endsWith("=> SdkResult(success=true, message=null, exception=null)") })

        val splash = activity.requireViewById<FrameLayout>(R.id.topon_splash_container)
        assertEquals("Ad", (splash.getChildAt(0) as TextView).text)

        val page = shadowOf(activity.requireViewById<WebView>(R.id.game_webview))
        assertTrue(page.getJavascriptInterface("WxOpen") is WxOpenContext)
        assertTrue(page.getJavascriptInterface("Advertise") is TopOnAdvertiseContext)
        assertEquals("file:///android_asset/index.html", page.lastLoadedUrl)
        // SplashDisplay is the last report of the start and has no args, so it is the last script
        // run.
        assertEquals("onAndroidReport(\"SplashDisplay\", {})", page.lastEvaluatedJavascript)
    }

    @Test
    fun aPluginWhoseConfigFailsIsLoggedAndTheNextStillStarts() {
        // The test expects a missing topon.appId to make Topon's init throw, and a gid of 0 to
        // make CqApkWz's init fail. Both are set before the start reads the meta-data.
        manifestMetaData().remove("topon.appId")
        manifestMetaData().putInt("chuanqu.gid", 0)
        startApp()

        val inits = ShadowLog.getLogsForTag("MainActivity").map { it.msg }
        // Index 8 is Topon's place in the first test's order.
        assertEquals("initSdk: Topon => invalid config!", inits[8])
        assertEquals("initSdk: TopOnSplash => SdkResult(success=true, message=null, exception=null)", inits[9])
        assertEquals("initSdk: CqApkWz => SdkResult(success=false, message=init mini game sdk fail!, exception=null)", inits[10])
    }
}
