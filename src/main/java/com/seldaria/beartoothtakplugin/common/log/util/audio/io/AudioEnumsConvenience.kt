/*
 * Maps the plugin's AudioEncoding and SampleRate enums to what Android audio APIs expect:
 * AudioFormat encoding constants and rates in hertz.
 */
package com.seldaria.beartoothtakplugin.common.log.util.audio.io

import android.media.AudioFormat
import com.seldaria.beartoothtakplugin.AudioEncoding
import com.seldaria.beartoothtakplugin.SampleRate

fun AudioEncoding.getAndroidInt(): Int =
    when (this) {
        AudioEncoding.PCM_8_BIT -> AudioFormat.ENCODING_PCM_8BIT

        AudioEncoding.PCM_16_BIT -> AudioFormat.ENCODING_PCM_16BIT
    }

fun SampleRate.getHertz(): Int =
    when (this) {
        // For example, KHZ_8 becomes 8,000 Hz.
        SampleRate.KHZ_8 -> 8_000
        SampleRate.KHZ_16 -> 16_000
        SampleRate.KHZ_44_1 -> 44_100
    }
