package com.seldaria.beartoothtakplugin

import java.util.TimeZone

/** The day and the minute a message falls in, for grouping rows under date and sender banners. */
interface TimingInfo {
    fun dayValue(): Int
    fun minuteValue(): Int
}

/** Counts days and minutes since the epoch in the default time zone, as the row banners show. */
class MessageTiming(timestamp: Long) : TimingInfo {
    /**
     * Example: timestamp 90_000_000 at offset +3_600_000 gives localMillis 93_600_000, so day 1
     * and minute 1560.
     */
    private val localMillis = timestamp + TimeZone.getDefault().getOffset(timestamp)

    override fun dayValue(): Int = (localMillis / 86_400_000L).toInt()

    override fun minuteValue(): Int = (localMillis / 60_000L).toInt()
}
