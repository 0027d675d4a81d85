/*
 * Plugin named ConsoleReport whose initSdk only returns success, plus a listener class that logs
 * each event it receives at info level under the ConsoleReport tag. The listener is not added to
 * EventReportCenter in this file.
 */
package sdk.console.report

import android.util.Log
import app.runtime.core.config.report.events.DefaultReportEvents
import app.runtime.core.report.listener.BaseReportListener
import app.runtime.core.report.listener.filter.ReportEventFilter
import app.runtime.core.sdk.SdkPlugin
import app.runtime.core.sdk.SdkResult
import sdk.config.access.ConfigSource
import com.evdetia.gameshell.report.ReportEvent

class ConsoleReportSdk : SdkPlugin("ConsoleReport") {
    companion object {
        private const val TAG = "ConsoleReport"
    }

    override fun initSdk(configs: ConfigSource?): SdkResult? {
        noop()
        return SdkResult.success()
    }

    class ConsoleReportListener : BaseReportListener() {
        init {
            // The filter covers DefaultReportEvents.all() and is built with true, where
            // Android2JsReportListener passes false.
            setFilter(ReportEventFilter(true).apply {
                addEvents(DefaultReportEvents.all())
            })
        }

        override fun onReportEvent(event: ReportEvent) {
            Log.i(TAG, "reportEvent: $event")
        }
    }

    private fun noop() {
        // do nothing
    }
}
