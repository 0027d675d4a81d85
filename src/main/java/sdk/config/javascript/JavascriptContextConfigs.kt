/*
 * Installs a fresh JavascriptContextRegistry as its registry during construction.
 */
package sdk.config.javascript

import app.runtime.core.bridge.BaseJavascriptContextConfigs

class JavascriptContextConfigs : BaseJavascriptContextConfigs() {
    init {
        setRegistry(JavascriptContextRegistry())
    }
}
