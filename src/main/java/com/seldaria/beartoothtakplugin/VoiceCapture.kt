package com.seldaria.beartoothtakplugin

import io.reactivex.Observable

/**
 * Records voice and hands it out in chunks of equal length.
 */
interface VoiceCapture {
    val encoding: AudioEncoding
    val sampleRate: SampleRate
    val isEnabled: Boolean

    /**
     * Each subscription records until it is disposed, emitting one array per [chunkMillis]
     * milliseconds of audio.
     */
    fun capture(chunkMillis: Int): Observable<ByteArray>

    /**
     * Frees what the capture holds; separate from disposing a capture subscription.
     */
    fun release()
}
