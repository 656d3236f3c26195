/*
 * Sends each log call to the matching android.util.Log level after filtering it by level and
 * building a bracketed tag. The tag's prefix and thread-name behaviour come from the process-wide
 * Settings object, so a change there affects every AndroidLogger at once.
 */
package com.seldaria.beartoothtakplugin

import android.util.Log

/**
 * Logger that writes to Android's Log with a formatted tag.
 */
class AndroidLogger : Logger() {
    /**
     * Global mutable options read on every log call. A null tagPrefix leaves the tag unprefixed.
     */
    object Settings {
        var tagPrefix: String? = "bt-tak"
        var isVerbose: Boolean = false
    }

    /**
     * Builds the tag by tracing the settings. For example, "Net" with prefix "bt-tak" gives
     * "[bt-tak::Net]". With isVerbose set and a call on thread "main" it gives
     * "[main][bt-tak::Net]". With a null prefix it gives "[Net]".
     */
    private fun formatTag(tag: String): String {
        var newTag = tag

        Settings.tagPrefix
            ?.let {
                newTag = "$it::$tag"
            }
        return when {
            // For the Android case, we want to include the thread name
            Settings.isVerbose
            -> "[${Thread.currentThread().name}][$newTag]"

            // otherwise only the tag
            else -> "[$newTag]"
        }
    }

    override fun log(
        level: LogLevel,
        tag: String,
        msg: String,
        e: Throwable?
    ) {
        // Disabled levels return here, before any tag string is built.
        if(!isLevelEnabled(level))
            return
        val newTag = formatTag(tag)
        when(level) {
            LogLevel.VERBOSE -> when(e) {
                null -> Log.v(newTag, msg)
                else -> Log.v(newTag, msg, e)
            }
            LogLevel.DEBUG -> when(e) {
                null -> Log.d(newTag, msg)
                else-> Log.d(newTag, msg, e)
            }
            LogLevel.INFO -> when(e) {
                null -> Log.i(newTag, msg)
                else -> Log.i(newTag, msg, e)
            }
            LogLevel.WARN -> when(e) {
                null -> Log.w(newTag, msg)
                else -> Log.w(newTag, msg, e)
            }
            LogLevel.ERROR -> when(e) {
                null -> Log.e(newTag, msg)
                else -> Log.e(newTag, msg, e)
            }
        }
    }
}
