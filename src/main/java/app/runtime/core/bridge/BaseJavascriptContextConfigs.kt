/*
 * Exposes each registered context to the page as a JavaScript global named after its
 * JavascriptContexts key, such as WxOpen or Advertise.
 */
package app.runtime.core.bridge

import android.annotation.SuppressLint
import android.webkit.WebView

/**
 * Binds each context of its registry to the game WebView under its key's name.
 */
open class BaseJavascriptContextConfigs {
    private var registry: BaseJavascriptContextRegistry? = null

    fun setRegistry(registry: BaseJavascriptContextRegistry) {
        this.registry = registry
    }

    @SuppressLint("JavascriptInterface")
    fun bind(webView: WebView) {
        // Before setRegistry is called, nothing is bound.
        registry?.contexts?.forEach { (key, context) -> webView.addJavascriptInterface(context, key.name) }
    }
}
