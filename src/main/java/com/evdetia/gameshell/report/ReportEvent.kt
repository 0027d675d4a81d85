/*
 * A data class, so the filters rename an event through copy and keep its source and args.
 */
package com.evdetia.gameshell.report

data class ReportEvent(val from: SourceFrom, val name: String, val args: HashMap<String, Any>) {
    enum class SourceFrom {
        Android,
        Javascript
    }

    fun isFrom(source: SourceFrom): Boolean = from == source
}
