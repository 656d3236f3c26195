/*
 * Converts between GeoPoint, Coordinates and big-endian byte arrays holding latitude, longitude
 * and optional altitude as doubles, in that order. The decoders check the exact array length and
 * return null instead of reading a malformed buffer.
 */
package com.seldaria.beartoothtakplugin.plugin.ui.map

import com.atakmap.coremap.maps.coords.GeoPoint
import com.seldaria.beartoothtakplugin.ByteUtils
import com.seldaria.beartoothtakplugin.common.log.util.data.msg.Coordinates
import com.seldaria.beartoothtakplugin.common.log.util.joinToDoubleArray
import java.nio.ByteOrder

fun Coordinates.doublesToBytes() = ByteUtils.doublesToBytes(
    ByteOrder.BIG_ENDIAN,
    this.latitude,
    this.longitude
)

fun GeoPoint.doublesToBytes() = ByteUtils.doublesToBytes(
    ByteOrder.BIG_ENDIAN,
    this.latitude,
    this.longitude
)

fun Coordinates.doublesToBytesWithAlt(alt: Double) = ByteUtils.doublesToBytes(
    ByteOrder.BIG_ENDIAN,
    this.latitude,
    this.longitude,
    alt
)

fun doubleToBytes(double: Double) = ByteUtils.doublesToBytes(ByteOrder.BIG_ENDIAN, double)

// Expects exactly two big-endian doubles: latitude then longitude
fun fromBytes(bytes: ByteArray): GeoPoint? {
    // 16 bytes means two 8-byte doubles. Any other length, including empty, stops here, so
    // coordList[1] is never read from a short decode.
    if (bytes.size != 16) return null
    val coordList = bytes.joinToDoubleArray(ByteOrder.BIG_ENDIAN)
    return GeoPoint(coordList[0], coordList[1])
}

// Expects exactly one big-endian double
fun fromBytesAlt(bytes: ByteArray): Double? {
    if (bytes.size != 8) return null
    val coordList = bytes.joinToDoubleArray(ByteOrder.BIG_ENDIAN)
    return coordList[0]
}

// Falls back to a point without altitude when the altitude bytes are invalid
fun fromBytesWithAlt(bytes: ByteArray, altBytes: ByteArray): GeoPoint? {
    if (bytes.size != 16) return null
    // Altitude must come in its own 8-byte array, because a 24-byte output of
    // doublesToBytesWithAlt fails the 16-byte check above. The return inside also exits the
    // function.
    altBytes.let { fromBytesAlt(it) }?.also { alt ->
        val coordList = bytes.joinToDoubleArray(ByteOrder.BIG_ENDIAN)
        return GeoPoint(coordList[0], coordList[1], alt)
    }
    // Reached only when altBytes is not exactly 8 bytes.
    val coordList = bytes.joinToDoubleArray(ByteOrder.BIG_ENDIAN)
    return GeoPoint(coordList[0], coordList[1])
}

/**
 * Any altitude on the GeoPoint is dropped, because only latitude and longitude are copied.
 */
fun GeoPoint.toSeldariaCoords(): Coordinates {
    return Coordinates(
        this.latitude,
        this.longitude
    )
}

fun Coordinates.toGeoPoint(): GeoPoint {
    return GeoPoint(
        this.latitude,
        this.longitude
    )
}

fun Coordinates.toGeoPointWithAlt(alt: Double): GeoPoint {
    return GeoPoint(
        this.latitude,
        this.longitude,
        alt
    )
}
