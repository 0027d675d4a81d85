/*
 * Plugin that, when initialised, adds a report listener to EventReportCenter, and that listener
 * passes Android-sourced report events on to JavaScript through JsReportForwarder. The listener's
 * filter is built from DefaultReportEvents.all(). Each event that reaches onReportEvent is logged
 * and forwarded only if its source is Android.
 */
package sdk.console.report

import android.util.Log
import app.runtime.core.config.report.events.DefaultReportEvents
import app.runtime.core.js.JsReportForwarder
import app.runtime.core.report.listener.BaseReportListener
import app.runtime.core.report.listener.filter.ReportEventFilter
import app.runtime.core.sdk.SdkPlugin
import app.runtime.core.sdk.SdkResult
import sdk.config.access.ConfigSource
import com.evdetia.gameshell.report.ReportEvent
import com.evdetia.gameshell.report.center.EventReportCenter

class Android2JsReportSdk : SdkPlugin("Android2JsReport") {
    private fun registerReportListener() {
        EventReportCenter.addReporter(Android2JsReportListener())
    }

    override fun initSdk(configs: ConfigSource?): SdkResult? {
        // Each initSdk call creates a new listener instance and adds it.
        registerReportListener()
        return SdkResult.success()
    }

    class Android2JsReportListener : BaseReportListener() {
        init {
            setFilter(ReportEventFilter(false).apply {
                addEvents(DefaultReportEvents.all())
            })
        }

        override fun onReportEvent(event: ReportEvent) {
            // Events from any other source are dropped without logging.
            if (event.isFrom(ReportEvent.SourceFrom.Android)) {
                Log.d(
                    "CommonSdk",
                    "doReportEvent: Android to Javascript Report Event : name=[${event.name}], args=[${event.args}]"
                )
                JsReportForwarder.forward(event)
            }
        }
    }
}
