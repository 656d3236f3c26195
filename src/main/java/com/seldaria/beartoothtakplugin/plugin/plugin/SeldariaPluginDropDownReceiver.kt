/*
 * Runs the plugin's drop-down. When it is shown, it opens either a settings panel for an already
 * connected BLE radio or a scan list from which the user picks one. It also routes map send
 * intents over that radio while no TAK server is connected. Settings changes go to the device
 * through the message service behind a blocking "saving" dialog; observeCommandResponse closes
 * that dialog and, on a "00" status, copies the pending value into preferences, whose observers
 * then refresh the panel. onDeviceConnected and startDeviceScan start the observers and coroutine
 * jobs, and onDropDownClose disposes or cancels them, so each opening wires them afresh.
 */
package com.seldaria.beartoothtakplugin.plugin.plugin

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.text.InputFilter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.atakmap.android.dropdown.DropDown
import com.atakmap.android.dropdown.DropDownReceiver
import com.atakmap.android.importexport.CotEventFactory
import com.atakmap.android.maps.MapItem
import com.atakmap.android.maps.MapView
import com.atakmap.android.maps.Marker
import com.atakmap.android.missionpackage.file.MissionPackageManifest
import com.atakmap.android.util.ATAKUtilities
import com.atakmap.android.util.ai
import com.atakmap.comms.TAKServerListener
import com.atakmap.coremap.cot.event.CotEvent
import com.atakmap.coremap.filesystem.FileSystemUtils
import com.atakmap.coremap.maps.coords.GeoPoint
import com.seldaria.beartoothtakplugin.SettingsViewBinding
import com.seldaria.beartoothtakplugin.ExtendedBluetoothDevice
import com.seldaria.beartoothtakplugin.SeldariaContacts
import com.seldaria.beartoothtakplugin.SeldariaGroupManager
import com.seldaria.beartoothtakplugin.DropDownOpener
import com.seldaria.beartoothtakplugin.common.log.util.data.RemoteDevice
import com.seldaria.beartoothtakplugin.RemoteDeviceAdapter
import com.seldaria.beartoothtakplugin.PluginPreferenceStore
import com.seldaria.beartoothtakplugin.BleScanCriteria
import com.seldaria.beartoothtakplugin.ConnectionState
import com.seldaria.beartoothtakplugin.IntRangeInputFilter
import com.seldaria.beartoothtakplugin.Device
import com.seldaria.beartoothtakplugin.R
import com.seldaria.beartoothtakplugin.PreferenceStore
import com.seldaria.beartoothtakplugin.KeyDialogBinding
import com.seldaria.beartoothtakplugin.NetworkIdDialogBinding
import com.seldaria.beartoothtakplugin.AddGroupDialogBinding
import com.seldaria.beartoothtakplugin.ControlPanelViewBinding
import com.seldaria.beartoothtakplugin.plugin.bluetooth.SeldariaPluginBluetoothManager
import com.seldaria.beartoothtakplugin.plugin.msg.service.SeldariaPluginMessageService
import com.seldaria.beartoothtakplugin.plugin.msg.service.MessageServiceApi
import com.seldaria.beartoothtakplugin.plugin.qrscan.QRScanActivity
import com.seldaria.beartoothtakplugin.common.log.util.coroutine.uiThread
import com.seldaria.beartoothtakplugin.common.log.util.reactivex.ktx.observeOnMainThread
import com.seldaria.beartoothtakplugin.common.log.util.data.toRemoteDevice
import com.seldaria.beartoothtakplugin.plugin.data.contacts.ktx.toSeldariaId
import com.seldaria.beartoothtakplugin.plugin.ui.map.toSeldariaCoords
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.destination
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution
import id.zelory.compressor.constraint.size
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import java.text.DecimalFormat
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Implements DropDown.OnStateListener, so the host reports close, visibility and size changes
 * through the overrides near the end.
 */
@SuppressLint("MissingPermission")
class SeldariaPluginDropDownReceiver(view: MapView?, private val pluginContext: Context, private val service: MessageServiceApi) : DropDownReceiver(view), DropDown.OnStateListener {

    /**
     * Settings panel for a connected device, shown by showConnectedPanel; mainBinding below is the
     * scan list shown by showScanPanel. Both are inflated once and reused on every opening.
     */
    internal val binding: SettingsViewBinding = SettingsViewBinding.inflate(LayoutInflater.from(pluginContext))
    private val mainBinding: ControlPanelViewBinding = ControlPanelViewBinding.inflate(LayoutInflater.from(pluginContext))
    internal val preferences = PluginPreferenceStore
    internal val groupManager = SeldariaGroupManager
    /**
     * Passed as the scan criteria in startScan.
     */
    val serviceUuid: UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e")
    private val pictureScope = CoroutineScope(Dispatchers.IO)
    /**
     * Despite its name this scope runs on Dispatchers.IO. Jobs launched here (connect, pairing,
     * key, disconnect, delayed scan) reach views only through uiThread helpers. disposeImpl
     * cancels the scope.
     */
    private val mainScope = CoroutineScope(Dispatchers.IO)
    var dropDownVisible = false
        private set
    /**
     * Cleared, not disposed, on close so the next opening can add to it again.
     * disposeAllSubscriptions disposes it for good, after which addTo disposes anything added at
     * once.
     */
    internal val deviceSubscriptions = CompositeDisposable()
    private var btConnectedSubscription: Disposable? = null
    /**
     * Holds the command-reply and preference observers. On close these are disposed one by one
     * through their fields in disposeSubscriptions; the container itself is disposed only in
     * disposeImpl.
     */
    private val commandSubscriptions = CompositeDisposable()
    private var commandSubscription: Disposable? = null
    /**
     * Jobs for key save, pairing and connect. cancelThreads cancels all three when the drop-down
     * closes, which stops their pending delays and the dialogs or errors that follow them.
     */
    private var keyConfirmSubscription: Job? = null
    private var pairConfirmSubscription: Job? = null
    private var connectSubscription: Job? = null
    private var savingDialog: AlertDialog? = null
    private var bluetoothManager = SeldariaPluginBluetoothManager
    private var networkIdSubscription: Disposable? = null
    private var savedNetworkId: String? = null
    private var encryptionKeySubscription: Disposable? = null
    private var connectingDialog: AlertDialog? = null
    private var pendingKey: String? = null
    private var encryptionEnabledSubscription: Disposable? = null
    internal val miscSubscriptions = CompositeDisposable()
    private var devicesStateSubscription: Disposable? = null
    private var errorDialog: AlertDialog? = null
    private var deviceIdSubscription: Disposable? = null
    /**
     * Set by disconnectDevice so that observeDeviceState closes the drop-down on the next
     * DISCONNECTED state. A disconnect not asked for leaves the panel open with its controls
     * disabled.
     */
    private var disconnecting = false
    private var scanSubscription: Disposable? = null

    /**
     * Level last chosen in the radio group (0, 1 or 2), null until the user picks one.
     * savePowerLevel writes it to preferences only after a "00" reply to command 19.
     */
    private var powerLevel: Int? = null
    /**
     * Scan results keyed by device address, so a repeat advertisement updates its row instead of
     * adding one.
     */
    private val remoteDevices = mutableMapOf<String, ExtendedBluetoothDevice>()
    /**
     * State of the network scan flipped by toggleScan, kept apart from the BLE device scan.
     */
    private var scanning = false
    /**
     * Time of the last "picture in progress" alert, so processPicture shows at most one such alert
     * per 500 ms.
     */
    private var lastSentPictureToast: Date? = null
    internal var isRangeTesting = false
    private var lastPictureRecipient: String? = null
    private var audioManager: AudioManager? = null

    // QR Code camera and callback
    private val scanResultReceiver = QRScanActivity.ScanResultReceiver()

    /**
     * Registered with scanResultReceiver by launchQrScanner. Each scanned text goes to
     * processResult with the gateway flag given at launch.
     */
    private val qrCallback = object : QRScanActivity.ScanResultListener {
        override fun onScanResult(content: String, isGateway: Boolean) {
            processResult(content, isGateway)
        }
    }
    /**
     * Same 500 ms alert guard as lastSentPictureToast, used for refused CoT sends in
     * sendCotToContact.
     */
    private var lastSentGroupToastDate: Date? = null
    private var lastSentToastRecipient: String? = null
    /**
     * Read by handleSendCot, which uses the radio path only while this registry lists no connected
     * server.
     */
    private var serverRegistry: TAKServerListener

    init {
        setRetain(true)
        serverRegistry = TAKServerListener.getInstance()
        binding.networkIdUpdate.setOnClickListener { promptNetworkId() }
        // CompoundButton also calls this listener when code changes the checked state, so
        // updateEncryptionEnabledState reaches onEncryptionToggled too. That method checks the
        // stored ENCRYPTION_ENABLED flag before sending an enable request.
        binding.encryptButton.setOnCheckedChangeListener { _, v -> onEncryptionToggled(v) }
        binding.encryptionKeyUpdate.setOnClickListener { promptEncryption(true) }
        // updateShareLocation, updateSilentMessages and updateUasTool set these switches from
        // preferences, which runs these handlers and writes the same value back.
        binding.liveLocationButton.setOnCheckedChangeListener { _, v -> handleShareLocation(v) }
        binding.silentMsgButton.setOnCheckedChangeListener { _, v -> handleSilentMessages(v) }
        binding.uasEnableButton.setOnCheckedChangeListener { _, v -> handleUasToolEnabled(v) }
        binding.disconnectButton.setOnClickListener { disconnectDevice() }
        binding.scanButton.setOnClickListener { toggleScan() }
        binding.clearButton.setOnClickListener { retryScan() }
        binding.deviceScanButton.setOnClickListener { launchQrScanner(false) }
        binding.addGroupButton.setOnClickListener { createGroup() }
        binding.broadcastBreadcrumbs.setOnClickListener(SendBreadcrumbsClick)
        binding.deviceSettings.setOnClickListener { launchQrScanner(true) }
        // Each radio button maps to power level 0, 1 or 2, and that level is sent to the device.
        // powerLevel is only held in memory here. It is written to preferences when command 19
        // comes back with status "00" (see savePowerLevel). The level last sent, or else the
        // stored one that updatePowerLevel checks on open, is the device's already and is not
        // sent again.
        binding.powerLevelRadioGroup.setOnCheckedChangeListener { _, id ->
            val current = powerLevel ?: preferences.getInt("com.seldaria.beartoothtakplugin.POWER_LEVEL", 2)
            // getOrNull keeps a stored level outside 0..2 from throwing: it yields null, no id
            // equals null, and the choice is sent. Example: current 1 maps to radio27, so checking
            // radio27 again returns here.
            if (id == listOf(R.id.radio20, R.id.radio27, R.id.radio30).getOrNull(current)) return@setOnCheckedChangeListener
            when (id) {
                R.id.radio20 -> {
                    powerLevel = 0
                    SeldariaPluginMessageService.sendPayloadLevel(0)
                }
                R.id.radio27 -> {
                    powerLevel = 1
                    SeldariaPluginMessageService.sendPayloadLevel(1)
                }
                R.id.radio30 -> {
                    powerLevel = 2
                    SeldariaPluginMessageService.sendPayloadLevel(2)
                }
            }
            // observeCommandResponse closes this dialog on a command 19 reply, or on any reply
            // whose status is not "00". This path sets no timer of its own.
            showSavingDialog()
        }

        // Connects the bonded PTT devices when the manager reports no PTT link, otherwise
        // disconnects it. handlePaired then updates the button label.
        binding.pttButton?.setOnClickListener {
            if (bluetoothManager.isPttConnected() == false) {
                SeldariaPluginBluetoothManager.connectBondedDevices(pluginContext)
            } else {
                SeldariaPluginBluetoothManager.disconnectPtt()
            }
        }

        // Slider progress is an offset: distance = progress + 3 m and interval = progress + 5 s,
        // so progress 0 means 3 m or 5 s. Each change, including one set by code, is saved at
        // once.
        binding.autoLocationMinDistanceSlider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                saveMinDistance(progress)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) { }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                   }
        })

        binding.autoLocationMinIntervalSlider.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                saveMinInterval(progress)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) { }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
               }
        })

        binding.userGuide.setOnClickListener {
            showGuide()
        }

        // Starts a range test through selectRangeTestDevice, or stops the running one;
        // isRangeTesting decides which.
        binding.troubleshoot.setOnClickListener {
            toggleRangeTesting()
        }

        mainBinding.guideButton.setOnClickListener {
            showGuide()
        }
        // Rows come from handleDeviceUpdate. A tap converts the row to a RemoteDevice and passes
        // it to onDeviceSelected, which stores it and connects.
        mainBinding.deviceList.layoutManager = LinearLayoutManager(mainBinding.deviceList.context)
        mainBinding.deviceList.adapter = RemoteDeviceAdapter().apply {
            onDeviceClickListener = { device ->
                onDeviceSelected(device.toRemoteDevice())
            }
        }

        mainBinding.scanButton.setOnClickListener {
            startScan()
        }

    }

    /**
     * Inverse of saveMinDistance. Example: a stored 10 m gives progress 7; setting progress fires
     * onProgressChanged, which saves 7 + 3 = 10 again, leaving the preference unchanged.
     */
    private fun updateMinDistance() {
        uiThread {
            val min = preferences.getInt("com.seldaria.beartoothtakplugin.AUTO_LOCATION_MIN_DISTANCE")
            binding.autoLocationMinDistanceSlider.progress = min - 3
            binding.autoLocationMinDistanceText.text = min.toString() + "m"
        }
    }

    /**
     * Same round trip as updateMinDistance with an offset of 5; a stored 30 s gives progress 25.
     */
    private fun updateMinInterval() {
        uiThread {
            val min = preferences.getInt("com.seldaria.beartoothtakplugin.AUTO_LOCATION_MIN_INTERVAL")
            binding.autoLocationMinIntervalSlider.progress = min - 5
            binding.autoLocationMinIntervalText.text = min.toString() + "s"
        }
    }

    /**
     * Runs on every slider move, so each value passed while dragging is written to preferences.
     */
    private fun saveMinDistance(progress: Int) {
        uiThread {
            val minDistance = progress + 3
            preferences.putInt("com.seldaria.beartoothtakplugin.AUTO_LOCATION_MIN_DISTANCE", minDistance)
            binding.autoLocationMinDistanceText.text = minDistance.toString() + "m"
        }
    }

    private fun saveMinInterval(progress: Int) {
        uiThread {
            val minInterval = progress + 5
            preferences.putInt("com.seldaria.beartoothtakplugin.AUTO_LOCATION_MIN_INTERVAL", minInterval)
            binding.autoLocationMinIntervalText.text = minInterval.toString() + "s"
        }
    }

    /**
     * With Bluetooth off it shows an error and keeps the scan button visible for a retry.
     * Otherwise the button is hidden and results flow into handleDeviceUpdate.
     */
    private fun startScan() {
        if (!bluetoothManager.isBluetoothEnabled()) {
            showErrorAlert("Bluetooth is off. Please turn on Bluetooth.")
            setScanButtonVisible(true)
            return
        }
        bluetoothManager.stopScan()
        setScanButtonVisible(false)
        // distinctUntilChanged drops an emission equal to the one just before it. The subscription
        // sits in deviceSubscriptions, so closing the drop-down disposes it.
        scanSubscription = bluetoothManager.scan(BleScanCriteria(serviceUuid)).distinctUntilChanged().subscribeBy(
            onError = {
                Log.e(tag, "scan failed")
            },
            onComplete = { },
            onNext = {
                handleDeviceUpdate(it)
            }
        ).addTo(deviceSubscriptions)
    }

    /**
     * The first time any address is stored, IS_FIRST_USE is set to true; observeDeviceId sets it
     * back to false once the device reports its id. The BLE_NAME saved here is what the status
     * text shows.
     */
    private fun onDeviceSelected(d: RemoteDevice) {
        if (preferences.getString("com.seldaria.beartoothtakplugin.BLE_ADD") == null) {
            preferences.putBoolean("com.seldaria.beartoothtakplugin.IS_FIRST_USE", true)
        }
        preferences.putString("com.seldaria.beartoothtakplugin.BLE_ADD", d.address)
        preferences.putString("com.seldaria.beartoothtakplugin.BLE_NAME", d.name)
        connectDevice(d)
    }

    /**
     * Waits 15 s after starting the connect. A finished setup makes observeDeviceId close the
     * drop-down, and cancelThreads then cancels this job during the delay. The error below
     * therefore appears only if no device id arrived in time, and its wording depends on whether
     * the link itself came up.
     */
    private fun connectDevice(device: RemoteDevice) {
        Log.i(tag, "connectDevice")
        connectSubscription = mainScope.launch {
            service.connect(device, pluginContext)
            showConnectingDialog(device)
            delay(15000)
            dismissConnectingDialog()
            Log.d(tag, "is connected before error " + service.isConnected())
            if (!service.isConnected()) {
                showErrorAlert("Something went wrong while trying to connect your device. Most likely this device is connected to another phone. Please try again or select another device")
            } else {
                showErrorAlert("Something went wrong while trying to set up your device. Please try again")
            }
            // After either error message the service is marked disconnected.
            service.setConnected(false)
        }
    }

    /**
     * Updates the row of a known address or appends a new one. Both are done inside uiThread, so
     * the map and the adapter change together.
     */
    private fun handleDeviceUpdate(d: ExtendedBluetoothDevice) {
        uiThread {
            if (remoteDevices.containsKey(d.address)) {
                remoteDevices[d.address] = d
                adapter().updateDevice(d)
            } else {
                remoteDevices[d.address] = d
                adapter().addDevice(d)
            }
        }
    }

    /**
     * The OK and Cancel handlers are set on the buttons after show(), so the dialog closes through
     * them rather than through the builder's. OK passes the typed text, even when empty, to
     * startPairing.
     */
    private fun promptNetworkId() {
        uiThread {
            Log.i(tag, "presentNetworkIdDialog()")
            val popupView = NetworkIdDialogBinding.inflate(LayoutInflater.from(pluginContext))
            // Passes the bounds 0 and 32767 to IntRangeInputFilter to limit what can be typed.
            popupView.networkIdInput.filters = arrayOf<InputFilter>(
                IntRangeInputFilter(0, 32767)
            )
            val dialog = AlertDialog.Builder(mapView.context)
                .setTitle("")
                .setMessage("")
                .setView(popupView.root)
                .setPositiveButton("OK") { _, _ -> }
                .setNegativeButton("Cancel") { _, _ -> }
                .create()
            dialog.show()
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val networkId = popupView.networkIdInput.text.toString()
                dialog.dismiss()
                startPairing(networkId)
            }
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
                handleNegativeButton(dialog)
            }
        }
    }

    /**
     * Used both for the first key (fromUpdateButton false, reached by enabling encryption with no
     * stored key) and for changing the key. OK hands the text to handleKeyConfirmation.
     */
    private fun promptEncryption(fromUpdateButton: Boolean) {
        uiThread {
            Log.i(tag, "presentKeyDialog()")
            val popupView = KeyDialogBinding.inflate(LayoutInflater.from(pluginContext))
            val dialog = AlertDialog.Builder(mapView.context)
                .setTitle("Add key")
                .setMessage("")
                .setView(popupView.root)
                .setPositiveButton("OK") { _, _ -> }
                .setNegativeButton("Cancel") { _, _ -> }
                .create()
            dialog.show()
            // This dialog closes before the key is sent, and the saving dialog from sendKey takes
            // its place.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val key = popupView.keyInput.text.toString()
                dialog.dismiss()
                handleKeyConfirmation(key)
            }
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
                // Cancelling the first key entry leaves encryption off
                if (!fromUpdateButton) {
                    setEncryptionSectionVisible(false)
                }
                handleNegativeButton(dialog)
            }
        }
    }

    /**
     * Shared cancel handler for the network id and key dialogs. It only dismisses, so nothing is
     * sent.
     */
    internal fun handleNegativeButton(dialog: DialogInterface) {
        Log.i(tag, "handleNegativeButton()")
        dialog.dismiss()
    }

    /**
     * Turning on with no stored key asks for one first. With a key stored, an enable request is
     * sent only while the stored flag is still false, so setChecked(true) from the
     * ENCRYPTION_ENABLED observer does not resend it. Turning off always sends a disable request
     * and hides the key section. The section is shown whenever the switch turns on.
     */
    private fun onEncryptionToggled(enabled: Boolean) {
        val key = preferences.getString("com.seldaria.beartoothtakplugin.ENCRYPTION_KEY")
        Log.i(tag, "encryption changed")
        if (enabled) {
            if (key == null) {
                promptEncryption(false)
            } else if (!preferences.getBoolean("com.seldaria.beartoothtakplugin.ENCRYPTION_ENABLED")) {
                enableEncryption()
            }
            setEncryptionSectionVisible(true)
            return
        }
        setEncryptionSectionVisible(false)
        disableEncryption()
    }

    /**
     * The preference is not written here. In observeCommandResponse, a "00" reply to command 5
     * stores ENCRYPTION_ENABLED as true and one to command 7 stores it as false.
     */
    private fun enableEncryption() {
        showSavingDialog()
        service.setEncryptionEnabled(true)
    }

    private fun disableEncryption() {
        showSavingDialog()
        service.setEncryptionEnabled(false)
    }

    /**
     * The key reaches preferences only through saveKey, after a "00" reply to command 13, and it
     * is taken from pendingKey.
     */
    private fun sendKey(key: String) {
        showSavingDialog()
        service.sendKey(key)
    }

    /**
     * Keeps the key for saveKey and asks the device to enable encryption.
     */
    private fun setPendingKey(key: String) {
        pendingKey = key
        service.setEncryptionEnabled(true)
        showSavingDialog()
    }

    /**
     * Mirror of disableDeviceDropDown. observeDeviceState calls the two on CONNECTED and
     * DISCONNECTED, so the panel's controls follow the link.
     */
    private fun enableDeviceDropDown() {
        uiThread {
            binding.networkId.isEnabled = true
            binding.networkIdUpdate.isEnabled = true
            binding.encryptButton.isEnabled = true
            binding.encryptionKeyUpdate.isEnabled = true
            binding.liveLocationButton.isEnabled = true
            binding.scanButton.visibility = View.VISIBLE
            binding.deviceScanButton.visibility = View.VISIBLE
            binding.addGroupButton.visibility = View.VISIBLE
            binding.batteryStatus.visibility = View.VISIBLE
            binding.batteryImage.visibility = View.VISIBLE
        }
    }

    private fun disableDeviceDropDown() {
        uiThread {
            binding.networkId.isEnabled = false
            binding.networkIdUpdate.isEnabled = false
            binding.encryptButton.isEnabled = false
            binding.encryptionKeyUpdate.isEnabled = false
            binding.liveLocationButton.isEnabled = false
            binding.scanButton.visibility = View.GONE
            binding.deviceScanButton.visibility = View.GONE
            binding.addGroupButton.visibility = View.GONE
            binding.batteryStatus.visibility = View.GONE
            binding.batteryImage.visibility = View.GONE
        }
    }

    /**
     * savedNetworkId is kept so saveNetworkId can store it when command 4 returns "00". If no
     * reply closes the dialog, the job closes it after 10 s. Closing the drop-down cancels the
     * job.
     */
    internal fun startPairing(networkId: String) {
        pairConfirmSubscription = mainScope.launch {
            service.sendNetworkId(networkId)
            savedNetworkId = networkId
            showSavingDialog()
            delay(10000)
            dismissSavingDialog()
        }
    }

    /**
     * Fed by observeBluetoothState with the PTT link flag. updateConnectedStatus sets the same
     * label from the current state on opening.
     */
    private fun handlePaired(paired: Boolean) {
        uiThread {
            if (paired) {
                binding.pttButton?.text = "BLU-PTT Connected"
            } else {
                binding.pttButton?.text = "Connect BLU-PTT"
            }
        }
    }

    /**
     * The cast holds because init installs a RemoteDeviceAdapter on deviceList and nothing here
     * replaces it.
     */
    internal fun adapter() = mainBinding.deviceList.adapter as RemoteDeviceAdapter

    /**
     * First of two steps: a non-empty trimmed name is required before showGroupSelection opens.
     * The NEXT handler is set on the button after show(), which bypasses the dialog's automatic
     * dismiss, so an empty name leaves the dialog open with an error.
     */
    private fun createGroup() {
        uiThread {
            val popupView = AddGroupDialogBinding.inflate(LayoutInflater.from(pluginContext))
            val dialog = AlertDialog.Builder(mapView.context)
                .setTitle("Add group name")
                .setView(popupView.root)
                .setPositiveButton("NEXT") { _, _ -> }
                .setNegativeButton("CANCEL") { _, _ -> }
                .create()

            dialog.show()
            val ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            ok.setOnClickListener {
                val name = popupView.groupName.text.trim().toString()
                if (name.isEmpty()) {
                    popupView.groupName.error = "A group name is required"
                } else {
                    dialog.dismiss()
                    showGroupSelection(name)
                }
            }

            val cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            cancel.setOnClickListener {
                dialog.dismiss()
            }
        }
    }

    internal fun showGroupSelection(name: String) {
        uiThread {
            // The !! requires getUserContacts() to return a list here; null throws.
            val contacts = SeldariaContacts.getUserContacts()!!
            val contactNames = contacts.map { it.e() }.toMutableList()
            var contactUids = contacts.map { it.uid }.toMutableList()
            // selectedItems, contactNames and contactUids share one index order, so a check at
            // position i selects contactUids[i].
            val selectedItems = BooleanArray(contactNames.toTypedArray().size)
            if (contacts.isEmpty()) {
                AlertDialog.Builder(mapView.context)
                    .setTitle("No Seldaria contacts found")
                    .setPositiveButton("OK") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
                    .show()
            } else {
                val builder = AlertDialog.Builder(mapView.context)
                builder.setTitle("Add to group $name:")
                builder.setMultiChoiceItems(
                    contactNames.toTypedArray(),
                    null
                ) { _, which, isChecked ->
                    selectedItems[which] = isChecked
                }
                builder.setPositiveButton("OK") { _, _ -> }
                builder.setNegativeButton("Cancel") { _, _ -> }
                val dialog = builder.create()
                dialog.show()
                val cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                cancel.setOnClickListener { dialog.dismiss() }

                val ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                ok.setOnClickListener {
                    val selectedIds: MutableList<String> = ArrayList()
                    for (i in selectedItems.indices) {
                        if (selectedItems[i]) {
                            selectedIds.add(contactUids[i])
                        }
                    }

                    // The checked uids, possibly none, are sent with the group name, and then the
                    // dialog closes.
                    SeldariaPluginMessageService.sendAddGroup(
                        name,
                        selectedIds
                    )
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Offers the filtered contacts as a single-choice list and starts the range test on OK. With a
     * null or empty list nothing is shown.
     */
    private fun selectRangeTestDevice() {
        val contacts = SeldariaContacts.getAllContacts()?.filter {
            // Drops the broadcast contact and any uid starting with "btr"; that prefix includes
            // the ids SaveGroupClickListener gives new groups.
            it.toSeldariaId() != "btr-broadcast" && !it.uid.startsWith("btr")
        }
        if (contacts != null) {
            val contactNames = contacts.map { it.e() }
            val contactUids = contacts.map { it.uid }
            var selectedUid = ""
            if (contacts.isNotEmpty()) {
                val builder = AlertDialog.Builder(mapView.context)
                builder.setTitle("Select one remote device to test with. ")
                // -1 starts with nothing checked. selectedUid stays empty until a row is tapped,
                // and until then OK does nothing and the dialog stays open.
                builder.setSingleChoiceItems(contactNames.toTypedArray(), -1) { _, which ->
                    selectedUid = contactUids[which]
                }
                builder.setPositiveButton("OK") { _, _ -> }
                builder.setNegativeButton("Cancel") { _, _ -> }
                val dialog = builder.create()
                dialog.show()
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { dialog.dismiss() }
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                    if (selectedUid.isNotEmpty()) {
                        dialog.dismiss()
                        isRangeTesting = true
                        service.startRangeTest(selectedUid)
                        binding.troubleshoot.text = "Stop Range Test"
                    }
                }
            }
        }
    }

    /**
     * Stopping happens at once. Starting waits for a device to be picked in selectRangeTestDevice,
     * which is where isRangeTesting becomes true.
     */
    private fun toggleRangeTesting() {
        if (isRangeTesting) {
            isRangeTesting = false
            service.stopRangeTest()
            uiThread {
                binding.troubleshoot.text = "Range Test"
            }
            return
        }
        selectRangeTestDevice()
    }

    /**
     * Kept in connectingDialog so dismissConnectingDialog can close it; connectDevice calls that
     * after 15 s, and observeDeviceId on success. If creating the dialog fails, the error is
     * logged and the flow goes on without it.
     */
    private fun showConnectingDialog(device: RemoteDevice) {
        uiThread {
            try {
                connectingDialog = AlertDialog.Builder(mapView.context)
                    .setTitle("Please Wait")
                    .setMessage("Connecting to ${device.name}\u2026")
                    .setCancelable(false)
                    .show()
            } catch (err: Throwable) {
                Log.e(tag, "error showing connecting alert")
            }
        }
    }

    private fun dismissConnectingDialog() {
        uiThread {
            connectingDialog?.dismiss()
            connectingDialog = null
        }
    }

    /**
     * Each call builds a new dialog; savingDialog holds only the latest, which is the one
     * dismissSavingDialog closes.
     */
    private fun showSavingDialog() {
        uiThread {
            try {
                savingDialog = AlertDialog.Builder(mapView.context)
                    .setTitle("Please Wait")
                    .setMessage("Saving your changes")
                    .setCancelable(false)
                    .show()
            } catch (err: Throwable) {
                Log.e(tag, "error showing connecting alert")
            }
        }
    }

    private fun dismissSavingDialog() {
        uiThread {
            savingDialog?.dismiss()
            savingDialog = null
        }
    }

    /**
     * Back and outside touches cannot dismiss it. Its OK calls dismissErrorAndDisconnect, so
     * acknowledging any error shown here also drops the BLE link. closeDialogs cancels it on
     * close.
     */
    private fun showErrorAlert(msg: String) {
        uiThread {
            try {
                errorDialog = AlertDialog.Builder(mapView.context)
                    .setTitle("Error")
                    .setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton(
                        "OK"
                    ) { _, _ ->
                        dismissErrorAndDisconnect()
                    }
                    .show()
            } catch (err: Throwable) {
                Log.e(tag, "error showing connecting alert")
            }
        }
    }

    /**
     * Called from the error dialog's OK and from DialogConfirmListener.
     */
    internal fun dismissErrorAndDisconnect() {
        errorDialog?.cancel()
        bluetoothManager.disconnect()
    }

    /**
     * Plain acknowledgement dialog; unlike showErrorAlert, its OK only dismisses.
     */
    private fun showAlert(title: String, msg: String) {
        uiThread {
            try {
                AlertDialog.Builder(mapView.context)
                    .setTitle(title)
                    .setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton(
                        "OK"
                    ) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            } catch (err: Throwable) {
                Log.e(tag, "error showing connecting alert")
            }
        }
    }

    private fun showToast(msg: String) {
        uiThread {
            Toast.makeText(mapView.context, msg, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * pendingKey is set before the key is sent, so saveKey has it when command 13 returns. The
     * saving dialog is closed after 10 s if no reply has closed it.
     */
    internal fun handleKeyConfirmation(key: String) {
        Log.i(tag, "handlePositiveKeyButton()")
        keyConfirmSubscription = mainScope.launch {
            pendingKey = key
            sendKey(key)
            delay(10000)
            dismissSavingDialog()
        }
    }

    /**
     * Sends only while the BLE link is up and no TAK server is connected; otherwise this does
     * nothing. With a sendCallback extra the manifest is used: a missing zip falls back to
     * sendManifest, and a zip over 25,000 bytes is refused with an alert (24,000 bytes goes,
     * 30,000 does not). Any other zip is sent whole as a "zip" attachment. Without sendCallback,
     * the item named by targetUID goes as a CoT event.
     */
    private fun handleSendCot(intent: Intent) {
        Log.d(tag, "connected servers " + serverRegistry.connectedServers.size)
        if (SeldariaPluginBluetoothManager.isConnected()) {
            val servers = serverRegistry.connectedServers
            if (servers.isEmpty()) {
                val targetUid = intent.getStringExtra("targetUID")
                val item = mapView.rootGroup.deepFindUID(targetUid)
                val contactUid = intent.getStringExtra("contactUID")
                if (contactUid != null) {
                    Log.d(tag, "contact not null")
                    Log.d(tag, "intent has extra callback " + intent.hasExtra("sendCallback"))
                    if (intent.hasExtra("sendCallback")) {
                        Log.d(tag, "intent has extra manifest " + intent.hasExtra("MissionPackageManifest"))
                        if (intent.hasExtra("MissionPackageManifest")) {
                            val manifest = intent.extras?.get("MissionPackageManifest") as MissionPackageManifest
                            val path = manifest.path
                            val name = manifest.name
                            val uid = manifest.uid
                            val file = File(path)
                            Log.d(tag, "intent has zip " + file.exists())
                            if (!file.exists()) {
                                Log.d(tag, "check for pictures")
                                sendManifest(contactUid, manifest, item)
                                return
                            }
                            val bytes = file.readBytes()
                            Log.d(tag, "data package size is " + bytes.size)
                            if (bytes.size > 25000) {
                                showAlert("Data Package is too large", "This package is too large to send over Seldaria.")
                                return
                            }
                            SeldariaPluginMessageService.sendAttachment(bytes, contactUid, uid!!, null, name!!, "zip")
                            return
                        }
                    } else {
                        // The targetUID item must exist here; the !! throws when deepFindUID finds
                        // nothing.
                        sendCotToContact(contactUid, item!!)
                    }
                }
            }
        }
    }

    /**
     * With attached files, a picture is sent for the package's first map item. Without files, that
     * first map item is sent as CoT.
     */
    private fun sendManifest(contactUid: String, manifest: MissionPackageManifest, item: MapItem?) {
        Log.d(tag, "check for pictures mpm has file " + manifest.hasFiles() + ", " + manifest.hasMapItems())
        if (manifest.hasFiles()) {
            val localFiles = manifest.localFiles
            // localFiles must be non-null. An empty list falls back to the package's own path.
            val path = if (localFiles!!.firstOrNull() == null) {
                manifest.path
            } else {
                localFiles.first().absolutePath
            }
            // A package without map items has no item to send the picture or CoT for.
            val uid = manifest.mapItems.firstOrNull()?.getParameter("uid")?.value ?: return
            val mapItem = mapView.rootGroup.deepFindUID(uid)
            // The event supplies the point processPicture attaches to the picture; mapItem and
            // event must both be non-null.
            val event = CotEventFactory.createCotEvent(mapItem)
            processPicture(mapItem!!, contactUid, path, event!!)
            return
        }
        val uid = manifest.mapItems.firstOrNull()?.getParameter("uid")?.value ?: return
        val mapItem = mapView.rootGroup.deepFindUID(uid)
        sendCotToContact(contactUid, mapItem!!)
    }

    /**
     * While SENDING_PIC is set, a second picture is refused with at most one alert per 500 ms: a
     * retry 200 ms after an alert is dropped silently, and one 800 ms later alerts again.
     * Otherwise the flag is set before compression starts, the recipient is kept for that alert
     * text, and the picture is compressed and sent in the background.
     */
    private fun processPicture(item: MapItem, contactUid: String, path: String, event: CotEvent) {
        Log.d(tag, "process for pictures")
        if (isSendingPicture(preferences)) {
            if (lastSentPictureToast != null) {
                // toMillis on a count already in milliseconds returns it unchanged, so elapsed is
                // plain milliseconds.
                val elapsed = TimeUnit.MILLISECONDS.toMillis(Date().time - lastSentPictureToast!!.time)
                if (elapsed < 500L) {
                    Log.d(tag, "alert already shown.")
                    return
                }
            }
            lastSentPictureToast = Date()
            showAlert(
                "Unsupported message on Seldaria",
                "Sending picture to $lastPictureRecipient is in progress. Sending multiple pictures is not supported yet."
            )
            return
        }
        preferences.putBoolean("com.seldaria.beartoothtakplugin.SENDING_PIC", true)
        val contact = SeldariaContacts.find(contactUid)
        lastPictureRecipient = contact?.e()
        val geoPoint = event.geoPoint
        compressAndSendPicture(path, item, contactUid, geoPoint)
    }

    /**
     * Same one-at-a-time rule as processPicture, using IS_SENDING_COT and lastSentGroupToastDate.
     * A null event from CotEventFactory sends nothing, and contactUid must be non-null once a send
     * proceeds.
     */
    private fun sendCotToContact(contactUid: String?, item: MapItem) {
        val event = CotEventFactory.createCotEvent(item)
        if (event != null) {
            if (isSendingCot(preferences)) {
                if (lastSentGroupToastDate != null) {
                    val elapsed = TimeUnit.MILLISECONDS.toMillis(Date().time - lastSentGroupToastDate!!.time)
                    if (elapsed < 500L) {
                        Log.d(tag, "alert already shown.")
                        return
                    }
                }
                lastSentGroupToastDate = Date()
                showAlert(
                    "Invalid selection",
                    "Sending msg to multiple contacts is not supported yet. Please create a group to share with multiple contacts."
                )
                return
            }
            preferences.putBoolean("com.seldaria.beartoothtakplugin.IS_SENDING_COT", true)
            val contact = SeldariaContacts.find(contactUid!!)
            lastSentToastRecipient = contact?.e()
            service.sendCot(event, contactUid)
        }
    }

    /**
     * Runs on pictureScope. The compressed JPEG is written to the external cache under the
     * original file name. Its bytes go out as a "jpeg" attachment with the item's uid, display
     * name and point.
     */
    private fun compressAndSendPicture(path: String, item: MapItem, contactUid: String, point: GeoPoint) {
        val file = File(path)
        pictureScope.launch {
            try {
                val compressed = Compressor.compress(mapView.context, file) {
                    resolution(200, 200)
                    quality(60)
                    format(Bitmap.CompressFormat.JPEG)
                    // Compressor's size constraint: it recompresses until the file is at most
                    // 30,600 bytes, lowering quality by 10 per step, for up to 100 passes.
                    size(30600, 10, 100)
                    destination(File(mapView.context.externalCacheDir, file.name))
                }
                val sizeText = String.format("Size : %s", formatFileSize(compressed.length()))
                SeldariaPluginMessageService.sendAttachment(
                    compressed.readBytes(),
                    contactUid,
                    item.uid,
                    point,
                    ATAKUtilities.getDisplayName(item),
                    "jpeg"
                )
            } catch (err: Throwable) {
                // A file that is no picture is not sent, and later pictures are no longer refused.
                Log.e(tag, "error compressing picture")
                preferences.putBoolean("com.seldaria.beartoothtakplugin.SENDING_PIC", false)
            }
        }
    }

    /**
     * Picks the power of 1024 from the base-1024 logarithm. Example: 30600 gives a ratio of 1.49,
     * so group 1, and 30600 / 1024 = 29.88 shows as "29.9 KB". 500 gives "500 B", and zero or less
     * gives "0" with no unit.
     */
    private fun formatFileSize(size: Long): String {
        if (size <= 0L) {
            return "0"
        }
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val value = size.toDouble()
        val digitGroups = (Math.log10(value) / Math.log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(value / Math.pow(1024.0, digitGroups.toDouble())) + " " + units[digitGroups]
    }

    /**
     * These flags are set when a CoT or picture send starts, and they block further sends while
     * set.
     */
    private fun isSendingCot(mp: PreferenceStore): Boolean {
        return mp.getBoolean("com.seldaria.beartoothtakplugin.IS_SENDING_COT")
    }

    private fun isSendingPicture(mp: PreferenceStore): Boolean {
        return mp.getBoolean("com.seldaria.beartoothtakplugin.SENDING_PIC")
    }

    private fun getBleAddress(mp: PreferenceStore): String? {
        return mp.getString("com.seldaria.beartoothtakplugin.BLE_ADD")
    }

    internal fun getBleName(mp: PreferenceStore): String? {
        return mp.getString("com.seldaria.beartoothtakplugin.BLE_NAME")
    }

    /**
     * Clears the service's network scan results and hides the clear button, which toggleScan shows
     * when a scan stops.
     */
    private fun retryScan() {
        uiThread {
            service.clearNetworkScan()
            binding.clearButton.visibility = View.GONE
        }
    }

    /**
     * Flips between starting and stopping the service's network scan; the button label and the
     * clear button follow the state.
     */
    private fun toggleScan() {
        if (scanning) {
            scanning = false
            service.stopNetworkScan()
            uiThread {
                binding.scanButton.text = "Network Scan"
                binding.clearButton.visibility = View.VISIBLE
            }
            return
        }
        scanning = true
        service.startNetworkScan()
        uiThread {
            binding.scanButton.text = "Stop Scan"
        }
    }

    private fun launchQrScanner(isGateway: Boolean) {
        val context = mapView.context
        // The result receiver is registered before the scanner activity starts, together with the
        // gateway flag that processResult gets back.
        scanResultReceiver.register(context, qrCallback, isGateway)
        val intent = Intent()
        intent.setClassName(
            "com.seldaria.beartoothtakplugin",
            "com.seldaria.beartoothtakplugin.plugin.qrscan.QRScanActivity"
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mapView.context.startActivity(intent)
    }

    /**
     * Accepts only text that starts with "BT" and splits into exactly three comma-separated parts.
     * A device code becomes a Device from the first and third parts; "BT1,x,k" gives id "BT1" and
     * key "k", and the middle part is ignored. A gateway code goes to handleGatewayQr, and
     * anything else shows a toast.
     */
    private fun processResult(content: String, isGateway: Boolean) {
        Log.i(tag, "processResult")
        val parts = content.split(",")
        if (parts.size == 3 && content.startsWith("BT") && parts.isNotEmpty()) {
            when (isGateway) {
                true -> {
                    handleGatewayQr(parts)
                    return
                }
                false -> {
                    val id = parts[0]
                    val key = parts[2]
                    // The device is saved with the user's own current map position, converted by
                    // toSeldariaCoords.
                    val point = mapView.selfMarker.point
                    val coords = point.toSeldariaCoords()
                    saveDevice(Device(id, key, coords))
                    return
                }
            }
        }
        uiThread {
            Toast.makeText(mapView.context, "Please scan Seldaria QR code only.", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * A gateway code must also have a first part starting with "BTGATEWAY"; its first and third
     * parts open the gateway drop-down.
     */
    private fun handleGatewayQr(parts: List<String>) {
        if (parts[0].startsWith("BTGATEWAY")) {
            DropDownOpener.Gateway(parts[0], parts[2]).open()
            return
        }
        uiThread {
            Toast.makeText(mapView.context, "Please scan Seldaria Gateway QR code only.", Toast.LENGTH_LONG).show()
        }
    }

    private fun saveDevice(device: Device) {
        Log.i(tag, "saveDevice $device")
        SeldariaPluginMessageService.saveDevice(device, pluginContext)
    }

    private fun updateEncryptionEnabledState(status: Boolean) {
        uiThread {
            Log.i(tag,"updating enc state")
            binding.encryptButton.isChecked = status
        }
    }

    /**
     * The panel is shown, then its controls are restored from preferences, then the observers are
     * subscribed. onDropDownClose disposes the observers made here, so each opening makes them
     * again.
     */
    private fun onDeviceConnected() {
        Log.i(tag, "device is connected")
        showConnectedPanel()
        updateShareLocation()
        updateSilentMessages()
        updateUasTool()
        updatePowerLevel()
        updateMinDistance()
        updateMinInterval()
        updateConnectedStatus()
        setConnectedState(true)
        observeEncryptionState()
        observeBatteryLevel()
        observeBuffer()
        observeCommandResponse()
        observeDeviceState()
        observeBluetoothState()
    }

    /**
     * Shows the stored BLE name while connected and clears the text otherwise.
     */
    private fun setConnectedState(connected: Boolean) {
        uiThread {
            binding.deviceStatus.text = if (connected) getBleName(preferences) else null
        }
    }

    /**
     * Empties both the address map and the list, so the next scan starts with no rows.
     */
    private fun clearDevices() {
        uiThread {
            remoteDevices.clear()
            adapter().clearDevices()
        }
    }

    /**
     * Uses the same size arguments as showScanPanel; the two panels differ only in the view shown.
     */
    private fun showConnectedPanel() {
        uiThread {
            showDropDown(
                    binding.root,
                    HALF_WIDTH,
                    FULL_HEIGHT,
                    FULL_WIDTH,
                    HALF_HEIGHT,
                    false
            )
        }
    }

    /**
     * 1 means on and 2 means off; any other stored value shows as on.
     */
    private fun updateShareLocation() {
        uiThread {
            val share = preferences.getInt("com.seldaria.beartoothtakplugin.SHARE_LOC")
            when (share) {
                1 -> { binding.liveLocationButton.isChecked = true }
                2 -> { binding.liveLocationButton.isChecked = false }
                else -> { binding.liveLocationButton.isChecked = true }
            }
        }
    }

    private fun updateSilentMessages() {
        uiThread {
            val silentMessages = preferences.getBoolean("com.seldaria.beartoothtakplugin.SILENT_MSG")
            binding.silentMsgButton.isChecked = silentMessages
        }
    }

    /**
     * Writes 1 for on and 2 for off, the codes updateShareLocation reads back.
     */
    private fun handleShareLocation(shareLocation: Boolean) {
        Log.i(tag, "shareLocation $shareLocation")
        preferences.putInt("com.seldaria.beartoothtakplugin.SHARE_LOC", if (shareLocation) 1 else 2)
    }

    private fun handleSilentMessages(silent: Boolean) {
        Log.i(tag, "silentMsgs $silent")
        preferences.putBoolean("com.seldaria.beartoothtakplugin.SILENT_MSG", silent)
    }

    /**
     * Same 1/2 coding as handleShareLocation, read back by updateUasTool.
     */
    private fun handleUasToolEnabled(enabled: Boolean) {
        Log.d(tag, "uas tool $enabled")
        preferences.putInt("com.seldaria.beartoothtakplugin.UAS_TOOL_ENABLED", if (enabled) 1 else 2)
    }

    /**
     * Only 1 and 2 set the switch; any other value leaves it as it is.
     */
    private fun updateUasTool() {
        uiThread {
            val uasEnabled = preferences.getInt("com.seldaria.beartoothtakplugin.UAS_TOOL_ENABLED")
            if (uasEnabled == 1) {
                binding.uasEnableButton.isChecked = true
            } else if (uasEnabled == 2) {
                binding.uasEnableButton.isChecked = false
            }
        }
    }

    /**
     * Checking a radio here runs the group's listener. That listener returns early when the id
     * matches powerLevel, or the stored level while powerLevel is null. With no stored value, the
     * default 2 selects radio30.
     */
    private fun updatePowerLevel() {
        uiThread {
            val powerLevel = preferences.getInt("com.seldaria.beartoothtakplugin.POWER_LEVEL", 2)
            Log.d(tag, "set power level $powerLevel")
            when (powerLevel) {
                0 -> {
                    binding.powerLevelRadioGroup.check((R.id.radio20))
                }
                1 -> {
                    binding.powerLevelRadioGroup.check((R.id.radio27))
                }
                2 -> {
                    binding.powerLevelRadioGroup.check((R.id.radio30))
                }
            }

        }
    }

    /**
     * Only a level chosen in this session is written; null means none was chosen.
     */
    private fun savePowerLevel() {
        val level = powerLevel
        if (level != null) {
            preferences.putInt("com.seldaria.beartoothtakplugin.POWER_LEVEL", level)
        }
    }

    /**
     * The voltage is in the unit BatteryLevelUpdater divides by 1000 to show volts. The ranges
     * overlap at their ends, and when takes the first match: 4000 and 3800 give the 60 icon, 3600
     * the 50 icon, 3200 the yellow one, 3199 the red one and 4001 the full one.
     */
    internal fun getBatteryDrawable(voltage: Int): Drawable {
        return when {
            voltage > 4000 -> ContextCompat.getDrawable(pluginContext, R.drawable.ic_battery_full_green_24dp)!!
            voltage in 3800..4000 -> ContextCompat.getDrawable(pluginContext, R.drawable.ic_battery_60_green_24dp)!!
            voltage in 3600..3800 -> ContextCompat.getDrawable(pluginContext, R.drawable.ic_battery_50_green_24dp)!!
            voltage in 3400..3600 -> ContextCompat.getDrawable(pluginContext, R.drawable.ic_battery_30_green_24dp)!!
            voltage in 3200..3400 -> ContextCompat.getDrawable(pluginContext, R.drawable.ic_battery_20_yellow_24dp)!!
            voltage < 3200 -> ContextCompat.getDrawable(pluginContext, R.drawable.ic_battery_20_red_24dp)!!
            else -> ContextCompat.getDrawable(pluginContext, R.drawable.ic_battery_unknown_orange_24dp)!!
        }
    }

    /**
     * Only the icon changes here; BatteryLevelUpdater sets the voltage text.
     */
    private fun updateBatteryLevel(voltage: Int) {
        uiThread {
            binding.batteryImage.setImageDrawable(getBatteryDrawable(voltage))
        }
    }

    private fun updateConnectedStatus() {
        uiThread {
            binding.pttButton?.text = if (bluetoothManager.isPttConnected()) "BLU-PTT Connected" else "Connect BLU-PTT"
        }
    }

    /**
     * Writes the id from startPairing once command 4 is confirmed. The LATEST_NETWORK_ID observer
     * then shows it through updateNetworkId.
     */
    private fun saveNetworkId() {
        Log.i(tag, "save network id")
        val id = savedNetworkId
        if (id != null) {
            preferences.putString("com.seldaria.beartoothtakplugin.LATEST_NETWORK_ID", id)
        }
    }

    private fun updateNetworkId(netId: String){
        uiThread {
            Log.i(tag, "updating network id")
            binding.networkId.text = netId
        }
    }

    private fun saveEncryptionEnabled(enabled: Boolean) {
        preferences.putBoolean("com.seldaria.beartoothtakplugin.ENCRYPTION_ENABLED", enabled)
    }

    private fun updateEncryptionKey(encKey: String) {
        uiThread {
            Log.i(tag,"updating key")
            binding.encryptionKey.text = encKey
        }
    }

    /**
     * Runs on a "00" reply to command 13. It marks encryption as on, stores pendingKey if one is
     * set, closes the saving dialog and clears pendingKey. The key and flag observers then refresh
     * the panel.
     */
    private fun saveKey() {
        Log.i(tag,"key saved")
        preferences.putBoolean("com.seldaria.beartoothtakplugin.ENCRYPTION_ENABLED", true)
        val key = pendingKey
        if (key != null) {
            preferences.putString("com.seldaria.beartoothtakplugin.ENCRYPTION_KEY", key)
        }

        dismissSavingDialog()
        pendingKey = null
    }

    /**
     * Three preference observers feed the panel's network id, key text and encryption switch. Each
     * handle is kept both in its own field and in commandSubscriptions.
     */
    private fun observeEncryptionState() {
        networkIdSubscription = preferences.observeString("com.seldaria.beartoothtakplugin.LATEST_NETWORK_ID")
            .subscribeBy(onNext = { updateNetworkId(it) })
            .addTo(commandSubscriptions)
        encryptionKeySubscription = preferences.observeString("com.seldaria.beartoothtakplugin.ENCRYPTION_KEY")
            .subscribeBy(onNext = { updateEncryptionKey(it) })
            .addTo(commandSubscriptions)
        encryptionEnabledSubscription = preferences.observeBoolean("com.seldaria.beartoothtakplugin.ENCRYPTION_ENABLED")
            .subscribeBy(onNext = { updateEncryptionEnabledState(it) })
            .addTo(commandSubscriptions)
    }

    /**
     * Each reply is a pair of command number and status string. With status "00" the matching
     * pending change is saved (4 network id, 5 and 7 encryption flag, 13 key, 19 power level) and
     * the saving dialog closes; 3 and unlisted commands do nothing. Any other status closes the
     * dialog and saves nothing. For example, with 2 stored, a (19, "01") reply after picking level
     * 1 leaves POWER_LEVEL at 2 while powerLevel stays 1.
     */
    private fun observeCommandResponse() {
        Log.i(tag, "observeCommandResponse")
        commandSubscription = service.observeCommandResponse()
                .subscribeBy {
                    val command = it.first
                    val status = it.second
                    Log.i(tag, "received command response")
                    if (status == "00") {
                        when (command) {
                            3 -> {
                            }
                            4 -> {
                                dismissSavingDialog()
                                saveNetworkId()
                            }
                            5 -> {
                                dismissSavingDialog()
                                saveEncryptionEnabled(true)
                            }
                            7 -> {
                                dismissSavingDialog()
                                saveEncryptionEnabled(false)
                            }
                            13 -> {
                                dismissSavingDialog()
                                saveKey()
                            }
                            19 -> {
                                dismissSavingDialog()
                                savePowerLevel()
                            }
                        }
                    } else {
                        dismissSavingDialog()
                    }
                }
                .addTo(commandSubscriptions)
    }

    private fun observeDeviceState() {
        Log.i(tag, "observe device state")
        // distinctUntilChanged passes only state changes, and they are handled on the main thread.
        devicesStateSubscription = bluetoothManager.observeConnectionState().distinctUntilChanged().observeOnMainThread().subscribeBy {
                    when (it) {
                        ConnectionState.CONNECTED -> {
                            Log.i(tag, "device connected")
                            setConnectedState(true)
                            enableDeviceDropDown()
                        }
                        ConnectionState.DISCONNECTED -> {
                            Log.i(tag, "device disconnected")
                            setConnectedState(false)
                            disableDeviceDropDown()
                            // Only a disconnect started by disconnectDevice closes the drop-down.
                            // The flag is reset first, so a later drop does not close it.
                            if (disconnecting == true) {
                                disconnecting = false
                                closeDropDown()
                                onDropDownClose()
                            }
                        }

                        else -> {}
                    }
                }
                .addTo(deviceSubscriptions)
    }

    /**
     * A device id arriving means setup finished: the id is stored, first use ends, and the
     * drop-down closes. Closing also cancels connectDevice's 15 s job, so its error is skipped.
     */
    private fun observeDeviceId() {
        Log.i(tag, "observing id")
        deviceIdSubscription = service.observeDeviceId()
            .observeOnMainThread()
            .subscribeBy(onNext = {
                preferences.putString("com.seldaria.beartoothtakplugin.BTR_ADDD", "0013A200" + it)
                preferences.putBoolean("com.seldaria.beartoothtakplugin.IS_FIRST_USE", false)
                dismissConnectingDialog()
                onDropDownClose()
                closeDropDown()
            })
            .addTo(deviceSubscriptions)
    }

    /**
     * Shows the scan list, then either the one-time compatibility alert or the scan itself. The
     * alert appears when the version string test passes and ALERT_SHOWN is false, and its OK
     * starts the scan.
     */
    private fun startDeviceFlow() {
        Log.i(tag, "no device is connected")
        showScanPanel()
        if ("3.16.0 (efd5f1e7) - [5.5.0]".startsWith("3.7", true)
            && !preferences.getBoolean("com.seldaria.beartoothtakplugin.ALERT_SHOWN", false)) {
            showUpdateAlert()
            return
        }
        startDeviceScan()
    }

    /**
     * After 300 ms it subscribes to the device id, then scans. The job is not stored, so
     * cancelThreads does not stop it; mainScope.cancel in disposeImpl does.
     */
    internal fun startDeviceScan() {
        Log.i(tag, "starting device scan")
        mainScope.launch {
            delay(300)
            observeDeviceId()
            startScan()
        }
    }

    private fun showUpdateAlert() {
        uiThread {
            try {
                AlertDialog.Builder(mapView.context)
                    .setTitle("Important message")
                    .setMessage("This version of Seldaria MKII plugin is NOT fully backward compatible. Please " +
                            "make sure all other devices are running Seldaria MKII 3.7.0 or later to have full compatibility. " +
                            "If you are running a Seldaria Gateway, please restart it.")
                    .setPositiveButton(
                        "OK"
                    ) { _, _ ->
                        preferences.putBoolean("com.seldaria.beartoothtakplugin.ALERT_SHOWN", true)
                        startDeviceScan()
                    }
                    .show()
            } catch (err: Throwable) {
                Log.e(tag, "error showing update alert")
            }
        }
    }

    /**
     * Not added to a composite; disposeSubscriptions disposes it through this field.
     * distinctUntilChanged passes only changes of the PTT flag.
     */
    private fun observeBluetoothState() {
        btConnectedSubscription = bluetoothManager.observePttConnectionState()
            .distinctUntilChanged()
            .subscribeBy(onNext = { handlePaired(it) })
    }

    /**
     * Uses the same size arguments as showConnectedPanel; only the view differs.
     */
    private fun showScanPanel() {
        uiThread {
            showDropDown(
                    mainBinding.root,
                    HALF_WIDTH,
                    FULL_HEIGHT,
                    FULL_WIDTH,
                    HALF_HEIGHT,
                    false
            )
        }
    }

    /**
     * startScan hides this button while scanning and shows it again when Bluetooth is off.
     */
    private fun setScanButtonVisible(visible: Boolean) {
        uiThread {
            mainBinding.scanButton.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Each buffer value shows a long toast. The subscription lives in deviceSubscriptions and ends
     * on close.
     */
    private fun observeBuffer() {
        SeldariaPluginBluetoothManager.observeBufferLevel().subscribeBy(
            onNext = { buffer -> showToast("Buffer value $buffer") }
        ).addTo(deviceSubscriptions)
    }

    /**
     * Battery values change only the icon, through updateBatteryLevel.
     */
    private fun observeBatteryLevel() {
        SeldariaPluginBluetoothManager.observeBatteryLevel().subscribeBy(
            onNext = { updateBatteryLevel(it) }
        ).addTo(deviceSubscriptions)
    }

    /**
     * Looks up tools/SeldariaMKII/docs/SeldariaGuide.pdf through FileSystemUtils.getItem and does
     * nothing if that file is absent.
     */
    private fun showGuide() {
        val path = "tools" + File.separator + "SeldariaMKII"
        val separator = File.separatorChar
        val item = FileSystemUtils.getItem(path + separator + "docs" + separator + "SeldariaGuide.pdf")
        if (item.exists()) {
            ai.c(mapView.context, item.toString())
        }
    }

    /**
     * Disconnects the active device
     */
    private fun disconnectDevice() {
        Log.i(tag, "disconnectDevice")
        // observeDeviceState reads and resets this flag when the DISCONNECTED state arrives.
        disconnecting = true
        mainScope.launch {
            // The disconnect notice goes out first, and the BLE link is dropped one second later.
            service.notifyDisconnect("Seldaria")
            delay(1000)
            bluetoothManager.disconnect()
        }
    }

    /**
     * Called when device has fully dismissed the drop down
     * Closes dialogs and subscriptions and cancels pending jobs
     */
    override fun onDropDownClose() {
        // Besides the host, disposeImpl, onBackButtonPressed, observeDeviceState and
        // observeDeviceId call this directly right next to closeDropDown.
        Log.i(tag, "onDropDownClose")
        this.dropDownVisible = false
        clearDevices()
        disposeSubscriptions()
        closeDialogs()
        nullSubscriptions()
        cancelThreads()
    }

    /**
     * Called when this receiver is about to be disposed
     * this receiver is cleaning up subscriptions and dialogs
     */
    override fun disposeImpl() {
        // Ends the receiver for good. After disposeAllSubscriptions the containers dispose
        // anything added later, and the cancelled mainScope starts no more jobs.
        Log.i(tag, "onDisposeImpl")
        closeDropDown()
        onDropDownClose()
        disposeAllSubscriptions()
        mainScope.cancel()
    }

    /**
     * Called when the active back button is pushed. Close down any panel 
     */
    override fun onBackButtonPressed(): Boolean {
        Log.i(tag, "onBackButtonPressed")
        closeDropDown()
        onDropDownClose()
        return false
    }

    /**
     * Disposes subscriptions; the device ones, battery and buffer levels among them, are made
     * again when the panel opens
     */
    private fun disposeSubscriptions() {
        // clear() keeps the container usable for the next opening, unlike dispose() in
        // disposeAllSubscriptions.
        deviceSubscriptions.clear()
        scanSubscription?.dispose()
        devicesStateSubscription?.dispose()
        btConnectedSubscription?.dispose()
        deviceIdSubscription?.dispose()
        commandSubscription?.dispose()
        networkIdSubscription?.dispose()
        encryptionKeySubscription?.dispose()
        encryptionEnabledSubscription?.dispose()
    }

    private fun disposeAllSubscriptions() {
        commandSubscriptions.dispose()
        deviceSubscriptions.dispose()
        miscSubscriptions.dispose()
    }

    /**
     * Nulls subscriptions
     */
    private fun nullSubscriptions() {
        this.scanSubscription = null
        this.deviceIdSubscription = null
        this.btConnectedSubscription = null
        this.devicesStateSubscription = null
        this.commandSubscription = null
        this.networkIdSubscription = null
        this.encryptionKeySubscription = null
        this.encryptionEnabledSubscription = null
    }

    /**
     * Cancels threads
     */
    private fun cancelThreads() {
        pairConfirmSubscription?.cancel()
        keyConfirmSubscription?.cancel()
        connectSubscription?.cancel()
    }

    private fun closeDialogs() {
        errorDialog?.cancel()
    }

    override fun onDropDownSelectionRemoved() {
        // ignore
    }

    override fun onDropDownSizeChanged(width: Double, height: Double) {
        // ignore
    }

    override fun onDropDownVisible(visible: Boolean) {
        this.dropDownVisible = true
    }


    /**
     * Called when this receiver is actually selected
     * Will initiate the flow to visualize the plugin in a drop down
     * @param context the context creating this intent, which may or may not be the same context as the plugin
     * @param intent the Intent
     */
    override fun onReceive(context: Context, intent: Intent) {
        val bundle = intent.extras
        if (bundle != null) {
            val keys = bundle.keySet()
            for (key in keys) { }
        }
        // Dispatches on the intent action; unmatched actions are ignored.
        when (intent.action) {
            "com.atakmap.android.missionpackage.MISSIONPACKAGE_SAVE" -> handleMissionPackageSave(intent)
            ACTION_SHOW_PLUGIN -> {
                Log.d(tag, "showing plugin drop down")
                // A live BLE link opens the settings panel with its observers; otherwise the scan
                // flow starts.
                if (bluetoothManager.isConnected()) {
                    onDeviceConnected()
                } else {
                    startDeviceFlow()
                }
            }
            "com.beartoothmkii.tak.SEND_COT" -> handleSendCot(intent)
            ACTION_SHOW_CASEVAC -> {
                Log.d(tag, "show casevac")
                val uid = intent.getStringExtra("com.beartoothmkii.tak.EXTRA_UID")
                // The result is cast to Marker, so the uid must name a Marker; any other item, or
                // none, throws.
                val item = mapView.getMapItem(uid)
                ATAKUtilities.b(item as Marker)
            }
            else -> {}
       }

    }

    /**
     * Acts only on intents with Receivers and SaveAndSend extras. With the BLE link up, the
     * package goes to the broadcast contact through sendManifest whatever the receivers are.
     * Otherwise the receivers list goes to sendDataPackageEvent in its string form, such as "[a,
     * b]", with the manifest uid.
     */
    private fun handleMissionPackageSave(intent: Intent) {
        if (intent.hasExtra("Receivers")) {
            val receivers = intent.getStringArrayExtra("Receivers")
            val manifest = intent.extras?.get("MissionPackageManifest") as MissionPackageManifest
            if (receivers != null && intent.hasExtra("SaveAndSend")) {
                if (bluetoothManager.isConnected()) {
                    val broadcastUid = SeldariaContacts.broadcastContact.uid
                    sendManifest(broadcastUid, manifest, null)
                } else {
                    SeldariaPluginMessageService.sendDataPackageEvent(receivers.toMutableList().toString(), manifest.uid)
                }
            }
        }
    }

    /**
     * Shows or hides the key text, its update button and the title together.
     */
    internal fun setEncryptionSectionVisible(visible: Boolean) {
        uiThread {
            binding.encryptionKey.visibility = if (visible) View.VISIBLE else View.GONE
            binding.encryptionKeyUpdate.visibility = if (visible) View.VISIBLE else View.GONE
            binding.encryptionTitle.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    companion object {
        const val ACTION_SHOW_PLUGIN = "com.beartoothmkii.tak.SHOW_PLUGIN"
        const val ACTION_SHOW_CASEVAC = "com.beartoothmkii.tak.SHOW_CASEVAC"
        /**
         * Log tag, also used by the listener classes in this package.
         */
        val tag: String = SeldariaPluginDropDownReceiver::class.java.simpleName
    }
}
