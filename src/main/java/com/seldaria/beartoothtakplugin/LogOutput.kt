package com.seldaria.beartoothtakplugin

/** Where AppLogger sends each message. */
interface LogOutput {
    /**
     * Implementations drop messages below this level.
     */
    var level: LogLevel

    /**
     * e is null when no throwable goes with the message.
     */
    fun log(level: LogLevel, tag: String, msg: String, e: Throwable?)
}
