/*
 * Wraps raw voice bytes in a VOICE-type protobuf message whose id is the message id as text, then
 * sends its serialized bytes as a data packet on the given channel to the default address.
 */
package com.seldaria.beartoothtakplugin.plugin.msg.service

import android.util.Log

import com.seldaria.beartoothtakplugin.Address
import com.seldaria.beartoothtakplugin.SeldariaProtos
import com.seldaria.beartoothtakplugin.ChannelConfig
import com.seldaria.beartoothtakplugin.DataPacket

import com.google.protobuf.ByteString

import kotlin.jvm.internal.Ref

class VoiceMessageSender(
    private val messageId: Int,
    private val voiceData: ByteArray,
    private val channel: ChannelConfig,
    private val urgent: Ref.BooleanRef
) {

    fun run() {
        val message = SeldariaProtos.Message.newBuilder()
            .setMessageId(messageId.toString())
            .setType(SeldariaProtos.Message.MessageType.VOICE)
            .setVoiceData(ByteString.copyFrom(voiceData))
            .build()
        Log.d("SeldariaPluginMessageService", "voice msg size is ${message.toByteArray().size}")

        // Urgency is read once from the shared reference; if true, the packet gets 3 and 2 as its
        // fourth and fifth arguments, otherwise 0 and 1.
        val isUrgent = urgent.element
        val packet = DataPacket(
            0,
            channel,
            Address.DEFAULT,
            if (isUrgent) 3 else 0,
            if (isUrgent) 2 else 1,
            message.toByteArray()
        )

        SeldariaPluginMessageService.sendDataPacket(packet)
    }
}
