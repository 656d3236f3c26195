package com.seldaria.beartoothtakplugin

import com.digi.xbee.api.models.XBee64BitAddress

/**
 * The 64-bit destination of a [DataPacket], named by what it carries. The mesh hands each of them
 * to every radio; the target uid inside the payload picks who reads it.
 */
enum class ChannelConfig(val address: XBee64BitAddress) {
    /**
     * All three carry the broadcast address, so the frame is the same; only the name differs.
     */
    DEFAULT(XBee64BitAddress.BROADCAST_ADDRESS),
    MESSAGE(XBee64BitAddress.BROADCAST_ADDRESS),
    DATA(XBee64BitAddress.BROADCAST_ADDRESS)
}

typealias PacketType = ChannelConfig
