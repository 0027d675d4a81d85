/*
 * Runs one start of MainActivity, lets its posted work run and prints the logs.
 */
package com.chuanqu.gamexqqs

import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * The app's start under Robolectric, the Android host here (README): not part of the test run.
 * -Dchuanqu.apiUrl points the report server setting at a running server.
 */
@RunWith(RobolectricTestRunner::class)
class AppRunner {
    @Test
    fun run() {
        // Android log calls print to stdout, so the run shows them.
        ShadowLog.stream = System.out
        System.getProperty("chuanqu.apiUrl")?.let { pointReportServerAt(it) }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Runs the main-looper work that falls due within the next 3 simulated seconds before
        // returning.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }
}
