package com.seldaria.beartoothtakplugin.common.log.util.audio.io

import com.seldaria.beartoothtakplugin.AudioEncoding
import com.seldaria.beartoothtakplugin.SampleRate

/**
 * Byte length of [chunkMillis] milliseconds of mono audio; 560 ms of 16-bit PCM at 8 kHz is 8960 B.
 */
fun calculateChunkByteLength(chunkMillis: Int, sampleRate: SampleRate, encoding: AudioEncoding): Int {
    // Multiplied as Long before dividing, so precision is kept: 8000 * 560 / 1000 = 4480 samples.
    val samples = sampleRate.getHertz().toLong() * chunkMillis / 1000
    // Every other encoding counts as one byte per sample.
    val bytesPerSample = if (encoding == AudioEncoding.PCM_16_BIT) 2 else 1
    return (samples * bytesPerSample).toInt()
}
