package com.seldaria.beartoothtakplugin

import com.digi.xbee.api.packet.common.TransmitPacket

/**
 * A transmit request frame for the radio: rfData goes out over the mesh to the channel and address
 * given. The XBee library frames it (length, escaping, checksum).
 */
class DataPacket(
    frameId: Int,
    channel: ChannelConfig,
    address: Address,
    broadcastRadius: Int,
    options: Int,
    rfData: ByteArray
) : TransmitPacket(frameId, channel.address, address.address, broadcastRadius, options, rfData) {

    /**
     * The id the radio echoes in its transmit status frame for this request.
     */
    fun packetId() = getFrameID()

    fun packetLength() = getPacketLength()
}
