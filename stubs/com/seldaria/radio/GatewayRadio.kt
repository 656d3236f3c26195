// Stands in for a Seldaria gateway on the mesh: it reads the SETTINGS and GW_INFO messages the
// phone's radio sends to its address and answers them through that radio, from its own settings.
package com.seldaria.radio

import com.google.protobuf.InvalidProtocolBufferException
import com.seldaria.beartoothtakplugin.SeldariaProtos.Message

/**
 * A gateway with 64-bit mesh [address]. A SETTINGS message without a network id reads its
 * settings (the network id in hex, as a radio reports it); one with a network id sets them and is
 * answered "Settings saved", or, when Wi-Fi is to be used and [wifiNetworks] does not know the
 * network with that password, "Connecting to <network> failed".
 */
class GatewayRadio(private val radio: MeshRadio, val address: String = "0013A20041A7B3D2") {
    var networkId = 5150
    var encryptionEnabled = false
    var key = ""
    var usingWifi = false
    var wifiName = ""
    var wifiPass = ""
    /** the Wi-Fi networks in its reach, with their passwords */
    val wifiNetworks = mutableMapOf<String, String>()
    private var read = 0

    /** Answers each message sent to the gateway since the last call; returns how many. */
    fun answer(): Int {
        var answered = 0
        while (read < radio.transmitted.size) {
            val msg = try {
                Message.parseFrom(radio.transmitted[read++].rfData)
            } catch (e: InvalidProtocolBufferException) {
                continue
            }
            if (!msg.isGatewayMsg || msg.targetUid != address) continue
            val reply = when (msg.type) {
                Message.MessageType.SETTINGS -> Message.newBuilder().setGatewaySettings(settings(msg.gatewaySettings))
                Message.MessageType.GW_INFO -> Message.newBuilder().setGwInfo(info())
                else -> continue
            }
            reply.setType(msg.type).setIsGatewayMsg(true).setTargetUid(msg.senderUid)
            radio.receiveFrom(address, reply.build().toByteArray())
            answered++
        }
        return answered
    }

    private fun settings(request: Message.settings): Message.settings.Builder {
        var response = ""
        if (request.networkId.isNotEmpty()) {
            networkId = request.networkId.toInt()
            encryptionEnabled = request.encryptionEnabled
            if (request.key.isNotEmpty()) key = request.key
            usingWifi = request.isUsingWifi
            wifiName = request.wifiAdd
            wifiPass = request.wifiPass
            response = if (usingWifi && wifiNetworks[wifiName] != wifiPass) "Connecting to $wifiName failed"
                else "Settings saved"
        }
        return Message.settings.newBuilder().setIsResponse(true).setResponseMessage(response)
            .setSenderAddress(address).setNetworkId(Integer.toHexString(networkId).uppercase())
            .setEncryptionEnabled(encryptionEnabled).setIsUsingWifi(usingWifi).setWifiAdd(wifiName)
    }

    private fun info(): Message.gatewayInfo.Builder {
        val connected = usingWifi && wifiNetworks[wifiName] == wifiPass
        return Message.gatewayInfo.newBuilder().setIsRequest(false).setGwSerial(address)
            .setConnStatus(connected).setActiveInterface(if (usingWifi) "Wi-Fi" else "Hotspot")
            .setConnName(if (usingWifi) wifiName else "")
    }
}
