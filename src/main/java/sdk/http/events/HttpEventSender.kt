/*
 * Issues an HTTP request indirectly by sending an "HttpClientEvents.SendRequest" event that
 * carries the request, method and listener, and returns the event's result read as a Boolean. The
 * listener entry is put in the map even when it is null.
 */
package sdk.http.events

import app.runtime.core.bridge.context.http.request.HttpRequest
import app.runtime.core.event.resultAsBoolean
import app.runtime.core.event.send
import com.evdetia.gameshell.sdk.define.http.HttpClientSdk
import com.evdetia.gameshell.sdk.define.http.HttpRequestMethods
import com.evdetia.gameshell.utils.EventUtils

object HttpEventSender {
    fun sendRequest(
        request: HttpRequest,
        method: HttpRequestMethods,
        listener: HttpClientSdk.ResponseListener? = null
    ): Boolean {
        return EventUtils.createEvent(
            "HttpClientEvents.SendRequest",
            mapOf("request" to request, "method" to method, "listener" to listener)
        ).send().resultAsBoolean()
    }
}
