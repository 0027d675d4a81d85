/*
 * Registry that, on construction, binds two JavaScript context implementations: WxOpenContext
 * under JavascriptContexts.WxOpen and TopOnAdvertiseContext under JavascriptContexts.Advertise.
 */
package sdk.config.javascript

import app.runtime.core.bridge.BaseJavascriptContextRegistry
import app.runtime.core.bridge.context.wxopen.WxOpenContext
import com.evdetia.gameshell.bridge.context.JavascriptContexts
import com.evdetia.gameshell.bridge.context.advertise.topon.TopOnAdvertiseContext

class JavascriptContextRegistry : BaseJavascriptContextRegistry() {
    init {
        register(JavascriptContexts.WxOpen, WxOpenContext())
        register(JavascriptContexts.Advertise, TopOnAdvertiseContext())
    }
}
