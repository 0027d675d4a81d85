/*
 * Tests HttpEventSender against a local LoopbackServer: where the data goes for GET and POST, what
 * the listener gets for other response codes and for a failed connection, and that the SendRequest
 * event refuses missing arguments. The listener pushes each result into a blocking queue, so send
 * can wait for an answer that may arrive asynchronously.
 */
package com.evdetia.gameshell.sdk.define

import app.runtime.core.bridge.context.http.request.HttpRequest
import com.chuanqu.gamexqqs.LoopbackServer
import com.chuanqu.gamexqqs.startApp
import com.evdetia.gameshell.sdk.define.http.HttpClientSdk
import com.evdetia.gameshell.sdk.define.http.HttpRequestMethods
import com.evdetia.gameshell.utils.EventUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sdk.http.events.HttpEventSender
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HttpClientTest {
    private val server = LoopbackServer()

    private val results = LinkedBlockingQueue<Pair<Boolean, String?>>()

    private val listener = object : HttpClientSdk.ResponseListener {
        override fun onResult(success: Boolean, content: String?) {
            results.add(success to content)
        }
    }

    @Before
    fun start() {
        startApp()
    }

    @After
    fun stop() = server.close()

    private fun send(url: String, data: String, method: HttpRequestMethods): Pair<Boolean, String?> {
        // A true return from sendRequest only means the request was accepted. The result arrives
        // later through the listener, and the !! fails the test if nothing comes within ten
        // seconds.
        val request = HttpRequest().apply { setUrl(url); setData(data) }
        assertTrue(HttpEventSender.sendRequest(request, method, listener))
        return results.poll(10, TimeUnit.SECONDS)!!
    }

    @Test
    fun aGetSendsTheDataAsTheQueryAndAPostAsTheBody() {
        // A GET turns its JSON data into query parameters, here money=1.5.
        assertEquals(true to "{\"code\":1}", send(server.url + "get", "{\"money\":\"1.5\"}", HttpRequestMethods.GET))
        assertEquals(mapOf("money" to "1.5"), server.next()!!.query)

        assertEquals(true to "{\"a\":1}", send(server.url + "post", "{\"a\":1}", HttpRequestMethods.POST))
        // A POST sends its data unchanged as the request body.
        assertEquals("{\"a\":1}", server.next()!!.body)
    }

    @Test
    fun anotherCodeGivesEmptyContentAndAFailureGivesTheMessage() {
        // Another response code still reports success, but with empty content.
        assertEquals(true to "", send(server.url + "missing", "", HttpRequestMethods.GET))

        // Once the server is closed the connection fails, which is expected to give success false
        // with a non-empty message.
        server.close()
        val (success, message) = send(server.url, "", HttpRequestMethods.GET)
        assertFalse(success)
        assertTrue(message!!.isNotEmpty())
    }

    @Test
    fun anEventWithoutRequestOrMethodIsRefused() {
        val request = HttpRequest().apply { setUrl(server.url) }
        // With a request but no method, or a method but no request, the event's result is false.
        assertEquals(false, EventUtils.send("HttpClientEvents.SendRequest", mapOf("request" to request)).result.value)
        assertEquals(false, EventUtils.send("HttpClientEvents.SendRequest",
            mapOf("method" to HttpRequestMethods.GET)).result.value)
    }
}
