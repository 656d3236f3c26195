package com.seldaria.beartoothtakplugin.plugin.msg.service

import android.util.Log

import com.seldaria.beartoothtakplugin.SeldariaContacts
import com.seldaria.beartoothtakplugin.TakNotificationManager
import com.seldaria.beartoothtakplugin.DataPacket
import com.seldaria.beartoothtakplugin.plugin.bluetooth.SeldariaPluginBluetoothManager

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.delay

/**
 * Sends each packet as escaped bytes split into pieces of at most 240 bytes, waits for an ack per
 * piece, then asks receivers which packets were lost; skips packets while Bluetooth is
 * disconnected.
 */
suspend fun SeldariaPluginMessageService.sendFileChunks(chunks: List<DataPacket>, takUID: String, userCancelled: Ref.BooleanRef, channelId: String) {
    // One-based packet index; it is also the id checked for acks and drives the progress
    // percentage.
    var currChunk = 1

    val mtu = 240
    chunks.forEach { chunk ->
        if (SeldariaPluginBluetoothManager.getInstance().isConnected()) {

            val byteArrayData = chunk.generateByteArrayEscaped()
            val byteChunks = splitIntoChunks(byteArrayData, mtu)
            Log.i("SeldariaPluginMessageService", "sending id ${currChunk} no of chunks is ${byteChunks?.size}, byte size is ${byteArrayData.size}")
            byteChunks?.forEach { chunk ->
                if (chunk != null) {
                    SeldariaPluginBluetoothManager.getInstance().writeChunk(chunk)

                    // Progress follows whole packets, not byte pieces: packet 3 of 12 gives 25.0,
                    // repeated for every piece of that packet.
                    val percent = (currChunk.toDouble() / chunks.size) * 100.0
                    Log.d("SeldariaPluginMessageService", "update progress transmit large")
                    TakNotificationManager.updateProgress(percent, takUID.hashCode(), "Sending file to ${SeldariaContacts.find(channelId)?.e()}")
                    Log.d("SeldariaPluginMessageService", "waiting for response")

                    // Gives the receiver 400 ms to ack before a single resend is tried.
                    delay(400)

                    // resend the chunk once if it was not acknowledged and the transfer is still running
                    if (!isChunkAcked(currChunk) && !userCancelled.element) {
                        Log.d("SeldariaPluginMessageService", "resending id in large data ${currChunk}")
                        SeldariaPluginBluetoothManager.getInstance().writeChunk(chunk)
                        delay(600)
                    } else {
                        Log.d("SeldariaPluginMessageService", "no resend")
                    }
                }
            }

            // Only after the fifth packet, when more than three packets have passed since the last
            // acked id in ackedIds, or since the start when nothing was acked.
            val misscount = currChunk - (ackedIds.lastOrNull() ?: 0)
            if (currChunk > 4 && misscount > 3 && !userCancelled.element) {
                Log.d("SeldariaPluginMessageService", "id ${currChunk} last ack received was ${ackedIds.lastOrNull()} and missed ack count is ${misscount} ")
                // Acts every fourth missed ack, e.g. ids 9 and 13 when the last ack was 5.
                if (misscount % 4 == 0) {
                    countMissedAckRound()
                    // When missedAckRounds reaches 4 the receiver is treated as gone: the transport
                    // frame is sent, the transfer is cancelled, the user is alerted and no more
                    // packets are sent; otherwise the sender pauses 2 s.
                    if (missedAckRounds == 4) {
                        transport?.let {  SeldariaPluginBluetoothManager.getInstance().writeChunk(it.generateByteArrayEscaped()) }
                        delay(300)
                        resetFileState()
                        SeldariaPluginMessageService.instance.showMessage("Cancelled", "Sending file was cancelled. Receiver is unavailable.")
                        delay(300)
                        return
                    } else {
                        Log.d("SeldariaPluginMessageService", "waiting to clear buffer")
                        delay(2000)
                    }

                }

            }

        } else {
            // The id still advances for skipped packets so later ids keep matching their position
            // in the list.
            currChunk++
            return@forEach
        }
        currChunk++
    }

    // The trailing transport frame ends the pass; the 4 s pause lets lost-packet reports arrive
    // before lostIds is read.
    transport?.let {  SeldariaPluginBluetoothManager.getInstance().writeChunk(it.generateByteArrayEscaped()) }
    TakNotificationManager.updateTitle(msg = "Checking for lost packets..", id = takUID.hashCode())
    delay(4000)

    // Non-empty lostIds means packets must be resent, so the sending state is left set until that
    // resend path finishes.
    if (lostIds.isNotEmpty()) {
        missingPacketResender(takUID, lostIds.toList(), userCancelled.element)
    } else {
        Log.d("SeldariaPluginMessageService", "no lost packages")

        TakNotificationManager.updateProgress(progress = 100.0, id = takUID.hashCode())
        TakNotificationManager.updateTitle(msg = "Finished sending file.", id = takUID.hashCode())
        resetMissedAckRounds()

        ackedIds.clear()
        setSendingCot(false)
        preferences.putBoolean("com.seldaria.beartoothtakplugin.SENDING_PIC", false)
    }

}
