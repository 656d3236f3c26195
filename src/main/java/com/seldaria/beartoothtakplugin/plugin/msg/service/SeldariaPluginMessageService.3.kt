package com.seldaria.beartoothtakplugin.plugin.msg.service

import android.util.Log
import com.atakmap.coremap.cot.event.CotEvent
import com.atakmap.coremap.maps.coords.GeoPoint
import io.reactivex.functions.Action
import com.seldaria.beartoothtakplugin.Address
import com.seldaria.beartoothtakplugin.SeldariaContacts
import com.seldaria.beartoothtakplugin.SeldariaProtos
import com.seldaria.beartoothtakplugin.ChannelConfig
import com.seldaria.beartoothtakplugin.Command
import com.seldaria.beartoothtakplugin.DataPacket
import com.seldaria.beartoothtakplugin.plugin.bluetooth.SeldariaPluginBluetoothManager
import com.google.protobuf.ByteString
import java.util.Date
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

object SeldariaPluginMessageService
{

    suspend fun neighborSearchLoop() {
        while (isSearching()) {
            val lastNeighborTime = lastNeighborTime ?: continue
            // Elapsed time is in whole seconds: 16000 ms since the last neighbor gives 16, which
            // passes the 15-second check.
            val elapsed = (Date().time - lastNeighborTime) / 1000

            if (elapsed > 15) {
                // The full state reset happens only when nothing is pending and nothing is
                // buffered.
                if (pendingUids.isEmpty() && chunkBuffer.isEmpty()) {
                    Log.d("SeldariaPluginMessageService", "search list is empty finding neighbors again...")
                    connectionSubject.clear()
                    chunkBuffer.clear()
                    pendingUids.clear()
                    gatewayUids.clear()
                    resetState()
                    setLastReceivedTime(Date().time)
                } else {
                    // uidsToProcess refers to the same list as pendingUids, so the clear below
                    // also empties it.
                    val uidsToProcess = pendingUids
                    setAwaitingAck(true)

                    for (uid in uidsToProcess) {
                        // gatewayUids keeps a uid from being handled again in later rounds, and
                        // each newly handled uid is followed by a 15-second wait.
                        if (!gatewayUids.contains(uid)) {
                            gatewayUids.add(uid)
                            handleIncomingText(uid)
                            delay(15000)
                        }
                    }
                    // Entries buffered in chunkBuffer during this round become the pending list
                    // for the next round.
                    pendingUids.clear()
                    pendingUids.addAll(chunkBuffer)
                    chunkBuffer.clear()
                    setAwaitingAck(false)
                }
            }
        }
    }

    suspend fun sendMissingChunks(
        missing: List<Int>,
        event: CotEvent,
        bytes: Array<ByteArray>
    ) {

        missing.forEach { chunkNum ->
            Log.d("SeldariaPluginMessageService", "sending missing count $chunkNum and chunk size is ${bytes.size}")
            // Chunk numbers are 1-based, so chunk 3 is read from bytes[2].
            val fileChunk = bytes[chunkNum - 1]
            val fileMsg = SeldariaProtos.Message.newBuilder()
                .setMessageId("${event.uid}-${bytes.size}")
                .setTargetUid(SeldariaContacts.broadcastContact.uid)
                .setType(SeldariaProtos.Message.MessageType.COT)
                .setCotEve(ByteString.copyFrom(fileChunk))
                .setCount(chunkNum)
                .build()

            val sw = DataPacket(
                0, ChannelConfig.DEFAULT, Address.DEFAULT, 0, 2,
                fileMsg.toByteArray()
            )
            sendPacket(sw)
        }

        // After the resent chunks, an END flag with the total chunk count follows.
        handleCotEvent(
            event,
            SeldariaContacts.broadcastContact.uid,
            type = SeldariaProtos.Message.Flag.END,
            count = bytes.size

        )
    }

    private suspend fun delayedRefresh() {
        delay(2000)
        resetCurrentTransfer()
    }

    object SavedMsgLogger : Action {
        override fun run() {
            Log.d("SeldariaPluginMessageService", "saved new msg ")
        }
    }

    suspend fun sendBluetoothChunks(command: Command) {

        setSendingCot(true)
        val byteArray = (command).bytes!!

        val chunks = splitIntoChunks(byteArray, 240)
        Log.i(
            "SeldariaPluginMessageService",
            "no of chunks  ${chunks?.size}, total byte size is ${byteArray.size}"
        )
        chunks?.forEach { chunk ->
            chunk?.let {
                SeldariaPluginBluetoothManager.queueWrite(it)
            }
        }

        // The sending flag stays set for one second after the last chunk is queued.
        delay(1000)

        setSendingCot(false)
    }

    suspend fun sendMessageChunks(
        chunks: Array<ByteArray>,
        companionDestId: UUID?,
        maxAckUUID: String,
        fileBytesSentCount: Ref.IntRef,
        delay10Messages: Boolean,
        event: CotEvent
    ) {
        chunks.forEach { chunk ->
            val chunkMsg = SeldariaProtos.Message.newBuilder()
                .setMessageId("${companionDestId}-${chunks.size}")
                .setTargetUid(maxAckUUID)
                .setType(SeldariaProtos.Message.MessageType.COT)
                .setCotEve(ByteString.copyFrom(chunk))
                .setCount(fileBytesSentCount.element)
                .build()

            val sw = DataPacket(
                0, ChannelConfig.DEFAULT, Address.DEFAULT, 0, 2,
                chunkMsg.toByteArray()
            )
            sendPacket(
                sw
            )
            // The count is set on the message before this increment, so the first chunk goes out
            // with the caller's starting value.
            fileBytesSentCount.element++
            delay(150)

            // every 10 chunks, add a small extra delay
            if (delay10Messages && fileBytesSentCount.element % 10 == 0) {
                delay(200)
            }
        }

        // delay before doing final check
        delay ( 3000)

        // After the wait, a resend queued for this event's uid runs once and is then removed.
        val match = pendingResends.find { it.first == event.uid }
        if (match != null) {
            runCotTask ( match.second, chunks, event )
            pendingResends.remove ( match )
        }

        // all done
        setSendingCot(false)
        // clear the sending flag
        preferences.putBoolean ("com.seldaria.beartoothtakplugin.IS_SENDING_COT", false)
    }

    suspend fun sendStartEndFlags(
        chunks: Array<ByteArray>?,
        companionDestId: String?,
        maxAckUUID: String,
        uid: GeoPoint,
        callsign: String,
        markerIcon: ByteArray,
        markerIconFile: String?
    ){
        // the END flag is sent first, followed by the START flag
        sendFileFlagTo(
            SeldariaProtos.Message.Flag.END,
            companionDestId,
            maxAckUUID,
            uid,
            callsign,
            chunks!!.size.toString(),
            markerIcon,
            markerIconFile
        )

        sendFileFlagTo(
            SeldariaProtos.Message.Flag.START,
            companionDestId,
            maxAckUUID,
            uid,
            callsign,
            chunks.size.toString(),
            markerIcon,
            markerIconFile
        )
    }
}
