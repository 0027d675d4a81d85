/*
 * Clears the process-wide event bus, then subscribes one new EventReportCenter to
 * EventReporter.REPORT_EVENT, so every report sent through EventReporter reaches that center.
 */
package app.runtime.core

import android.app.Application
import app.shell.core.report.EventReporter
import com.evdetia.gameshell.report.center.EventReportCenter
import com.evdetia.gameshell.utils.EventUtils

/**
 * The app's Application: it makes the report center and has every report event reach it.
 */
open class ShellApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        EventUtils.reset()
        val reportCenter = EventReportCenter()
        EventUtils.subscribe(EventReporter.REPORT_EVENT) { reportCenter.onReportEvent(it) }
    }
}
