/*
 * Keeps one game WebView and runs one page call per forwarded event, with the name and args
 * encoded as JSON literals, for example onAndroidReport("SplashDisplay", {}).
 */
package app.runtime.core.js

import android.webkit.WebView
import com.alibaba.fastjson.JSON
import com.evdetia.gameshell.report.ReportEvent

/**
 * Hands report events to the game page: each one calls the page's global onAndroidReport(name, args).
 */
object JsReportForwarder {
    private var webView: WebView? = null

    fun attach(gameView: WebView) {
        webView = gameView
    }

    fun forward(event: ReportEvent) {
        // Until attach is called, events are dropped.
        webView?.evaluateJavascript(
            "onAndroidReport(${JSON.toJSONString(event.name)}, ${JSON.toJSONString(event.args)})", null)
    }
}
