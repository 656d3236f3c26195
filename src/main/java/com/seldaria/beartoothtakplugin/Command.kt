package com.seldaria.beartoothtakplugin

import com.digi.xbee.api.packet.common.ATCommandPacket

/**
 * An AT command frame for the radio: the two-letter command and its value (none to read it). The
 * radio answers with a response frame of the same number.
 */
class Command(number: Int, command: String, value: ByteArray?) : ATCommandPacket(number, command, value) {

    /** The frame in escaped API mode, as it is written to the radio. */
    val bytes: ByteArray get() = generateByteArrayEscaped()
}
