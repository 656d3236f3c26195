/*
 * Pairs a received byte payload with the source string it came from.
 */
package com.seldaria.beartoothtakplugin

data class ReceivePacketFromXbee(
    val data: ByteArray,
    val source: String
)
