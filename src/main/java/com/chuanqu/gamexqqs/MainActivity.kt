/*
 * All plugins share one ConfigSource made from this activity; every plugin is inited before any is
 * started, and they start in list order, which is the order in which they then receive bus events.
 */
package com.chuanqu.gamexqqs

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import app.runtime.core.js.JsReportForwarder
import com.evdetia.gameshell.exception.InvalidConfigException
import com.evdetia.gameshell.utils.EventUtils
import sdk.config.javascript.JavascriptContextConfigs

/**
 * The game shell's start: inits the app's plugins in order, starts them on the event bus, binds
 * the JavaScript contexts to the game WebView and loads the game page.
 */
class MainActivity : Activity() {
    companion object {
        private const val TAG = "MainActivity"
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val sdkConfigs = GameSdkConfigs()
        // This is null when no provider is set, and then every plugin is inited with null configs.
        val configs = sdkConfigs.getConfigProvider()?.provide(this)
        // A plugin whose init fails or throws is logged, and the next one still starts.
        for (plugin in sdkConfigs.sdks) {
            // Only InvalidConfigException is caught here; any other exception from an init ends
            // onCreate before the page loads.
            try {
                Log.i(TAG, "initSdk: ${plugin.name} => ${plugin.initSdk(configs)}")
            } catch (e: InvalidConfigException) {
                Log.e(TAG, "initSdk: ${plugin.name} => invalid config!", e)
            }
        }
        sdkConfigs.sdks.forEach { EventUtils.start(it) }

        val webView: WebView = requireViewById(R.id.game_webview)
        webView.settings.javaScriptEnabled = true
        // The interfaces are added before loadUrl so the page sees them from its first load.
        JavascriptContextConfigs().bind(webView)
        JsReportForwarder.attach(webView)
        webView.loadUrl("file:///android_asset/index.html")
    }
}
