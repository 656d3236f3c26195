package com.seldaria.beartoothtakplugin

import android.util.Log

/**
 * Runs before the plug-in opens its stores: tells when it runs on an emulator, where no radio
 * can be linked.
 */
object SecurityInitializer {
    fun initialize() {
        if (EmulatorDetector.isEmulator) {
            Log.w("SecurityInitializer", "running on an emulator")
        }
    }
}
