/*
 * Builds the AudioAttributes and AudioFormat objects used to configure Android audio output,
 * converting the plugin's enums through getHertz and getAndroidInt.
 */
package com.seldaria.beartoothtakplugin.common.log.util.audio.io

import android.media.AudioAttributes
import android.media.AudioFormat
import com.seldaria.beartoothtakplugin.AudioEncoding
import com.seldaria.beartoothtakplugin.SampleRate

fun makeAudioAttrs(
    contentType: Int,
    usage: Int,
): AudioAttributes =
    AudioAttributes
        .Builder()
        .setContentType(contentType)
        .setUsage(usage)
        .build()

/**
 * Output is always single-channel; for example, KHZ_16 with PCM_16_BIT yields a mono 16,000 Hz
 * 16-bit PCM format.
 */
fun makeAudioFormat(
    sampleRate: SampleRate,
    encoding: AudioEncoding,
): AudioFormat =
    AudioFormat
        .Builder()
        .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
        .setSampleRate(sampleRate.getHertz())
        .setEncoding(encoding.getAndroidInt())
        .build()
