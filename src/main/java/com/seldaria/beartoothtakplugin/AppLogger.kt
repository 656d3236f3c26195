/*
 * Fans each log call out to every registered LogOutput, with one shared list guarded by its own
 * lock. Each level has a plain variant and a format-string variant. The format variants build the
 * message with String.format, pass it to the plain one, and every path ends in dispatch. Outputs
 * must be added with addOutput before logging, because calls made while no output is registered
 * are dropped.
 */
package com.seldaria.beartoothtakplugin

object AppLogger {
    private val outputs = arrayListOf<LogOutput>()

    private fun dispatch(level: LogLevel, tag: String, msg: String, throwable: Throwable?) {
        // The lock is held while outputs run, so addOutput or clearOutputs cannot change the list
        // mid-iteration, but a slow output delays every other logging thread.
        synchronized(outputs) {
            outputs.forEach { it.log(level, tag, msg, throwable) }
        }
    }

    fun addOutput(output: LogOutput) {
        synchronized(outputs) {
            outputs.add(output)
        }
    }

    fun debug(tag: String, msg: String) = dispatch(LogLevel.DEBUG, tag, msg, null)
    fun debug(tag: String, fmt: String, vararg args: Any) = debug(tag, String.format(fmt, *args))

    fun error(tag: String, msg: String) = dispatch(LogLevel.ERROR, tag, msg, null)
    fun error(tag: String, fmt: String, vararg args: Any?) = error(tag, String.format(
            fmt, *args))
    fun error(tag: String, throwable: Throwable, msg: String) =
            dispatch(LogLevel.ERROR, tag, msg, throwable)

    fun error(tag: String, throwable: Throwable, fmt: String, vararg args: Any?) =
            error(tag, throwable, String.format(fmt, *args))

    /**
     * Despite its name, this logs at ERROR level.
     */
    fun logFormatted(tag: String, fmt: String, vararg args: Any?) = error(tag, fmt, *args)

    fun info(tag: String, msg: String) = dispatch(LogLevel.INFO, tag, msg, null)
    fun info(tag: String, fmt: String, vararg args: Any) = info(tag, String.format(fmt, *args))

    fun log(level: LogLevel, tag: String, message: String) =
            dispatch(level, tag, message, null)

    fun clearOutputs() {
        synchronized(outputs) {
            outputs.clear()
        }
    }

    /**
     * Only outputs that are already registered get this level; any added later keep their own.
     */
    fun setOutputLevel(level: LogLevel) {
        synchronized(outputs) {
            outputs.forEach { it.level = level }
        }
    }

    fun verbose(tag: String, msg: String) = dispatch(LogLevel.VERBOSE, tag, msg, null)
    fun verbose(tag: String, fmt: String, vararg args: Any?) = verbose(tag, String.format(fmt, *args))

    fun warn(tag: String, msg: String) = dispatch(LogLevel.WARN, tag, msg, null)
    fun warn(tag: String, fmt: String, vararg args: Any?) = warn(tag, String.format(fmt, *args))
    fun warn(tag: String, throwable: Throwable, msg: String) =
            dispatch(LogLevel.WARN, tag, msg, throwable)

    fun warn(tag: String, throwable: Throwable, fmt: String, vararg args: Any?) =
            warn(tag, throwable, String.format(fmt, *args))

}
