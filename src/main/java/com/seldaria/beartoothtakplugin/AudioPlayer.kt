package com.seldaria.beartoothtakplugin

import io.reactivex.Completable

/**
 * Plays PCM samples in the order they are handed in.
 */
interface AudioPlayer {
    /**
     * Called once the samples handed in with it have been played.
     */
    fun interface PlaybackCallback {
        fun call()
    }

    val encoding: AudioEncoding
    val sampleRate: SampleRate
    val bufferMillis: Int
    val isUninitialized: Boolean
    val bufferSize: Long

    /**
     * Returns false when the samples could not be queued. playRx turns that into an error.
     */
    fun play(samples: ByteArray): Boolean

    /**
     * The listener runs once these samples have been played.
     */
    fun play(samples: ByteArray, listener: PlaybackCallback): Boolean

    fun stop()

    fun release()

    /**
     * Completes once [samples] have been played; fails if they could not be queued.
     */
    fun playRx(samples: ByteArray): Completable = Completable.create { emitter ->
        if (!play(samples, PlaybackCallback { emitter.onComplete() })) {
            // The Completable ends with this error only when play returns false.
            emitter.onError(IllegalStateException("samples could not be queued for playback"))
        }
    }
}
