package com.seldaria.beartoothtakplugin

import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Single point of control over which scheduler is used. Production calls
 * [getMainThreadScheduler] / [getLooperScheduler]; an override installed via
 * [setOverride] takes precedence. An override returning null falls back to the
 * Android main-thread schedulers.
 */
object SchedulerProvider {

    private var schedulerOverride: ((Boolean) -> Scheduler?)? = null

    fun setOverride(block: (isLooper: Boolean) -> Scheduler?) {
        schedulerOverride = block
    }

    fun reset() {
        schedulerOverride = null
    }

    fun getMainThreadScheduler(): Scheduler = resolveScheduler(isLooper = false)

    fun getLooperScheduler(): Scheduler = resolveScheduler(isLooper = true)

    /**
     * A null from the override falls through to the default schedulers, so an override may handle
     * only one of the two kinds.
     */
    private fun resolveScheduler(isLooper: Boolean): Scheduler =
        schedulerOverride?.invoke(isLooper)
            ?: if (isLooper) {
                // Both defaults use the main looper. This one posts asynchronous messages, which
                // are not held back by sync barriers. mainThread() does not.
                AndroidSchedulers.from(Looper.getMainLooper(), true)
            } else {
                AndroidSchedulers.mainThread()
            }
}
