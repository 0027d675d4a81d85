/*
 * Receives report events; BaseReportListener implements it with a filter in front.
 */
package game.shell.core.report

import com.evdetia.gameshell.report.ReportEvent

interface Reporter {
    fun report(event: ReportEvent)
}
