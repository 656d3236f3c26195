/*
 * Tests push-to-talk voice over the plug-in. setUp grants RECORD_AUDIO, brings up the preference
 * and group stores, contacts and the message service on a MapView, and links the Bluetooth manager
 * to a MeshRadio. The send test feeds a tone through ShadowAudioRecord, creates PTTService and
 * makes it the target of bindService, then opens the broadcast chat. It holds and releases the
 * chat's PTT button while checking the button background, the beeps and the VOICE frames on the
 * radio. The receive test injects two VOICE frames and checks what reaches ShadowAudioTrack, with
 * run() keeping real time passing for the worker threads.
 */
package com.seldaria.beartoothtakplugin.plugin.qrscan

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.atakmap.android.ipc.AtakBroadcast
import com.atakmap.android.maps.MapView
import com.google.protobuf.ByteString
import com.seldaria.beartoothtakplugin.GroupRepository
import com.seldaria.beartoothtakplugin.PluginPreferenceStore
import com.seldaria.beartoothtakplugin.R
import com.seldaria.beartoothtakplugin.ResourceIds
import com.seldaria.beartoothtakplugin.RoomMessageStore
import com.seldaria.beartoothtakplugin.SeldariaContacts
import com.seldaria.beartoothtakplugin.SeldariaProtos.Message
import com.seldaria.beartoothtakplugin.common.log.util.data.RemoteDevice
import com.seldaria.beartoothtakplugin.plugin.bluetooth.SeldariaPluginBluetoothManager
import com.seldaria.beartoothtakplugin.plugin.msg.dropdown.MessageDropDown
import com.seldaria.beartoothtakplugin.plugin.msg.service.SeldariaPluginMessageService
import com.seldaria.kodec2.Codec2
import com.seldaria.radio.MeshRadio
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import kotlin.math.sin

/**
 * Covers push-to-talk recording and sending from the chat, and playback of voice heard on the
 * mesh.
 */
@RunWith(RobolectricTestRunner::class)
class PttVoiceTest {
    private val context = RuntimeEnvironment.getApplication()
    private val service = SeldariaPluginMessageService
    private lateinit var radio: MeshRadio
    private lateinit var mapView: MapView

    @Before
    fun setUp() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // Without this permission the recorder cannot be used.
        shadowOf(context).grantPermissions(Manifest.permission.RECORD_AUDIO)
        PluginPreferenceStore.init(context)
        GroupRepository.init(context)
        SeldariaContacts.initialize(context, context)
        radio = MeshRadio()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        mapView = MapView(activity)
        activity.setContentView(mapView)
        service.initialize(mapView, context)
        // Connects through the Bluetooth manager directly, then idles once so that what connecting
        // posts to the main looper runs.
        SeldariaPluginBluetoothManager.connect(RemoteDevice(radio.name, radio.address), context)
        idle()
    }

    @After
    fun tearDown() = SeldariaPluginBluetoothManager.release(context)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** lets the recorder, the debounce and the radio run for [ms] in real time */
    private fun run(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
        }
    }

    private fun voiceFrames() = radio.transmitted.map { Message.parseFrom(it.rfData) }
        .filter { it.type == Message.MessageType.VOICE }

    @Test
    fun holdingTheChatPttButtonRecordsBeepsAndSendsVoice() {
        // a tone from the microphone, at the pace a recorder delivers it
        var t = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                // Fills size/2 16-bit samples, low byte first, of a sine with amplitude 6000 that
                // advances 0.2 rad per sample.
                for (i in 0 until size / 2) {
                    val v = (6000 * sin(t++ * 0.2)).toInt()
                    data[offset + 2 * i] = v.toByte()
                    data[offset + 2 * i + 1] = (v shr 8).toByte()
                }
                try {
                    // At 8 kHz, 16-bit mono audio takes 16 bytes per ms, so a 320-byte read sleeps
                    // 20 ms, the time that audio lasts; an interrupt when the recorder stops just
                    // ends the wait.
                    Thread.sleep(size / 16L)
                } catch (stopped: InterruptedException) {
                }
                return size
            }
        })
        val players = mutableListOf<ShadowMediaPlayer>()
        // Both beep resources get media info, 80 ms long with no preparation delay, so the players
        // made for them accept their URIs.
        for (beep in listOf(ResourceIds.Raw.beep_short_on, ResourceIds.Raw.beep_short_off)) {
            ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://${context.packageName}/$beep"), ShadowMediaPlayer.MediaInfo(80, 0))
        }
        // Every player created is kept, so beeping can ask which resource is in the started state.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
        fun beeping(res: Int) = players.any { it.sourceResId == res && it.state == ShadowMediaPlayer.State.STARTED }
        val ptt = Robolectric.buildService(PTTService::class.java).create().get()
        // the service takes button presses from the plug-in and the system only
        assertEquals(Context.RECEIVER_NOT_EXPORTED,
            shadowOf(context).registeredReceivers.single { it.broadcastReceiver == ptt.buttonReceiver }.flags)
        // bindService for PTTService now yields the created service's binder, so whatever binds to
        // it reaches this instance.
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, PTTService::class.java), ptt.onBind(Intent()))
        service.setPttEnabled(true)

        val chat = MessageDropDown(mapView.context, mapView, service)
        AtakBroadcast.getInstance().b(chat, AtakBroadcast.DocumentedIntentFilter(PTTService.pttAction()))
        RoomMessageStore.init(context)
        // The broadcast contact's thread is opened by calling onReceive directly with its uid.
        chat.onReceive(context, Intent("com.beartoothmkii.tak.ACTION_OPEN_MESSAGES")
            .putExtra("com.beartoothmkii.tak.EXTRA_UID", SeldariaContacts.broadcastContact.a()))
        idle()
        val button = mapView.findViewById<View>(ResourceIds.IdIds.pttButton)!!
        assertEquals(View.VISIBLE, button.visibility)

        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // Holding for 1600 ms lets the start beep, the recording and several sends run.
        run(1600)
        // The red background shows while the button is held; after release it goes back to
        // voicebg.
        assertEquals(R.drawable.voicebgred, shadowOf(button.background).createdFromResId)
        assertTrue(beeping(ResourceIds.Raw.beep_short_on) && !beeping(ResourceIds.Raw.beep_short_off))
        val sent = voiceFrames()
        assertTrue(sent.isNotEmpty())
        // 560 ms of 8 kHz speech: 28 Codec2 frames of 8 bytes
        assertTrue(sent.all { it.voiceData.size() == 224 })

        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        run(900)
        val end = voiceFrames().last()
        // Counts run from 0, so the last frame's count equals the number of frames before it; its
        // empty voice data closes the transmission.
        assertEquals(voiceFrames().size - 1, end.count)
        assertTrue(end.voiceData.isEmpty)
        assertEquals(R.drawable.voicebg, shadowOf(button.background).createdFromResId)
        assertTrue(beeping(ResourceIds.Raw.beep_short_off))
        val afterRelease = radio.transmitted.size
        run(800)
        // Another 800 ms after release adds no frame, so sending stops with the closing frame.
        assertEquals(afterRelease, radio.transmitted.size)
        // the recorded voice goes to the plug-in alone
        assertEquals(listOf(context.packageName),
            shadowOf(context).broadcastIntents.filter { it.action == PTTService.pttAction() }.map { it.`package` }.distinct())

        // pressed again while its start beep still sounds, the beep starts over; the players now
        // fail on a call their state forbids, as Android's do
        players.forEach { it.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE }
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        run(400)
        assertTrue(beeping(ResourceIds.Raw.beep_short_on))
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        run(400)
    }

    @Test
    fun receivedVoiceIsDecodedAndPlayed() {
        // 8960 bytes are 4480 samples, or 560 ms at 8 kHz; the low bytes are 0 and the high byte
        // steps through -8 to 7, changing every 40 bytes.
        val pcm = ByteArray(8960) { i -> if (i % 2 == 1) ((i / 40) % 16 - 8).toByte() else 0 }
        val voice = Codec2.encode(Codec2.Mode.BPS_3200, pcm)
        val played = mutableListOf<ByteArray>()
        ShadowAudioTrack.addAudioDataListener { _, data, _ -> played.add(data.copyOf()) }
        // The second frame reuses message id 77, with the bytes reversed.
        for (chunk in listOf(voice, voice.reversedArray())) {
            radio.receiveFrom("0013A20041000002", Message.newBuilder().setType(Message.MessageType.VOICE)
                .setMessageId("77").setVoiceData(ByteString.copyFrom(chunk)).build().toByteArray())
        }
        run(2000)
        // Exactly one buffer is played and it matches the first frame's decode, so the second
        // frame under the same id is not played.
        assertArrayEquals(Codec2.decode(Codec2.Mode.BPS_3200, voice), played.single())
    }
}
