/*
 * Turns a map from report event to name into event mappings whose names get the prefix: prefix
 * "ad" with value "click" gives "ad_click". The output order follows HashMap iteration.
 */
package sdk.console.report

import app.runtime.core.report.listener.filter.EventMapping
import app.runtime.core.report.listener.filter.NamedEventMapping
import com.evdetia.gameshell.config.report.ReportEvents

class ReportEventNamer(private val prefix: String) {
    fun buildEvents(configs: HashMap<ReportEvents, String>): List<EventMapping> {
        return configs.map { NamedEventMapping(it.key, "${prefix}_${it.value}") }
    }
}
