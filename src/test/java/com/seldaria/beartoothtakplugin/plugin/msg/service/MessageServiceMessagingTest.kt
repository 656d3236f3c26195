/*
 * Exercises SeldariaPluginMessageService's messaging against a MeshRadio, with setUp connecting
 * the service and waiting for the start-up sequence to finish. Tests then either push frames into
 * the radio as if a second radio at bravoRadio sent them, or read what the service wrote to
 * radio.transmitted. relayDropping loops the service's own transmissions back into it while
 * swallowing one chunk. This lets reassembly and resend requests be checked with the service as
 * both sender and receiver. Results are read from the Room store, the map, the group repository,
 * the file system and the notification manager.
 */
package com.seldaria.beartoothtakplugin.plugin.msg.service

import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.preference.PreferenceManager
import com.atakmap.android.maps.MapView
import com.atakmap.android.maps.Marker
import com.atakmap.coremap.cot.event.CotDetail
import com.atakmap.coremap.filesystem.FileSystemUtils
import com.atakmap.coremap.cot.event.CotEvent
import com.atakmap.coremap.maps.coords.GeoPoint
import com.google.protobuf.ByteString
import com.seldaria.beartoothtakplugin.Address
import com.seldaria.beartoothtakplugin.ChannelConfig
import com.seldaria.beartoothtakplugin.DataPacket
import com.seldaria.beartoothtakplugin.GroupRepository
import com.seldaria.beartoothtakplugin.PluginPreferenceStore
import com.seldaria.beartoothtakplugin.RoomMessageStore
import com.seldaria.beartoothtakplugin.SeldariaContacts
import com.seldaria.beartoothtakplugin.runMainLooperUntil
import com.seldaria.beartoothtakplugin.SeldariaProtos.Message
import com.seldaria.beartoothtakplugin.TakNotificationManager
import com.seldaria.beartoothtakplugin.common.log.util.data.RemoteDevice
import com.seldaria.beartoothtakplugin.common.log.util.data.msg.MessageStatus
import com.seldaria.beartoothtakplugin.plugin.bluetooth.SeldariaPluginBluetoothManager
import com.seldaria.radio.MeshRadio
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlin.jvm.internal.Ref
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The service's messages through the radio stand-in playing a second radio. */
@RunWith(RobolectricTestRunner::class)
class MessageServiceMessagingTest {
    private val context = RuntimeEnvironment.getApplication()
    private val service = SeldariaPluginMessageService
    /**
     * This is the serial under which every frame handed to receiveFrom arrives.
     */
    private val bravoRadio = "0013A20040000002"
    private lateinit var radio: MeshRadio
    private lateinit var mapView: MapView
    private lateinit var self: String

    @Before
    fun setUp() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // The callsign set here is the name the service gives its own user, which is why the
        // invite test lists Alpha beside self.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("locationCallsign", "Alpha").commit()
        PluginPreferenceStore.init(context)
        RoomMessageStore.init(context)
        GroupRepository.init(context)
        TakNotificationManager.init(context)
        radio = MeshRadio()
        mapView = MapView(context)
        service.initialize(mapView, context)
        SeldariaContacts.createBroadcastGroup()
        SeldariaContacts.createTeamsParentGroup()
        // self is the target of Bravo's frames and the recipient of the CoT and attachment sends,
        // which relayDropping then feeds back.
        self = SeldariaContacts.selfContact.a()
        val answers = service.observeCommandResponse().test()
        service.connect(RemoteDevice(radio.name, radio.address), context)
        // Same readiness wait as in ChatTest: answer 10 ends the start-up sequence.
        until { answers.values().any { it.first == 10 } }
    }

    @After
    fun tearDown() {
        service.dispose()
        SeldariaPluginBluetoothManager.release(context)
    }

    /**
     * Returns an unbuilt builder, so each test adds the id, text or payload it needs.
     */
    private fun fromBravo(type: Message.MessageType) =
        Message.newBuilder().setSenderName("Bravo").setSenderUid("ANDROID-bravo").setTargetUid(self).setType(type)

    private fun sent(type: Message.MessageType) =
        radio.transmitted.map { Message.parseFrom(it.rfData) }.filter { it.type == type }

    /**
     * blockingGet fails while the record is not yet stored, hence the runCatching around the first
     * reads.
     */
    private fun stored(uid: String) = RoomMessageStore.getMessage(uid).subscribeOn(Schedulers.io()).blockingGet()

    /** The second radio hears all that is sent but the first chunk 2 of [type], and hands it back. */
    private fun relayDropping(type: Message.MessageType, done: () -> Boolean) {
        // relayed is the index of the next transmitted frame to hand back, so each frame is
        // relayed once across all the polls.
        var relayed = 0
        var dropped = false
        until {
            while (relayed < radio.transmitted.size) {
                val frame = radio.transmitted[relayed++]
                val msg = Message.parseFrom(frame.rfData)
                // Only the first unflagged frame of the type with count 2 is dropped; dropped then
                // stays true, so a chunk 2 sent again after a RESEND is relayed. With chunks
                // counted 1, 2 and 3, the receiver first sees only 1 and 3 and must ask for 2.
                if (msg.type == type && msg.count == 2 && !msg.hasFlag() && !dropped) dropped = true
                else radio.receiveFrom(bravoRadio, frame.rfData)
            }
            // done is checked after each relay pass, so the wait ends once the relayed frames have
            // produced the result.
            done()
        }
    }

    @Test
    fun textSentIsOneFrameStoredSentAndItsAckMakesItDelivered() {
        val bravo = SeldariaContacts.addContact("Bravo", "ANDROID-bravo", bravoRadio)
        service.sendMessage("hello", bravo)
        until { sent(Message.MessageType.TEXT).isNotEmpty() }
        val text = sent(Message.MessageType.TEXT).single()
        assertEquals("hello" to "ANDROID-bravo", text.text to text.targetUid)
        // The whole text takes a single frame, and nothing else is transmitted.
        assertEquals(1, radio.transmitted.size)
        until { runCatching { stored(text.messageId) }.isSuccess }
        assertEquals(MessageStatus.SENT, stored(text.messageId).state)

        radio.receiveFrom(bravoRadio, fromBravo(Message.MessageType.ACK).setMessageId(text.messageId).build().toByteArray())
        until { stored(text.messageId).state == MessageStatus.DELIVERED }
        // The ACK's sender uid becomes deliveredTo.
        assertEquals("ANDROID-bravo", stored(text.messageId).deliveredTo)
    }

    @Test
    fun textReceivedIsStoredAcknowledgedAndNotified() {
        radio.receiveFrom(bravoRadio, fromBravo(Message.MessageType.TEXT).setMessageId("m1").setText("hi").build().toByteArray())
        // Waits for both the stored record and the ACK the service answers with.
        until { runCatching { stored("m1") }.isSuccess && sent(Message.MessageType.ACK).isNotEmpty() }
        assertEquals(MessageStatus.RECEIVED, stored("m1").state)
        assertEquals("m1", sent(Message.MessageType.ACK).single().messageId)
        val notifications = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        until { shadowOf(notifications).allNotifications.isNotEmpty() }
    }

    @Test
    fun cotSentInChunksReassemblesAlsoWhenAChunkIsAskedForAgain() {
        val event = CotEvent().apply {
            uid = "marker-1"
            type = "a-h-G"
            setPoint(GeoPoint(12.5, 45.25))
            // 700 characters of remarks make the event span several chunks, so a chunk 2 exists to
            // be dropped.
            detail = CotDetail().apply { addChild(CotDetail("remarks").apply { innerText = "x".repeat(700) }) }
        }
        // The sending flag is raised before the send; the last line checks that it is cleared once
        // the event has gone through.
        PluginPreferenceStore.putBoolean("com.seldaria.beartoothtakplugin.IS_SENDING_COT", true)
        service.sendCot(event, self)
        relayDropping(Message.MessageType.COT) {
            (mapView.rootGroup.deepFindUID("marker-1") as? Marker)?.point?.latitude == 12.5
        }
        // The receiving side asked exactly once, and for chunk 2 only.
        assertEquals(listOf("2"), sent(Message.MessageType.RESEND).map { it.resend.missingIds })
        assertEquals("a-h-G", mapView.rootGroup.deepFindUID("marker-1")!!.type)
        until { !PluginPreferenceStore.getBoolean("com.seldaria.beartoothtakplugin.IS_SENDING_COT") }
    }

    @Test
    fun groupInviteReceivedCreatesTheGroupAndIsAcknowledged() {
        val invite = Message.groupInvite.newBuilder().setGrpName("Team").setUid("btr-42")
            .setNewMemberUidList("ANDROID-bravo, $self").setNewMemberNameList("Bravo, Alpha")
        radio.receiveFrom(bravoRadio, fromBravo(Message.MessageType.GRP_INVITE).setTargetUid("btr-42")
            .setGrpInvite(invite).build().toByteArray())
        until { sent(Message.MessageType.ACK).isNotEmpty() }
        // The ACK text is the type name followed by the group uid.
        assertEquals("GRP_INVITE" + "btr-42", sent(Message.MessageType.ACK).single().text)
        val group = runBlocking { GroupRepository.getGroup("btr-42") }.subscribeOn(Schedulers.io()).blockingGet()
        assertEquals("Team" to listOf("ANDROID-bravo", self), group.name to group.members)
        assertFalse(SeldariaContacts.find("btr-42") == null)
    }

    @Test
    fun attachmentArrivesWholeAlsoWhenAPacketIsAskedForAgain() {
        // The 1000 bytes count up and wrap every 256, so a misplaced or missing packet changes the
        // content.
        val bytes = ByteArray(1000) { it.toByte() }
        service.sendAttachment(bytes, self, "file-1", null, "pic", "jpeg")
        // The received file is named from the name and extension passed to sendAttachment.
        val file = FileSystemUtils.getItem("tools/SeldariaMKII/received/pic.jpeg")
        relayDropping(Message.MessageType.FILE) { file.exists() }
        assertArrayEquals(bytes, file.readBytes())
        until { !PluginPreferenceStore.getBoolean("com.seldaria.beartoothtakplugin.SENDING_PIC") }
    }

    @Test
    fun fileChunksAndResendsToARadioThatNeverAcksStopAfterFourRoundsOfMissedAcks() {
        // The radio gives no acknowledgements, so every send round waits without an answer.
        radio.answersTransmits = false
        val packets = (1..24).map { DataPacket(it, ChannelConfig.DATA, Address.MESSAGE, 0, 0, byteArrayOf(it.toByte())) }
        // The send runs on the IO dispatcher while the main looper is pumped, with a 60000 limit,
        // until the job completes; await then rethrows any failure from the send.
        fun sendingUntilDone(send: suspend () -> Unit) = CoroutineScope(Dispatchers.IO).async { send() }.let {
            runMainLooperUntil(60000) { it.isCompleted }
            runBlocking { it.await() }
        }
        sendingUntilDone { service.sendFileChunks(packets, "file-2", Ref.BooleanRef(), self) }
        // Of 24 packets with no acks, the highest frame id transmitted is 20.
        assertEquals(20, radio.transmitted.maxOf { it.frameID })

        // Clearing the log makes the next maximum count only the resend.
        radio.transmitted.clear()
        // The resend is given only ids, so the packets it is to send are put back into
        // outgoingPackets first.
        service.outgoingPackets.addAll(packets)
        sendingUntilDone { service.missingPacketResender("file-2", (1..17).toList(), false) }
        // Asked for 17 packets, still with no acks, the resend reaches frame id 16.
        assertEquals(16, radio.transmitted.maxOf { it.frameID })
    }
}
