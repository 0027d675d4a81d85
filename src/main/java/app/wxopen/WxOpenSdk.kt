/*
 * Drives WeChat login through the plugin event system. initSdk creates and registers the IWXAPI,
 * and registers again on each refresh broadcast. A login-request event sends a SendAuth request
 * tagged with a fresh state; if the send succeeds, it remembers the caller's listener and that
 * state. A later response event carrying a SendAuth response is checked against that state and
 * code, and the outcome is passed to the listener. One listener is pending at a time, so a newer
 * successful request replaces the older one.
 */
package app.wxopen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import app.runtime.core.event.CallArgs
import app.runtime.core.sdk.SdkPlugin
import app.runtime.core.sdk.SdkResult
import sdk.config.access.ConfigSource
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WxOpenSdk : SdkPlugin("WxOpen") {
    /**
     * The requester passes this as the "listener" parameter. It receives the auth code on success
     * or a short reason text on failure.
     */
    interface LoginListener {
        fun onLoginSucceeded(code: String)
        fun onLoginFailed(error: String)
    }

    companion object {
        private const val TAG = "WxOpenSdk"
    }

    private var loginPending: Boolean = false

    /**
     * Reading this before initSdk has assigned it throws. handleLoginRequest's catch turns that
     * into a "login exception!" result.
     */
    private lateinit var wxApi : IWXAPI

    /**
     * Only grows, so states run "request_state_1", "request_state_2", and so on.
     */
    private var requestCounter = 0

    /**
     * Set only after a successful send, and cleared as soon as a login response arrives. A second
     * response for the same request therefore finds no listener.
     */
    private var pendingListener : LoginListener?= null

    /** The state sent with the request whose listener is pending. */
    private var pendingState : String? = null

    private fun handleLoginRequest(args: CallArgs) {
        try {
            Log.d(TAG, "doWxOpenLogin: start! args=[$args]")
            // An absent listener, or one that is not a LoginListener, gives a text result and
            // sends no request.
            val listener = args.getParam("listener") as? LoginListener
            if (listener == null) {
                args.result.setValue("empty listener, login is useless!")
                return
            }

            Log.i(TAG, "doWxOpenLogin: start send req t wxApi!")
            val state = nextRequestState()
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = state
            val sent = wxApi.sendReq(req)
            Log.i(TAG, "doWxOpenLogin: send wx login request ret => [" + sent + "]")

            if (sent) {
                // The result is Boolean true on success but a String on every failure, so callers
                // tell the outcomes apart by type.
                args.result.setValue(sent)
                pendingListener = listener
                pendingState = state
            } else {
                args.result.setValue("send request to wxApi fail!")
            }
        } catch (ex: Exception) {
            Log.e(TAG, "doWxOpenLogin: args=>[$args]", ex)
            args.result.setValue("login exception! message=>[" + ex.message + "]")
        }
    }

    @Synchronized
    private fun nextRequestState(): String {
        return "request_state_" + ++requestCounter
    }

    private fun handleLoginResponse(response: SendAuth.Resp) {
        // Taking and clearing the listener before the try means even a throwing listener cannot
        // leave it set for a later response.
        val listener = pendingListener
        pendingListener = null
        try {
            Log.i(TAG, "handleResponse: received wx login response! args=>[$response]")
            if (listener != null) {
                val code = response.code
                // A state other than the one sent, or a null or empty code, counts as failure.
                if (response.state != pendingState) {
                    // Example: a request sent as "request_state_3" and a response carrying
                    // "request_state_2" end here.
                    listener.onLoginFailed("state mismatch!")
                } else if (code != null && code.isNotEmpty()) {
                    listener.onLoginSucceeded(code)
                } else {
                    listener.onLoginFailed("empty code!")
                }
            }
        } catch (ex: Exception) {
            // If onLoginSucceeded throws, the same listener also gets onLoginFailed from here.
            if (listener != null) {
                listener.onLoginFailed("handle login response error! code=>[" + response.code + "] message=>[" + ex.message + "]")
            }
        }
    }

    private fun handleResponse(args: CallArgs) {
        try {
            // A missing "resp" parameter, or one that is not a BaseResp, returns without setting
            // any result.
            val response : BaseResp = args.getParam("resp") as? BaseResp ?: return
            Log.i(TAG, "handleResponse: response type => [" + response.type + "]")
            var handled = false
            if (response.type == ConstantsAPI.COMMAND_SENDAUTH) {
                handleLoginResponse(response as SendAuth.Resp)
                handled = true
            }
            // The result is true only for SendAuth responses; false tells the caller this response
            // type was not handled here.
            args.result.setValue(handled)
        } catch (ex: Exception) {
            Log.e(TAG, "handleResponse: args=>[$args]", ex)
        }
    }

    override fun handleEvent(args: CallArgs) {
        if (args.name == WxOpenEvents.loginRequestEvent) {
            handleLoginRequest(args)
        } else if (args.name == WxOpenEvents.responseEvent) {
            handleResponse(args)
        } else {
            // Any other event name falls through to SdkPlugin's own handling.
            super.handleEvent(args)
        }
    }

    override fun initSdk(configs: ConfigSource?): SdkResult? {
        try {
            val wxConfig = WxConfig(configs)
            val appId = wxConfig.appId
            val api = WXAPIFactory.createWXAPI(wxConfig.getContext(), appId, false)
            // A null api leaves wxApi unassigned, so later login requests fail through their
            // catch.
            if (api != null) {
                wxApi = api
                Log.i(TAG, "onInitAtScene: wx api instance created! id=>[$appId]")

                wxApi.registerApp(appId)
                Log.i(TAG, "onInitAtScene: wx api register app success! id=>[$appId]")

                // Registers the app again whenever WeChat broadcasts a refresh
                val receiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context?, intent: Intent?) {
                        Log.i(TAG, "onReceive: message received")
                        loginPending = true
                        wxApi.registerApp(appId)
                    }
                }

                // The receiver is registered only after registerApp returns normally, so a
                // throwing init registers none.
                wxConfig.getActivity().registerReceiver(receiver, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
                return SdkResult.success()
            } else {
                return SdkResult.fail("create api instance fail! appid=>[$appId]")
            }
        } catch (ex: Exception) {
            Log.e(TAG, "onInitAtScene: configs=>[$configs]", ex)
            // Any exception, including one from reading config, becomes a failure result instead
            // of escaping initSdk.
            return SdkResult.failure(ex)
        }
    }
}
