/*
 * End-to-end Robolectric tests of the plug-in's panels, driven through PluginHost. PluginHost
 * starts the plug-in with its own context and keeps a MeshRadio advertising while it waits. Each
 * test builds its own host and most connect through the toolbar tool and scan list first. Views
 * are then clicked by resource id, and results are read from PluginPreferenceStore, toasts,
 * dialogs, started activities and the protobuf Messages the radio transmitted. host.until idles
 * the main looper with a 20 s limit, and @After stops the plug-in.
 */
package com.seldaria.beartoothtakplugin

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import com.atakmap.coremap.filesystem.FileSystemUtils
import com.seldaria.beartoothtakplugin.SeldariaProtos.Message
import com.seldaria.beartoothtakplugin.plugin.msg.service.SeldariaPluginMessageService
import com.seldaria.beartoothtakplugin.plugin.plugin.PermissionActivity
import com.seldaria.beartoothtakplugin.plugin.qrscan.QRScanActivity
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PluginPanelsTest {
    private val prefs = PluginPreferenceStore
    /**
     * Keys are the package prefix plus the given suffix, so pref("BTR_ADDD") reads
     * "com.seldaria.beartoothtakplugin.BTR_ADDD".
     */
    private fun pref(key: String) = prefs.getString("com.seldaria.beartoothtakplugin.$key")
    /**
     * Each test assigns host first. If a test fails before that, stopThePlugin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var host: PluginHost

    @After
    fun stopThePlugin() = host.stop()

    @Test
    fun toolOpensTheScanPanelAndThePickedRadioConnects() {
        host = PluginHost()
        // Starting the host must already have launched PermissionActivity, with "Bluetooth" under
        // the BluetoothPerm extra.
        assertEquals("Bluetooth", host.started(PermissionActivity::class.java.name)!!.getStringExtra("BluetoothPerm"))

        host.pressTool()
        val row = host.scanList().findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(host.radio.name, row.findViewById<TextView>(ResourceIds.IdIds.nameText)!!.text)
        host.view<Button>(ResourceIds.IdIds.user_guide).performClick()
        // The user guide must open through an ACTION_VIEW intent whose file starts with the PDF
        // signature.
        val guide = generateSequence { shadowOf(host.activity).nextStartedActivity }.last { it.action == Intent.ACTION_VIEW }
        assertTrue(File(guide.data!!.path!!).readText().startsWith("%PDF"))

        row.performClick()
        // Connecting counts as done once the scan list is no longer in the map view.
        host.until("the radio's id") { !host.shows(ResourceIds.IdIds.deviceRecycler) }
        assertEquals(host.radio.serial, pref("BTR_ADDD"))
        host.pressTool()
        assertEquals(host.radio.name, host.view<TextView>(ResourceIds.IdIds.deviceStatus).text)
        val battery = host.view<ImageView>(ResourceIds.IdIds.batteryImage)
        // The battery drawable is set later than the panel is shown, so it is waited for before
        // its resource id is compared.
        host.until("the battery level") { battery.drawable != null }
        assertEquals(R.drawable.ic_battery_60_green_24dp, shadowOf(battery.drawable).createdFromResId)

        host.view<Button>(ResourceIds.IdIds.disconnectButton).performClick()
        // Disconnecting must close the settings panel, checked by the encryption switch leaving
        // the view tree, and leave the service unconnected.
        host.until("the panel to close") { !host.shows(ResourceIds.IdIds.encrypButton) }
        assertFalse(SeldariaPluginMessageService.isConnected())
    }

    /**
     * Clicks the button, idles so the dialog shows, and returns the latest dialog with its text
     * field; the !! fails if that id is not in the dialog.
     */
    private fun dialogInput(button: Int, field: Int): Pair<AlertDialog, EditText> {
        host.view<View>(button).performClick()
        host.idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        return dialog to dialog.findViewById<EditText>(field)!!
    }

    @Test
    fun settingsAreSavedOnlyWhenTheRadioAnswersOk() {
        host = PluginHost()
        host.connect()
        val answers = SeldariaPluginMessageService.observeCommandResponse().test()

        val (idDialog, id) = dialogInput(ResourceIds.IdIds.networkIdUpdate, ResourceIds.IdIds.idField)
        id.setText("40000")
        // The field refuses 40000 and stays empty, while 1234 is accepted on the next line.
        assertEquals("", id.text.toString())
        id.setText("1234")
        idDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        host.until("the network id") { pref("LATEST_NETWORK_ID") == "1234" }
        host.idle()
        assertEquals("1234", host.view<TextView>(ResourceIds.IdIds.networkId).text)

        val (tooLong, longKey) = dialogInput(ResourceIds.IdIds.encryptionKeyUpdate, ResourceIds.IdIds.keyField)
        // Thirty-four hex digits, one byte more than the key accepted below, must be answered with
        // code 13 and a value other than "00", and nothing stored.
        longKey.setText("00112233445566778899AABBCCDDEEFF00")
        tooLong.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        host.until("the key refused") { answers.values().any { it.first == 13 && it.second != "00" } }
        assertNull(pref("ENCRYPTION_KEY"))
        val (keyDialog, key) = dialogInput(ResourceIds.IdIds.encryptionKeyUpdate, ResourceIds.IdIds.keyField)
        // Thirty-two hex digits: this key must be stored under ENCRYPTION_KEY.
        key.setText("00112233445566778899AABBCCDDEEFF")
        keyDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        host.until("the key") { pref("ENCRYPTION_KEY") == "00112233445566778899AABBCCDDEEFF" }
        val encryption = host.view<Switch>(ResourceIds.IdIds.encrypButton)
        // Storing a key must turn the encryption switch on; switching it off must clear
        // ENCRYPTION_ENABLED.
        host.until("encryption on") { encryption.isChecked }
        encryption.isChecked = false
        host.until("encryption off") { !prefs.getBoolean("com.seldaria.beartoothtakplugin.ENCRYPTION_ENABLED") }

        host.view<RadioButton>(ResourceIds.IdIds.radio20).performClick()
        // radio20 must store POWER_LEVEL 0; the 2 here is only getInt's default for an unset key.
        host.until("the power level") { prefs.getInt("com.seldaria.beartoothtakplugin.POWER_LEVEL", 2) == 0 }
        // picked back before the radio answers, the stored level is sent again and kept
        val levelAnswers = answers.values().count { it.first == 19 }
        host.view<RadioButton>(ResourceIds.IdIds.radio27).performClick()
        host.view<RadioButton>(ResourceIds.IdIds.radio20).performClick()
        // Each of the two clicks must get its own code-19 answer, counted from levelAnswers, and
        // POWER_LEVEL must still read 0 afterwards.
        host.until("both levels answered") { answers.values().count { it.first == 19 } == levelAnswers + 2 }
        assertEquals(0, prefs.getInt("com.seldaria.beartoothtakplugin.POWER_LEVEL", 2))

        host.view<Switch>(ResourceIds.IdIds.liveLocationButton).isChecked = false
        host.view<Switch>(ResourceIds.IdIds.silentMsgButton).isChecked = true
        host.view<Switch>(ResourceIds.IdIds.uasEnableButton).isChecked = true
        host.view<SeekBar>(ResourceIds.IdIds.autoLocationMinDistanceSlider).progress = 7
        host.view<SeekBar>(ResourceIds.IdIds.autoLocationMinIntervalSlider).progress = 25
        host.idle()
        // Worked values: live location off stores SHARE_LOC 2, distance slider progress 7 stores
        // 10, and interval slider progress 25 shows "30s".
        assertEquals(2, prefs.getInt("com.seldaria.beartoothtakplugin.SHARE_LOC"))
        assertTrue(prefs.getBoolean("com.seldaria.beartoothtakplugin.SILENT_MSG"))
        assertEquals(1, prefs.getInt("com.seldaria.beartoothtakplugin.UAS_TOOL_ENABLED"))
        assertEquals(10, prefs.getInt("com.seldaria.beartoothtakplugin.AUTO_LOCATION_MIN_DISTANCE"))
        assertEquals("30s", host.view<TextView>(ResourceIds.IdIds.autoLocationMinIntervalText).text)
    }

    @Test
    fun deviceQrCodeRegistersTheDeviceAndOtherCodesAreRefused() {
        host = PluginHost()
        host.connect()
        // First a Wi-Fi code, which must be refused, then a comma-separated device code, which
        // must be saved.
        for (code in listOf("WIFI:S:home;;", "BT5150,MKII,KEY5150")) {
            host.view<Button>(ResourceIds.IdIds.deviceScanButton).performClick()
            // the scan's result is taken from the plug-in alone, and sent to it alone
            assertEquals(Context.RECEIVER_NOT_EXPORTED, shadowOf(host.activity.application).registeredReceivers
                .single { it.broadcastReceiver is QRScanActivity.ScanResultReceiver }.flags)
            val started = host.started(QRScanActivity::class.java.name)
            // The scanner is built from the intent the host started. Its own started activity then
            // returns RESULT_OK with SCAN_RESULT set to the code.
            val scanner = Robolectric.buildActivity(QRScanActivity::class.java, started).create().get()
            shadowOf(scanner).receiveResult(shadowOf(scanner).nextStartedActivity, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", code))
            host.idle()
        }
        host.until("the device saved") { ShadowToast.getTextOfLatestToast() == "Device saved" }
        assertTrue(ShadowToast.showedToast("Please scan Seldaria QR code only."))
        // Every QRCODE broadcast must name the app's package; distinct collapses the two scans to
        // a single entry.
        assertEquals(listOf(host.activity.packageName), shadowOf(host.activity.application).broadcastIntents
            .filter { it.action == "com.seldaria.beartoothtakplugin.QRCODE" }.map { it.`package` }.distinct())
        // The saved device is found by the code's last field, KEY5150, and is named by its first,
        // BT5150.
        assertEquals("BT5150", RoomDeviceStore.findById("KEY5150").subscribeOn(Schedulers.io()).blockingGet().getDisplayName())
    }

    /**
     * Decodes every transmitted rfData payload as a Message, in the order sent.
     */
    private fun frames() = host.radio.transmitted.toList().map { Message.parseFrom(it.rfData) }

    /**
     * Checks the one list item equal to name and confirms; single() fails unless exactly one item
     * matches.
     */
    private fun pick(name: String) {
        host.idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val names = dialog.listView.adapter
        shadowOf(dialog).clickOnItem((0 until names.count).single { names.getItem(it) == name })
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun addGroupSavesTheNamedGroupWithThePickedContactAndSelfAndInvitesThem() {
        host = PluginHost()
        host.connect()
        SeldariaContacts.addContact("Alice", "alice", "0013A20041000001")

        val (nameDialog, name) = dialogInput(ResourceIds.IdIds.addGroupButton, ResourceIds.IdIds.groupName)
        nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming with an empty name sets this error on the field and sends nothing on.
        assertEquals("A group name is required", name.error)
        name.setText("Team")
        nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        pick("Alice")

        // Null until a group named Team exists; singleOrNull is also null if two groups share that
        // name.
        fun team() = GroupRepository.observeAll().blockingFirst().singleOrNull { it.groupName == "Team" }
        host.until("the group saved") { team() != null }
        val group = team()!!
        // The picked contact comes first and the self uid last.
        assertEquals(listOf("alice", SeldariaContacts.selfContact.a()), group.members)
        host.until("its contact") { SeldariaContacts.find(group.uid) != null }
        host.until("the invite") { frames().any { it.grpInvite.uid == group.uid } }
    }

    @Test
    fun rangeTestPingsThePickedContactAndShowsTheirAnswerUntilStopped() {
        host = PluginHost()
        host.connect()
        SeldariaContacts.addContact("Alice", "alice", "0013A20041000001")
        val button = host.view<Button>(ResourceIds.IdIds.troubleshoot)
        button.performClick()
        pick("Alice")
        // The ping must be addressed to alice before her ACK, with text TLS_PING and addressed to
        // the self uid, is fed into the radio.
        host.until("a ping") { frames().any { it.type == Message.MessageType.TLS_PING && it.targetUid == "alice" } }
        host.radio.receiveFrom("0013A20041000001", Message.newBuilder().setType(Message.MessageType.ACK).setText("TLS_PING")
            .setSenderName("Alice").setSenderUid("alice").setTargetUid(SeldariaContacts.selfContact.a()).build().toByteArray())
        host.until("the answer") { ShadowToast.getTextOfLatestToast() == "Range test: Alice answered" }
        // While the test runs, the button reads "Stop Range Test"; clicking it must set the label
        // back.
        assertEquals("Stop Range Test", button.text)
        button.performClick()
        host.idle()
        assertEquals("Range Test", button.text)
    }

    @Test
    fun sendBreadcrumbsSendsTheBreadcrumbPackageToEveryone() {
        host = PluginHost()
        host.connect()
        // A 500-byte file is written at the breadcrumb package path, with its folder created
        // first. The button must then send it as a FILE frame to btr-broadcast.
        FileSystemUtils.getItem("tools/SeldariaMKII/BtrBreadcrumb.zip").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(500))
        host.view<Button>(ResourceIds.IdIds.broadcastBreadcrumbs).performClick()
        host.until("the package") {
            frames().any { it.type == Message.MessageType.FILE && it.text == "BtrBreadcrumb.zip" && it.targetUid == "btr-broadcast" }
        }
    }
}
