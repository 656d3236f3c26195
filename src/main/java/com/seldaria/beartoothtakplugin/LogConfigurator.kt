package com.seldaria.beartoothtakplugin

object LogConfigurator {
    /**
     * The output is added before the level is set. Each call passes a new AndroidLogger to
     * addOutput.
     */
    fun applyLevel(level: LogLevel) {
        AppLogger.addOutput(AndroidLogger())
        AppLogger.setOutputLevel(level)
    }
}
