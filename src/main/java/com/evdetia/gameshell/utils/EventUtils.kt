/*
 * Dispatch goes first to the subscribers of the event's name in subscription order, then to every
 * plugin in start order; all of them share one CallArgs, so a later handler's reply overwrites an
 * earlier one.
 */
package com.evdetia.gameshell.utils

import app.runtime.core.event.CallArgs
import app.runtime.core.sdk.SdkPlugin

/**
 * The event bus: a sent event reaches the subscribers of its name, then every started plugin.
 */
object EventUtils {
    private val subscribers = HashMap<String, MutableList<(CallArgs) -> Unit>>()
    private val plugins = ArrayList<SdkPlugin>()

    /** A new process starts with an empty bus. */
    fun reset() {
        subscribers.clear()
        plugins.clear()
    }

    fun subscribe(name: String, callback: (CallArgs) -> Unit) {
        subscribers.getOrPut(name) { ArrayList() }.add(callback)
    }

    fun start(plugin: SdkPlugin) {
        plugins.add(plugin)
    }

    fun createEvent(name: String, params: Map<String, Any?>): CallArgs = CallArgs(name, params)

    fun send(name: String, params: Map<String, Any?>): CallArgs = send(createEvent(name, params))

    fun send(args: CallArgs): CallArgs {
        // Iterating over copies lets a handler subscribe or start during a send without breaking
        // the loop; newcomers see only later events.
        subscribers[args.name]?.toList()?.forEach { it(args) }
        plugins.toList().forEach { it.handleEvent(args) }
        return args
    }
}
