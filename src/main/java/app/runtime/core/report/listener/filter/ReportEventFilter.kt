/*
 * Matches a report by name against the mappings added so far, and the first match wins.
 */
package app.runtime.core.report.listener.filter

import com.evdetia.gameshell.report.ReportEvent

/**
 * A listed event passes under its mapped name; an unlisted one passes under its own name only
 * when passUnlisted is true.
 */
class ReportEventFilter(private val passUnlisted: Boolean) {
    private val mappings = ArrayList<EventMapping>()

    fun addEvents(events: List<EventMapping>) {
        mappings.addAll(events)
    }

    fun filter(event: ReportEvent): ReportEvent? {
        val mapping = mappings.firstOrNull { it.event.name == event.name }
            ?: return if (passUnlisted) event else null
        // The copy keeps the source and args; for example, a mapping of LoginSuccess to "login"
        // turns the event into "login".
        return event.copy(name = mapping.name)
    }
}
