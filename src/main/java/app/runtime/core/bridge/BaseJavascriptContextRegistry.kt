/*
 * Holds contexts by key in insertion order; registering a key again replaces its context but keeps
 * its place.
 */
package app.runtime.core.bridge

import com.evdetia.gameshell.bridge.context.JavascriptContexts

open class BaseJavascriptContextRegistry {
    val contexts = LinkedHashMap<JavascriptContexts, Any>()

    fun register(key: JavascriptContexts, context: Any) {
        contexts[key] = context
    }
}
