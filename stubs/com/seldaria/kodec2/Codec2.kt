// Stand-in for the Codec2 voice codec (com.seldaria.kodec2), which no registry serves. Not Codec2's
// algorithm: a plain lossy quantiser that keeps the mode's frame sizes. Each frame of 16-bit
// little-endian mono PCM at 8 kHz is cut into 16 equal segments; the frame keeps a 16-bit scale
// (the largest segment mean, in magnitude) and each segment's mean as a 3-bit level of that scale.
// Decoding gives every sample of a segment its level times the scale.
package com.seldaria.kodec2

import kotlin.math.abs
import kotlin.math.roundToInt

interface Codec2 {
    /** 3200 bit/s: 160 samples (20 ms) per frame of 8 bytes. */
    enum class Mode(val samplesPerFrame: Int, val bytesPerFrame: Int) {
        BPS_3200(160, 8),
    }

    /** Encodes whole frames of [pcm]; a short last frame is padded with silence. */
    fun encode(mode: Mode, pcm: ByteArray): ByteArray

    /** Decodes whole frames of [bits] back to 16-bit little-endian PCM. */
    fun decode(mode: Mode, bits: ByteArray): ByteArray

    companion object : Codec2 {
        private const val SEGMENTS = 16
        private const val LEVELS = 3 // levels run -3..3, stored as 0..6 in 3 bits

        override fun encode(mode: Mode, pcm: ByteArray): ByteArray {
            val frameBytes = mode.samplesPerFrame * 2
            val frames = (pcm.size + frameBytes - 1) / frameBytes
            val out = ByteArray(frames * mode.bytesPerFrame)
            val perSegment = mode.samplesPerFrame / SEGMENTS
            for (f in 0 until frames) {
                val means = IntArray(SEGMENTS) { s ->
                    var sum = 0
                    for (i in 0 until perSegment) {
                        val at = f * frameBytes + (s * perSegment + i) * 2
                        if (at + 1 < pcm.size) {
                            sum += (pcm[at].toInt() and 0xff) or (pcm[at + 1].toInt() shl 8)
                        }
                    }
                    sum / perSegment
                }
                val scale = means.maxOf { abs(it) }.coerceAtMost(Short.MAX_VALUE.toInt())
                var bits = 0L
                for (s in 0 until SEGMENTS) {
                    val level = if (scale == 0) 0 else (means[s] * LEVELS.toDouble() / scale).roundToInt()
                    bits = bits or ((level + LEVELS).toLong() shl (3 * s))
                }
                val at = f * mode.bytesPerFrame
                out[at] = scale.toByte()
                out[at + 1] = (scale shr 8).toByte()
                for (b in 0 until mode.bytesPerFrame - 2) {
                    out[at + 2 + b] = (bits shr (8 * b)).toByte()
                }
            }
            return out
        }

        override fun decode(mode: Mode, bits: ByteArray): ByteArray {
            val frames = bits.size / mode.bytesPerFrame
            val out = ByteArray(frames * mode.samplesPerFrame * 2)
            val perSegment = mode.samplesPerFrame / SEGMENTS
            for (f in 0 until frames) {
                val at = f * mode.bytesPerFrame
                val scale = (bits[at].toInt() and 0xff) or ((bits[at + 1].toInt() and 0xff) shl 8)
                var levels = 0L
                for (b in 0 until mode.bytesPerFrame - 2) {
                    levels = levels or ((bits[at + 2 + b].toLong() and 0xff) shl (8 * b))
                }
                for (s in 0 until SEGMENTS) {
                    val level = ((levels shr (3 * s)) and 7).toInt() - LEVELS
                    val sample = level * scale / LEVELS
                    for (i in 0 until perSegment) {
                        val o = (f * mode.samplesPerFrame + s * perSegment + i) * 2
                        out[o] = sample.toByte()
                        out[o + 1] = (sample shr 8).toByte()
                    }
                }
            }
            return out
        }
    }
}
