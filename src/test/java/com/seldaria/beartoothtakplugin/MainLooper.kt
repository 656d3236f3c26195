package com.seldaria.beartoothtakplugin

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper on, 50 ms of its clock a step, until [done]; fails after [timeoutMs] of real time. */
fun runMainLooperUntil(timeoutMs: Long, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // The real sleep gives other threads time to do the work the loop waits for.
        Thread.sleep(10)
    }
}
