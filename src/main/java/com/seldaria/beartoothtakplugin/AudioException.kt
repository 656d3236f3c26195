/*
 * Exception that carries either the AudioRecord or AudioTrack it concerns, held privately, or a
 * wrapped cause.
 */
package com.seldaria.beartoothtakplugin

import android.media.AudioRecord
import android.media.AudioTrack

// some custom exceptions for error handling...
class AudioException: Exception {
    /**
     * Each constructor sets at most one of these two references, so the other stays null; neither
     * constructor passes a message.
     */
    private var audioRecord: AudioRecord? = null
    private var audioTrack: AudioTrack? = null

    constructor(audioRecord: AudioRecord) : super() {
        this.audioRecord = audioRecord
    }

    constructor(audioTrack: AudioTrack) : super() {
        this.audioTrack = audioTrack
    }

    constructor(cause: Throwable) : super(cause)
}
