/*
 * Encodes a contact packet, splits it into chunks of at most 240 bytes, and queues each non-null
 * chunk for a Bluetooth write. The service's sending flag is held true from before encoding until
 * one second after queueing.
 */
package com.seldaria.beartoothtakplugin.plugin.msg.service

import android.util.Log

import com.seldaria.beartoothtakplugin.ContactPacket
import com.seldaria.beartoothtakplugin.plugin.bluetooth.SeldariaPluginBluetoothManager

import kotlinx.coroutines.delay

class VoiceChunkSender(private val packet: ContactPacket) {

    suspend fun run() {
        val service = SeldariaPluginMessageService.getInstance()
        SeldariaPluginMessageService.setSendingCot(true)
        val bytes = packet.encode()!!
        // Payload goes out over Bluetooth in chunks of at most 240 bytes
        val chunks = service.splitIntoChunks(bytes, 240)
        Log.i("SeldariaPluginMessageService", "no of chunks  ${chunks?.size}, total byte size is ${bytes.size}")
        chunks?.forEach { chunk ->
            if (chunk != null) {
                SeldariaPluginBluetoothManager.getInstance().queueWrite(chunk)
            }
        }
        // The flag is cleared after a fixed one-second wait, with no check on the queued writes.
        delay(1000)
        SeldariaPluginMessageService.setSendingCot(false)
    }
}
