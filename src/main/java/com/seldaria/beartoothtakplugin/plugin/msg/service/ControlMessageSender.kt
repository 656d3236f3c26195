/*
 * Sends an init command, waits one second, then, only if the message service reports ready by
 * then, forwards a second command carrying the caller's hex string as bytes.
 */
package com.seldaria.beartoothtakplugin.plugin.msg.service

import com.seldaria.beartoothtakplugin.Command
import com.seldaria.beartoothtakplugin.common.log.util.byteArrayFromHexString

import kotlinx.coroutines.delay

class ControlMessageSender(private val hexString: String) {

    suspend fun run() {
        val service = SeldariaPluginMessageService.getInstance()
        val initPacket = Command(12, "EE", "1".byteArrayFromHexString())
        service.forwardPacket(initPacket)
        delay(1000)
        // When not ready, the key command is skipped and nothing here retries.
        if (SeldariaPluginMessageService.isReady()) {
            // Pad to an even number of hex digits
            val hex = if (hexString.length % 2 != 0) "0$hexString" else hexString
            val packet = Command(13, "KY", hex.byteArrayFromHexString())
            service.forwardPacket(packet)
        }
    }
}
