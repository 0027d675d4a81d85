/*
 * Helpers shared by the Robolectric tests: starting the app, reaching its WebView shadow, making
 * configs and bundles from pairs, recording reports, and serving HTTP on the loopback interface.
 */
package com.chuanqu.gamexqqs

import android.os.Bundle
import android.webkit.WebView
import com.evdetia.gameshell.report.ReportEvent
import com.sun.net.httpserver.HttpServer
import game.shell.core.report.Reporter
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import sdk.config.access.ConfigSource
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Starts the app as Android does. */
fun startApp(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

fun MainActivity.gamePage(): ShadowWebView = shadowOf(requireViewById<WebView>(R.id.game_webview))

fun configs(vararg entries: Pair<String, Any?>): ConfigSource = object : ConfigSource {
    // A later pair with the same key wins; a null value or a missing key yields the default.
    override fun get(key: String, defaultValue: Any?): Any? = mapOf(*entries)[key] ?: defaultValue
}

fun bundleOf(vararg entries: Pair<String, Any>): Bundle = Bundle().apply {
    // Ints stay ints, and anything else is stored as its text, so true becomes "true".
    entries.forEach { (key, value) -> if (value is Int) putInt(key, value) else putString(key, value.toString()) }
}

class RecordingReporter(private val log: MutableList<String> = ArrayList(), private val tag: String = "") : Reporter {
    val events = ArrayList<ReportEvent>()

    override fun report(event: ReportEvent) {
        events.add(event)
        // A shared log lets several reporters write one ordered list, each line prefixed with its
        // tag; for example, the tag "a:" gives "a:SplashRequest".
        log.add(tag + event.name)
    }
}

/** A loopback HTTP server: /missing answers 404; else a POST's body, or {"code":1}. */
class LoopbackServer : AutoCloseable {
    class Received(val path: String, val query: Map<String, String>, val body: String)

    val received = LinkedBlockingQueue<Received>()

    /**
     * Port 0 lets the system choose a free port, and url reads the port it chose.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        /**
         * The query "a=1&b=x%20y" parses to a=1 and b="x y", and a pair without "=" maps its whole
         * text to itself. The request is queued before the answer goes out, so a next() after a
         * client call finds it.
         */
        createContext("/") { exchange ->
            val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }
                .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            val body = exchange.requestBody.readBytes().decodeToString()
            received.add(Received(exchange.requestURI.path, query, body))
            val answer = (if (exchange.requestMethod == "POST") body else "{\"code\":1}").toByteArray()
            exchange.sendResponseHeaders(if (exchange.requestURI.path == "/missing") 404 else 200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        start()
    }

    val url = "http://127.0.0.1:${server.address.port}/"

    /**
     * Waits up to 5 seconds, then returns null.
     */
    fun next(): Received? = received.poll(5, TimeUnit.SECONDS)

    override fun close() = server.stop(0)
}
