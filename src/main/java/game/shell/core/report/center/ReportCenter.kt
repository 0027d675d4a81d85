/*
 * Receives the raw bus event that carries a report, as ShellApplication subscribes it.
 */
package game.shell.core.report.center

import app.runtime.core.event.CallArgs

interface ReportCenter {
    fun onReportEvent(eventArgs: CallArgs)
}
