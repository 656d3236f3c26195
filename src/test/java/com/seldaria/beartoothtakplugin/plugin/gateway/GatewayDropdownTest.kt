/*
 * Tests the gateway settings drop-down against a GatewayRadio that answers through a MeshRadio.
 * setUp brings up preferences, groups, contacts and the message service on a MapView in an
 * activity, connects the Bluetooth manager to the radio, and builds the panel last. The panel is
 * opened by handing its show-settings intent straight to onReceive, and its requests go out as
 * transmitted protobuf Messages. The gateway replies only when answer is called, which until does
 * in its polling loop. Tests cover filling the panel from a reply, a reply arriving after close,
 * and sending the network id and Wi-Fi settings in one SETTINGS frame.
 */
package com.seldaria.beartoothtakplugin.plugin.gateway

import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.atakmap.android.maps.MapView
import com.seldaria.beartoothtakplugin.GroupRepository
import com.seldaria.beartoothtakplugin.PluginPreferenceStore
import com.seldaria.beartoothtakplugin.ResourceIds
import com.seldaria.beartoothtakplugin.SeldariaContacts
import com.seldaria.beartoothtakplugin.SeldariaProtos.Message
import com.seldaria.beartoothtakplugin.common.log.util.data.RemoteDevice
import com.seldaria.beartoothtakplugin.plugin.bluetooth.SeldariaPluginBluetoothManager
import com.seldaria.beartoothtakplugin.plugin.msg.service.SeldariaPluginMessageService
import com.seldaria.beartoothtakplugin.runMainLooperUntil
import com.seldaria.radio.GatewayRadio
import com.seldaria.radio.MeshRadio
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowScanResult

@RunWith(RobolectricTestRunner::class)
class GatewayDropdownTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var radio: MeshRadio
    private lateinit var gateway: GatewayRadio
    private lateinit var panel: GatewayDropdown

    @Before
    fun setUp() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        PluginPreferenceStore.init(context)
        GroupRepository.init(context)
        SeldariaContacts.initialize(context, context)
        radio = MeshRadio()
        gateway = GatewayRadio(radio)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val mapView = MapView(activity)
        activity.setContentView(mapView)
        SeldariaPluginMessageService.initialize(mapView, context)
        SeldariaPluginBluetoothManager.connect(RemoteDevice(radio.name, radio.address), context)
        idle()
        panel = GatewayDropdown(context, mapView)
    }

    @After
    fun tearDown() = SeldariaPluginBluetoothManager.release(context)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** runs the radio, the gateway and the panel until [done], for at most 5 s */
    private fun until(done: () -> Boolean) {
        // Each round drains the main looper, lets the gateway answer what has been sent, and
        // sleeps 20 ms. After 5 s it stops without failing, so a timeout shows up as the caller's
        // assertion failing.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            gateway.answer()
            Thread.sleep(20)
        }
        // One more drain runs the work posted by the last answer even when done was already true.
        idle()
    }

    private fun open() {
        // The extra holds this gateway's address, so the panel's requests reach the gateway that
        // answer serves.
        panel.onReceive(context, Intent("com.beartoothmkii.tak.SHOW_GATEWAY_SETTINGS")
            .putExtra("com.beartoothmkii.tak.EXTRA_SN", "BTGATEWAY01")
            .putExtra("com.beartoothmkii.tak.EXTRA_GATEWAY_ADD", gateway.address))
        // Opening counts as finished once the network id field has been filled from the gateway's
        // reply.
        until { panel.binding.gatewayNetworkId.text.isNotEmpty() }
    }

    private fun latestDialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    /** a new network id, then a scanned Wi-Fi network and its password, submitted */
    private fun submit(password: String) {
        open()
        panel.binding.gatewayNetworkIdUpdate.performClick()
        idle()
        // 1234 typed here is the network id later expected in the sent SETTINGS frame.
        latestDialog().findViewById<EditText>(ResourceIds.IdIds.idField)!!.setText("1234")
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        panel.binding.wifiRadioButton.performClick()
        idle()
        val wifi = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // A single scanned network, HomeNet, reaches the panel through the scan-results broadcast.
        shadowOf(wifi).setScanResults(listOf(
            ShadowScanResult.newInstance("HomeNet", "00:11:22:33:44:55", "[WPA2]", -50, 2437)))
        context.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        idle()
        // Nothing lays the RecyclerView out in this test, so it is measured and laid out by hand;
        // this creates the view holder for position 0.
        panel.binding.wifiList.measure(0, 0)
        panel.binding.wifiList.layout(0, 0, 400, 800)
        panel.binding.wifiList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        latestDialog().findViewById<EditText>(ResourceIds.IdIds.passField)!!.setText(password)
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The save button must already be visible after the password dialog is confirmed.
        assertEquals(View.VISIBLE, panel.binding.saveButton.visibility)
        panel.binding.saveButton.performClick()
        // Submitting counts as finished when the gateway's reply shows in a dialog titled
        // Response.
        until { shadowOf(latestDialog()).title == "Response" }
    }

    /**
     * Keeps only SETTINGS messages that carry a network id, which leaves out the SETTINGS request
     * the panel sends on opening.
     */
    private fun settingsSent() = radio.transmitted.map { Message.parseFrom(it.rfData) }
        .filter { it.type == Message.MessageType.SETTINGS && it.gatewaySettings.networkId.isNotEmpty() }

    @Test
    fun panelFillsFromTheGatewaysAnswer() {
        gateway.networkId = 4660
        gateway.encryptionEnabled = true
        open()
        assertEquals("4660", panel.binding.gatewayNetworkId.text.toString())
        assertTrue(panel.binding.gatewayEncrypButton.isChecked)
    }

    @Test
    fun panelClosedWhileReadingTheConnectionStillTakesTheGatewaysAnswer() {
        gateway.encryptionEnabled = true
        // Runs the main looper for up to 5 s, until the radio has transmitted a message of the
        // given type.
        fun asked(type: Message.MessageType) = runMainLooperUntil(5000) {
            radio.transmitted.toList().any { Message.parseFrom(it.rfData).type == type }
        }
        panel.onReceive(context, Intent("com.beartoothmkii.tak.SHOW_GATEWAY_SETTINGS")
            .putExtra("com.beartoothmkii.tak.EXTRA_SN", "BTGATEWAY01")
            .putExtra("com.beartoothmkii.tak.EXTRA_GATEWAY_ADD", gateway.address))
        // The panel asks with SETTINGS first; after that request is answered, it goes on to ask
        // with GW_INFO.
        asked(Message.MessageType.SETTINGS)
        gateway.answer()
        asked(Message.MessageType.GW_INFO)
        // The panel is closed while the GW_INFO request is still waiting, yet the encryption
        // switch must still be set from the later reply.
        panel.binding.closeButton.performClick()
        until { panel.binding.gatewayEncrypButton.isChecked }
        assertTrue(panel.binding.gatewayEncrypButton.isChecked)
    }

    @Test
    fun networkIdAndWifiPasswordGoInOneSettingsFrameAndTheAnswerShows() {
        // The gateway accepts HomeNet only with the password secret.
        gateway.wifiNetworks["HomeNet"] = "secret"
        submit("secret")
        val sent = settingsSent().single().gatewaySettings
        assertEquals("1234", sent.networkId)
        assertEquals("HomeNet", sent.wifiAdd)
        assertEquals("secret", sent.wifiPass)
        // isUsingWifi is set because the Wi-Fi radio button was chosen before the network was
        // picked.
        assertTrue(sent.isUsingWifi)
        assertEquals("Settings saved", shadowOf(latestDialog()).message)
    }

    @Test
    fun failedAnswerRestartsTheWifiScan() {
        gateway.wifiNetworks["HomeNet"] = "secret"
        // With the wrong password the reply reports failure; the panel then scans again and hides
        // save.
        submit("wrong")
        assertEquals("Connecting to HomeNet failed", shadowOf(latestDialog()).message)
        assertEquals(View.VISIBLE, panel.binding.scanProgress.visibility)
        assertEquals(View.GONE, panel.binding.saveButton.visibility)
    }
}
