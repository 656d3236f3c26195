package com.seldaria.beartoothtakplugin.plugin.msg.service

import android.util.Log
import com.seldaria.beartoothtakplugin.Address
import com.seldaria.beartoothtakplugin.SeldariaGroup
import com.seldaria.beartoothtakplugin.SeldariaProtos
import com.seldaria.beartoothtakplugin.ChannelConfig
import com.seldaria.beartoothtakplugin.ContactStore
import com.seldaria.beartoothtakplugin.DataPacket
import com.seldaria.beartoothtakplugin.NotificationHelper
import com.seldaria.beartoothtakplugin.plugin.bluetooth.SeldariaPluginBluetoothManager
import com.seldaria.beartoothtakplugin.plugin.data.contacts.groups.listToString
import com.seldaria.beartoothtakplugin.plugin.data.contacts.groups.uidToName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlin.jvm.internal.Ref

class SeldariaPluginMessageService {
    private fun groupInviteSender(
        members: List<List<String>>,
        convo: SeldariaGroup,
        ) {
        // Sends one invite per chunk of members. Each packet carries only that chunk's uids and
        // names.
        for (chunk in members) {
            val invite = SeldariaProtos.Message.groupInvite.newBuilder()
                .setGrpName(convo.groupName)
                .setUid(convo.uid)
                .setNewMemberUidList(listToString(chunk))
                .setNewMemberNameList(uidToName(chunk))
                .build()

            val inviteMessage = SeldariaProtos.Message.newBuilder()
                .setTargetUid(convo.uid)
                .setSenderName(ContactStore.instance.selfContact2.e())
                .setSenderUid(ContactStore.instance.selfContact2.a())
                .setType(SeldariaProtos.Message.MessageType.GRP_INVITE)
                .setGrpInvite(invite)
                .build()

            val packet = DataPacket(
                0,
                ChannelConfig.MESSAGE,
                Address.MESSAGE,
                0,
                4,
                inviteMessage.toByteArray()
            )
            // Logs both the serialized message size and the framed packet length.
            Log.i("SeldariaPluginMessageService", "sending grp invite chunk of size ${inviteMessage.toByteArray().size} B ," +
                    " packet length ${packet.packetLength()}")

            instance.sendPacket(packet)
        }

    }

    private fun groupInviteAck(invite: SeldariaProtos.Message.groupInvite, targetUid: String) {

        // The text is "GRP_INVITE" followed by the group uid, which ties the ack to a specific
        // invite.
        val message = SeldariaProtos.Message.newBuilder()
            .setText("GRP_INVITE"+invite.uid)
            .setSenderName(ContactStore.instance.selfContact2.e())
            .setSenderUid(ContactStore.instance.selfContact2.a())
            .setTargetUid(targetUid)
            .setType(SeldariaProtos.Message.MessageType.ACK)
            .build()

        val ackPacket= DataPacket(
            0,
            ChannelConfig.MESSAGE,
            Address.MESSAGE,
            0,
            0,
            message.toByteArray()
        )
        instance.sendPacket(ackPacket)
    }

    private fun fileSender(
        scope: CoroutineScope,
        p: DataPacket,
        targetUid: String,
        senderUid: String,
        i: Ref.IntRef,
        serializedMsg: ByteArray
        ){
        // Throws if escaping the packet yields null, before any chunk is written.
        val out = p.generateByteArrayEscaped()!!
        val chunks = instance.splitIntoChunks(out, 240)
        if (chunks != null) {
            for (chunk in chunks) {
                if (chunk == null) continue

                val target= ContactStore.instance.find(targetUid)

                // The notification id is `senderUid.hashCode()`, so every title and progress
                // update for this sender replaces one notification.
                NotificationHelper.instance.startNotification(
                    "Sending file to ${target?.e()}", senderUid.hashCode()
                )

                SeldariaPluginBluetoothManager.instance.queueWrite(chunk)

                Log.d("SeldariaPluginMessageService", "waiting for response")

                var timer2 = System.currentTimeMillis()
                // Busy-waits up to 10 s per chunk for the ack of request `i`; the loop exits early
                // once `scope` is cancelled.
                while (System.currentTimeMillis() - timer2 < 10000 && scope.isActive) {
                    // idle until ACK or timeout
                    if (isRequestAllowed( i.element)){
                        Log.d("SeldariaPluginMessageService", "ack received")
                        break
                    }
                }

                // After cancellation this throws, so no retry or fallback runs for a cancelled
                // scope.
                scope. ensureActive()
                if (!isRequestAllowed( i.element)) {
                    // The fallback at 144 is reached only when both `sentIds` and
                    // `outgoingPackets` are non-empty, so `first()` cannot throw there.
                    if (instance.sentIds.isEmpty() || instance.outgoingPackets.isEmpty()) {
                        Log.d("SeldariaPluginMessageService", "resending id info packet")
                        SeldariaPluginBluetoothManager.instance.queueWrite(chunk)
                        timer2 = System.currentTimeMillis()
                        // The single resend gets a shorter 7 s window.
                        while (System.currentTimeMillis() - timer2 < 7000) {
                            // idle until ACK or timeout
                            if (isRequestAllowed( i.element)){
                                Log.d("SeldariaPluginMessageService", "ack received")
                                break
                            }
                        }

                        if (!isRequestAllowed(i.element)) {
                            // With no ack after the resend, the closing `transport` packet is
                            // written before the file state is reset.
                            Log.d("SeldariaPluginMessageService", "sending last packet")
                            transport?.let {
                                SeldariaPluginBluetoothManager.instance.queueWrite(it.generateByteArrayEscaped())
                            }

                            resetFileState()

                            instance.showMessage(
                                "Cancelled",
                                "Sending file was cancelled. Receiver is unavailable."
                            )
                            continue
                        } else {
                            sendBytesViaService(serializedMsg, targetUid, senderUid)
                        }

                    } else {

                        // Hands the rest of the transfer to `sendToNeighborsFrom` and returns, so
                        // the remaining chunks are not written here.
                        sendToNeighborsFrom(sentIds, outgoingPackets.first().packetId(), senderUid)

                        return
                    }
                } else {

                    sendBytesViaService(serializedMsg, targetUid, senderUid)
                }
            }
        }
    }

    private suspend fun missingPacketResender(
        senderUid: String,
        missingIds: List<Int>,
        isReceiverUnavailable: Boolean
    ) {
        NotificationHelper.instance.updateTitle(
            "Resending lost packages...",
            senderUid.hashCode()
        )
        val i = Ref.IntRef()
        Log.d("SeldariaPluginMessageService", "sending Missing")

        for (id in missingIds) {
            val missingId = Ref.IntRef()
            missingId.element = id
            // Counted before the connection check, so ids skipped while disconnected still advance
            // `i`.
            i.element += 1

            if (!SeldariaPluginBluetoothManager.instance.isConnected()) continue
            // Missing ids are 1-based: id 1 resends `outgoingPackets[0]`. An id of 0 or above the
            // list size throws.
            val outData = outgoingPackets[missingId.element - 1].generateByteArrayEscaped()!!

            val chunks = instance.splitIntoChunks(outData, 240)
            if (chunks != null) {
                for (chunk in chunks) {
                    if (chunk == null) continue
                    SeldariaPluginBluetoothManager.instance.queueWrite(chunk)

                    Log.d("SeldariaPluginMessageService", "waiting for response")

                    kotlinx.coroutines.delay(600)
                    // Waits 600 ms, then resends once and waits 800 ms more. When the receiver is
                    // marked unavailable it never resends and just clears the pending frames.
                    if (!isRequestAllowed( missingId.element) && !isReceiverUnavailable) {
                        Log.d("SeldariaPluginMessageService", "resending id missing file data ${missingId.element}" )
                        SeldariaPluginBluetoothManager.instance.queueWrite(chunk)
                        kotlinx.coroutines.delay(800)
                    } else{
                        clearPendingFrames()
                        Log.d("SeldariaPluginMessageService", "response received")
                    }
                }
            }

            // Example: with `missingIds2.size` of 2, this triggers from `i` = 6, and line 202
            // fires at `i` = 6, 10, 14, …
            if (i.element-missingIds2.size > 3 && !isReceiverUnavailable) {
                Log.d(
                    "SeldariaPluginMessageService", "id ${missingId.element} " +
                            "last ack received was ${missingIds2.last()} " +
                            "and missed ack count is ${missingId.element - missingIds2.last()} "
                )
                if ( (i.element-missingIds2.size) % 4 == 0) {
                    finishFileTransfer()
                    // At a `msgCounter` of 4 the transfer is cancelled; any other value only
                    // pauses 2 s so the buffer can drain.
                    if (instance.msgCounter == 4) {
                        instance.transport?.let {
                            SeldariaPluginBluetoothManager.instance.queueWrite(it.generateByteArrayEscaped())
                        }
                        kotlinx.coroutines.delay(300)
                        resetFileState()

                        instance.showMessage(
                            "Cancelled",
                            "Sending file was cancelled. Receiver is unavailable."
                        )
                        kotlinx.coroutines.delay(300)
                        continue
                    } else {
                        Log.d("SeldariaPluginMessageService", "waiting to clear buffer")
                        kotlinx.coroutines.delay(2000)
                    }
                }
            }
        }

        // The closing `transport` packet is written before the shared state below is cleared. The
        // 300 ms delay gives it time to be written first.
        transport?.let {
            Log.d("SeldariaPluginMessageService", "sending last packt")
            SeldariaPluginBluetoothManager.instance.queueWrite(it.generateByteArrayEscaped())
        }
        NotificationHelper.instance.showProgress(
            100.0,
            senderUid.hashCode()
        )

        kotlinx.coroutines.delay(300)
        instance.sentIds.clear()
        instance.clearPendingFrames()
        instance.missingIds2.clear()
        instance.setSendingCot(false)
        instance.preferences.b("com.seldaria.beartoothtakplugin.SENDING_PIC", false)

        NotificationHelper.instance.updateTitle(
            "Finished sending file.",
            senderUid.hashCode(),
        )
    }

}
