/*
 * Sends through the bus; resultAsBoolean reads anything but a Boolean reply as false.
 */
package app.runtime.core.event

import com.evdetia.gameshell.utils.EventUtils

fun CallArgs.send(): CallArgs = EventUtils.send(this)

fun CallArgs.resultAsBoolean(): Boolean = result.value as? Boolean ?: false
