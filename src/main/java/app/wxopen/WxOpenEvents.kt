/*
 * Event names that WxOpenSdk.handleEvent compares against to route login requests and responses.
 */
package app.wxopen

object WxOpenEvents {
    const val loginRequestEvent = "WxOpenSdkEvents.LoginRequest"

    const val responseEvent = "WxOpenSdkEvents.OnResponse"
}
