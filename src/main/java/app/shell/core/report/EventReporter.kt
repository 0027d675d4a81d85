/*
 * Wraps a report as a bus event named REPORT_EVENT, marked as coming from Android and carrying a
 * copy of its args, which ShellApplication's subscribed report center then receives.
 */
package app.shell.core.report

import com.evdetia.gameshell.config.report.ReportEvents
import com.evdetia.gameshell.report.ReportEvent
import com.evdetia.gameshell.utils.EventUtils

/**
 * Sends Android-sourced report events to the report center.
 */
object EventReporter {
    const val REPORT_EVENT = "ReportCenterEvents.ReportEvent"

    fun report(event: ReportEvents) {
        send(event, emptyMap())
    }

    fun send(event: ReportEvents, args: Map<String, Any?>) {
        // Every started plugin also receives this event, after the subscribers.
        EventUtils.send(REPORT_EVENT, mapOf(
            "source" to ReportEvent.SourceFrom.Android,
            "name" to event.name,
            "args" to HashMap(args)
        ))
    }
}
