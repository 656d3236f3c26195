/*
 * Guesses emulator use from Build property strings, rechecked on every access; any single match
 * yields true.
 */
package com.seldaria.beartoothtakplugin

import android.os.Build

/**
 * Check for emulator environments.
 */
object EmulatorDetector {

    val isEmulator: Boolean
        get() {
            // Because && binds tighter than ||, the brand and device tests count only together,
            // both needing the generic prefix.
            return Build.FINGERPRINT.startsWith("generic")
                    || Build.FINGERPRINT.startsWith("unknown")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86")
                    || Build.MANUFACTURER.contains("Genymotion")
                    || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                    || "google_sdk" == Build.PRODUCT
        }
}
