/*
 * Tests the mini-game SDK's reports to its server, which is pointed at a local LoopbackServer
 * under /Api/ before the app starts. It covers what a finished login sends for new and old users,
 * how a cash-out is logged, and that init needs a gid and an app key. Reports are checked for an
 * MD5 sign taken over their sorted parameters plus the app key the test app is set up with.
 * Delayed reports are driven by idling Robolectric's main looper, so the test decides when the
 * two-second wait ends.
 */
package com.evdetia.gameshell.sdk.define

import android.os.Build
import android.os.Looper
import com.chuanqu.gamexqqs.LoopbackServer
import com.chuanqu.gamexqqs.bundleOf
import com.chuanqu.gamexqqs.configs
import com.chuanqu.gamexqqs.pointReportServerAt
import com.chuanqu.gamexqqs.startApp
import com.evdetia.gameshell.utils.EventUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sdk.config.access.SdkConfigAccessor
import sdk.minigame.ChuanquMiniGameSdk
import java.math.BigInteger
import java.security.MessageDigest
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MiniGameTest {
    private val server = LoopbackServer()

    @Before
    fun start() {
        pointReportServerAt(server.url + "Api/")
        startApp()
    }

    @After
    fun stop() = server.close()

    /**
     * MD5 as 32 lowercase hex digits; %032x puts back the leading zeros that BigInteger drops.
     */
    private fun md5(text: String) =
        String.format("%032x", BigInteger(1, MessageDigest.getInstance("MD5").digest(text.toByteArray())))

    /**
     * Sorts by key, keeps only the named keys, joins their values with no separator and appends
     * the app key before hashing. For gid=12, openid=u1 and ts=5 the hashed text is
     * 12u15sample-app-key.
     */
    private fun signOf(query: Map<String, String>, keys: Collection<String>) =
        md5(query.toSortedMap().filterKeys { it in keys }.values.joinToString("") + "sample-app-key")

    /** The next report, checked to be signed over all its other params. */
    private fun nextSignedReport(): LoopbackServer.Received {
        val report = server.next()!!
        // Every key except sign is signed, so any extra parameter changes the expected value.
        assertEquals(signOf(report.query, report.query.keys - "sign"), report.query["sign"])
        return report
    }

    private fun finishLogin(newUser: Boolean, userId: String = "u1") =
        EventUtils.send("Login.Finish", mapOf("userId" to userId, "isNewUser" to newUser))

    /**
     * Advances the paused main looper by two seconds, which runs whatever was posted to run within
     * that time.
     */
    private fun idleTwoSeconds() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun aNewUserIsRegisteredAtOnceAndItsLoginReportedTwoSecondsLater() {
        finishLogin(true)
        val register = nextSignedReport()
        assertEquals("/Api/register", register.path)
        // gid comes from the app's metadata and openid is the user id.
        assertEquals("12" to "u1", register.query["gid"] to register.query["openid"])
        // The login report must not come yet, because it is held on the main looper until two
        // seconds have passed.
        assertNull(server.received.poll(300, TimeUnit.MILLISECONDS))

        idleTwoSeconds()
        assertEquals("/Api/login", nextSignedReport().path)
    }

    @Test
    fun aUserIdWithSpacesAmpersandsAndEqualsSignsIsSentWhole() {
        // The id arrives as one openid value, so its space, ampersand and equals sign did not
        // split the query.
        finishLogin(true, "u 1&gid=9")
        assertEquals("u 1&gid=9", nextSignedReport().query["openid"])
    }

    @Test
    fun anOldUsersLoginIsReportedAlone() {
        finishLogin(false)
        // An old user is not registered, so nothing arrives before the delay.
        assertNull(server.received.poll(300, TimeUnit.MILLISECONDS))
        idleTwoSeconds()
        assertEquals("/Api/login", nextSignedReport().path)
    }

    @Test
    fun aCashOutSendsTheSignedWithdrawalLog() {
        finishLogin(false)
        // money is sent as a Double and arrives as the text 1.5; moneyType arrives as money_type.
        EventUtils.send("CashOut.CashOutSuccess", mapOf("money" to 1.5, "moneyType" to "cash"))
        val log = server.next()!!
        assertEquals("/Api/withdrawalLog", log.path)
        // Unlike the other reports, only gid, openid, os and ts are signed. The remaining fields
        // are compared separately, with ts and sign left out.
        assertEquals(signOf(log.query, listOf("gid", "openid", "os", "ts")), log.query["sign"])
        assertEquals(mapOf("gid" to "12", "openid" to "u1", "os" to "android", "channel" to "official",
            "device" to Build.MODEL, "money" to "1.5", "money_type" to "cash"), log.query - "ts" - "sign")
    }

    @Test
    fun initNeedsAGidAndAnAppKey() {
        val app = RuntimeEnvironment.getApplication()
        // First a gid of 0 with a key, then a gid with no key; initSdk is expected to fail both
        // times.
        for (metaData in listOf(bundleOf("chuanqu.gid" to 0, "chuanqu.appKey" to "k"), bundleOf("chuanqu.gid" to 12))) {
            val configs = configs(SdkConfigAccessor.CONTEXT_KEY to app, SdkConfigAccessor.METADATA_KEY to metaData)
            assertFalse(ChuanquMiniGameSdk().initSdk(configs)!!.success)
        }
    }
}
