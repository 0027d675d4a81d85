/*
 * Tests the path a report takes from EventReporter or a raw EventUtils event, through
 * EventReportCenter, to every added Reporter. It also covers how ReportEventFilter passes and
 * renames events, the console listener's log line, and forwarding to the game page's JavaScript.
 * Each test adds its own reporters, and they record into this instance's order list, which JUnit
 * creates anew for every test. Events come either from the typed EventReporter calls, which are
 * Android-sourced, or as raw REPORT_EVENT maps whose source and name keys are checked before
 * delivery.
 */
package com.evdetia.gameshell.report

import app.runtime.core.report.listener.filter.NamedEventMapping
import app.runtime.core.report.listener.filter.ReportEventFilter
import app.shell.core.report.EventReporter
import com.chuanqu.gamexqqs.RecordingReporter
import com.chuanqu.gamexqqs.gamePage
import com.chuanqu.gamexqqs.startApp
import com.evdetia.gameshell.config.report.ReportEvents
import com.evdetia.gameshell.report.center.EventReportCenter
import com.evdetia.gameshell.utils.EventUtils
import game.shell.core.report.Reporter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import sdk.console.report.ConsoleReportSdk
import sdk.console.report.ReportEventNamer

@RunWith(RobolectricTestRunner::class)
class ReportTest {
    /**
     * Shared by every RecordingReporter in a test, so its entries show the interleaving across
     * reporters; the prefix given to each, such as first:, is put before the event name to tell
     * them apart.
     */
    private val order = ArrayList<String>()

    /**
     * Builds an Android-sourced event with empty args, used only as filter input.
     */
    private fun event(name: String) = ReportEvent(ReportEvent.SourceFrom.Android, name, HashMap())

    @Test
    fun reportsReachTheReportersInTheOrderAdded() {
        val first = RecordingReporter(order, "first:")
        EventReportCenter.addReporter(first)
        EventReportCenter.addReporter(RecordingReporter(order, "second:"))
        // send carries args and report carries none; each event reaches every reporter before the
        // next event is delivered, which gives first, second, first, second.
        EventReporter.send(ReportEvents.LoginSuccess, mapOf("code" to "c1"))
        EventReporter.report(ReportEvents.SplashClick)
        assertEquals(listOf("first:LoginSuccess", "second:LoginSuccess", "first:SplashClick", "second:SplashClick"), order)
        // The recorded event equals one built by hand, so the map given to send becomes the args
        // and the enum entry's name becomes the event name.
        assertEquals(ReportEvent(ReportEvent.SourceFrom.Android, "LoginSuccess", hashMapOf("code" to "c1")), first.events[0])
    }

    @Test
    fun aNonReporterIsRefusedAndAThrowingReporterStopsNoneOfTheOthers() {
        // A value under the reporter key that is not a Reporter is refused, and the refusal comes
        // back as the event's result text.
        val append = EventUtils.send("ReportCenterEvents.AppendReporter", mapOf("reporter" to "not a reporter"))
        assertEquals("invalid reporter received!", append.result.value)

        // Added ahead of the recorder, so the recorder still getting SplashClose shows that one
        // reporter's throw does not end delivery to the rest.
        EventReportCenter.addReporter(object : Reporter {
            override fun report(event: ReportEvent) = throw IllegalStateException("broken")
        })
        val reporter = RecordingReporter(order)
        EventReportCenter.addReporter(reporter)
        EventReporter.report(ReportEvents.SplashClose)
        assertEquals(listOf("SplashClose"), order)
    }

    @Test
    fun eventsWithNoSourceOrAnEmptyNameAreDropped() {
        EventReportCenter.addReporter(RecordingReporter(order))
        // No source key, so the event is dropped even though its name is valid.
        EventUtils.send(EventReporter.REPORT_EVENT, mapOf("name" to "SplashClick"))
        // A source but an empty name is dropped too; the recorder staying empty proves that
        // neither event got through.
        EventUtils.send(EventReporter.REPORT_EVENT, mapOf("source" to ReportEvent.SourceFrom.Android, "name" to ""))
        assertTrue(order.isEmpty())
    }

    @Test
    fun filtersPassListedEventsUnderTheirMappedNames() {
        val custom = event("Custom")
        // With no listed events the constructor flag alone decides: true returns the very same
        // object and false gives null.
        assertSame(custom, ReportEventFilter(true).filter(custom))
        assertNull(ReportEventFilter(false).filter(custom))

        // Built with false, so only listed events pass. A NamedEventMapping gives its own new
        // name, while ReportEventNamer joins its prefix to each mapped name with an underscore, so
        // SplashDisplay mapped to show comes out as ad_show.
        val filter = ReportEventFilter(false).apply {
            addEvents(listOf(NamedEventMapping(ReportEvents.SplashClick, "click")))
            addEvents(ReportEventNamer("ad").buildEvents(hashMapOf(ReportEvents.SplashDisplay to "show")))
        }
        assertEquals("click", filter.filter(event("SplashClick"))!!.name)
        assertEquals("ad_show", filter.filter(event("SplashDisplay"))!!.name)
    }

    @Test
    fun theConsoleListenerLogsWhatPasses() {
        // The expected log line is the event's data-class string, with empty args shown as {},
        // written under the ConsoleReport tag.
        EventReportCenter.addReporter(ConsoleReportSdk.ConsoleReportListener())
        EventUtils.send(EventReporter.REPORT_EVENT, mapOf("source" to ReportEvent.SourceFrom.Javascript, "name" to "GameOver"))
        assertEquals(listOf("reportEvent: ReportEvent(from=Javascript, name=GameOver, args={})"),
            ShadowLog.getLogsForTag("ConsoleReport").map { it.msg })
    }

    @Test
    fun androidEventsReachTheGamePageAndJavascriptOnesDoNot() {
        // The page keeps the last script it evaluated, so an Android event is expected to become
        // an onAndroidReport call with its name and its args as JSON.
        val page = startApp().gamePage()
        EventReporter.send(ReportEvents.LoginFinish, mapOf("error" to "cancelled"))
        val forwarded = "onAndroidReport(\"LoginFinish\", {\"error\":\"cancelled\"})"
        assertEquals(forwarded, page.lastEvaluatedJavascript)

        // A JavaScript-sourced event is not sent back to the page, so the last script is still the
        // one forwarded before.
        EventUtils.send(EventReporter.REPORT_EVENT, mapOf("source" to ReportEvent.SourceFrom.Javascript, "name" to "LoginSuccess"))
        assertEquals(forwarded, page.lastEvaluatedJavascript)
    }
}
