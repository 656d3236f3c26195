package com.seldaria.beartoothtakplugin.common.log.util.data.msg

import java.nio.ByteBuffer

/**
 * sealed class defining the different types of message payload encoding.
 * i.e a geo message has bytes representing the latitude, longitude that
 * need to be serialized via the specified codec
 */
sealed class PayloadCodec<T : Any>(val label: String) {
    abstract fun encode(data: T): ByteArray

    abstract fun decode(data: ByteArray): T

    override fun toString() = label

    /** encodes/decodes [Coordinates] */
    object GeoCodec : PayloadCodec<Coordinates>("geo") {
        override fun encode(data: Coordinates): ByteArray {
            // Two doubles at 8 bytes each; ByteBuffer writes big-endian by default, which
            // fromBytes expects.
            val buffer = ByteBuffer.allocate(16) // Double is 8 bytes
            buffer.putDouble(data.latitude)
            buffer.putDouble(data.longitude)
            return buffer.array()
        }

        /**
         * Throws a NullPointerException when the payload is not exactly 16 bytes.
         */
        override fun decode(data: ByteArray): Coordinates = Coordinates.fromBytes(data)!!
    }

    /** encodes/decodes text message */
    object TextCodec : PayloadCodec<String>("text") {
        override fun encode(data: String): ByteArray = data.toByteArray(Charsets.UTF_8)

        /**
         * Invalid UTF-8 bytes are replaced rather than rejected, so decoding never throws.
         */
        override fun decode(data: ByteArray): String = String(data, Charsets.UTF_8)
    }

    /** encodes/decodes voice message */
    object VoiceCodec : PayloadCodec<ByteArray>("voice") {
        /**
         * The same array is returned, not a copy, so later changes to it show in the payload.
         */
        override fun encode(data: ByteArray) = data

        override fun decode(data: ByteArray) = data
    }

    companion object {
        /**
         * encodes/decodes message payload based on the string code
         * @param str the string label that refers to the codec type. Can be "geo", "text" or "voice"
         */
        fun fromString(str: String): PayloadCodec<*> =
            when (str) {
                TextCodec.label -> TextCodec
                GeoCodec.label -> GeoCodec
                VoiceCodec.label -> VoiceCodec
                else -> error("invalid string: $str")
            }
    }
}
