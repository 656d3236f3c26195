package com.seldaria.beartoothtakplugin

/**
 * Builds the voice capture PTTService records with (the builder's defaults: 16-bit PCM from the
 * microphone at 8 kHz, what Codec2 takes).
 */
class VoiceCaptureFactory {
    /**
     * Each call builds a new capture; none is cached or shared here.
     */
    fun createVoiceCapture(): VoiceCapture = AndroidCapture.Builder().build()
}
