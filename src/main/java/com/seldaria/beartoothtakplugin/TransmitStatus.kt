package com.seldaria.beartoothtakplugin

import com.digi.xbee.api.packet.common.TransmitStatusPacket

/** The radio's delivery result for one transmit frame, as its transmit status frame reports it. */
class TransmitStatus(packet: TransmitStatusPacket) {
    /**
     * Read once at construction; the packet is not kept.
     */
    val code: Int = packet.transmitStatus.id
}
