/*
 * Checks the TopOn plugins under Robolectric. TopOnSdk init hands its configs on, or, with an
 * empty id or key, fails without touching n. The splash at app start reports request, load and
 * display, then click and close. Blocking, or an empty ad id, shows nothing. A splash error is
 * reported with its error object.
 */
package app.topon

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.shell.core.util.flags.SdkFlags
import app.topon.splash.TopOnSplashSdk
import com.chuanqu.gamexqqs.R
import com.chuanqu.gamexqqs.RecordingReporter
import com.chuanqu.gamexqqs.configs
import com.chuanqu.gamexqqs.startApp
import com.evdetia.gameshell.platform.PlatformType
import com.evdetia.gameshell.report.center.EventReportCenter
import f.b.d.c.n
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sdk.config.access.SdkConfigAccessor

@RunWith(RobolectricTestRunner::class)
class TopOnTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The reporter is added to the report center as the test instance is made; events lists each
     * report it receives, in order.
     */
    private val reporter = RecordingReporter().also { EventReportCenter.addReporter(it) }

    /**
     * Debug is given as the text "true", and the first test expects it to be read as true.
     */
    private fun topOnConfigs(appId: String, appKey: String) = configs(
        SdkConfigAccessor.CONTEXT_KEY to app, SdkConfigAccessor.PLATFORM_KEY to PlatformType.Android,
        "topon.appId" to appId, "topon.appKey" to appKey, "topon.debug" to "true")

    @After
    fun unblock() {
        // SdkFlags is process-wide, so a test that blocks must clear the flag, or later tests in
        // the same process get no ads.
        SdkFlags.blocked = false
    }

    @Test
    fun initHandsTheConfigToTheAdSdk() {
        val result = TopOnSdk().initSdk(topOnConfigs("id-1", "key-1"))!!
        assertTrue(result.success)
        assertTrue(n.debug)
        assertSame(app, n.context)
        assertEquals("Android", n.platform)
        assertEquals("id-1", n.appId)
        assertEquals("key-1", n.appKey)
    }

    @Test
    fun anEmptyIdOrKeyFailsAndLeavesTheAdSdkUntouched() {
        for ((id, key) in listOf("" to "key-2", "id-2" to "")) {
            // These are cleared before each case, so assertNull shows that the failed init wrote
            // nothing.
            n.appId = null
            n.platform = null
            assertFalse(TopOnSdk().initSdk(topOnConfigs(id, key))!!.success)
            assertNull(n.appId)
            assertNull(n.platform)
        }
    }

    @Test
    fun theSplashAtStartShowsInTheContainerAndReportsEachStep() {
        val splash = startApp().requireViewById<FrameLayout>(R.id.topon_splash_container)
        assertEquals(listOf("SplashRequest", "SplashLoaded", "SplashDisplay"), reporter.events.map { it.name })

        (splash.getChildAt(0) as TextView).performClick()
        // drop(3) skips the three start reports; clicking the ad's view closes the splash and
        // hides the container.
        assertEquals(listOf("SplashClick", "SplashClose"), reporter.events.drop(3).map { it.name })
        assertEquals(View.GONE, splash.visibility)
    }

    @Test
    fun noSplashWhenBlockedOrWithoutAnAdId() {
        SdkFlags.blocked = true
        val activity = startApp()
        val container = activity.requireViewById<FrameLayout>(R.id.topon_splash_container)
        assertEquals(0, container.childCount)

        SdkFlags.blocked = false
        // With the flag cleared, an empty ad id on its own must still keep the container empty,
        // and neither start produced any report.
        TopOnSplashSdk().initSdk(configs(SdkConfigAccessor.ACTIVITY_KEY to activity, "topon.splash.adid" to ""))
        assertEquals(0, container.childCount)
        assertTrue(reporter.events.isEmpty())
    }

    @Test
    fun aSplashErrorIsReportedWithTheError() {
        val layout = FrameLayout(app)
        // The listener is a private nested class, so reflection builds it around a bare layout,
        // and the test calls its c directly.
        val listener = Class.forName("app.topon.splash.TopOnSplashSdk\$SplashListener")
            .getDeclaredConstructor(FrameLayout::class.java).apply { isAccessible = true }
            .newInstance(layout) as f.b.j.d.b
        val error = f.b.d.c.p()
        listener.c(error)
        assertEquals("SplashError", reporter.events.single().name)
        assertSame(error, reporter.events.single().args["error"])
    }
}
