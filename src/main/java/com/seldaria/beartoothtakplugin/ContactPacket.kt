package com.seldaria.beartoothtakplugin

import com.digi.xbee.api.models.XBee16BitAddress
import com.digi.xbee.api.models.XBee64BitAddress
import com.digi.xbee.api.packet.common.TransmitPacket

/**
 * A transmit request frame for one contact's radio, addressed by its 64-bit address ("0013A200"
 * and the radio's id).
 */
class ContactPacket(frameId: Int, radioAddress: String, rfData: ByteArray) :
    TransmitPacket(frameId, XBee64BitAddress(radioAddress), XBee16BitAddress.UNKNOWN_ADDRESS, 0, 0, rfData) {

    /**
     * The frame in escaped API mode, with broadcast radius and transmit options both 0.
     */
    fun encode(): ByteArray = generateByteArrayEscaped()
}
