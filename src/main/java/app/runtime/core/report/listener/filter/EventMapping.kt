/*
 * EventMapping(LoginSuccess) passes as "LoginSuccess"; NamedEventMapping has no default, so it
 * must be given its name.
 */
package app.runtime.core.report.listener.filter

import com.evdetia.gameshell.config.report.ReportEvents

/** A report event and the name it passes under. */
open class EventMapping(val event: ReportEvents, val name: String = event.name)

class NamedEventMapping(event: ReportEvents, name: String) : EventMapping(event, name)
