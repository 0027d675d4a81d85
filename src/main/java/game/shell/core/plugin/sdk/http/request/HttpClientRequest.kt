/*
 * Rebuilds an OkHttp Request from the request and method params of a bus event. fromEventArgs
 * gives null when either param is missing or of the wrong type, and buildRequest chooses between a
 * query and a body by method.
 */
package game.shell.core.plugin.sdk.http.request

import app.runtime.core.bridge.context.http.request.HttpRequest
import app.runtime.core.event.CallArgs
import com.alibaba.fastjson.JSON
import com.evdetia.gameshell.sdk.define.http.HttpRequestMethods
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The request of a HttpClientEvents.SendRequest event. A GET sends the data's JSON fields as the
 * query; a POST sends the data as its JSON body.
 */
class HttpClientRequest(private val request: HttpRequest, private val method: HttpRequestMethods) {
    companion object {
        fun fromEventArgs(args: CallArgs): HttpClientRequest? {
            val request = args.getParam("request") as? HttpRequest ?: return null
            val method = args.getParam("method") as? HttpRequestMethods ?: return null
            return HttpClientRequest(request, method)
        }
    }

    fun getUrl(): String? = request.url

    fun buildRequest(): Request {
        // Null data reads as "", so a GET keeps its URL as it is and a POST sends an empty body
        // typed application/json.
        val data = request.data.orEmpty()
        return when (method) {
            HttpRequestMethods.GET -> {
                val url = request.url.toHttpUrl().newBuilder()
                if (data.isNotEmpty()) {
                    // The data must parse to a JSON object: {"page":2,"q":"a"} appends page=2 and
                    // q=a to the URL, after any query it already had.
                    JSON.parseObject(data).forEach { (key, value) -> url.addQueryParameter(key, value?.toString()) }
                }
                Request.Builder().url(url.build()).build()
            }
            HttpRequestMethods.POST ->
                Request.Builder().url(request.url).post(data.toRequestBody("application/json".toMediaType())).build()
        }
    }
}
