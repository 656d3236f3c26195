/*
 * Converts byte arrays to uppercase two-digit hex text and parses hex text back.
 */
package com.seldaria.beartoothtakplugin.common.log.util

fun ByteArray.getHexString(): String {
    return this.joinToString("", "", "") {
        // A negative byte prints as its unsigned value, so -1 gives "FF".
        String.format("%02X", it)
    }
}

fun ByteArray.getHexStringWithSpace(): String {
    return this.joinToString(" ") {
        String.format("%02X", it)
    }
}

/**
 * Reads two characters per byte, so "FF" gives -1. An odd-length string yields a one-digit last
 * chunk, and non-hex characters throw NumberFormatException.
 */
fun String.byteArrayFromHexString(): ByteArray {
    return this
        .chunked(2)
        .map { it.toInt(16).toByte() }
        .toByteArray()
}

fun String.hexToInt(): Int {
    return Integer.parseInt(this, 16)
}
