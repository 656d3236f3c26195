/*
 * Extension wrappers that pass each conversion straight to ByteUtils with the caller's ByteOrder.
 */
package com.seldaria.beartoothtakplugin.common.log.util

import com.seldaria.beartoothtakplugin.ByteUtils
import java.nio.ByteOrder

fun ByteArray.joinToInt(byteOrder: ByteOrder): Int {
    return ByteUtils.bytesToInt(this, byteOrder)
}

/**
 * Only a joined value above zero is true, so zero and any negative Int both read as false.
 */
fun ByteArray.joinToBoolean(byteOrder: ByteOrder): Boolean {
    return this.joinToInt(byteOrder) > 0
}

fun ByteArray.joinToIntArray(byteOrder: ByteOrder): IntArray {
    return ByteUtils.bytesToInts(this, byteOrder)
}

fun ByteArray.joinToDoubleArray(byteOrder: ByteOrder): DoubleArray {
    return ByteUtils.bytesToDoubles(this, byteOrder)
}

fun Int.toByteArray(byteOrder: ByteOrder): ByteArray {
    return ByteUtils.intToBytes(this, byteOrder)
}
