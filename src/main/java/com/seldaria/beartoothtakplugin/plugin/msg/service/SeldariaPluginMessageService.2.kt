package com.seldaria.beartoothtakplugin.plugin.msg.service

import com.seldaria.beartoothtakplugin.SeldariaContacts
import com.seldaria.beartoothtakplugin.SeldariaProtos
import com.seldaria.beartoothtakplugin.ChannelKind
import com.seldaria.beartoothtakplugin.DataPacket
import com.seldaria.beartoothtakplugin.PacketType
import com.seldaria.kodec2.Codec2
import com.google.protobuf.ByteString
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.rx2.await

object SeldariaPluginMessageService {

    suspend fun voiceTransmitter() {
        // Must have at least one segment
        if (receivedChunks.isEmpty()) return

        resendPending = true

        var encoded = encodeAudio(Codec2.Companion, Codec2.Mode.BPS_3200, receivedChunks[0])
        val playback = encoded.flatMapCompletable(player::play)
        playback.doOnComplete { receivedChunks.removeAt(0) }.await()
    }

    suspend fun cotChunkSender(
        chunks: Array<ByteArray>,
        event: com.atakmap.coremap.cot.event.CotEvent,
        sentCounter: Ref.IntRef
    ) {
        for (i in chunks.indices) {
            val bead = chunks[i]
            var dataMessage = SeldariaProtos.Message.newBuilder()
                .setMessageId(event.uid)
                .setTargetUid(SeldariaContacts.broadcastContact.uid)
                .setType(SeldariaProtos.Message.MessageType.EXT)
                .setCotEve(ByteString.copyFrom(bead))
                .setCount(sentCounter.element)
                .build()
            if (sentCounter.element == chunks.size) {
                dataMessage = dataMessage.toBuilder().setFlag(SeldariaProtos.Message.Flag.START).build()
            }
            val packet = DataPacket(
                0,
                PacketType.DATA,
                ChannelKind.TACTICAL,
                0,
                2,
                dataMessage.toByteArray()
            )
            sendDataPacket(packet)
            sentCounter.element++
            kotlinx.coroutines.delay(200)
        }
        flushPending()
    }

    suspend fun cotChunkReceiver(msg: SeldariaProtos.Message) {
        android.util.Log.i("SeldariaPluginMessageService", "cot: received msg type cot")
        val targetUid = msg.targetUid
        val receiverContact = resolveContactFor(targetUid)
        if (receiverContact == null) return
        val messageId = msg.messageId
        val chunkNum = msg.count - 1 // 1-based
        val suffix = if (messageId.contains('-')) {
            val last = messageId.substringAfterLast('-')
            last.toIntOrNull()
        } else null
        // Start flag handler
        if (msg.hasFlag() && msg.flag == SeldariaProtos.Message.Flag.START) {
            val totalChunks = msg.count
            if (totalChunks <= 0) {
                android.util.Log.d("SeldariaPluginMessageService", "cot: Invalid total count $totalChunks for message $messageId, ignoring...")
                return
            }
            countByUid[messageId] = totalChunks
            android.util.Log.d("SeldariaPluginMessageService", "cot: Start flag received, total count set to $totalChunks for message $messageId")
            return
        }
        // End flag handler
        if (msg.hasFlag() && msg.flag == SeldariaProtos.Message.Flag.END) {
            val chunkList = chunksByUid[messageId]
            val totalCount = countByUid[messageId]
            if (chunkList != null && totalCount != null) {
                // Check for any gaps in the received chunks
                val stillMissing = (0 until totalCount).filter { idx -> chunkList.getOrNull(idx) == null }
                if (stillMissing.isNotEmpty()) {
                    android.util.Log.d("SeldariaPluginMessageService", "cot: Missing chunks detected, requesting missing chunks: $stillMissing")
                    runGroupTask(stillMissing.toMutableList(), msg.messageId, msg.senderUid)
                } else {
                    android.util.Log.d("SeldariaPluginMessageService", "cot: All chunks received for message $messageId (old version), processing...")
                    val filtered: ByteArray = chunkList.filterNotNull().reduce { acc, bytes -> acc + bytes }
                    handleBytes(filtered)
                }
                // Cleanup
                chunksByUid.remove(messageId)
                missingByUid.remove(messageId)
                countByUid.remove(messageId)
            } else {
                android.util.Log.d("SeldariaPluginMessageService", "cot: End flag received for message $messageId, but chunks or total count missing!")
            }
            return
        }
        // Only accept chunk numbers inside the expected range
        val expectedCount = countByUid[messageId] ?: suffix
        if (chunkNum < 0 || (expectedCount != null && chunkNum >= expectedCount)) {
            android.util.Log.d("SeldariaPluginMessageService", "cot: Chunk number ${msg.count} out of range for message $messageId, ignoring...")
            return
        }
        // Buffer chunks and track the chunk numbers already received
        val chunkMap = chunksByUid.getOrPut(messageId) { mutableListOf() }
        val missingSet = missingByUid.getOrPut(messageId) { mutableSetOf() }
        if (!missingSet.add(msg.count)) {
            android.util.Log.d("SeldariaPluginMessageService", "cot: Duplicate chunk $chunkNum received, ignoring...")
            return // Duplicate
        }
        while (chunkMap.size <= chunkNum) chunkMap.add(null)
        chunkMap[chunkNum] = msg.cotEve.toByteArray()
        android.util.Log.d("SeldariaPluginMessageService", "cot: Received chunk $chunkNum for message $messageId")
        // Only process if count is not null
        val countFromStart = countByUid[messageId]
        val totalCount = countFromStart ?: suffix
        if (totalCount != null && chunkMap.size == totalCount) {
            // Find any missing chunk numbers (1-based)
            val missingChunks = mutableListOf<Int>()
            for (idx in 0 until totalCount) {
                if (chunkMap[idx] == null) missingChunks.add(idx + 1)
            }
            if (missingChunks.isNotEmpty()) {
                android.util.Log.d("SeldariaPluginMessageService", "cot: Missing chunks detected, requesting missing chunks: $missingChunks")
                runGroupTask(missingChunks, msg.messageId, msg.senderUid)
            } else {
                android.util.Log.d("SeldariaPluginMessageService", "cot: All chunks received for message $messageId, processing...")
                // Reassemble and process
                val filtered: ByteArray = chunkMap.filterNotNull()
                    .reduce { acc, bytes -> acc + bytes }
                handleBytes(filtered)
                // Cleanup
                chunksByUid.remove(messageId)
                missingByUid.remove(messageId)
                countByUid.remove(messageId)
            }
        }
    }

    suspend fun sessionReset(packetData: String) {
        activeFilePath = null
        groupId = null
        applyTextCommand(packetData)
    }

    suspend fun voiceChunkReceiver(chunk: ByteArray, index: Int) {
        if (isEnable) {
            when {
                !isConnected2 -> {
                    receivedChunks.add(chunk)
                    ackCount = 1
                    fileTransferActive = true
                    pendingFileId = index
                }

                else -> {
                    receivedChunks.add(chunk)
                    ackCount = ackCount + 1
                    autoSendEnabled = false
                    if (!isPlaybackIdle) {
                        kotlinx.coroutines.delay(800)
                        runLegacyUpdate()
                    }
                }
            }
        } else {
            if (pendingFileId != null && index == pendingFileId) {
                receivedChunks.add(chunk)
                ackCount = ackCount + 1
                android.util.Log.d("SeldariaPluginMessageService", "Voice: added next chunk")
            }
        }
    }
}
