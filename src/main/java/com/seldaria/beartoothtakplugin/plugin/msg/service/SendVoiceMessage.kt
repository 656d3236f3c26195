/*
 * Builds a VOICE protobuf message that carries an id and a count, and sends it as one packet on
 * the given channel.
 */
package com.seldaria.beartoothtakplugin.plugin.msg.service

import com.seldaria.beartoothtakplugin.Address
import com.seldaria.beartoothtakplugin.SeldariaProtos
import com.seldaria.beartoothtakplugin.ChannelConfig
import com.seldaria.beartoothtakplugin.DataPacket

fun sendVoiceMessage(messageId: Int, count: Int, channel: ChannelConfig) {
    // messageId is stored as its decimal string, so 42 becomes "42".
    val pb = SeldariaProtos.Message.newBuilder().setMessageId(messageId.toString()).setCount(count).setType(SeldariaProtos.Message.MessageType.VOICE).build()
    // The packet goes to Address.DEFAULT, with the protobuf bytes as its payload.
    val pkt = DataPacket(0, channel, Address.DEFAULT, 0, 2, pb.toByteArray())
    SeldariaPluginMessageService.instance.sendPacket(pkt)
}
