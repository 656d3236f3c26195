/*
 * Carries the plugin's traffic over a Bluetooth-attached radio: AT commands, texts and positions,
 * chunked CoT events, files, group invites, gateway settings and voice. Outgoing data is built as
 * a SeldariaProtos.Message, wrapped in a DataPacket, escaped and cut into pieces of at most 240
 * bytes that SeldariaPluginBluetoothManager queues. Incoming frames reach onFrame through
 * observeRadio's subscription and are routed first by frame type, then by message type. Transfer
 * progress lives in shared lists and maps that coroutines on the IO scope and on the single-thread
 * radio scope both read and write. observeRadio must run, through initialize or connect, before
 * frames are handled, and dispose cancels the work of both scopes.
 */
package com.seldaria.beartoothtakplugin.plugin.msg.service

import android.util.Log
import com.seldaria.beartoothtakplugin.Address
import com.seldaria.beartoothtakplugin.SeldariaGroup
import com.seldaria.beartoothtakplugin.SeldariaProtos
import com.seldaria.beartoothtakplugin.ChannelConfig
import com.seldaria.beartoothtakplugin.DataPacket
import com.seldaria.beartoothtakplugin.TakNotificationManager
import com.seldaria.beartoothtakplugin.plugin.bluetooth.SeldariaPluginBluetoothManager
import com.seldaria.beartoothtakplugin.plugin.data.contacts.groups.listToString
import com.seldaria.beartoothtakplugin.plugin.data.contacts.groups.uidToName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlin.jvm.internal.Ref
import com.seldaria.beartoothtakplugin.SeldariaContacts
import com.seldaria.beartoothtakplugin.ChannelKind
import com.seldaria.beartoothtakplugin.PacketType
import com.seldaria.kodec2.Codec2
import com.google.protobuf.ByteString
import kotlinx.coroutines.rx2.await
import com.atakmap.coremap.cot.event.CotDetail
import com.atakmap.coremap.cot.event.CotEvent
import com.atakmap.coremap.maps.coords.GeoPoint
import io.reactivex.functions.Action
import com.seldaria.beartoothtakplugin.Command
import java.util.Date
import kotlinx.coroutines.delay
import android.content.Context
import android.location.Location
import android.widget.Toast
import com.atakmap.android.cot.CotMapComponent
import com.atakmap.android.contact.c
import com.atakmap.android.maps.MapView
import com.atakmap.coremap.filesystem.FileSystemUtils
import com.atakmap.comms.CommsMapComponent
import com.digi.xbee.api.models.XBee16BitAddress
import com.digi.xbee.api.models.XBee64BitAddress
import com.digi.xbee.api.models.XBeeTransmitStatus
import com.digi.xbee.api.packet.XBeePacket
import com.digi.xbee.api.packet.common.ATCommandResponsePacket
import com.digi.xbee.api.packet.common.ReceivePacket
import com.digi.xbee.api.packet.common.RemoteATCommandPacket
import com.digi.xbee.api.packet.common.RemoteATCommandResponsePacket
import com.digi.xbee.api.packet.common.TransmitStatusPacket
import com.google.protobuf.InvalidProtocolBufferException
import com.seldaria.beartoothtakplugin.ConnectionState
import com.seldaria.beartoothtakplugin.Device
import com.seldaria.beartoothtakplugin.GroupRepository
import com.seldaria.beartoothtakplugin.MessageRecord
import com.seldaria.beartoothtakplugin.Neighbor
import com.seldaria.beartoothtakplugin.RoomDeviceStore
import com.seldaria.beartoothtakplugin.PluginPreferenceStore
import com.seldaria.beartoothtakplugin.PreferenceStore
import com.seldaria.beartoothtakplugin.RoomMessageStore
import com.seldaria.beartoothtakplugin.SeldariaGroupManager
import com.seldaria.beartoothtakplugin.common.log.util.byteArrayFromHexString
import com.seldaria.beartoothtakplugin.common.log.util.coroutine.uiThread
import com.seldaria.beartoothtakplugin.common.log.util.data.RemoteDevice
import com.seldaria.beartoothtakplugin.common.log.util.data.msg.Coordinates
import com.seldaria.beartoothtakplugin.common.log.util.data.msg.MessageStatus
import com.seldaria.beartoothtakplugin.common.log.util.data.msg.geoMessageRecord
import com.seldaria.beartoothtakplugin.common.log.util.data.msg.textMessageRecord
import com.seldaria.beartoothtakplugin.common.log.util.data.randomUid
import com.seldaria.beartoothtakplugin.common.log.util.getHexString
import com.seldaria.beartoothtakplugin.plugin.data.contacts.groups.toMembersList
import com.seldaria.beartoothtakplugin.plugin.data.cotEvent.toBytes
import com.seldaria.beartoothtakplugin.plugin.data.cotEvent.toCotEvent
import com.seldaria.beartoothtakplugin.plugin.ui.map.doubleToBytes
import com.seldaria.beartoothtakplugin.plugin.ui.map.doublesToBytes
import com.seldaria.beartoothtakplugin.plugin.ui.map.fromBytesWithAlt
import io.reactivex.Observable
import io.reactivex.Single
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.seldaria.beartoothtakplugin.AndroidPlayer
import com.seldaria.beartoothtakplugin.plugin.qrscan.PTTService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import java.security.SecureRandom
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * As an object, it holds one set of transfer state for the whole process. sendAttachment starts
 * with resetFileState, so anything an earlier file transfer left in outgoingPackets, ackedIds or
 * lostIds is cleared when the next one begins.
 */
object SeldariaPluginMessageService : MessageServiceApi {
    private const val TAG = "SeldariaPluginMessageService"

    @JvmField
    val instance: SeldariaPluginMessageService = this

    @JvmStatic
    fun getInstance(): SeldariaPluginMessageService = this

    /**
     * Supplies the settings that connect reads when the link comes up, and stores the flags
     * written here: SENDING_PIC, IS_SENDING_COT and IS_VOICE_ENABLED.
     */
    val preferences: PreferenceStore = PluginPreferenceStore
    /**
     * Every Rx subscription made here except the frame subscription is added to this set.
     * dispose() calls clear(), which disposes them, and the set can still take new ones
     * afterwards.
     */
    val disposables = CompositeDisposable()
    /**
     * receiveRecord checks these uids to mark an incoming message as read and to skip its
     * notification while the chat is on screen.
     */
    override val openChats = MessageServiceApi.OpenChats()

    // sending runs on the IO threads; what the radio hands in is handled one frame after another
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * This is a var because initialize swaps in a fresh single-thread dispatcher when the old
     * executor has been shut down. Frame handlers never run in parallel on it, but one that
     * suspends (such as the delay in receiveVoiceChunk) lets the next frame's coroutine run before
     * it resumes.
     */
    var radioDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * The SupervisorJob keeps one failing frame handler from cancelling the others and the scope
     * itself. initialize rebuilds this scope together with radioDispatcher.
     */
    private var radioScope = CoroutineScope(SupervisorJob() + radioDispatcher)

    // radio link
    private val commandResponses = PublishSubject.create<Pair<Int, String>>()
    /**
     * Emits the hex form of the radio's "SL" answer each time one arrives. Nothing is replayed, so
     * a late subscriber must read deviceId instead.
     */
    private val deviceIds = PublishSubject.create<String>()
    /**
     * observeRadio subscribes only while this is null. dispose() disposes it and sets it back to
     * null, so a later initialize or connect subscribes again.
     */
    private var frameSubscription: Disposable? = null
    /**
     * Each job below is cancelled before a new one is stored, so at most one connect wait, range
     * test and location loop launched through these fields runs at a time.
     */
    private var connectJob: Job? = null
    private var rangeTestJob: Job? = null
    private var locationJob: Job? = null
    private var pluginView: MapView? = null
    private var activeContact: c? = null
    /**
     * Volatile because setConnected is called from Rx callbacks and connect's coroutine, while the
     * location loop reads it on an IO thread. A false value ends that loop at its next pass.
     */
    @Volatile private var connected = false
    /**
     * Set only from the answer to the "EE" command with frame id 12: true when its status is "00".
     */
    @Volatile private var ready = false
    /**
     * Starts as true, so callsign changes from the preference are not sent to the radio as a node
     * name until setIgnoreUserName(false) is called.
     */
    private var ignoreUserName = true
    private var connecting = false
    private var pttEnabled = false
    private var pttActive = false
    private var autoLocation = false
    /**
     * Holds the hex of the radio's "SL" answer and stays null until that answer arrives.
     * onNeighbor compares neighbour ids with it to keep the own radio out of the remote queue.
     */
    var deviceId: String? = null

    // neighbour search: found neighbours, uids still to ask, uids met while asking, uids asked
    val neighbors = mutableListOf<Neighbor>()
    /**
     * neighborSearchLoop asks each uid in pendingUids that is not yet in askedUids, then replaces
     * pendingUids with the contents of deferredUids for the next round.
     */
    val pendingUids = mutableListOf<String>()
    val deferredUids = mutableListOf<String>()
    val askedUids = mutableListOf<String>()
    /**
     * Volatile because stopNetworkScan and dispose clear it from other threads. The search loop
     * ends at its next 500 ms check, and onNeighbor drops reports while it is false.
     */
    @Volatile private var searching = false
    @Volatile private var remoteProcessing = false
    /**
     * Stays null until the first neighbour report or restartNeighborTimer. Until then
     * neighborSearchLoop only keeps waiting.
     */
    @Volatile private var lastNeighborTime: Long? = null

    // CoT chunks being received, by message id; resends asked for events this side sends
    val chunksByUid = mutableMapOf<String, MutableList<ByteArray?>>()
    /**
     * Total chunk count per message id, taken from a START flag. When it is absent,
     * cotChunkReceiver uses the number after the last '-' of the id.
     */
    val countByUid = mutableMapOf<String, Int>()
    /**
     * Holds, per message id, the 1-based counts already stored. A failed add marks a duplicate
     * chunk, and the whole entry is removed once the event is dispatched or its END is handled.
     */
    val missingByUid = mutableMapOf<String, MutableSet<Int>>()
    /**
     * Pairs of an event uid (the "-n" suffix removed in onMessage) and the chunk numbers a
     * receiver asked for. sendMessageChunks takes out a matching entry 3 s after its last chunk.
     */
    val pendingResends = mutableListOf<Pair<String, List<Int>>>()

    // file sending: packets of the file, ids the radio acked, ids the receiver lost
    val outgoingPackets = mutableListOf<DataPacket>()
    /**
     * Frame ids of transmit-status frames that reported SUCCESS, added by onFrame. File sending
     * checks a chunk or info packet by looking for its id here.
     */
    val ackedIds = mutableListOf<Int>()
    /**
     * Chunk ids a receiver reported lost in a FILEREQUEST. fileSender hands them to
     * missingPacketResender when the info packet got no ack.
     */
    val lostIds = mutableListOf<Int>()
    /**
     * The END packet of the file being sent. It is written when the transfer ends or is cancelled,
     * and resetFileState sets it back to null.
     */
    var transport: DataPacket? = null
    /**
     * Counted up by countMissedAckRound in missingPacketResender; reaching 4 cancels the file
     * transfer, and a chunk that is acked resets it to 0.
     */
    var missedAckRounds = 0
    private var _sendingCot = false
    /**
     * A BooleanRef so sendFileChunks receives the same object and sees changes made after it
     * started. sendAttachment sets it to false at the start of each transfer.
     */
    private val userCancelled = Ref.BooleanRef()
    // file chunks being received, by file id
    private val fileChunks = mutableMapOf<String, MutableList<ByteArray?>>()
    /**
     * The file name from the latest START. It is shared by all incoming files, so the name used at
     * END is the one from the most recent START, whatever its file id.
     */
    var activeFilePath: String? = null
    var groupId: String? = null

    // voice
    val voiceChunks = mutableListOf<ByteArray>()
    var voiceChunkCount = 0
    /**
     * Index of the talk session whose first chunk opened playback. Once acceptance is closed, only
     * chunks with this index are appended.
     */
    var voiceSessionId: Int? = null
    private var voicePlaying = false
    private var voiceSessionActive = false
    /**
     * While true, the next chunk may open or continue a session. The second chunk of a session
     * sets it to false, and setAnySessionAccepted(true) reopens it.
     */
    private var anySessionAccepted = true

    /**
     * Each inner list of member uids becomes one GRP_INVITE addressed to the group's own uid, so 7
     * members chunked by 5 give two invites of 5 and 2 uids. A receiver keeps the group only if
     * its own uid is in the invite it gets, and then keeps only the members of that invite.
     */
    private fun groupInviteSender(
        members: List<List<String>>,
        convo: SeldariaGroup,
        ) {
        for (chunk in members) {
            val invite = SeldariaProtos.Message.groupInvite.newBuilder()
                .setGrpName(convo.groupName)
                .setUid(convo.uid)
                .setNewMemberUidList(chunk.listToString())
                .setNewMemberNameList(chunk.uidToName())
                .build()

            val inviteMessage = SeldariaProtos.Message.newBuilder()
                .setTargetUid(convo.uid)
                .setSenderName(SeldariaContacts.selfContact.e())
                .setSenderUid(SeldariaContacts.selfContact.a())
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
            Log.i(TAG, "sending grp invite chunk of size ${inviteMessage.toByteArray().size} B ," +
                    " packet length ${packet.packetLength()}")

            instance.sendPacket(packet)
        }

    }

    /**
     * The ack text is "GRP_INVITE" followed by the group uid. receiveAck recognises that prefix
     * and only logs a join, so no stored message is marked delivered.
     */
    private fun groupInviteAck(invite: SeldariaProtos.Message.groupInvite, targetUid: String) {

        val message = SeldariaProtos.Message.newBuilder()
            .setText("GRP_INVITE"+invite.uid)
            .setSenderName(SeldariaContacts.selfContact.e())
            .setSenderUid(SeldariaContacts.selfContact.a())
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

    /**
     * Writes the START info packet and waits for ackedIds to contain infoId, the id onFrame
     * records from a successful transmit status. If it is acked, the chunks go out through
     * startSendingChunks. If not, and lostIds or outgoingPackets is empty, the info packet is
     * written once more with a 7 s wait, after which either the chunks start or the END packet is
     * written and the transfer cancelled. If neither list is empty, missingPacketResender takes
     * over.
     */
    private fun fileSender(
        scope: CoroutineScope,
        infoPacket: DataPacket,
        targetUid: String,
        senderUid: String,
        infoId: Ref.IntRef,
        serializedMsg: ByteArray
        ){
        val out = infoPacket.generateByteArrayEscaped()!!
        val chunks = instance.splitIntoChunks(out, 240)
        if (chunks != null) {
            for (chunk in chunks) {
                if (chunk == null) continue

                // senderUid is the file's message id passed in by sendAttachment, so every
                // notification of one transfer shares its hashCode as key with
                // missingPacketResender's updates.
                val target= SeldariaContacts.find(targetUid)

                TakNotificationManager.startNotification(
                    "Sending file to ${target?.e()}", senderUid.hashCode()
                )

                SeldariaPluginBluetoothManager.instance.queueWrite(chunk)

                Log.d(TAG, "waiting for response")

                var startTime = System.currentTimeMillis()
                // Busy-waits up to 10 s per chunk for the ack of request `infoId`; the loop exits early
                // once `scope` is cancelled.
                while (System.currentTimeMillis() - startTime < 10000 && scope.isActive) {
                    // idle until ACK or timeout
                    if (isChunkAcked( infoId.element)){
                        Log.d(TAG, "ack received")
                        break
                    }
                }

                // Throws CancellationException once the coroutine that owns scope is cancelled, so
                // a cancelled send stops before any resend decision.
                scope. ensureActive()
                if (!isChunkAcked( infoId.element)) {
                    // The else branch below is reached only when both `lostIds` and
                    // `outgoingPackets` are non-empty, so `first()` cannot throw there.
                    if (instance.lostIds.isEmpty() || instance.outgoingPackets.isEmpty()) {
                        Log.d(TAG, "resending id info packet")
                        SeldariaPluginBluetoothManager.instance.queueWrite(chunk)
                        startTime = System.currentTimeMillis()
                        while (System.currentTimeMillis() - startTime < 7000) {
                            // idle until ACK or timeout
                            if (isChunkAcked( infoId.element)){
                                Log.d(TAG, "ack received")
                                break
                            }
                        }

                        if (!isChunkAcked(infoId.element)) {
                            // With no ack after the resend, the closing `transport` packet is
                            // written before the file state is reset, and the send ends.
                            Log.d(TAG, "sending last packet")
                            transport?.let {
                                SeldariaPluginBluetoothManager.instance.queueWrite(it.generateByteArrayEscaped())
                            }

                            // Clears the packet lists and acks and writes SENDING_PIC as false; it
                            // is called after the END packet is queued, which still has the
                            // transport reference.
                            resetFileState()

                            instance.showMessage(
                                "Cancelled",
                                "Sending file was cancelled. Receiver is unavailable."
                            )
                            return
                        } else {
                            startSendingChunks(serializedMsg, targetUid, senderUid)
                        }

                    } else {

                        // Hands the rest of the transfer to `missingPacketResender` and returns, so
                        // the remaining chunks are not written here.
                        scope.launch { missingPacketResender(senderUid, lostIds, false) }

                        return
                    }
                } else {

                    startSendingChunks(serializedMsg, targetUid, senderUid)
                }
            }
        }
    }

    /**
     * For each lost id, it writes the pieces of outgoingPackets[id - 1], waits 600 ms and, if the
     * id is not in ackedIds and the receiver is not marked unavailable, writes them once more and
     * waits 800 ms. The counter i, compared with ackedIds.size, spots runs of ids without acks. At
     * the end it writes the END packet and clears lostIds, ackedIds and the round count, while
     * outgoingPackets and transport stay until the next resetFileState.
     */
    internal suspend fun missingPacketResender(
        senderUid: String,
        missingIds: List<Int>,
        isReceiverUnavailable: Boolean
    ) {
        TakNotificationManager.updateTitle(
            "Resending lost packages...",
            senderUid.hashCode()
        )
        // Counts every id taken from the list, including those skipped while the radio is
        // disconnected, so those still push i ahead of ackedIds.size.
        val i = Ref.IntRef()
        Log.d(TAG, "sending Missing")

        for (id in missingIds) {
            val missingId = Ref.IntRef()
            missingId.element = id
            i.element += 1

            // A disconnected radio skips the id without writing it, and the id is not kept for
            // later.
            if (!SeldariaPluginBluetoothManager.instance.isConnected()) continue
            // Needs 1-based ids within outgoingPackets. Id 3 reads index 2, and an id of 0 or
            // above the list size throws IndexOutOfBoundsException.
            val outData = outgoingPackets[missingId.element - 1].generateByteArrayEscaped()!!

            val chunks = instance.splitIntoChunks(outData, 240)
            if (chunks != null) {
                for (chunk in chunks) {
                    if (chunk == null) continue
                    SeldariaPluginBluetoothManager.instance.queueWrite(chunk)

                    Log.d(TAG, "waiting for response")

                    kotlinx.coroutines.delay(600)
                    if (!isChunkAcked( missingId.element) && !isReceiverUnavailable) {
                        Log.d(TAG, "resending id missing file data ${missingId.element}" )
                        SeldariaPluginBluetoothManager.instance.queueWrite(chunk)
                        kotlinx.coroutines.delay(800)
                    } else{
                        // Runs when the id was acked, and also on every piece when
                        // isReceiverUnavailable is true, since then no resend or ack check is
                        // made.
                        resetMissedAckRounds()
                        Log.d(TAG, "response received")
                    }
                }
            }

            // Example: with `ackedIds.size` of 2, this triggers from `i` = 6, and the check below
            // fires at `i` = 6, 10, 14, …
            if (i.element-ackedIds.size > 3 && !isReceiverUnavailable) {
                Log.d(
                    TAG, "id ${missingId.element} " +
                            "last ack received was ${ackedIds.lastOrNull()} " +
                            "and missed ack count is ${missingId.element - (ackedIds.lastOrNull() ?: 0)} "
                )
                if ( (i.element-ackedIds.size) % 4 == 0) {
                    // If ackedIds stays at 2 and no ack resets the count, the rounds counted at i
                    // = 6, 10, 14 and 18 bring missedAckRounds to 4 at i = 18, which cancels the
                    // transfer.
                    countMissedAckRound()
                    // At a `missedAckRounds` of 4 the transfer is cancelled and nothing more is sent;
                    // any other value only pauses 2 s so the buffer can drain.
                    if (instance.missedAckRounds == 4) {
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
                        return
                    } else {
                        Log.d(TAG, "waiting to clear buffer")
                        kotlinx.coroutines.delay(2000)
                    }
                }
            }
        }

        // The END packet goes out after the last id whether or not its pieces were acked, which
        // tells the receiver to check for gaps again.
        transport?.let {
            Log.d(TAG, "sending last packt")
            SeldariaPluginBluetoothManager.instance.queueWrite(it.generateByteArrayEscaped())
        }
        TakNotificationManager.updateProgress(
            100.0,
            senderUid.hashCode()
        )

        // The pause gives the queued END packet time before SENDING_PIC and the ack state are
        // cleared.
        kotlinx.coroutines.delay(300)
        instance.lostIds.clear()
        instance.resetMissedAckRounds()
        instance.ackedIds.clear()
        instance.setSendingCot(false)
        instance.preferences.putBoolean("com.seldaria.beartoothtakplugin.SENDING_PIC", false)

        TakNotificationManager.updateTitle(
            "Finished sending file.",
            senderUid.hashCode(),
        )
    }


    /**
     * Decodes only voiceChunks[0] at 3200 bit/s and suspends until playback completes. An error
     * from decoding or playing is thrown from await into the calling coroutine. The chunk is not
     * removed and voicePlaying stays true until setVoicePlaying(false) is called.
     */
    suspend fun playFirstVoiceChunk() {
        // Must have at least one segment
        if (voiceChunks.isEmpty()) return

        voicePlaying = true

        // fromCallable defers the Codec2 decode until await subscribes, so it runs on the radio
        // thread that is calling.
        var decoded = Single.fromCallable { Codec2.decode(Codec2.Mode.BPS_3200, voiceChunks[0]) }
        val playback = decoded.flatMapCompletable(playRxReference(player))
        playback.doOnComplete(VoiceChunkPlayed).await()
    }

    /**
     * Sends each chunk as an EXT message to the broadcast uid, with the bare event uid as message
     * id and a count that starts at sentCounter, 200 ms apart. The chunk whose counter equals
     * chunks.size also carries the START flag, so with 3 chunks and a counter starting at 1, chunk
     * 3 holds START and count 3. flushPending then clears the sending flag.
     */
    suspend fun cotChunkSender(
        chunks: Array<ByteArray>,
        event: com.atakmap.coremap.cot.event.CotEvent,
        sentCounter: Ref.IntRef
    ) {
        for (i in chunks.indices) {
            val chunk = chunks[i]
            var dataMessage = SeldariaProtos.Message.newBuilder()
                .setMessageId(event.uid)
                .setTargetUid(SeldariaContacts.broadcastContact.uid)
                .setType(SeldariaProtos.Message.MessageType.EXT)
                .setCotEve(ByteString.copyFrom(chunk))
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

    /**
     * Reassembles chunked CoT events for this phone. A START flag only records the total. An END
     * flag checks for gaps, then either asks for the missing chunks or dispatches the event, and
     * in both cases drops the buffers of that id. Plain chunks are range-checked, deduplicated and
     * stored, and the event is finished once the list reaches the total. Example with id "evt-3":
     * count 2 gives [null, b]; count 3 gives [null, b, b] and a request for chunk 1; count 1 then
     * completes and dispatches the event.
     */
    suspend fun cotChunkReceiver(msg: SeldariaProtos.Message) {
        android.util.Log.i(TAG, "cot: received msg type cot")
        val targetUid = msg.targetUid
        val receiverContact = resolveContactFor(targetUid)
        if (receiverContact == null) return
        val messageId = msg.messageId
        val chunkNum = msg.count - 1 // 1-based
        // Reads the total from ids of the form "uid-n" that sendMessageChunks and sendCotFlag
        // build. "evt-12" gives 12, while "evt" or "evt-x" give null.
        val suffix = if (messageId.contains('-')) {
            val last = messageId.substringAfterLast('-')
            last.toIntOrNull()
        } else null
        // Start flag handler
        if (msg.hasFlag() && msg.flag == SeldariaProtos.Message.Flag.START) {
            val totalChunks = msg.count
            // A count of zero or less would make an empty reassembly, so such a START is dropped
            // and no total is stored.
            if (totalChunks <= 0) {
                android.util.Log.d(TAG, "cot: Invalid total count $totalChunks for message $messageId, ignoring...")
                return
            }
            countByUid[messageId] = totalChunks
            android.util.Log.d(TAG, "cot: Start flag received, total count set to $totalChunks for message $messageId")
            return
        }
        // End flag handler
        if (msg.hasFlag() && msg.flag == SeldariaProtos.Message.Flag.END) {
            // After this handler, chunk and count buffers for the id are gone even when chunks
            // were requested. Resent chunks therefore start a new list, with the id's suffix as
            // the total.
            val chunkList = chunksByUid[messageId]
            val totalCount = countByUid[messageId]
            if (chunkList != null && totalCount != null) {
                // Check for any gaps in the received chunks
                val stillMissing = (1..totalCount).filter { n -> chunkList.getOrNull(n - 1) == null }
                if (stillMissing.isNotEmpty()) {
                    android.util.Log.d(TAG, "cot: Missing chunks detected, requesting missing chunks: $stillMissing")
                    requestMissingChunks(stillMissing.toMutableList(), msg.messageId, msg.senderUid)
                } else {
                    android.util.Log.d(TAG, "cot: All chunks received for message $messageId (old version), processing...")
                    val filtered: ByteArray = chunkList.filterNotNull().reduce { acc, bytes -> acc + bytes }
                    dispatchCot(filtered)
                }
                // Cleanup
                chunksByUid.remove(messageId)
                // Removing the received-count set too lets a later chunk with the same id and
                // count be stored again instead of being taken as a duplicate.
                missingByUid.remove(messageId)
                countByUid.remove(messageId)
            } else {
                android.util.Log.d(TAG, "cot: End flag received for message $messageId, but chunks or total count missing!")
            }
            return
        }
        // Only accept chunk numbers inside the expected range
        val expectedCount = countByUid[messageId] ?: suffix
        // A total from START wins over the suffix. With total 6, counts 1 to 6 pass, while count 0
        // (chunkNum -1) and count 7 (chunkNum 6) are dropped.
        if (chunkNum < 0 || (expectedCount != null && chunkNum >= expectedCount)) {
            android.util.Log.d(TAG, "cot: Chunk number ${msg.count} out of range for message $messageId, ignoring...")
            return
        }
        // Buffer chunks and track the chunk numbers already received
        val chunkMap = chunksByUid.getOrPut(messageId) { mutableListOf() }
        // Duplicates are found by msg.count, so a repeated chunk is ignored even after its slot
        // was filled.
        val missingSet = missingByUid.getOrPut(messageId) { mutableSetOf() }
        // The set is updated before the bytes are stored, so a chunk that fails later in this
        // method is still counted as received.
        if (!missingSet.add(msg.count)) {
            android.util.Log.d(TAG, "cot: Duplicate chunk $chunkNum received, ignoring...")
            return // Duplicate
        }
        // Pads with nulls up to the slot of this chunk, so chunks may arrive in any order. The
        // list size is the highest count seen so far.
        while (chunkMap.size <= chunkNum) chunkMap.add(null)
        chunkMap[chunkNum] = msg.cotEve.toByteArray()
        android.util.Log.d(TAG, "cot: Received chunk $chunkNum for message $messageId")
        // Only process if count is not null
        val countFromStart = countByUid[messageId]
        val totalCount = countFromStart ?: suffix
        // The size reaches the total once the highest-numbered chunk has arrived, and the check
        // runs again on every later chunk. While gaps remain, each new arrival sends a fresh
        // request. With no START and no numeric suffix the total is null and the chunks wait.
        if (totalCount != null && chunkMap.size == totalCount) {
            // Find any missing chunk numbers (1-based)
            val missingChunks = mutableListOf<Int>()
            for (idx in 0 until totalCount) {
                if (chunkMap[idx] == null) missingChunks.add(idx + 1)
            }
            if (missingChunks.isNotEmpty()) {
                android.util.Log.d(TAG, "cot: Missing chunks detected, requesting missing chunks: $missingChunks")
                requestMissingChunks(missingChunks, msg.messageId, msg.senderUid)
            } else {
                android.util.Log.d(TAG, "cot: All chunks received for message $messageId, processing...")
                // Reassemble and process
                val filtered: ByteArray = chunkMap.filterNotNull()
                    .reduce { acc, bytes -> acc + bytes }
                dispatchCot(filtered)
                // Cleanup
                chunksByUid.remove(messageId)
                missingByUid.remove(messageId)
                countByUid.remove(messageId)
            }
        }
    }

    /**
     * Clears the name of the file being received and the group id before passing the text to
     * applyTextCommand.
     */
    suspend fun sessionReset(packetData: String) {
        activeFilePath = null
        groupId = null
        applyTextCommand(packetData)
    }

    /**
     * Voice chunks go through a small state machine. Example with session index 7: the first chunk
     * opens session 7 with a count of 1, and the second adds a chunk, closes acceptance and starts
     * playback if none is running. Later chunks with index 7 are appended, while a chunk with
     * index 9 is dropped. The second chunk is not checked against the session index.
     */
    suspend fun receiveVoiceChunk(chunk: ByteArray, index: Int) {
        // The index is the VOICE message id read as an integer, so a non-numeric id arrives here
        // as 0.
        if (anySessionAccepted) {
            when {
                !voiceSessionActive -> {
                    voiceChunks.add(chunk)
                    voiceChunkCount = 1
                    voiceSessionActive = true
                    voiceSessionId = index
                }

                else -> {
                    voiceChunks.add(chunk)
                    voiceChunkCount = voiceChunkCount + 1
                    // Closing acceptance here means that chunks with another index stay out until
                    // setAnySessionAccepted(true) is called again.
                    anySessionAccepted = false
                    if (!voicePlaying) {
                        // During this pause, other VOICE frames are handled by their own
                        // coroutines on the radio thread, so more chunks can be queued before
                        // playback starts.
                        kotlinx.coroutines.delay(800)
                        playVoiceQueue()
                    }
                }
            }
        } else {
            if (voiceSessionId != null && index == voiceSessionId) {
                voiceChunks.add(chunk)
                voiceChunkCount = voiceChunkCount + 1
                android.util.Log.d(TAG, "Voice: added next chunk")
            }
        }
    }

    /**
     * Polls every 500 ms while searching. Nothing happens until lastNeighborTime is set and more
     * than 15 whole seconds have passed since it. Then, if no uids wait, the whole search restarts
     * from this radio. Otherwise every waiting uid not yet asked gets a remote "FN" request
     * followed by a 15 s pause. The loop runs on radioScope, so these delays let onFrame handle
     * the FN answers on the same thread.
     */
    suspend fun neighborSearchLoop() {
        while (isSearching()) {
            delay(500)
            val lastNeighborTime = lastNeighborTime ?: continue
            // Integer division truncates: 15 999 ms gives 15, which does not pass the check, so a
            // round starts after at least 16 s.
            val elapsed = (Date().time - lastNeighborTime) / 1000

            if (elapsed > 15) {
                // An empty queue means the remote round has run out, so all lists are cleared and
                // the local radio is asked again, with the timer restarted.
                if (pendingUids.isEmpty() && deferredUids.isEmpty()) {
                    Log.d(TAG, "search list is empty finding neighbors again...")
                    neighbors.clear()
                    deferredUids.clear()
                    pendingUids.clear()
                    askedUids.clear()
                    requestNeighbors()
                    setLastNeighborTime(Date().time)
                } else {
                    val uidsToProcess = pendingUids
                    setRemoteProcessing(true)

                    // uidsToProcess is the pendingUids list itself, not a copy. The timer is not
                    // reset after this round, so unless onNeighbor updates it, the next round
                    // begins at the next 500 ms check.
                    for (uid in uidsToProcess) {
                        // askedUids keeps a uid from being handled again in later rounds, and
                        // each newly handled uid is followed by a 15-second wait.
                        if (!askedUids.contains(uid)) {
                            askedUids.add(uid)
                            requestRemoteNeighbors(uid)
                            delay(15000)
                        }
                    }
                    // Entries buffered in deferredUids during this round become the pending list
                    // for the next round.
                    pendingUids.clear()
                    pendingUids.addAll(deferredUids)
                    deferredUids.clear()
                    setRemoteProcessing(false)
                }
            }
        }
    }

    /**
     * Resends the requested chunk numbers as COT messages with id "uid-total" and the chunk number
     * as count, with no pause between them, then sends an END flag with the total. With 6 chunks
     * and missing [2, 5], it sends bytes[1] and bytes[4] under "evt-6". Numbers must lie between 1
     * and bytes.size, since n is read from index n - 1.
     */
    suspend fun sendMissingChunks(
        missing: List<Int>,
        event: CotEvent,
        bytes: Array<ByteArray>
    ) {

        missing.forEach { chunkNum ->
            Log.d(TAG, "sending missing count $chunkNum and chunk size is ${bytes.size}")
            val fileChunk = bytes[chunkNum - 1]
            val fileMsg = SeldariaProtos.Message.newBuilder()
                .setMessageId("${event.uid}-${bytes.size}")
                .setTargetUid(SeldariaContacts.broadcastContact.uid)
                .setType(SeldariaProtos.Message.MessageType.COT)
                .setCotEve(ByteString.copyFrom(fileChunk))
                .setCount(chunkNum)
                .build()

            val packet = DataPacket(
                0, ChannelConfig.DEFAULT, Address.DEFAULT, 0, 2,
                fileMsg.toByteArray()
            )
            sendPacket(packet)
        }

        // The END flag makes the receiver check its gaps again, so chunks still lost trigger a new
        // RESEND.
        sendCotFlag(
            event,
            SeldariaContacts.broadcastContact.uid,
            type = SeldariaProtos.Message.Flag.END,
            count = bytes.size

        )
    }

    /**
     * Waits 2 s, then clears the outgoing file state the way resetFileState does.
     */
    private suspend fun delayedRefresh() {
        delay(2000)
        resetFileState()
    }

    /**
     * Used by sendRecord as the completion callback of storing a sent message; it only logs.
     */
    object SavedMsgLogger : Action {
        override fun run() {
            Log.d(TAG, "saved new msg ")
        }
    }

    /**
     * Queues every 240-byte piece of the command's bytes without waiting between them, then keeps
     * the sending flag true for another second. command.bytes must not be null. sendCommand runs
     * it in its own IO coroutine, and forwardPacket waits for it.
     */
    suspend fun sendBluetoothChunks(command: Command) {

        setSendingCot(true)
        val byteArray = (command).bytes!!

        val chunks = splitIntoChunks(byteArray, 240)
        Log.i(
            TAG,
            "no of chunks  ${chunks?.size}, total byte size is ${byteArray.size}"
        )
        chunks?.forEach { chunk ->
            chunk?.let {
                SeldariaPluginBluetoothManager.queueWrite(it)
            }
        }

        // The one-second hold is what forwardPacket's caller waits out before it continues.
        delay(1000)

        setSendingCot(false)
    }

    /**
     * Sends each chunk as a COT message with id "eventUid-total" and a count that starts at
     * chunkNumber, 150 ms apart. None of the chunks carries a START flag, so the "-total" suffix
     * is how cotChunkReceiver learns the count. After 3 s, one matching RESEND is served and
     * removed, and a request that arrives later stays in pendingResends.
     */
    suspend fun sendMessageChunks(
        chunks: Array<ByteArray>,
        eventUid: String?,
        targetUid: String,
        chunkNumber: Ref.IntRef,
        delay10Messages: Boolean,
        event: CotEvent
    ) {
        chunks.forEach { chunk ->
            val chunkMsg = SeldariaProtos.Message.newBuilder()
                .setMessageId("${eventUid}-${chunks.size}")
                .setSenderUid(SeldariaContacts.selfContact.a())
                .setTargetUid(targetUid)
                .setType(SeldariaProtos.Message.MessageType.COT)
                .setCotEve(ByteString.copyFrom(chunk))
                .setCount(chunkNumber.element)
                .build()

            val packet = DataPacket(
                0, ChannelConfig.DEFAULT, Address.DEFAULT, 0, 2,
                chunkMsg.toByteArray()
            )
            sendPacket(
                packet
            )
            // Once the counter is incremented, a counter starting at 1 reaches 10 after the ninth
            // chunk and 20 after the nineteenth, which is where the extra 200 ms pauses fall.
            chunkNumber.element++
            delay(150)

            // every 10 chunks, add a small extra delay
            if (delay10Messages && chunkNumber.element % 10 == 0) {
                delay(200)
            }
        }

        // delay before doing final check
        delay ( 3000)

        // The key is the event uid because onMessage strips the "-total" suffix from the RESEND
        // id, so "evt-6" matches an event with uid "evt".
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

    /**
     * chunks must not be null. The count goes over as chunks.size in text form, and sendFileFlagTo
     * parses it back.
     */
    suspend fun sendStartEndFlags(
        chunks: Array<ByteArray>?,
        fileId: String?,
        targetUid: String,
        point: GeoPoint,
        callsign: String,
        markerIcon: ByteArray,
        markerIconFile: String?
    ){
        // the END flag is sent first, followed by the START flag
        sendFileFlagTo(
            SeldariaProtos.Message.Flag.END,
            fileId,
            targetUid,
            point,
            callsign,
            chunks!!.size.toString(),
            markerIcon,
            markerIconFile
        )

        // On a receiver using receiveFile, an END for a file id with no list yet is dropped, and
        // this START then creates the list.
        sendFileFlagTo(
            SeldariaProtos.Message.Flag.START,
            fileId,
            targetUid,
            point,
            callsign,
            chunks.size.toString(),
            markerIcon,
            markerIconFile
        )
    }

    // ======================= set-up, radio link and settings =======================

    fun initialize(mapView: MapView, context: Context) {
        // Stores the map view that setPttEnabled, softPttPress, the location loop and
        // sendDataPackageEvent take their context and self marker from.
        pluginView = mapView
        // A shut-down executor cannot run coroutines, so a new single thread and a new radioScope
        // replace both. Otherwise the existing ones are kept and the launched work stays in place.
        if ((radioDispatcher.executor as ExecutorService).isShutdown) {
            radioDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
            radioScope = CoroutineScope(SupervisorJob() + radioDispatcher)
        }
        // Subscribes only the first time or after dispose, since observeRadio returns early while
        // frameSubscription is set.
        observeRadio()
    }

    /**
     * The frame subscription goes first so no new frame coroutines start while the rest shuts
     * down. setConnected(false) ends the location loop.
     */
    fun dispose() {
        frameSubscription?.dispose()
        frameSubscription = null
        disposables.clear()
        searching = false
        setConnected(false)
        // cancelChildren leaves both scopes and their SupervisorJobs alive, so connect and
        // initialize can launch work in them again.
        scope.coroutineContext.cancelChildren()
        radioScope.coroutineContext.cancelChildren()
        // runBlocking holds the calling thread until stopServiceCoroutine returns.
        runBlocking { stopServiceCoroutine() }
    }

    fun getPluginView(): MapView? = pluginView

    /**
     * The preference is written before the context check, so it changes even when no map view is
     * set. Binding uses BIND_AUTO_CREATE. Unbinding happens only when onServiceConnected has
     * already stored a service.
     */
    fun setPttEnabled(enabled: Boolean) {
        pttEnabled = enabled
        // the chat's PTT button shows while PTT is enabled
        preferences.putBoolean("com.seldaria.beartoothtakplugin.IS_VOICE_ENABLED", enabled)
        val context = pluginView?.context ?: return
        if (enabled) context.bindService(Intent(context, PTTService::class.java), pttConnection, Context.BIND_AUTO_CREATE)
        else if (pttService != null) context.unbindService(pttConnection).also { pttService = null }
    }

    /**
     * The callers include IO coroutines, so the dialog is moved to the UI thread.
     */
    fun showMessage(title: String, text: String) {
        uiThread { ShowAlertDialog(title, text).run() }
    }

    override fun setActiveContact(contact: c) {
        activeContact = contact
    }

    /** frames from the radio: AT answers, transmit states, neighbours and messages from other radios */
    private fun observeRadio() {
        if (frameSubscription != null) return
        // Each frame is launched as its own coroutine on radioScope, so a slow handler does not
        // hold up the Rx stream.
        frameSubscription = SeldariaPluginBluetoothManager.observeFrames()
            .subscribeBy(onNext = { frame -> radioScope.launch { onFrame(frame) } })
        // A DISCONNECTED state only clears the connected flag. Running jobs such as the range test
        // keep going until cancelled.
        SeldariaPluginBluetoothManager.observeConnectionState()
            .filter { it == ConnectionState.DISCONNECTED }
            .subscribeBy(onNext = { setConnected(false) })
            .addTo(disposables)
        // a callsign changed in the host goes to the radio as its node name, once it is set up
        preferences.observeString("com.seldaria.beartoothtakplugin.USER_NAME")
            .filter { !ignoreUserName && connected && it.isNotEmpty() }
            .subscribeBy(onNext = { sendNodeName(it) })
            .addTo(disposables)
    }

    /**
     * Only four frame types are acted on: local AT responses, remote "FN" responses (the sending
     * radio's address becomes neighborOf), successful transmit states (their frame id marks a file
     * packet acked) and received data. Any other frame is ignored.
     */
    private suspend fun onFrame(frame: XBeePacket) {
        when (frame) {
            is ATCommandResponsePacket -> onCommandResponse(frame)
            is RemoteATCommandResponsePacket ->
                if (frame.command == "FN") onNeighbor(frame.commandValue, frame.get64bitSourceAddress().toString())
            is TransmitStatusPacket ->
                if (frame.transmitStatus == XBeeTransmitStatus.SUCCESS) ackedIds.add(frame.frameID)
            is ReceivePacket -> onMessage(frame)
        }
    }

    /**
     * The status id is formatted as two uppercase hex digits, so 0 becomes "00". After the
     * command-specific handling, every response is passed on to commandResponses with its frame
     * id.
     */
    private fun onCommandResponse(frame: ATCommandResponsePacket) {
        val status = String.format("%02X", frame.status.id)
        Log.d(TAG, "command ${frame.frameID} ${frame.command} answered $status")
        when (frame.command) {
            "SL" -> if (status == "00") {
                // The hex of the answer becomes deviceId before it is emitted, so deviceId is
                // already set when an observer of deviceIds runs.
                deviceId = frame.commandValue.getHexString()
                deviceIds.onNext(deviceId!!)
            }
            "FN" -> frame.commandValue?.let { onNeighbor(it, deviceId ?: "") }
            // the key goes to the radio only once it took the encryption switch (ControlMessageSender)
            "EE" -> if (frame.frameID == 12) setReady(status == "00")
        }
        // Emitted after the handling above, so ready and deviceId already reflect this response
        // when a subscriber sees it.
        commandResponses.onNext(frame.frameID to status)
    }

    override fun observeCommandResponse(): Observable<Pair<Int, String>> = commandResponses

    override fun observeDeviceId(): Observable<String> = deviceIds

    override fun isConnected(): Boolean = connected

    override fun setConnected(connected: Boolean) {
        this.connected = connected
    }

    /** connects the radio and, once linked, sets it up as the preferences say */
    override fun connect(device: RemoteDevice, context: Context) {
        // Subscribes to frames even if initialize was never called, so the SL answer requested
        // below can be handled.
        observeRadio()
        setConnecting(true)
        // Cancelling the old job drops a wait for CONNECTED left over from an earlier attempt.
        connectJob?.cancel()
        connectJob = scope.launch {
            // Suspends until the manager first reports CONNECTED; firstOrError fails the coroutine
            // if the stream completes first.
            SeldariaPluginBluetoothManager.observeConnectionState()
                .filter { it == ConnectionState.CONNECTED }
                .firstOrError()
                .await()
            // The SL request goes first and startupSequence runs only once it has been queued,
            // about a second later. An empty saved key is passed as null through ifEmpty, and the
            // power level defaults to 2.
            setConnected(true)
            sendBluetoothChunks(Command(1, "SL", ByteArray(0)))
            startupSequence(
                // the radio's own default network id until one was saved
                preferences.getString("com.seldaria.beartoothtakplugin.LATEST_NETWORK_ID") ?: "32767",
                preferences.getBoolean("com.seldaria.beartoothtakplugin.ENCRYPTION_ENABLED"),
                preferences.getString("com.seldaria.beartoothtakplugin.ENCRYPTION_KEY")?.ifEmpty { null },
                preferences.getInt("com.seldaria.beartoothtakplugin.POWER_LEVEL", 2)
            )
        }
        // The link is started after the coroutine that waits for CONNECTED has been launched.
        SeldariaPluginBluetoothManager.connect(device, context)
    }

    /**
     * Logs the name and passes on to announceCoroutine.
     */
    override suspend fun notifyDisconnect(name: String) {
        Log.d(TAG, "$name disconnecting")
        announceCoroutine()
    }

    /**
     * Fire and forget: the caller returns at once, and each command runs in its own IO coroutine.
     */
    private fun sendCommand(command: Command) {
        scope.launch { sendBluetoothChunks(command) }
    }

    /**
     * Kotlin's toByteArray() encodes the name as UTF-8.
     */
    fun sendNodeName(name: String) = sendCommand(Command(3, "NI", name.toByteArray()))

    /**
     * The decimal id becomes four hex digits and then bytes, so "4660" turns into "1234" and then
     * 0x12 0x34. A non-numeric id throws NumberFormatException in the caller.
     */
    override fun sendNetworkId(networkId: String) =
        sendCommand(Command(4, "ID", String.format("%04X", networkId.toInt()).byteArrayFromHexString()))

    /**
     * Turning encryption on uses frame id 5 and a byte of 1, and turning it off uses frame id 7
     * and 0. A commandResponses subscriber can tell the two answers apart by frame id.
     */
    override fun setEncryptionEnabled(enabled: Boolean) =
        sendCommand(Command(if (enabled) 5 else 7, "EE", byteArrayOf(if (enabled) 1 else 0)))

    fun updateRadioState(radioState: Boolean) = setEncryptionEnabled(radioState)

    /**
     * Runs ControlMessageSender with the key in an IO coroutine.
     */
    override fun sendKey(key: String) {
        scope.launch { ControlMessageSender(key).run() }
    }

    /**
     * Unlike sendCommand, this suspends until the pieces are queued and the one-second hold has
     * passed.
     */
    suspend fun forwardPacket(command: Command) = sendBluetoothChunks(command)

    /**
     * An odd-length key gets a leading zero so it divides into whole bytes: "ABC" becomes "0ABC",
     * which gives 0x0A 0xBC.
     */
    fun sendKeyHex(keyHex: String) =
        sendCommand(Command(13, "KY", (if (keyHex.length % 2 != 0) "0$keyHex" else keyHex).byteArrayFromHexString()))

    /**
     * Only the lowest byte of level is sent.
     */
    fun sendPayloadLevel(level: Int) = sendCommand(Command(19, "PL", byteArrayOf(level.toByte())))

    // applies the commands sent so far, writes them to the radio's memory, reads its supply voltage
    fun applyChanges() = sendCommand(Command(8, "AC", ByteArray(0)))

    fun writeSettings() = sendCommand(Command(9, "WR", ByteArray(0)))

    fun readSupplyVoltage() = sendCommand(Command(10, "%V", ByteArray(0)))

    fun isReady(): Boolean = ready

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    fun setConnecting(connecting: Boolean) {
        this.connecting = connecting
    }

    fun setIgnoreUserName(ignore: Boolean) {
        ignoreUserName = ignore
    }

    fun setSendingCot(sending: Boolean) {
        _sendingCot = sending
    }

    fun setPttActive(active: Boolean) {
        pttActive = active
    }

    fun setAutoLocation(enabled: Boolean) {
        autoLocation = enabled
    }

    /**
     * An error shows a dialog, and success shows a toast on the UI thread.
     */
    fun saveDevice(device: Device, context: Context) {
        RoomDeviceStore.insert(device).subscribeBy(
            onError = { showMessage("Device", "The device could not be saved.") },
            onComplete = { uiThread { Toast.makeText(context, "Device saved", Toast.LENGTH_SHORT).show() } }
        ).addTo(disposables)
    }

    /** shares this phone's position with the broadcast contact while location sharing is on */
    fun launchLocationTask() {
        // Cancelling first keeps just one location loop running for repeated calls.
        locationJob?.cancel()
        locationJob = scope.launch {
            var last: GeoPoint? = null
            var lastTime = 0L
            // Checks once a second and stops after a pass in which connected is false.
            while (connected) {
                val point = pluginView?.selfMarker?.point
                // Both thresholds are read on every pass, so changing them takes effect without a
                // restart.
                val minDistance = preferences.getInt("com.seldaria.beartoothtakplugin.AUTO_LOCATION_MIN_DISTANCE")
                val minInterval = preferences.getInt("com.seldaria.beartoothtakplugin.AUTO_LOCATION_MIN_INTERVAL")
                // Needs SHARE_LOC = 1, at least minInterval seconds since the last send, and at
                // least minDistance metres moved. With limits of 30 and 50, a point 60 m away
                // after 31 s is sent, while one 40 m away after 60 s is not. lastTime starts at 0,
                // so the first send waits only for a point.
                if (point != null && preferences.getInt("com.seldaria.beartoothtakplugin.SHARE_LOC") == 1 &&
                    System.currentTimeMillis() - lastTime >= minInterval * 1000L &&
                    (last == null || distance(point, last) >= minDistance)
                ) {
                    // The position is sent to the broadcast contact's uid on the broadcast
                    // address, with altitude in a separate field.
                    sendPacket(DataPacket(0, ChannelConfig.DATA, Address.BROADCAST, 0, 0, message(
                        SeldariaProtos.Message.MessageType.LOC, SeldariaContacts.broadcastContact.a())
                        .setLoc(ByteString.copyFrom(point.doublesToBytes()))
                        .setAlt(ByteString.copyFrom(doubleToBytes(point.altitude)))
                        .build().toByteArray()))
                    // Both marks move only when something was sent, so distance is measured from
                    // the last shared point.
                    last = point
                    lastTime = System.currentTimeMillis()
                }
                delay(1000)
            }
        }
    }

    /**
     * Location.distanceBetween puts the distance in metres in the first element of the result
     * array.
     */
    private fun distance(a: GeoPoint, b: GeoPoint): Float {
        val result = FloatArray(1)
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, result)
        return result[0]
    }

    // ======================= neighbour search and range test =======================

    override fun startNetworkScan() {
        // A second call while searching does nothing; otherwise NeighborSearch runs on the radio
        // thread.
        if (searching) return
        radioScope.launch { NeighborSearch().run() }
    }

    override fun stopNetworkScan() {
        searching = false
    }

    /**
     * Neither the searching flag nor the timer is touched, so a running loop keeps going with
     * empty lists.
     */
    override fun clearNetworkScan() {
        neighbors.clear()
        clearNeighborSearch()
    }

    fun isSearching(): Boolean = searching

    fun isRemoteProcessing(): Boolean = remoteProcessing

    private fun setRemoteProcessing(processing: Boolean) {
        remoteProcessing = processing
    }

    private fun setLastNeighborTime(time: Long) {
        lastNeighborTime = time
    }

    fun clearNeighborSearch() {
        pendingUids.clear()
        deferredUids.clear()
        askedUids.clear()
    }

    /**
     * The flag is set before the launch so the loop's first isSearching check passes.
     */
    fun startNeighborSearchLoop() {
        searching = true
        radioScope.launch { neighborSearchLoop() }
    }

    /**
     * Arms the search loop, which does nothing while lastNeighborTime is null, and pushes the next
     * round 15 s out.
     */
    fun restartNeighborTimer() {
        setLastNeighborTime(Date().time)
    }

    /** asks this radio for its neighbours */
    fun requestNeighbors() = sendCommand(Command(11, "FN", ByteArray(0)))

    /** asks a remote radio for its neighbours */
    private fun requestRemoteNeighbors(uid: String) {
        // Uses frame id 14 and an unknown 16-bit address. The uid must be a 64-bit address in hex
        // that XBee64BitAddress accepts. The answer comes back as an "FN" remote response, which
        // onFrame passes to onNeighbor.
        val packet = RemoteATCommandPacket(14, XBee64BitAddress(uid), XBee16BitAddress.UNKNOWN_ADDRESS, 0, "FN", ByteArray(0))
        SeldariaPluginBluetoothManager.queueWrite(packet.generateByteArrayEscaped())
    }

    /** one neighbour report: MY(2) SH SL(8) NI ... RSSI (last byte) */
    private fun onNeighbor(value: ByteArray, neighborOf: String) {
        // A report needs 2 bytes of MY, 8 of address and at least one more byte. Shorter reports,
        // and any report while no search runs, are dropped.
        if (value.size < 11 || !searching) return
        // Bytes 2 to 9 are the 64-bit id, in hex.
        val id = value.copyOfRange(2, 10).getHexString()
        // The node name runs from byte 10 to the first zero byte, or to the end when there is no
        // zero byte. With "NO" followed by 0 at bytes 10 to 12, the name is "NO".
        val end = (10 until value.size).firstOrNull { value[it] == 0.toByte() } ?: value.size
        // The last byte is read unsigned and negated, so 0x50 gives an RSSI of -80.
        val neighbor = Neighbor(String(value, 10, end - 10), id, -(value.last().toInt() and 0xFF), neighborOf)
        // A neighbour counts as new for each pair of id and reporting radio, so one radio heard by
        // two others is listed twice.
        if (neighbors.none { it.getIdentifier() == id && it.getNeighbor() == neighborOf }) {
            neighbors.add(neighbor)
        }
        // Every report, even a repeated one, pushes the next search round back by 15 s.
        setLastNeighborTime(Date().time)
        // The own radio is kept out of the uids that addRemoteNeighbor handles.
        if (id != deviceId) addRemoteNeighbor(neighbor)
    }

    /**
     * Sends a TLS_PING every 5 s until stopRangeTest or a new test cancels the job. A receiver
     * answers with an ACK whose text is "TLS_PING", and receiveAck shows it as a toast.
     */
    override fun startRangeTest(uid: String) {
        rangeTestJob?.cancel()
        rangeTestJob = scope.launch {
            while (isActive) {
                sendPacket(DataPacket(0, ChannelConfig.MESSAGE, Address.MESSAGE, 0, 0,
                    message(SeldariaProtos.Message.MessageType.TLS_PING, uid).build().toByteArray()))
                delay(5000)
            }
        }
    }

    fun startRangeTest(contact: c) = startRangeTest(contact.a())

    override fun stopRangeTest() {
        rangeTestJob?.cancel()
    }

    // ======================= sending =======================

    fun splitIntoChunks(bytes: ByteArray, size: Int): Array<ByteArray> =
        (bytes.indices step size).map { bytes.copyOfRange(it, minOf(it + size, bytes.size)) }.toTypedArray()

    /**
     * splitIntoChunks cuts the escaped packet into pieces of at most 240 bytes: 500 bytes give
     * 240, 240 and 20. The pieces are queued in order with no pause.
     */
    fun sendPacket(packet: DataPacket) {
        splitIntoChunks(packet.generateByteArrayEscaped(), 240).forEach {
            SeldariaPluginBluetoothManager.queueWrite(it)
        }
    }

    fun sendDataPacket(packet: DataPacket) = sendPacket(packet)

    /** a message from this phone to targetUid */
    private fun message(type: SeldariaProtos.Message.MessageType, targetUid: String): SeldariaProtos.Message.Builder {
        // The builder has no message id yet; callers that need one add it.
        val self = SeldariaContacts.selfContact
        return SeldariaProtos.Message.newBuilder()
            .setSenderName(self.e())
            .setSenderUid(self.a())
            .setTargetUid(targetUid)
            .setType(type)
    }

    /** sends a text or a position and keeps it as Sent in its conversation */
    private fun sendRecord(record: MessageRecord, build: SeldariaProtos.Message.Builder) {
        // The message id is the record's uid, so the receiver's ACK carries it back and
        // markDelivered finds the stored message.
        sendPacket(DataPacket(0, ChannelConfig.MESSAGE, Address.MESSAGE, 0, 0,
            build.setMessageId(record.uid).build().toByteArray()))
        // The record is stored as soon as its pieces are queued, whether or not the radio delivers
        // them.
        RoomMessageStore.insertMessage(record)
            .subscribe(SavedMsgLogger) { Log.e(TAG, "error saving sent message", it) }
            .addTo(disposables)
    }

    /**
     * A random uid identifies the message both in storage and in the ACK.
     */
    override fun sendMessage(text: String, contact: c) {
        sendRecord(textMessageRecord(randomUid(), SeldariaContacts.selfContact.a(), contact.a(), text),
            message(SeldariaProtos.Message.MessageType.TEXT, contact.a()).setText(text))
    }

    /**
     * The geo field carries the same bytes the stored record holds, and the altitude goes
     * separately.
     */
    override fun sendLocation(coordinates: Coordinates, altitude: Double, contact: c) {
        val record = geoMessageRecord(randomUid(), SeldariaContacts.selfContact.a(), contact.a(), coordinates)
        sendRecord(record,
            message(SeldariaProtos.Message.MessageType.GEO, contact.a())
                .setGeo(ByteString.copyFrom(record.data))
                .setAlt(ByteString.copyFrom(doubleToBytes(altitude))))
    }

    /**
     * A GW_INFO message to uid carrying the gateway serial and whether this is a request.
     */
    override fun requestStatus(text: String, seldariaId: String, isRequest: Boolean, uid: String) {
        val info = SeldariaProtos.Message.gatewayInfo.newBuilder().setGwSerial(seldariaId).setIsRequest(isRequest).build()
        sendPacket(DataPacket(0, ChannelConfig.MESSAGE, Address.MESSAGE, 0, 0,
            message(SeldariaProtos.Message.MessageType.GW_INFO, uid).setText(text).setGwInfo(info).build().toByteArray()))
    }

    /**
     * The text tells ack kinds apart: an empty text marks a received message as delivered, while
     * "TLS_PING" answers a range test.
     */
    private fun sendAck(messageId: String, text: String, targetUid: String) {
        sendPacket(DataPacket(0, ChannelConfig.MESSAGE, Address.MESSAGE, 0, 0,
            message(SeldariaProtos.Message.MessageType.ACK, targetUid).setMessageId(messageId).setText(text)
                .build().toByteArray()))
    }

    /** a CoT event for one contact, in 240-byte chunks; missing chunks are sent again when asked */
    override fun sendCot(event: CotEvent, contactUid: String) {
        // Chunks are cut on the caller's thread before the launch. The counter starts at 1 to
        // match the 1-based chunk numbers, with the extra pause every 10 chunks turned on.
        val chunks = splitIntoChunks(event.toBytes(), 240)
        setSendingCot(true)
        scope.launch {
            sendMessageChunks(chunks, event.uid, contactUid, Ref.IntRef().apply { element = 1 }, true, event)
        }
    }

    fun sendCotEvent(event: CotEvent, uid: String) = sendCot(event, uid)

    /**
     * Same cutting as sendCot, but the chunks go out as EXT broadcasts through cotChunkSender, not
     * to one contact.
     */
    fun sendUasEvent(event: CotEvent, uid: String) {
        val chunks = splitIntoChunks(event.toBytes(), 240)
        setSendingCot(true)
        scope.launch { cotChunkSender(chunks, event, Ref.IntRef().apply { element = 1 }) }
    }

    /**
     * Clears the sending flag once cotChunkSender has queued its last chunk.
     */
    private fun flushPending() = setSendingCot(false)

    /** a START or END flag of a picture sent for a map item: where it is, its callsign and icon */
    private fun sendFileFlagTo(
        flag: SeldariaProtos.Message.Flag, fileId: String?, targetUid: String, point: GeoPoint,
        callsign: String, count: String, icon: ByteArray, iconFile: String?
    ) {
        // The item's uid, position and icon file name travel in the cot details, and a null fileId
        // or iconFile becomes an empty string.
        val cot = SeldariaProtos.Message.cot.newBuilder().setCallsign(callsign).setEventUid(fileId ?: "")
            .setCoords(ByteString.copyFrom(point.doublesToBytes())).setType(iconFile ?: "").build()
        // count.toInt() throws NumberFormatException for text that is not a number.
        sendPacket(DataPacket(0, ChannelConfig.DATA, Address.MESSAGE, 0, 0,
            message(SeldariaProtos.Message.MessageType.FILE, targetUid).setMessageId(fileId ?: "").setFlag(flag)
                .setCount(count.toInt()).setCotDetails(cot).setFile(ByteString.copyFrom(icon)).build().toByteArray()))
    }

    /** a text command straight to the radio */
    private fun applyTextCommand(text: String) = TextMessageSender(text).run()

    /** a START or END flag of a chunked CoT event */
    private fun sendCotFlag(event: CotEvent, targetUid: String, type: SeldariaProtos.Message.Flag, count: Int) {
        // The id "uid-count" matches the ids sendMessageChunks and sendMissingChunks give the
        // chunks, so the receiver finds the same buffers.
        sendPacket(DataPacket(0, ChannelConfig.DEFAULT, Address.DEFAULT, 0, 2,
            message(SeldariaProtos.Message.MessageType.COT, targetUid)
                .setMessageId("${event.uid}-$count").setFlag(type).setCount(count).build().toByteArray()))
    }

    /**
     * Only reorders the arguments for sendMissingChunks.
     */
    private suspend fun runCotTask(missing: List<Int>, chunks: Array<ByteArray>, event: CotEvent) =
        sendMissingChunks(missing, event, chunks)

    /** asks the sender of a chunked event for the chunks that did not arrive */
    private fun requestMissingChunks(missing: MutableList<Int>, messageId: String, senderUid: String) {
        // The numbers are joined with commas, so [2, 5] becomes "2,5". onMessage on the sender
        // splits them back and strips the "-n" from the id to find the event.
        val resend = SeldariaProtos.Message.resendMsg.newBuilder()
            .setMsgId(messageId).setMissingIds(missing.joinToString(",")).build()
        sendPacket(DataPacket(0, ChannelConfig.DEFAULT, Address.DEFAULT, 0, 2,
            message(SeldariaProtos.Message.MessageType.RESEND, senderUid).setResend(resend).build().toByteArray()))
    }

    /** a reassembled CoT event goes to the map */
    private fun dispatchCot(bytes: ByteArray) {
        // The bytes are decoded to a CotEvent and handed to the host's internal dispatcher, as if
        // the event came from its own network.
        val event = bytes.toCotEvent()
        Log.d(TAG, "cot event ${event.uid} received")
        CotMapComponent.getInternalDispatcher().dispatch(event)
    }

    /** with no radio, the host's own network tells the receivers of a data package about it */
    fun sendDataPackageEvent(receivers: String, uid: String) {
        // Sent through the host's own network, not the radio. The event goes stale after 120 s and
        // lies at the self marker, or at 0,0 when there is none.
        val now = System.currentTimeMillis()
        val event = CotEvent()
        event.uid = uid
        event.type = "b-f-t-r"
        event.how = "h-e"
        event.setTime(CotEvent.formatTime(now))
        event.setStart(CotEvent.formatTime(now))
        event.setStale(CotEvent.formatTime(now + 120000))
        event.setPoint(pluginView?.selfMarker?.point ?: GeoPoint(0.0, 0.0))
        // receivers comes in list text form, so "[a, b]" becomes the array a, b. Once the event is
        // sent, timedFlagCoroutine runs in an IO coroutine.
        CommsMapComponent.c().sendCot(event, receivers.removeSurrounding("[", "]").split(", ").toTypedArray())
        scope.launch { timedFlagCoroutine() }
    }

    fun sendAddGroup(name: String, uids: List<String>) {
        // The group id is "btr-" plus a random number, the same prefix receiveRecord checks for
        // group messages. The own uid is added so the group holds this phone too.
        val group = SeldariaGroup(
            name = name,
            id = "btr-" + abs(SecureRandom().nextInt()),
            members = uids + SeldariaContacts.selfContact.a(),
            notify = true,
            pttLocked = emptyList()
        )
        // Invites go out only after the group is saved, in chunks of 5 members each.
        GroupRepository.saveGroup(group).subscribeBy(
            onError = { Log.e(TAG, "error saving grp", it) },
            onComplete = {
                SeldariaGroupManager.addGroup(group)
                scope.launch { sendGroupInvites(group.members.chunked(5), group) }
            }
        ).addTo(disposables)
    }

    /**
     * Only the new uids are invited, 5 per message. Members already in the group receive nothing.
     */
    fun addGroupMembers(group: SeldariaGroup, uids: List<String>) {
        groupInviteSender(uids.chunked(5), group)
    }

    /**
     * The whole member list goes into one invite, so receivers keep the group with all of these
     * members.
     */
    fun sendGroupMembers(uid: String, name: String, members: List<String>, admins: String, owner: String, notify: Boolean) {
        groupInviteSender(listOf(members), SeldariaGroup(name = name, id = uid, members = members, notify = notify, pttLocked = emptyList()))
    }

    /**
     * Sends the breadcrumb zip from the tool folder through sendZipFile in an IO coroutine.
     */
    fun sendBreadcrumbPackage() {
        scope.launch { sendZipFile(FileSystemUtils.getItem("tools/SeldariaMKII/BtrBreadcrumb.zip")) }
    }

    /** a file in FILE packets: the info packet first, then the chunks with acks, then the closing packet */
    fun sendAttachment(bytes: ByteArray, contactUid: String, uid: String, point: GeoPoint?, name: String, ext: String) {
        // Clears anything a previous transfer left before the new packets are built.
        resetFileState()
        preferences.putBoolean("com.seldaria.beartoothtakplugin.SENDING_PIC", true)
        // Reset before the send starts, so a cancel left from an earlier transfer does not stop
        // this one.
        userCancelled.element = false
        // a chunk carries only the file id, its number and its bytes, so each packet fits one
        // 240-byte write and a 30 kB picture stays within the 255 frame ids
        val pieces = splitIntoChunks(bytes, 180)
        // clone() gives START and END their own builders, so the flag set on one does not end up
        // on the other.
        val base = message(SeldariaProtos.Message.MessageType.FILE, contactUid).setMessageId(uid)
        // 1000 bytes give 6 pieces (5 of 180 and one of 100) with packet ids 1 to 6.
        pieces.forEachIndexed { i, piece ->
            outgoingPackets.add(DataPacket(i + 1, ChannelConfig.DATA, Address.MESSAGE, 0, 0,
                SeldariaProtos.Message.newBuilder().setType(SeldariaProtos.Message.MessageType.FILE).setMessageId(uid)
                    .setFile(ByteString.copyFrom(piece)).setCount(i + 1).build().toByteArray()))
        }
        // START carries the chunk count that the receiver sizes its list with, the name "name.ext"
        // it saves under, and the position when one is given.
        val info = base.clone().setFlag(SeldariaProtos.Message.Flag.START).setCount(pieces.size).setText("$name.$ext")
        point?.let { info.setLoc(ByteString.copyFrom(it.doublesToBytes())) }
        // The END packet is built now but written only when the transfer ends or is cancelled.
        transport = DataPacket(0, ChannelConfig.DATA, Address.MESSAGE, 0, 0,
            base.clone().setFlag(SeldariaProtos.Message.Flag.END).setCount(pieces.size).build().toByteArray())
        // n + 1 lies above every chunk id, so the info packet's ack cannot be confused with a
        // chunk's. With 6 pieces it is 7.
        val infoId = Ref.IntRef().apply { element = pieces.size + 1 }
        val serialized = info.build().toByteArray()
        // fileSender gets this coroutine's own scope, so its isActive checks and ensureActive
        // follow this job.
        scope.launch {
            fileSender(this, DataPacket(infoId.element, ChannelConfig.DATA, Address.MESSAGE, 0, 0, serialized),
                contactUid, uid, infoId, serialized)
        }
    }

    /**
     * toList() copies the packets, so a resetFileState during the send does not empty the list
     * being sent.
     */
    private fun startSendingChunks(serializedMsg: ByteArray, targetUid: String, senderUid: String) {
        Log.d(TAG, "file info (${serializedMsg.size} B) taken, sending file to $targetUid")
        scope.launch { sendFileChunks(outgoingPackets.toList(), senderUid, userCancelled, targetUid) }
    }

    /**
     * A linear search of the frame ids that transmit states reported as SUCCESS.
     */
    fun isChunkAcked(id: Int): Boolean = ackedIds.contains(id)

    /** one more round of missed acks */
    fun countMissedAckRound() {
        missedAckRounds++
    }

    fun resetMissedAckRounds() {
        missedAckRounds = 0
    }

    /**
     * Neither userCancelled nor the buffers of incoming files are touched, so a receive in
     * progress goes on.
     */
    fun resetFileState() {
        outgoingPackets.clear()
        lostIds.clear()
        ackedIds.clear()
        missedAckRounds = 0
        transport = null
        setSendingCot(false)
        preferences.putBoolean("com.seldaria.beartoothtakplugin.SENDING_PIC", false)
    }

    // ======================= receiving =======================

    /** self, the broadcast contact or a group: what this phone takes messages for */
    private fun resolveContactFor(uid: String): c? = when {
        // A self uid maps to the own contact. A known Seldaria uid is looked up and may still be
        // null. Any other uid gives null, which callers treat as "not for this phone".
        SeldariaContacts.isSelfUid(uid) -> SeldariaContacts.selfContact
        SeldariaContacts.isSeldariaUid(uid) -> SeldariaContacts.find(uid)
        else -> null
    }

    private suspend fun onMessage(frame: ReceivePacket) {
        // Data that does not parse as a Message is logged and dropped.
        val msg = try {
            SeldariaProtos.Message.parseFrom(frame.rfData)
        } catch (e: InvalidProtocolBufferException) {
            Log.e(TAG, "not a message from ${frame.get64bitSourceAddress()}")
            return
        }
        // A sender seen for the first time is added with its 64-bit radio address, and an empty
        // sender uid is never added.
        if (SeldariaContacts.find(msg.senderUid) == null && msg.senderUid.isNotEmpty()) {
            SeldariaContacts.addContact(msg.senderName, msg.senderUid, frame.get64bitSourceAddress().toString())
        }
        // RESEND, FILEREQUEST and TLS_PING are acted on only when addressed to this phone, and
        // SETTINGS and GW_INFO only when marked as gateway messages.
        when (msg.type) {
            SeldariaProtos.Message.MessageType.TEXT, SeldariaProtos.Message.MessageType.GEO -> receiveRecord(msg)
            SeldariaProtos.Message.MessageType.COT, SeldariaProtos.Message.MessageType.EXT -> cotChunkReceiver(msg)
            SeldariaProtos.Message.MessageType.ACK -> receiveAck(msg)
            SeldariaProtos.Message.MessageType.GRP_INVITE -> receiveGroupInvite(msg)
            SeldariaProtos.Message.MessageType.LOC -> receiveLocation(msg)
            // An id of "evt-6" with missing "2, 5,x" is stored as ("evt", [2, 5]), and parts that
            // are not numbers are dropped.
            SeldariaProtos.Message.MessageType.RESEND -> if (resolveContactFor(msg.targetUid) != null) {
                pendingResends.add(msg.resend.msgId.substringBeforeLast('-') to
                    msg.resend.missingIds.split(",").mapNotNull { it.trim().toIntOrNull() })
            }
            SeldariaProtos.Message.MessageType.FILE -> receiveFile(msg)
            // These ids are the file chunks the receiver did not get. fileSender passes this same
            // list to missingPacketResender.
            SeldariaProtos.Message.MessageType.FILEREQUEST -> if (resolveContactFor(msg.targetUid) != null) {
                lostIds.addAll(msg.resend.missingIds.split(",").mapNotNull { it.trim().toIntOrNull() })
            }
            SeldariaProtos.Message.MessageType.TLS_PING -> if (resolveContactFor(msg.targetUid) != null) {
                sendAck(msg.messageId, "TLS_PING", msg.senderUid)
            }
            // An empty voice payload is ignored, and a message id that is not a number becomes
            // session 0.
            SeldariaProtos.Message.MessageType.VOICE -> if (!msg.voiceData.isEmpty) {
                receiveVoiceChunk(msg.voiceData.toByteArray(), msg.messageId.toIntOrNull() ?: 0)
            }
            SeldariaProtos.Message.MessageType.SETTINGS -> if (msg.isGatewayMsg) receiveGatewaySettings(msg.gatewaySettings)
            // Only answers are kept, since requests come with isRequest set.
            SeldariaProtos.Message.MessageType.GW_INFO -> if (msg.isGatewayMsg && !msg.gwInfo.isRequest) {
                gatewayInfo = msg.gwInfo
                gatewayConnected = msg.gwInfo.connStatus
            }
            else -> Log.d(TAG, "message type ${msg.type} not handled here")
        }
    }

    /** a text or position: stored as Received, acknowledged, and notified unless its chat is open */
    private fun receiveRecord(msg: SeldariaProtos.Message) {
        // Messages for another phone are dropped before any ack.
        if (resolveContactFor(msg.targetUid) == null) return
        val text = msg.type == SeldariaProtos.Message.MessageType.TEXT
        // A message counts as read when the sender's chat or the group's chat is open, and then no
        // notification is shown.
        val open = msg.senderUid in openChats.individualUids || msg.targetUid in openChats.groupUids
        val record = if (text) {
            textMessageRecord(msg.messageId, msg.senderUid, msg.targetUid, msg.text, MessageStatus.RECEIVED, open)
        } else {
            // Coordinates that cannot be parsed end the method, so the sender gets no ack and
            // nothing is stored.
            val coordinates = Coordinates.fromBytes(msg.geo.toByteArray()) ?: return
            geoMessageRecord(msg.messageId, msg.senderUid, msg.targetUid, coordinates, MessageStatus.RECEIVED, open)
        }
        // The ack goes out before the record is stored, so the sender sees the message as
        // delivered even if storing fails.
        sendAck(msg.messageId, "", msg.senderUid)
        // Group ids begin with "btr-", and the broadcast contact is excluded. lookupAndReply runs
        // on the radio thread.
        if (msg.targetUid.startsWith("btr-") && !SeldariaContacts.isBroadcastUid(msg.targetUid)) {
            radioScope.launch { lookupAndReply(msg.targetUid, msg.senderUid) }
        }
        // The notification and the contact refresh wait until the record is stored.
        RoomMessageStore.insertMessage(record).subscribeBy(
            onError = { Log.e(TAG, "error saving received message", it) },
            onComplete = {
                if (!open) TakNotificationManager.notifyMessage(record)
                SeldariaContacts.refreshContacts()
            }
        ).addTo(disposables)
    }

    /**
     * Three kinds of ack: "GRP_INVITE…" only logs the group joined, "TLS_PING" shows a range-test
     * toast, and any other text marks the sent message with that id as delivered.
     */
    private fun receiveAck(msg: SeldariaProtos.Message) {
        if (resolveContactFor(msg.targetUid) == null) return
        when {
            msg.text.startsWith("GRP_INVITE") -> Log.d(TAG, "${msg.senderName} joined ${msg.text.removePrefix("GRP_INVITE")}")
            msg.text == "TLS_PING" -> uiThread { ShowToast("Range test: ${msg.senderName} answered").run() }
            else -> RoomMessageStore.markDelivered(msg.messageId, msg.senderUid).subscribeBy(
                onError = { Log.e(TAG, "no sent message ${msg.messageId}", it) }
            ).addTo(disposables)
        }
    }

    /** an invite to a group this phone is named in: the group is kept and the invite acknowledged */
    private fun receiveGroupInvite(msg: SeldariaProtos.Message) {
        // There is no target check here; the invite counts only when this phone's uid is among the
        // invited uids.
        val invite = msg.grpInvite
        val uids = invite.newMemberUidList.toMembersList()
        if (uids.none { SeldariaContacts.isSelfUid(it) }) return
        // The group keeps just the members listed in this invite.
        val group = SeldariaGroup(name = invite.grpName, id = invite.uid, members = uids, notify = true, pttLocked = emptyList())
        GroupRepository.saveGroup(group).subscribeBy(
            onError = { Log.e(TAG, "error saving grp", it) },
            onComplete = {
                SeldariaGroupManager.addGroup(group)
                groupInviteAck(invite, msg.senderUid)
            }
        ).addTo(disposables)
    }

    /** a position shared by another radio moves its marker */
    private fun receiveLocation(msg: SeldariaProtos.Message) {
        // Positions are taken from any sender without a target check, and bytes that cannot be
        // parsed are dropped.
        val point = fromBytesWithAlt(msg.loc.toByteArray(), msg.alt.toByteArray()) ?: return
        val now = System.currentTimeMillis()
        val event = CotEvent()
        // The sender's uid is the event uid, so later positions from the same sender go to the
        // same map item, which goes stale after 5 minutes.
        event.uid = msg.senderUid
        event.type = "a-f-G-U-C"
        event.how = "m-g"
        event.setTime(CotEvent.formatTime(now))
        event.setStart(CotEvent.formatTime(now))
        event.setStale(CotEvent.formatTime(now + 300000))
        event.setPoint(point)
        event.detail = CotDetail().apply {
            addChild(CotDetail("contact").apply { setAttribute("callsign", msg.senderName) })
        }
        CotMapComponent.getInternalDispatcher().dispatch(event)
    }

    /** FILE chunks: START names the file, END closes it; lost chunks are asked for again */
    private fun receiveFile(msg: SeldariaProtos.Message) {
        // START creates an empty slot per chunk, data messages fill slots by count, and END either
        // asks the sender for the gaps or writes the file. Example: START with 6, chunks 1, 2, 4,
        // 5 and 6, then END sends a FILEREQUEST for "3". The list stays, so the resent chunk 3 and
        // the next END complete it.
        val id = msg.messageId
        when {
            msg.hasFlag() && msg.flag == SeldariaProtos.Message.Flag.START -> {
                if (resolveContactFor(msg.targetUid) == null) return
                // A START for an id already in progress replaces its list, losing the chunks
                // gathered so far.
                fileChunks[id] = MutableList(msg.count) { null }
                activeFilePath = msg.text
                TakNotificationManager.startNotification("Receiving ${msg.text} from ${msg.senderName}", id.hashCode())
            }
            msg.hasFlag() && msg.flag == SeldariaProtos.Message.Flag.END -> {
                val chunks = fileChunks[id] ?: return
                // Gaps keep the list in place, so chunks resent later fill it and the next END
                // writes the file.
                val missing = (1..chunks.size).filter { chunks[it - 1] == null }
                if (missing.isNotEmpty()) {
                    val resend = SeldariaProtos.Message.resendMsg.newBuilder().setMsgId(id).setMissingIds(missing.joinToString(","))
                    sendPacket(DataPacket(0, ChannelConfig.DATA, Address.MESSAGE, 0, 0,
                        message(SeldariaProtos.Message.MessageType.FILEREQUEST, msg.senderUid).setResend(resend).build().toByteArray()))
                    return
                }
                // Without a name from START, the file id is used as the file name.
                val name = activeFilePath ?: id
                val file = FileSystemUtils.getItem("tools/SeldariaMKII/received/$name")
                file.parentFile?.mkdirs()
                file.writeBytes(chunks.filterNotNull().reduce { acc, bytes -> acc + bytes })
                fileChunks.remove(id)
                TakNotificationManager.updateProgress(100.0, id.hashCode(), "Received $name")
            }
            else -> fileChunks[id]?.let { chunks ->
                if (msg.count in 1..chunks.size) chunks[msg.count - 1] = msg.file.toByteArray()
                // Counts outside 1 to size are not stored, but progress is still updated. With 3
                // of 6 slots filled it reports 50.0.
                TakNotificationManager.updateProgress(chunks.count { it != null } * 100.0 / chunks.size, id.hashCode())
            }
        }
    }

    // ======================= gateway set-up =======================

    /** the answers of the gateway to a change of its settings */
    val gatewayResponses: PublishSubject<String> = PublishSubject.create()
    /** the gateway's network id (hex) and encryption mode (0 off, 1 on); null until it answered */
    @Volatile var gatewayNetworkId: String? = null
    @Volatile var gatewayEncryptionMode: Int? = null
    /** whether the gateway is connected; null until it answered */
    @Volatile var gatewayConnected: Boolean? = null
    /**
     * Set from GW_INFO answers in onMessage and cleared by requestGatewaySettings. The three
     * getters below return null until an answer has arrived.
     */
    @Volatile private var gatewayInfo: SeldariaProtos.Message.gatewayInfo? = null
    /**
     * deviceAddress, gatewayName and the serial read the connName, gwVersion and activeInterface
     * fields of the last answer.
     */
    val deviceAddress: String? get() = gatewayInfo?.connName
    val gatewayName: String? get() = gatewayInfo?.gwVersion
    fun getGatewaySerial(): String? = gatewayInfo?.activeInterface

    /**
     * Sets the gateway's address as target and marks the message as a gateway message, which is
     * the mark a receiving onMessage needs to handle SETTINGS and GW_INFO.
     */
    private fun sendToGateway(address: String, build: SeldariaProtos.Message.Builder) {
        sendPacket(DataPacket(0, ChannelConfig.DATA, Address.MESSAGE, 0, 0,
            build.setTargetUid(address).setIsGatewayMsg(true).build().toByteArray()))
    }

    /** asks the gateway at [address] for its settings, forgetting what it said before */
    fun requestGatewaySettings(address: String) {
        // Clearing these first means that values seen afterwards come from answers received after
        // this call.
        gatewayNetworkId = null
        gatewayEncryptionMode = null
        gatewayConnected = null
        gatewayInfo = null
        sendToGateway(address, message(SeldariaProtos.Message.MessageType.SETTINGS, address)
            .setGatewaySettings(SeldariaProtos.Message.settings.newBuilder().setSenderAddress(address).setIsResponse(false)))
    }

    /** asks the gateway at [address] how it is connected */
    fun sendGatewayRequest(serial: String, address: String, isBTR: Boolean) {
        sendToGateway(address, message(SeldariaProtos.Message.MessageType.GW_INFO, address).setIsBTR(isBTR)
            .setGwInfo(SeldariaProtos.Message.gatewayInfo.newBuilder().setGwSerial(serial).setIsRequest(true)))
    }

    /** sends the gateway at [address] its new settings; it answers with a response message */
    fun sendGatewaySettings(
        address: String, useWifi: Boolean?, wifiSsid: String?, wifiPass: String?,
        networkId: String, encryptionMode: Int, key: String?
    ) {
        // A non-zero mode turns encryption on. A null key, SSID or password is sent as an empty
        // string, and a null useWifi counts as false.
        val settings = SeldariaProtos.Message.settings.newBuilder().setSenderAddress(address).setIsResponse(false)
            .setNetworkId(networkId).setEncryptionEnabled(encryptionMode != 0).setKey(key ?: "")
            .setIsUsingWifi(useWifi == true).setWifiAdd(wifiSsid ?: "").setWifiPass(wifiPass ?: "")
        sendToGateway(address, message(SeldariaProtos.Message.MessageType.SETTINGS, address).setGatewaySettings(settings))
    }

    /**
     * Requests are ignored, and only answers update the stored id and mode (1 on, 0 off). An empty
     * response text is not emitted.
     */
    private fun receiveGatewaySettings(settings: SeldariaProtos.Message.settings) {
        if (!settings.isResponse) return
        gatewayNetworkId = settings.networkId
        gatewayEncryptionMode = if (settings.encryptionEnabled) 1 else 0
        if (settings.responseMessage.isNotEmpty()) gatewayResponses.onNext(settings.responseMessage)
    }

    // ======================= voice (its sending and playing are the voice job's) =======================

    internal val player: AndroidPlayer by lazy { AndroidPlayer.Builder().build() }
    /**
     * Stored by onServiceConnected and cleared on disconnect; setPttEnabled unbinds only while it
     * is set.
     */
    private var pttService: PTTService? = null
    /**
     * A single connection object, so unbindService gets the same instance that bindService got.
     */
    private val pttConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            pttService = (binder as PTTService.LocalBinder).getService()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            pttService = null
        }
    }

    /**
     * Follows the IS_VOICE_ENABLED preference that setPttEnabled writes.
     */
    override fun observeVoiceEnabled(): Observable<Boolean> =
        preferences.observeBoolean("com.seldaria.beartoothtakplugin.IS_VOICE_ENABLED")

    /** the chat's PTT button: PTTService records while it is held */
    override fun startPttCapture() = softPttPress(true)

    override fun stopPttCapture() = softPttPress(false)

    /**
     * Does nothing without a map view. Otherwise it broadcasts "Seldaria.SoftPttPress" with
     * shouldCapture set to capture.
     */
    private fun softPttPress(capture: Boolean) {
        pluginView?.context?.sendBroadcast(Intent("Seldaria.SoftPttPress").putExtra("shouldCapture", capture))
    }

    /**
     * defer builds the encoding Single anew for each subscriber, so nothing is encoded until
     * subscribe.
     */
    fun encodeAudio(codec: Codec2, mode: Codec2.Mode, raw: ByteArray): Single<ByteArray> =
        Single.defer(EncodeCallable(codec, mode, raw))

    /** one recorded chunk of the talk session [id], Codec2-encoded, as a VOICE frame */
    override fun sendVoice(id: Int, pcm: ByteArray) {
        // Each chunk is encoded at 3200 bit/s and handed to VoiceMessageSender, and a failed
        // encode is only logged.
        encodeAudio(Codec2.Companion, Codec2.Mode.BPS_3200, pcm).subscribeBy(
            onSuccess = { VoiceMessageSender(id, it, ChannelConfig.DEFAULT, Ref.BooleanRef()).run() },
            onError = { Log.e(TAG, "voice chunk not encoded", it) }
        ).addTo(disposables)
    }

    /** the end of the talk session [id] after [count] chunks */
    override fun sendVoiceEnd(id: Int, count: Int) = sendVoiceMessage(id, count, ChannelConfig.DEFAULT)

    /**
     * Playback runs on the radio thread, in order with frame handling.
     */
    fun playVoiceQueue() {
        radioScope.launch { playFirstVoiceChunk() }
    }

    /**
     * With setVoiceSessionActive(false), reopening acceptance lets the next chunk start a new
     * session; voiceChunks is not cleared by either call.
     */
    fun setAnySessionAccepted(enabled: Boolean) {
        anySessionAccepted = enabled
    }

    fun setVoiceSessionActive(active: Boolean) {
        voiceSessionActive = active
    }

    /**
     * Clearing this flag is what lets receiveVoiceChunk start playback again at the second chunk
     * of the next session.
     */
    fun setVoicePlaying(playing: Boolean) {
        voicePlaying = playing
    }
}
