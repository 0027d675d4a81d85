/*
 * Each constant's name is the JavaScript global its context is bound under.
 */
package com.evdetia.gameshell.bridge.context

enum class JavascriptContexts {
    WxOpen,
    Advertise
}
