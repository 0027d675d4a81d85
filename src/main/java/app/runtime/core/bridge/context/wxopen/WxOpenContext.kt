/*
 * Starts WeChat login for the page by sending the login request event on the bus with this
 * context's listener, and turns the listener's callbacks into report events.
 */
package app.runtime.core.bridge.context.wxopen

import android.webkit.JavascriptInterface
import app.shell.core.report.EventReporter
import app.wxopen.WxOpenEvents
import app.wxopen.WxOpenSdk
import com.evdetia.gameshell.config.report.ReportEvents
import com.evdetia.gameshell.utils.EventUtils

/**
 * The game page's WeChat login. The outcome comes back to the page as a report event.
 */
class WxOpenContext {
    private val listener = object : WxOpenSdk.LoginListener {
        override fun onLoginSucceeded(code: String) {
            EventReporter.send(ReportEvents.LoginSuccess, mapOf("code" to code))
        }

        override fun onLoginFailed(error: String) {
            EventReporter.send(ReportEvents.LoginFinish, mapOf("error" to error))
        }
    }

    /** Returns "true" when the request went to WeChat, else the error text. */
    @JavascriptInterface
    fun login(): String {
        // The reply is whatever a handler set on the result; when none did, Kotlin's toString of
        // null makes it the text "null".
        return EventUtils.send(WxOpenEvents.loginRequestEvent, mapOf("listener" to listener)).result.value.toString()
    }
}
