/*
 * Collects report calls, turns each into a ReportEvent and hands it to every registered reporter
 * in registration order. Reporters are not added directly: addReporter publishes a
 * ReportCenterEvents.AppendReporter event, and each EventReportCenter instance subscribes to that
 * event in init and appends the carried reporter to its own list. A report flows from
 * onReportEvent into createReportEvent, which validates and builds the event, and then into
 * dispatchReportEvent, which fans it out. Exceptions from malformed calls and from failing
 * reporters are logged rather than thrown.
 */
package com.evdetia.gameshell.report.center

import android.util.Log
import com.evdetia.gameshell.report.ReportEvent
import com.evdetia.gameshell.utils.EventUtils
import app.runtime.core.event.CallArgs
import game.shell.core.report.Reporter
import game.shell.core.report.center.ReportCenter

/**************************************************************************************************
 * ReportCenter receive and handle report events, dispatch it to multi reporter to post
 *
 * **/
class EventReportCenter : ReportCenter {
    companion object ReporterRegistrar {
        const val TAG = "[EventReportCenter]"

        /**
         * Goes through the event bus instead of a direct list call, so the reporter reaches
         * whichever center instances have subscribed to the append event.
         */
        fun addReporter(newReporter: Reporter) {
            EventUtils.send("ReportCenterEvents.AppendReporter", hashMapOf(
                "reporter" to newReporter
            ))
        }
    }

    /**
     * Dispatch order equals append order, and the same reporter appended twice receives every
     * event twice.
     */
    private val reporters = ArrayList<Reporter>()

    /**
     * Subscribing at construction lets reporters registered through addReporter after this point
     * be picked up.
     */
    init {
        subscribeReporterAppend()
    }

    /**
     * Returns null when the source is missing or not a SourceFrom, when the name is empty, or on
     * any exception; a missing or non-HashMap args value becomes an empty map. The HashMap cast
     * checks only the map type, not its key and value types.
     */
    private fun createReportEvent(eventArgs: CallArgs): ReportEvent? {
        try {
            val from: ReportEvent.SourceFrom = (eventArgs.getParam("source") as? ReportEvent.SourceFrom) ?: run {
                Log.w(TAG, "createReportEvent: INVALID Report Event, No Source From!")
                return null
            }

            val eventName = eventArgs.getString("name")
            if(eventName.isEmpty()) {
                Log.w(TAG, "createReportEvent: INVALID Report Event, Empty Event Name")
                return null
            }

            val args = (eventArgs.getParam("args") as? HashMap<String, Any>) ?: HashMap()
            return ReportEvent(from, eventName, args)
        } catch (e: Exception) {
            Log.e(TAG, "createReportEvent: eventArgs=>[$eventArgs]", e)
            return null
        }
    }


    /**
     * Each reporter is wrapped in its own try/catch so one throwing reporter does not stop the
     * later ones from receiving the event.
     */
    private fun dispatchReportEvent(reportEvent: ReportEvent) {
        reporters.forEach { reporter ->
            try {
                reporter.report(reportEvent)
            } catch (e: Exception) {
                Log.e(TAG, "reportEvent: report error! reporter=>[$reporter]", e)
            }
        }
    }

    private fun subscribeReporterAppend() {
        EventUtils.subscribe("ReportCenterEvents.AppendReporter") {eventArgs ->
            try {
                // A missing or wrong-typed reporter leaves the list unchanged and writes the
                // failure into the call result.
                val newReporter = (eventArgs.getParam("reporter") as? Reporter) ?: run {
                    eventArgs.getResult().setValue(false)
                    eventArgs.getResult().setValue("invalid reporter received!")
                    return@subscribe
                }

                reporters.add(newReporter)
                eventArgs.getResult().setValue(true)
            } catch (e: Exception) {
                Log.e(TAG, "initialize: append new reporter error! eventArgs=>[$eventArgs]", e)
            }
        }
    }

    /**
     * Invalid events are dropped after logging, so callers get no signal that nothing was
     * dispatched.
     */
    override fun onReportEvent(eventArgs: CallArgs) {
        createReportEvent(eventArgs)?.let {
            dispatchReportEvent(it)
        }
    }
}
