/*
 * A base output whose level defaults to VERBOSE; messages at or above that level pass.
 */
package com.seldaria.beartoothtakplugin

abstract class Logger : LogOutput {
    override var level: LogLevel = LogLevel.VERBOSE

    protected fun isLevelEnabled(level: LogLevel) = level >= this.level
}
