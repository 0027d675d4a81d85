/*
 * Plugin that receives HttpClientEvents.SendRequest events, builds a request from the event
 * arguments and runs it on a background coroutine with one shared OkHttpClient. handleEvent only
 * reports whether the request was queued; the outcome arrives later through the optional
 * ResponseListener called from doRequest. A 200 response yields its body text, any other status
 * yields an empty string but still counts as success, and exceptions yield false with the
 * exception message.
 */
package com.evdetia.gameshell.sdk.define.http

import android.util.Log
import app.runtime.core.event.CallArgs
import game.shell.core.plugin.sdk.http.request.HttpClientRequest
import app.runtime.core.sdk.SdkPlugin
import app.runtime.core.sdk.SdkResult
import sdk.config.access.ConfigSource
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.HttpURLConnection

/**************************************************************************************************
 * sdk that wraps an http client and sends the requests it receives as events
 *
 * [Supported Events]
 * HttpClientEvents.SendRequest
 *      listener: HttpClientSdk.ResponseListener // optional, receives the response content or error message
 *
 * **/
class HttpClientSdk : SdkPlugin("HttpClient") {
    companion object {
        private const val TAG = "HttpClientSdk"
    }

    /**
     * One client instance is reused for every request so connections and thread pools are shared.
     */
    private val client = OkHttpClient()

    interface ResponseListener {
        fun onResult(success: Boolean, content: String?)
    }

    override fun initSdk(configs: ConfigSource?): SdkResult? {
        return SdkResult.success()
    }

    /**
     * Blocking execute is acceptable here because executeRequest runs this inside a coroutine, and
     * the listener is therefore called off the caller's thread.
     */
    private fun doRequest(httpClientRequest: HttpClientRequest, listener: ResponseListener?) {
        try {
            val request = httpClientRequest.buildRequest()
            val response = client.newCall(request).execute()
            val responseContent = readResponseBody(request, response)
            listener?.onResult(true, responseContent)
        } catch (e: Exception) {
            Log.e(TAG, "doRequest: request error! url=>${httpClientRequest.getUrl()}", e)
            listener?.onResult(false, e.message ?: "")
        }
    }

    private fun executeRequest(httpClientRequest: HttpClientRequest, listener: ResponseListener?) {
        // Fire-and-forget: the job is not tracked or cancelled, so a request outlives the plugin
        // and its caller.
        GlobalScope.launch {
            doRequest(httpClientRequest, listener)
        }
    }

    /**
     * Only exactly 200 is read; 201 or 204 also return an empty string after closing the response,
     * and string() consumes the body.
     */
    @Throws(IOException::class)
    private fun readResponseBody(request: Request, response: Response): String {
        if(response.code != HttpURLConnection.HTTP_OK) {
            Log.w(TAG, "doRequest: response code error! code=>[${response.code}], url=>[${request.url}], " +
                    "headers=>[${request.headers}], method=>[${request.method}]")
            response.close()
            return ""
        }
        return response.body!!.string()
    }

    override fun handleEvent(args: CallArgs) {
        when (args.name) {
            "HttpClientEvents.SendRequest" -> {
                // A listener param of the wrong type makes the cast throw, which the catch turns
                // into a false result before any request is queued.
                try {
                    // retrieve http client request object
                    val requestObject = HttpClientRequest.fromEventArgs(args)
                    // A null request object means the event arguments could not be turned into a
                    // request, so nothing is sent.
                    if(requestObject == null) {
                        Log.w(TAG, "onHandleSendRequestEvents: create http request object fail! send request abort! args=>[$args]")
                        args.getResult().setValue(false)
                        return
                    }

                    // build http client request object, and send it
                    executeRequest(requestObject, args.getParam("listener") as ResponseListener?)

                    // notify send state
                    args.getResult().setValue(true)
                } catch (e: Exception) {
                    Log.e(TAG, "onHandleSendEvents: handle send request error! args=>[$args]", e)
                    args.getResult().setValue(false)
                }
            }
            else -> super.handleEvent(args)
        }
    }
}
