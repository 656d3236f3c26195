/*
 * Drives the chat drop-down end to end on a Robolectric activity. setUp brings up the preference,
 * message and group stores, then the contact list with one contact, then the message service, and
 * finally builds a MessageDropDown on the MapView. Tests open threads through
 * DropDownOpener.ConnectorSession and act on views found under the map by resource id. They then
 * check frames parsed from the MeshRadio's transmit log, or the dialogs shown. Sends, store writes
 * and list binding finish asynchronously, so the helpers pump the main looper until a condition
 * holds. The last test binds MessageAdapter holders directly to check that a reused row is reset.
 */
package com.seldaria.beartoothtakplugin.plugin.msg.dropdown

import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.atakmap.android.ipc.AtakBroadcast
import com.atakmap.android.maps.MapView
import com.atakmap.coremap.maps.coords.GeoPoint
import com.seldaria.beartoothtakplugin.DropDownOpener
import com.seldaria.beartoothtakplugin.GroupRepository
import com.seldaria.beartoothtakplugin.MessageRecord
import com.seldaria.beartoothtakplugin.PluginPreferenceStore
import com.seldaria.beartoothtakplugin.ResourceIds.IdIds
import com.seldaria.beartoothtakplugin.RoomMessageStore
import com.seldaria.beartoothtakplugin.SeldariaContacts
import com.seldaria.beartoothtakplugin.SeldariaGroup
import com.seldaria.beartoothtakplugin.SeldariaProtos.Message
import com.seldaria.beartoothtakplugin.common.log.util.data.RemoteDevice
import com.seldaria.beartoothtakplugin.common.log.util.data.msg.Coordinates
import com.seldaria.beartoothtakplugin.common.log.util.data.msg.MessageStatus
import com.seldaria.beartoothtakplugin.common.log.util.data.msg.geoMessageRecord
import com.seldaria.beartoothtakplugin.common.log.util.data.msg.textMessageRecord
import com.seldaria.beartoothtakplugin.plugin.bluetooth.SeldariaPluginBluetoothManager
import com.seldaria.beartoothtakplugin.plugin.msg.service.SeldariaPluginMessageService
import com.seldaria.beartoothtakplugin.runMainLooperUntil
import com.seldaria.radio.MeshRadio
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The chat drop-down, opened as a contact's chat tap opens it, over the radio stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    /**
     * The MapView is the activity's content view, so the views the drop-down places under the map
     * are reachable through mapView.findViewById in view().
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val mapView = MapView(activity).also { activity.setContentView(it) }
    private val service = SeldariaPluginMessageService
    /**
     * Lazy, so a MeshRadio is built only in the test that connects to it; the other two tests
     * never read it.
     */
    private val radio by lazy { MeshRadio() }
    private lateinit var chat: MessageDropDown

    @Before
    fun setUp() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        PluginPreferenceStore.init(activity)
        RoomMessageStore.init(activity)
        GroupRepository.init(activity)
        SeldariaContacts.initialize(activity, activity)
        // This is the contact the first test opens by uid "alice"; its name is what the thread
        // title must show.
        SeldariaContacts.addContact("Alice", "alice", "0013A20041000001")
        service.initialize(mapView, activity)
        chat = MessageDropDown(activity, mapView, service)
        AtakBroadcast.getInstance().b(chat,
            AtakBroadcast.DocumentedIntentFilter("com.beartoothmkii.tak.ACTION_OPEN_MESSAGES"))
    }

    @After
    fun tearDown() {
        AtakBroadcast.getInstance().b(chat)
        // The service is one shared object rather than a per-test instance, so each test ends by
        // disposing it and releasing the Bluetooth manager before the next setUp initialises it
        // again.
        service.dispose()
        SeldariaPluginBluetoothManager.release(activity)
    }

    private fun until(done: () -> Boolean) = runMainLooperUntil(10000, done)

    /**
     * The !! makes a missing view fail the test at once instead of handing back null.
     */
    private fun <T : View> view(id: Int): T = mapView.findViewById<T>(id)!!

    /**
     * Gives null until the RecyclerView has laid out and bound position n, so callers wait for a
     * non-null row rather than reading it once.
     */
    private fun row(n: Int): View? =
        view<RecyclerView>(IdIds.messages).findViewHolderForAdapterPosition(n)?.itemView

    /** the last frame of a type sent on the mesh; the radio adds frames from the writing thread */
    private fun sent(type: Message.MessageType): Message? = try {
        // Copying the list first lets the parse run over a snapshot; lastOrNull picks the newest
        // frame of the type, so a later frame wins over an earlier one.
        radio.transmitted.toList().map { Message.parseFrom(it.rfData) }.lastOrNull { it.type == type }
    } catch (e: ConcurrentModificationException) {
        // A copy that races with a write throws, and the call simply tries again until a copy
        // completes.
        sent(type)
    }

    @Test
    fun textPositionAndStatusRequestGoOutAndTheThreadShowsTheirStatus() {
        // The observer is attached before connect so no answer is missed; 10 is the last command
        // of the start-up sequence that MessageServiceSettingsTest checks.
        val answers = service.observeCommandResponse().test()
        service.connect(RemoteDevice(radio.name, radio.address), activity)
        until { answers.values().any { it.first == 10 } }
        DropDownOpener.ConnectorSession("alice").open()
        assertEquals("Alice", view<TextView>(IdIds.titleText).text.toString())

        view<EditText>(IdIds.textInput).setText("hello")
        view<View>(IdIds.sendText).performClick()
        // Both the frame on the mesh and the first list row must exist before the row's status
        // text is read.
        until { sent(Message.MessageType.TEXT)?.text == "hello" && row(0) != null }
        // The frame is addressed to the contact's uid from setUp, not to its name or radio serial.
        assertEquals("alice", sent(Message.MessageType.TEXT)!!.targetUid)
        assertEquals("sent", row(0)!!.findViewById<TextView>(IdIds.status)!!.text.toString())

        // No self position is set yet, so the first tap only brings up the No GPS dialog; after
        // the self marker gets a point, the same tap sends.
        view<View>(IdIds.sendGeo).performClick()
        until { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("No GPS", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())
        mapView.selfMarker.point = GeoPoint(45.5, -122.6)
        view<View>(IdIds.sendGeo).performClick()
        until { sent(Message.MessageType.GEO) != null && row(1) != null }
        // The GEO frame's bytes decode back to the latitude and longitude given to the self
        // marker.
        assertEquals(Coordinates(45.5, -122.6), Coordinates.fromBytes(sent(Message.MessageType.GEO)!!.geo.toByteArray()))

        SeldariaContacts.addContact("Gateway", "GATEWAY-1", "0013A20041000009")
        DropDownOpener.ConnectorSession("GATEWAY-1").open()
        // The button's visibility is awaited rather than read at once, since the gateway thread
        // has only just been opened.
        until { view<View>(IdIds.statusButton).visibility == View.VISIBLE }
        view<View>(IdIds.statusButton).performClick()
        until { sent(Message.MessageType.GW_INFO) != null }
        // The request carries the radio serial given as the third argument of addContact, not the
        // contact uid.
        assertEquals("0013A20041000009", sent(Message.MessageType.GW_INFO)!!.gwInfo.gwSerial)

        // A uid with no contact closes the drop-down and is never recorded as an open chat.
        DropDownOpener.ConnectorSession("nobody").open()
        until { !chat.isVisible }
        assertFalse("nobody" in service.openChats.individualUids)
    }

    @Test
    fun deliveredListPositionTapAndDeleteInAGroupThread() {
        SeldariaContacts.addGroupContact(SeldariaGroup("btr-7", "Team", listOf("alice")))
        val self = SeldariaContacts.getSelfContact().a()
        RoomMessageStore.insertMessage(textMessageRecord("t1", self, "btr-7", "hi all")).blockingAwait()
        // Delivery is recorded by name, and that name is what the delivered-to list must show.
        RoomMessageStore.markDelivered("t1", "Alice").blockingAwait()
        RoomMessageStore.insertMessage(geoMessageRecord("g1", "alice", "btr-7", Coordinates(10.0, 20.0),
            MessageStatus.RECEIVED)).blockingAwait()
        // Rows follow insertion order here: row 0 is the sent text t1, and row 1 is the received
        // position g1.
        DropDownOpener.ConnectorSession("btr-7").open()
        until { row(1) != null }

        row(0)!!.findViewById<View>(IdIds.statusInfo)!!.performClick()
        until { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("Delivered to:", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())
        assertEquals("Alice", ShadowAlertDialog.getLatestAlertDialog().listView.adapter.getItem(0))

        row(1)!!.findViewById<View>(IdIds.location_view)!!.performClick()
        // The focus is read right after the click, with no wait.
        mapView.mapController.focusPoint.let { assertEquals(10.0 to 20.0, it.latitude to it.longitude) }

        view<View>(IdIds.deleteButton).performClick()
        // The latest dialog is still the delivered-to list until the delete confirmation appears,
        // hence the wait on its title.
        until { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).title.toString() == "Delete All" } == true }
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { view<RecyclerView>(IdIds.messages).adapter!!.itemCount == 0 }
    }

    @Test
    fun aRecycledRowShowsItsOwnStatusAndPosition() {
        val self = SeldariaContacts.getSelfContact().a()
        // The adapter is driven directly, with the drop-down only passed to its constructor, so
        // binding is checked without a RecyclerView.
        val adapter = MessageAdapter(activity, chat)
        // Each call swaps the adapter's records for a single one and binds position 0. It binds
        // either into a given holder, as a list does when it reuses a row, or into a new holder of
        // that record's view type.
        fun rebind(record: MessageRecord, holder: MessageAdapter.MessageViewHolder? = null) =
            adapter.run {
                updateRecords(listOf(record))
                (holder ?: createViewHolder(FrameLayout(activity), getItemViewType(0))).also { bindViewHolder(it, 0) }
            }

        val text = rebind(textMessageRecord("p1", self, "alice", "%%%Today%%%"))
        // The holder that showed the %%%Today%%% record is reused for an ordinary text, whose
        // status view must be visible again.
        rebind(textMessageRecord("t1", self, "alice", "hi"), text)
        assertEquals(View.VISIBLE, text.itemView.findViewById<View>(IdIds.status)!!.visibility)

        val geo = rebind(geoMessageRecord("g1", self, "alice", Coordinates(10.0, 20.0)))
        // The second geo record's data is replaced by three bytes; bound into g1's holder, its
        // location text must end up empty rather than keep g1's.
        rebind(geoMessageRecord("g2", self, "alice", Coordinates(0.0, 0.0)).copy(data = ByteArray(3)), geo)
        assertEquals("", geo.itemView.findViewById<TextView>(IdIds.locationDesc)!!.text.toString())
    }
}
