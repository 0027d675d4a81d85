/*
 * Makes one mapping per ReportEvents constant, in declaration order, each under its own name, so a
 * filter given these renames nothing.
 */
package app.runtime.core.config.report.events

import app.runtime.core.report.listener.filter.EventMapping
import com.evdetia.gameshell.config.report.ReportEvents

object DefaultReportEvents {
    fun all(): List<EventMapping> = ReportEvents.values().map { EventMapping(it) }
}
