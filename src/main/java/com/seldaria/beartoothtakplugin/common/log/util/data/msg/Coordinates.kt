package com.seldaria.beartoothtakplugin.common.log.util.data.msg

import com.seldaria.beartoothtakplugin.common.log.util.joinToDoubleArray

/** encodes coordinates: latitude and longitude */
data class Coordinates(val latitude: Double, val longitude: Double) {
    companion object {
        /** convert from a byte array to [Coordinates] */
        fun fromBytes(bytes: ByteArray): Coordinates? {
            // Exactly 16 bytes, two 8-byte doubles, are required; any other length yields null
            // instead of throwing.
            if (bytes.size != 16) return null
            // Byte order must stay big-endian to match ByteBuffer's default used by
            // GeoCodec.encode.
            val doubles = bytes.joinToDoubleArray(java.nio.ByteOrder.BIG_ENDIAN)
            return Coordinates(latitude = doubles[0], longitude = doubles[1])
        }
    }
}
