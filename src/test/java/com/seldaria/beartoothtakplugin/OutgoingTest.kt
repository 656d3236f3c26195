/*
 * Robolectric tests of traffic that leaves through the radio. Before each test, the shadow
 * Bluetooth adapter is switched on, preferences, stores, contacts and notifications are
 * initialised, and then the message service is initialised on the map view. connect() links the
 * service to a MeshRadio and waits for a command response whose first value is 10. From then on,
 * frames() decodes everything the radio transmitted as protobuf Messages, and events() maps the
 * CoT and EXT frames back to their event uids and targets. Each test asserts only on these decoded
 * frames, on dialogs, on toasts and on preference flags.
 */
package com.seldaria.beartoothtakplugin

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import com.atakmap.android.contact.t
import com.atakmap.android.ipc.AtakBroadcast
import com.atakmap.android.maps.MapView
import com.atakmap.android.maps.Marker
import com.atakmap.android.missionpackage.file.MissionPackageManifest
import com.atakmap.comms.CommsMapComponent
import com.atakmap.coremap.cot.event.CotEvent
import com.atakmap.coremap.maps.coords.GeoPoint
import com.seldaria.beartoothtakplugin.SeldariaProtos.Message
import com.seldaria.beartoothtakplugin.common.log.util.data.RemoteDevice
import com.seldaria.beartoothtakplugin.plugin.bluetooth.SeldariaPluginBluetoothManager
import com.seldaria.beartoothtakplugin.plugin.msg.service.SeldariaPluginMessageService
import com.seldaria.beartoothtakplugin.plugin.plugin.SeldariaPluginDropDownReceiver
import com.seldaria.radio.MeshRadio
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Map traffic going out over the radio: the outgoing-event rules and a contact's "send"; the panel's device readings. */
@RunWith(RobolectricTestRunner::class)
class OutgoingTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val mapView = MapView(activity).also { activity.setContentView(it) }
    private val service = SeldariaPluginMessageService
    /**
     * Lazy, so the radio is created the first time connect reads its name, after setUp has run.
     */
    private val radio by lazy { MeshRadio() }

    @Before
    fun setUp() {
        // The default adapter is enabled in its shadow, so the Bluetooth code finds Bluetooth on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        PluginPreferenceStore.init(activity)
        RoomMessageStore.init(activity)
        GroupRepository.init(activity)
        SeldariaContacts.initialize(activity, activity)
        SeldariaContacts.addContact("Alice", "alice", "0013A20041000001")
        TakNotificationManager.init(activity)
        service.initialize(mapView, activity)
    }

    @After
    fun tearDown() {
        // The service and the Bluetooth manager are referenced by name as objects, so their state
        // outlives a test unless it is disposed and released here.
        service.dispose()
        SeldariaPluginBluetoothManager.release(activity)
    }

    /**
     * Every wait in this class idles the main looper in 50 ms steps and gives up after 15 s of
     * real time.
     */
    private fun until(done: () -> Boolean) = runMainLooperUntil(15000, done)

    private fun connect() {
        // Subscribing before connect is called means a response emitted while connecting is still
        // recorded.
        val answers = service.observeCommandResponse().test()
        service.connect(RemoteDevice(radio.name, radio.address), activity)
        until { answers.values().any { it.first == 10 } }
    }

    /** the frames sent on the mesh so far; the radio adds to them from the writing thread */
    private fun frames(): List<Message> = try {
        // toList copies the list while the radio may be appending to it. If the copy throws
        // ConcurrentModificationException, the whole read starts again recursively, with no limit
        // on retries.
        radio.transmitted.toList().map { Message.parseFrom(it.rfData) }
    } catch (e: ConcurrentModificationException) {
        frames()
    }

    /** uid -> target of each CoT event that went out in chunks */
    private fun events() = frames().filter { it.type == Message.MessageType.COT || it.type == Message.MessageType.EXT }
        .associate { (if (it.type == Message.MessageType.COT) it.messageId.substringBeforeLast("-") else it.messageId) to it.targetUid }

    /**
     * Every event sits at lat 1, lon 2 with the same time window; only uid, type and detail XML
     * vary.
     */
    private fun event(uid: String, type: String, detail: String = "") = CotEvent.parse(
        "<event version=\"2.0\" uid=\"$uid\" type=\"$type\" how=\"h-e\" time=\"2024-01-01T00:00:00.000Z\" " +
            "start=\"2024-01-01T00:00:00.000Z\" stale=\"2024-01-01T00:05:00.000Z\">" +
            "<point lat=\"1\" lon=\"2\" hae=\"0\" ce=\"9\" le=\"9\"/><detail>$detail</detail></event>")

    @Test
    fun outgoingEventsGoOutByTheirRulesWhileTheRadioIsConnected() {
        // The handler is registered before anything is sent, so even the event sent while
        // unconnected passes through it.
        CommsHandler(CommsMapComponent.c(), activity, activity).register()
        val send = { e: CotEvent -> CommsMapComponent.c().sendCot(e, arrayOf()) }
        // Sent before connect; the final assertion has no "early" key, so an event sent while
        // unconnected must not go out once a radio connects.
        send(event("early", "b-r-f-h-c"))
        connect()
        val marker = "<usericon iconsetpath=\"set/icon.png\"/><link type=\"a-f-G\"/>"
        // Of these ten, the assertion expects uas, chat, marker, shape, goto and hostile to go
        // out, and spi, plain, uasmark and nolink to stay back.
        listOf(
            event("uas", "a-f-A-M-H-Q"), event("chat", "b-r-f-h-c"), event("marker", "a-u-G", marker),
            event("shape", "u-d-f", "<strokeColor value=\"-1\"/>"), event("goto", "b-m-p-w-GOTO"),
            event("hostile", "a-h-G"), event("spi", "b-m-p-s-p-i"), event("plain", "a-f-G-U-C"),
            event("uasmark", "a-u-G", "<usericon iconsetpath=\"x\"/><link type=\"a-f-A-M-F-Q\"/>"),
            event("nolink", "a-u-G", "<usericon iconsetpath=\"set/icon.png\"/>"),
        ).forEach(send)
        until { events().size >= 6 }
        // Waiting for six and then a further second gives a wrongly sent seventh event time to
        // show up before the exact set is compared.
        Thread.sleep(1000)
        assertEquals(setOf("uas", "chat", "marker", "shape", "goto", "hostile"), events().keys)
        // sendCot was given an empty recipient array, and every event that went out must be
        // addressed to btr-broadcast.
        assertEquals(setOf("btr-broadcast"), events().values.toSet())
    }

    @Test
    fun sendFromAContactSendsTheItemOrADataPackageOfAtMost25000Bytes() {
        connect()
        val receiver = SeldariaPluginDropDownReceiver(mapView, activity, service)
        // The receiver is passed with a filter holding both actions broadcast below, so those
        // intents reach it.
        AtakBroadcast.getInstance().b(receiver, AtakBroadcast.DocumentedIntentFilter().apply {
            addAction("com.beartoothmkii.tak.SEND_COT")
            addAction("com.atakmap.android.missionpackage.MISSIONPACKAGE_SAVE")
        })
        mapView.rootGroup.addItem(Marker("item-1", GeoPoint(1.0, 2.0)).apply { type = "a-f-G" })
        val alice = SeldariaContacts.find("alice") as t
        // single() fails unless the contact has exactly one handler. The wait below expects this
        // call to send item-1 to alice.
        alice.handlers.single().a("item-1", alice)
        until { events()["item-1"] == "alice" }

        // Writes a zip of size zero bytes under the cache dir, wraps it in a manifest naming
        // item-1, broadcasts it for alice with the extras, and idles the main looper. Each extra
        // is put as a String array when it is an array, and is cast to String otherwise, so any
        // other type throws.
        fun sendPackage(size: Int, action: String, vararg extras: Pair<String, Any>) {
            val zip = File(activity.cacheDir, "pkg$size.zip").apply { writeBytes(ByteArray(size)) }
            val manifest = MissionPackageManifest("pkg$size", "mp-$size", zip.path).apply { addMapItem("item-1") }
            AtakBroadcast.getInstance().sendBroadcast(Intent(action).putExtra("contactUID", "alice")
                .putExtra("MissionPackageManifest", manifest).apply {
                    extras.forEach { (k, v) -> if (v is Array<*>) putExtra(k, v as Array<String>) else putExtra(k, v as String) }
                })
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A 25000-byte package goes out as a FILE frame named after the zip. A 25001-byte package,
        // one byte over, must instead raise the "too large" dialog.
        sendPackage(25000, "com.beartoothmkii.tak.SEND_COT", "sendCallback" to "cb")
        until { frames().any { it.type == Message.MessageType.FILE && it.text == "pkg25000.zip" } }
        sendPackage(25001, "com.beartoothmkii.tak.SEND_COT", "sendCallback" to "cb")
        until { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("Data Package is too large", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())

        // Waits for the sending flag in preferences to read false before the next package is sent.
        until { !PluginPreferenceStore.getBoolean("com.seldaria.beartoothtakplugin.IS_SENDING_COT") }
        // Saving with send to receivers that include alice must put item-1 out to btr-broadcast,
        // not to alice.
        sendPackage(100, "com.atakmap.android.missionpackage.MISSIONPACKAGE_SAVE",
            "Receivers" to arrayOf("alice"), "SaveAndSend" to "true")
        until { events()["item-1"] == "btr-broadcast" }

        // files but no map items: nothing to send, and the receiver takes it without failing
        val notes = MissionPackageManifest("notes", "mp-notes", File(activity.cacheDir, "notes.zip").path)
            .apply { addFile(File(activity.cacheDir, "notes.txt").apply { writeText("notes") }) }
        // assertTrue checks only that sendBroadcast reports true for this manifest.
        assertTrue(AtakBroadcast.getInstance().sendBroadcast(Intent("com.atakmap.android.missionpackage.MISSIONPACKAGE_SAVE")
            .putExtra("Receivers", arrayOf("alice")).putExtra("SaveAndSend", "true").putExtra("MissionPackageManifest", notes)))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPictureSentToAContactGoesOutAsASmallJpeg() {
        connect()
        val receiver = SeldariaPluginDropDownReceiver(mapView, activity, service)
        // Only SEND_COT is in this filter; no package save is broadcast in this test.
        AtakBroadcast.getInstance().b(receiver, AtakBroadcast.DocumentedIntentFilter("com.beartoothmkii.tak.SEND_COT"))
        mapView.rootGroup.addItem(Marker("photo-1", GeoPoint(1.0, 2.0)).apply { type = "b-i-x-i" })
        // Each manifest names photo-1 and the given file; none.zip is never written.
        fun send(file: File) = AtakBroadcast.getInstance().sendBroadcast(Intent("com.beartoothmkii.tak.SEND_COT")
            .putExtra("contactUID", "alice").putExtra("sendCallback", "cb").putExtra("MissionPackageManifest",
                MissionPackageManifest("photo", "mp-photo", File(activity.cacheDir, "none.zip").path).apply { addMapItem("photo-1"); addFile(file) }))
        // a file that is no picture is dropped, and the next picture is not refused
        send(File(activity.cacheDir, "notes.png").apply { writeText("not a picture") })
        // The picture-sending flag must be back to false after the rejected file, before the real
        // picture goes out.
        until { !PluginPreferenceStore.getBoolean("com.seldaria.beartoothtakplugin.SENDING_PIC") }
        // a 1200x900 noise picture: a PNG of several MB
        val random = java.util.Random(1)
        val picture = File(activity.cacheDir, "photo.png")
        // Pixels with random colour and full alpha barely compress, and seed 1 draws the same
        // picture on every run.
        Bitmap.createBitmap(IntArray(1200 * 900) { random.nextInt() or (0xff shl 24) }, 1200, 900, Bitmap.Config.ARGB_8888)
            .compress(Bitmap.CompressFormat.PNG, 100, picture.outputStream())
        send(picture)

        // The FILE frame is named after the marker uid with a .jpeg suffix, whatever the PNG was
        // called.
        until { frames().any { it.type == Message.MessageType.FILE && it.text == "photo-1.jpeg" } }
        val info = frames().first { it.text == "photo-1.jpeg" }
        assertEquals("alice", info.targetUid)
        // at most 30600 bytes in 180-byte chunks
        assertTrue(info.count in 1..170)
    }

    @Test
    fun aPanelOpenedAgainAfterClosingShowsEachBufferReadingOnce() {
        connect()
        val receiver = SeldariaPluginDropDownReceiver(mapView, activity, service)
        // Runs open, close, open, close, open: the panel is closed before every opening except the
        // first.
        repeat(3) {
            if (it > 0) receiver.onDropDownClose()
            receiver.onReceive(activity, Intent(SeldariaPluginDropDownReceiver.ACTION_SHOW_PLUGIN))
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Toasts shown so far are counted first, so only those caused by the reading below are
        // compared.
        val toasts = ShadowToast.shownToastCount()
        val readings = SeldariaPluginBluetoothManager.observeBufferLevel().test()
        // Command(1, "BL", empty payload) is written straight through the write queue; the !!
        // fails if its bytes are null.
        SeldariaPluginBluetoothManager.queueWrite(Command(1, "BL", ByteArray(0)).bytes!!)
        until { readings.valueCount() == 1 }
        shadowOf(Looper.getMainLooper()).idle()
        receiver.dispose()
        // After three openings, a single buffer reading must add exactly one toast.
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
    }
}
