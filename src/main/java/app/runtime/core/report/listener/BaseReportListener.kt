/*
 * Runs each report through the filter and passes only what comes out, renamed or not, to the
 * subclass's onReportEvent.
 */
package app.runtime.core.report.listener

import app.runtime.core.report.listener.filter.ReportEventFilter
import com.evdetia.gameshell.report.ReportEvent
import game.shell.core.report.Reporter

/**
 * A reporter that hands on what its filter lets through, under the name the filter gives it.
 */
abstract class BaseReportListener : Reporter {
    private var filter: ReportEventFilter? = null

    fun setFilter(filter: ReportEventFilter) {
        this.filter = filter
    }

    override fun report(event: ReportEvent) {
        // When no filter is set, or the filter returns null, the event is dropped silently.
        val passed = filter?.filter(event) ?: return
        onReportEvent(passed)
    }

    abstract fun onReportEvent(event: ReportEvent)
}
