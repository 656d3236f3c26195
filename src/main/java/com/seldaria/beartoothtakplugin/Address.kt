package com.seldaria.beartoothtakplugin

import com.digi.xbee.api.models.XBee16BitAddress

/**
 * The 16-bit destination of a [DataPacket]. The mesh routes by 64-bit address, so each is the
 * "unknown" 16-bit address FFFE.
 */
enum class Address(val address: XBee16BitAddress) {
    /**
     * All four constants carry FFFE, so the frames they give are the same; only the name differs.
     */
    DEFAULT(XBee16BitAddress.UNKNOWN_ADDRESS),
    MESSAGE(XBee16BitAddress.UNKNOWN_ADDRESS),
    BROADCAST(XBee16BitAddress.UNKNOWN_ADDRESS),
    TACTICAL(XBee16BitAddress.UNKNOWN_ADDRESS)
}

typealias ChannelKind = Address
