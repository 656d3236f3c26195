/*
 * Drives a map drop-down panel that reads a gateway's network ID and encryption mode from the
 * shared message service, lets the user edit them and pick a Wi-Fi network with a password, then
 * sends the settings back. A show-settings broadcast stores the serial number and gateway address
 * and opens the panel. Each time the panel becomes visible, a read coroutine starts on the IO
 * scope and a subscription to gateway responses is made. Save launches a poll coroutine that sends
 * the settings and spins until that subscription sets responseReceived. Closing clears the
 * subscription and the stored fields and cancels the poll, and views are only touched through
 * uiThread.
 */
package com.seldaria.beartoothtakplugin.plugin.gateway

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.text.InputFilter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.atakmap.android.dropdown.DropDown
import com.atakmap.android.dropdown.DropDownReceiver
import com.atakmap.android.ipc.AtakBroadcast
import com.atakmap.android.maps.MapView
import com.seldaria.beartoothtakplugin.GatewayLayoutBinding
import com.seldaria.beartoothtakplugin.IntRangeInputFilter
import com.seldaria.beartoothtakplugin.KeyDialogBinding
import com.seldaria.beartoothtakplugin.WifiListAdapter
import com.seldaria.beartoothtakplugin.NetworkIdDialogBinding
import com.seldaria.beartoothtakplugin.PasswordInputDialogViews
import com.seldaria.beartoothtakplugin.ResourceIds
import io.reactivex.disposables.CompositeDisposable
import com.seldaria.beartoothtakplugin.common.log.util.coroutine.uiThread
import com.seldaria.beartoothtakplugin.common.log.util.hexToInt
import com.seldaria.beartoothtakplugin.plugin.msg.service.SeldariaPluginMessageService
import com.seldaria.beartoothtakplugin.plugin.plugin.SeldariaPluginDropDownReceiver
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * Acts as both the broadcast receiver that opens the panel and the drop-down's state listener;
 * showPanel passes this instance as the listener, so the visibility and close callbacks below
 * arrive here.
 */
class GatewayDropdown(private val context: Context, mapView: MapView) : DropDownReceiver(mapView),
    DropDown.OnStateListener {
    companion object {
        const val TAG = "GatewayDropdown"
    }

    /**
     * Fetched lazily by onRadioButtonChecked; wifiScanReceiver dereferences it with !!, so it
     * needs a scan to have been started through that method first.
     */
    var wifiManager: WifiManager? = null
    /**
     * Replaced as a whole on each scan-results broadcast, before the UI-thread lambda receives
     * this instance.
     */
    var scanResults: List<ScanResult> = ArrayList()

    /**
     * Inflated once at construction and reused for every showing of the panel, so view state such
     * as the save button's visibility carries over between openings.
     */
    val binding = GatewayLayoutBinding.inflate(LayoutInflater.from(context))
    /**
     * The read and poll coroutines run on IO threads, which is why every view change in this class
     * goes through uiThread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Holds at most the one gatewayResponses subscription, because subscribeToResponses clears it
     * before subscribing and onDropDownClose clears it too.
     */
    private val disposables = CompositeDisposable()

    private var savingDialog: AlertDialog? = null

    /**
     * The settings fields from here to encryptionKey feed sendGatewaySettings, and onDropDownClose
     * nulls all of them; a save sends nothing unless networkId and encryptionMode are both set.
     */
    private var serialNumber: String? = null
    private var gatewayAddress: String? = null
    private var networkId: String? = null
    /**
     * Holds 0 or 1 from the switch, or the raw mode read from the device in sendAndWait.
     */
    private var encryptionMode: Int? = null
    private var encryptionKey: String? = null

    private var errorDialog: AlertDialog? = null

    /**
     * Tri-state: null after the panel shows or closes, false once the Wi-Fi tab is opened, and
     * true once a scan has started; handleResponse rescans on a failure only when it is true.
     */
    private var scanEnabled: Boolean? = null
    var ssids: MutableList<String> = ArrayList()
    private var selectedSsid: String? = null
    private var wifiPassword: String? = null

    private var readingDialog: AlertDialog? = null

    /**
     * Written by the response subscriber and by the UI paths, and read by the busy-wait in
     * startConnectionPoll on an IO thread; volatile makes each write visible to that loop.
     */
    @Volatile private var responseReceived = false
    /**
     * The latest save poll; it is cancelled before each new poll and on close, and the
     * ensureActive call in its loop lets that cancellation stop it.
     */
    var pollJob: Job? = null

    init {
        setupListeners()
        // Listeners are installed here at construction and again on every show broadcast.
        setRetain(false)
    }

    /**
     * The encryption switch gets two listeners: the checked-change listener also fires when
     * setRadioState sets the switch from code, while the click listener fires only on user taps,
     * so only a user toggle reveals the save button.
     */
    private fun setupListeners() {
        binding.gatewaySettingsTab.setOnClickListener {
            showSetupProgress()
        }

        binding.wifiTab.setOnClickListener {
            showWifiList()
        }

        binding.closeButton.setOnClickListener {
            closePanel()
        }

        binding.wifiRadioButton.setOnClickListener {
            startWifiScanAsync()
        }

        binding.gatewayNetworkIdUpdate.setOnClickListener {
            presentNetworkIdDialog()
        }

        binding.gatewayEncryptionKeyUpdate.setOnClickListener {
            presentKeyDialog()
        }

        binding.gatewayEncrypButton.setOnCheckedChangeListener { _, isChecked ->
            onEncryptionChanged(isChecked)
        }

        binding.gatewayEncrypButton.setOnClickListener {
            showSaveButton()
        }

        // Each call builds a new adapter; findWifiAdapter casts whatever adapter is current back
        // to this type.
        val wifiAdapter = WifiListAdapter()
        with(binding.wifiList) {
            layoutManager = LinearLayoutManager(context)
            wifiAdapter.setOnItemClickListener { ssid ->
                onNetworkSelected(ssid)
            }
            adapter = wifiAdapter
        }

        binding.saveButton.setOnClickListener {
            restartConnectionPoll()
        }
    }

    private fun refreshState() {
        showSerialNumber()
        sendAndWait()
    }

    private fun sendAndWait() {
        scope.launch {
            val mService = SeldariaPluginMessageService.instance
            // activeFilePath is cleared both before the request and after a successful read.
            mService.activeFilePath = null
            // The dialog is created inside a uiThread block, so readingDialog may still be null
            // for a moment after the request has gone out.
            showReadingAlert()
            // gatewayAddress is only set from the SHOW_GATEWAY_SETTINGS intent; if the drop-down
            // becomes visible any other way this throws inside the coroutine. The read keeps its
            // own copy, since onDropDownClose may clear the field while it waits.
            val address = gatewayAddress!!
            mService.requestGatewaySettings(address)
            // Busy-wait up to 15 s for the device to report its settings
            val start = System.currentTimeMillis()
            // Empty-bodied loop on an IO-dispatcher thread: it spins a core until gatewayEncryptionMode
            // becomes non-null or 15000 ms pass. Nothing in the loop reads a volatile or suspends,
            // so the value written by the service must become visible to this thread for the wait
            // to end early.
            while (System.currentTimeMillis() - start < 15000 && mService.gatewayEncryptionMode == null) {
            }

            // The loop above waits only for the mode, so the name can still be null when the mode
            // arrives first, and that case goes to the else branch.
            val name = mService.gatewayNetworkId
            // gatewayEncryptionMode is the encryption mode: null means the device never answered,
            // 0 means encryption off, any other value means on (see setRadioState).
            val mode = mService.gatewayEncryptionMode
            // Stored so that a save sends the device's mode even if the user never touches the
            // switch.
            encryptionMode = mode
            if (name != null && mode != null) {
                val start2 = System.currentTimeMillis()
                // The second request is sent only after both the name and mode arrived; the result
                // of the following wait on gatewayConnected is not checked, so the UI is updated even if
                // that wait times out.
                mService.sendGatewayRequest("", address, false)

                // Busy-wait up to 15 s for the connection status
                while (System.currentTimeMillis() - start2 < 15000 && mService.gatewayConnected == null) {
                }
                readingDialog?.dismiss()
                readingDialog = null
                // gatewayNetworkId is a hex string; applyNetworkId stores its integer value as text,
                // e.g. "1F" becomes "31".
                applyNetworkId(name)
                // The mode read above, not encryptionMode, which onDropDownClose can reset to null
                // from the UI thread while this coroutine runs.
                setRadioState(mode)
                mService.activeFilePath = null
                mService.groupId = null

                // On success the progress indicator is hidden and the Wi-Fi list view is shown.
                setWaitVisible(false)
                setWifiListVisible(true)
            } else {
                readingDialog?.dismiss()
                readingDialog = null
                showAlert(
                    "Unable to reach device",
                    "If you are setting this gateway for first time make sure your " +
                            "Ridgeline device is on default network 5150 and encryption is off.",
                    true
                )
            }
        }
    }

    /**
     * The flag is reset before launching, so a response left over from an earlier save does not
     * end this wait at once. If networkId or encryptionMode is null, the coroutine does nothing:
     * no message, dialog or alert.
     */
    private fun startConnectionPoll() {
        responseReceived = false
        pollJob = scope.launch {
            if (networkId != null && encryptionMode != null) {
                val mService = SeldariaPluginMessageService.instance
                mService.sendGatewaySettings(
                    gatewayAddress!!, scanEnabled, selectedSsid, wifiPassword,
                    networkId!!, encryptionMode!!, encryptionKey
                )
                // The saving dialog appears only after the settings are sent; handleResponse or
                // the timeout branch below dismisses it.
                showSavingAlert()

                // Busy-wait up to 45 s for the device's response
                val start = System.currentTimeMillis()
                // Spins for up to 45000 ms, longer than the read waits because the dialog warns
                // that adding a hotspot connection takes longer. Cancelling pollJob ends this loop
                // and the poll with it.
                while (System.currentTimeMillis() - start < 45000 && !responseReceived) {
                    ensureActive()
                }

                // On timeout the saving dialog is dismissed and an alert is shown with retry set
                // to true.
                if (!responseReceived) {
                    savingDialog?.dismiss()
                    savingDialog = null
                    showAlert(
                        "Error",
                        "Something went wrong while trying to setup gateway. Please try again.",
                        false,
                        true
                    )
                } else {
                    // Reset after success, so the next save starts from false even without
                    // startConnectionPoll.
                    responseReceived = false
                    uiThread {
                        binding.saveButton.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Only the show-settings action is handled; any other action is ignored.
        when (intent.action) {
            "com.beartoothmkii.tak.SHOW_GATEWAY_SETTINGS" -> {
                Log.d(TAG, "show gateway settings")
                // Listeners are reinstalled each time the panel is shown; the wifi list gets a
                // fresh WifiListAdapter, replacing the one from init.
                setupListeners()
                setWifiListVisible(true)
                // Both extras are required: a missing one throws here, before showPanel runs.
                serialNumber = intent.getStringExtra("com.beartoothmkii.tak.EXTRA_SN")!!
                gatewayAddress = intent.getStringExtra("com.beartoothmkii.tak.EXTRA_GATEWAY_ADD")!!
                Log.d(TAG, "gateway add is $gatewayAddress")
                showPanel()
                AtakBroadcast.getInstance().b(
                    wifiScanReceiver,
                    AtakBroadcast.DocumentedIntentFilter(
                        WifiManager.SCAN_RESULTS_AVAILABLE_ACTION
                    )
                )
            }
        }
    }

    override fun disposeImpl() {
        closeDropDown()
    }

    fun getAppContext(): Context {
        return context
    }

    /**
     * On each scan-results broadcast it copies the results, runs ScanResultsLambda with this
     * instance on the UI thread, and then passes ssids to updateWifiList, which also posts to the
     * UI thread.
     */
    val wifiScanReceiver = object : BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        override fun onReceive(c: Context, intent: Intent) {
            scanResults = wifiManager!!.scanResults
            uiThread {
                ScanResultsLambda(this@GatewayDropdown)()
            }
            updateWifiList(ssids)
        }
    }

    override fun onDropDownSelectionRemoved() {
        Log.i(TAG, "onDropDownSelectionRemoved()")
    }

    override fun onDropDownVisible(visible: Boolean) {
        // Settings are re-read every time the panel becomes visible, and the response
        // subscription is made anew; onDropDownClose disposes it via disposables.clear().
        if (visible) {
            // Hides the Wi-Fi list view, the same view that setWifiListVisible toggles.
            setConnectedVisible(false)
            // Reset so that a failure response does not start a rescan until the user starts a
            // scan again.
            scanEnabled = null
            refreshState()
            subscribeToResponses()
        }
    }

    override fun onDropDownSizeChanged(width: Double, height: Double) {
    }

    override fun onDropDownClose() {
        // Disposed first, so a late response no longer sets responseReceived or shows alerts after
        // the fields below are cleared.
        disposables.clear()

        serialNumber = null
        gatewayAddress = null
        networkId = null
        encryptionMode = null
        encryptionKey = null

        scanEnabled = null
        selectedSsid = null
        wifiPassword = null

        responseReceived = false

        // Cancels the Job; a poll inside its busy-wait ends there.
        pollJob?.cancel()

        // Leaves the list and progress views hidden, so the next showing starts from a known view
        // state.
        setWifiListVisible(false)
        setWaitVisible(false)
        AtakBroadcast.getInstance().b(wifiScanReceiver)
    }

    /**
     * Clearing first keeps repeated visibility events from stacking subscribers. onNext sets the
     * flag before handleResponse, so the poll loop can finish while the alert is still being
     * posted.
     */
    private fun subscribeToResponses() {
        disposables.clear()
        SeldariaPluginMessageService.instance.gatewayResponses
            .subscribeBy(
                onNext = {
                    Log.d(TAG, "resp received")
                    responseReceived = true
                    handleResponse(it)
                }
            ).addTo(disposables)
    }

    private fun subscribeToRadio() {

    }

    /**
     * The field is set inside the UI-thread block, so networkId changes only when that block runs;
     * the stored value is the decimal text that the next save sends.
     */
    private fun applyNetworkId(hexId: String) {
        uiThread {
            Log.d(TAG, "setNetworkId")
            networkId = hexId.hexToInt().toString()
            binding.gatewayNetworkId.setText(hexId.hexToInt().toString())
        }
    }

    private fun setRadioState(mode: Int) {
        uiThread {
            // Any non-zero mode checks the encryption switch, which in turn fires
            // onEncryptionChanged and sets encryptionMode to 1.
            binding.gatewayEncrypButton.setChecked(mode != 0)
        }
    }

    /**
     * Stores the id as given, with no hex conversion, and shows the save button so the change can
     * be sent.
     */
    fun showNetworkId(id: String) {
        uiThread {
            networkId = id
            binding.gatewayNetworkId.setText(networkId)
            binding.saveButton.visibility = View.VISIBLE
        }
    }

    private fun updateWifiList(list: List<String>) {
        uiThread {
            UpdateMembersListLambda(list, this@GatewayDropdown)()
        }
    }

    fun setWaitVisible(b: Boolean) {
        uiThread {
            binding.scanProgress.visibility = if (b) View.VISIBLE else View.GONE
        }
    }

    /**
     * Has the same effect as setConnectedVisible: both toggle the visibility of the Wi-Fi list
     * view.
     */
    private fun setWifiListVisible(b: Boolean) {
        uiThread {
            binding.wifiList.visibility = if (b) View.VISIBLE else View.GONE
        }
    }

    fun setRetryLabel() {
        uiThread {
            binding.saveButton.text = "Retry"
        }
    }

    /**
     * The key stored here is the one the next save sends; the key label becomes visible even if
     * the encryption switch is off.
     */
    fun showEncryptionKey(key: String) {
        uiThread {
            encryptionKey = key
            binding.gatewayEncryptionKeyValue.text = key
            binding.gatewayEncryptionKeyValue.visibility = View.VISIBLE
            binding.saveButton.visibility = View.VISIBLE
        }
    }

    private fun showSerialNumber() {
        uiThread {
            binding.gatewaySerialNumber.setText(serialNumber)
        }
    }

    private fun setConnectedVisible(b: Boolean) {
        uiThread {
            binding.wifiList.visibility = if (b) View.VISIBLE else View.GONE
        }
    }

    private fun closePanel() {
        closeDropDown()
    }

    /**
     * The dialog cannot be cancelled, so its OK button is the only way out, and what happens then
     * belongs to DropdownCloseClickListener and the cancelPolling and retry flags. Any error while
     * showing it is logged and swallowed.
     */
    private fun showAlert(title: String, message: String, cancelPolling: Boolean, retry: Boolean? = false) {
        uiThread {
            try {
                AlertDialog.Builder(mapView.context)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("OK", DropdownCloseClickListener(cancelPolling, this@GatewayDropdown, retry))
                    .show()
            } catch (e: Throwable) {
                Log.e(TAG, "error showing alert")
            }
        }
    }

    /**
     * Assigns readingDialog from the UI thread; sendAndWait dismisses it after its waits end.
     */
    private fun showReadingAlert() {
        uiThread {
            try {
                readingDialog = AlertDialog.Builder(mapView.context)
                    .setTitle("Please Wait")
                    .setMessage("Reading device settings")
                    .setCancelable(false)
                    .show()
            } catch (e: Throwable) {
                Log.e(SeldariaPluginDropDownReceiver.tag, "error showing reading alert")
            }
        }
    }

    /**
     * Kept in errorDialog so that cancelErrorDialog can close it later.
     */
    private fun showErrorAlert(message: String) {
        uiThread {
            Log.d(TAG, "show error alert")
            try {
                errorDialog = AlertDialog.Builder(mapView.context)
                    .setTitle("Error")
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("OK", ErrorCancelClickListener(this@GatewayDropdown))
                    .show()
            } catch (e: Throwable) {
                Log.e(TAG, "error showing connecting alert")
            }
        }
    }

    /**
     * Calls the dialog directly rather than through uiThread.
     */
    fun cancelErrorDialog() {
        errorDialog?.cancel()
    }

    private fun showSavingAlert() {
        uiThread {
            try {
                savingDialog = AlertDialog.Builder(mapView.context)
                    .setTitle("Saving")
                    .setMessage("Please wait. This may take a few seconds. \n Note: Adding a hotspot connection may take longer")
                    .setCancelable(false)
                    .show()
            } catch (e: Throwable) {
                Log.e(TAG, "error showing saving alert")
            }
        }
    }

    /**
     * Runs for every emitted response. It dismisses the saving dialog, shows the response, and
     * returns the panel to its settings view; on a failure during an active scan it starts a new
     * scan. That scan call runs inside this UI-thread block, which covers its direct view access.
     */
    private fun handleResponse(response: String) {
        uiThread {
            savingDialog?.dismiss()
            savingDialog = null
            // Any response containing "failed" (case-insensitive) is shown without refresh;
            // otherwise the OK button closes the panel.
            showAlert("Response", response, !response.contains("failed", ignoreCase = true))
            showSetupProgress()

            if (response.contains("failed", ignoreCase = true)) {
                if (scanEnabled == true) {
                    onRadioButtonChecked()
                }
            }
        }
    }

    /**
     * The settings tab's view shows the Wi-Fi list and hides the progress indicator.
     */
    private fun showSetupProgress() {
        setWifiListVisible(true)
        setWaitVisible(false)
    }

    /**
     * Highlights the Wi-Fi tab and greys the settings tab, marks scanning as not started, and
     * shows progress in place of the list until the radio button starts a scan.
     */
    private fun showWifiList() {
        uiThread {
            binding.wifiTabIndicator.setBackgroundColor(context.getColor(ResourceIds.Color.colorSecondary))
            binding.gatewaySettingsTabIndicator.setBackgroundColor(Color.GRAY)
        }
        scanEnabled = false
        setWifiListVisible(false)
        setWaitVisible(true)
    }

    private fun startWifiScanAsync() {
        uiThread {
            onRadioButtonChecked()
        }
    }

    /**
     * startScan's return value is not checked. Only when isWifiEnabled is true does the scan start
     * and the list and progress show; otherwise the user gets an error alert and scanEnabled is
     * left unchanged.
     */
    private fun onRadioButtonChecked() {
        Log.d(TAG, "onRadioButtonChecked")
        uiThread {
            binding.saveButton.visibility = View.GONE
        }
        if (wifiManager == null) {
            wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        }
        wifiManager?.let { wifi ->
            if (wifi.isWifiEnabled == true) {
                wifi.startScan()
                // Touched directly rather than through uiThread, so this assumes the caller is
                // already on the UI thread, as startWifiScanAsync ensures.
                binding.scanProgress.visibility = View.VISIBLE
                setConnectedVisible(true)
                scanEnabled = true
            } else {
                showErrorAlert("Wifi is off. Please turn on Wifi.")
            }
        }
    }

    /**
     * The SSID is stored before the password dialog opens; its save path hands the password back
     * through setWifiPassword.
     */
    private fun onNetworkSelected(ssid: String) {
        selectedSsid = ssid
        presentWifiPassDialog()
    }

    /**
     * Maps the switch to mode 1 or 0; the key widgets follow the switch only while the switch
     * itself is visible.
     */
    private fun onEncryptionChanged(isChecked: Boolean) {
        uiThread {
            Log.d(TAG, "encryption changed")
            encryptionMode = if (isChecked) 1 else 0
            if (binding.gatewayEncrypButton.visibility == View.VISIBLE) {
                binding.gatewayEncryptionKey.visibility = if (isChecked) View.VISIBLE else View.GONE
                binding.gatewayEncryptionKeyUpdate.visibility = if (isChecked) View.VISIBLE else View.GONE
                binding.gatewayEncryptionKeyValue.visibility = if (!isChecked) View.GONE else View.VISIBLE
            }
        }
    }

    private fun presentNetworkIdDialog() {
        uiThread {
            Log.i(TAG, "presentNetworkIdDialog()")
            val networkIdBinding = NetworkIdDialogBinding.inflate(LayoutInflater.from(context))

            // Limits the typed value to the range 0 to 32767.
            networkIdBinding.networkIdInput.filters =
                arrayOf<InputFilter>(IntRangeInputFilter(0, 32767))

            val dialog = AlertDialog.Builder(mapView.context)
                .setTitle("")
                .setMessage("")
                .setView(networkIdBinding.root)
                .setPositiveButton("OK", NetworkIdNoOpClickListener)
                .setNegativeButton("Cancel", NetworkIdCancelClickListener)
                .create()
            dialog.show()
            // The buttons exist only after show(). Replacing their click listeners here stops the
            // dialog from closing on its own, so the save and dismiss listeners decide when it
            // closes.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(NetworkIdSaveClickListener(networkIdBinding, this@GatewayDropdown, dialog))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setOnClickListener(NetworkIdDismissClickListener(this@GatewayDropdown, dialog))
        }
    }

    private fun presentKeyDialog() {
        uiThread {
            Log.i(TAG, "presentKeyDialog()")
            val keyBinding =
                KeyDialogBinding.inflate(LayoutInflater.from(context))

            val dialog = AlertDialog.Builder(mapView.context)
                .setTitle("Add key")
                .setMessage("")
                .setView(keyBinding.root)
                .setPositiveButton("OK", KeyLogClickListener(keyBinding))
                .setNegativeButton("Cancel", KeyNoOpClickListener)
                .create()

            dialog.show()
            // Uses the same pattern as the network ID dialog: the listeners set after show()
            // replace the builder's, so the dialog stays open until its own listeners close it.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(KeyInputSaveClickListener(keyBinding, this@GatewayDropdown, dialog))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setOnClickListener(KeyDialogDismissClickListener(this@GatewayDropdown, dialog))
        }
    }

    private fun presentWifiPassDialog() {
        uiThread {
            Log.i(TAG, "presentWifiPassDialog()")
            val passBinding = PasswordInputDialogViews.inflate(LayoutInflater.from(context))

            val dialog = AlertDialog.Builder(mapView.context)
                .setTitle("Add Password")
                .setMessage("")
                .setView(passBinding.root)
                .setPositiveButton("Save", PasswordNoOpClickListener)
                .setNegativeButton("Cancel", PasswordCancelClickListener)
                .create()

            dialog.show()
            // Uses the same post-show override of both buttons, so the password save listener
            // decides when the dialog closes.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(PasswordSaveClickListener(passBinding, this@GatewayDropdown, dialog))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setOnClickListener(PasswordDismissClickListener(this@GatewayDropdown, dialog))
        }
    }

    /**
     * The password is stored on the UI thread; the next save sends it together with selectedSsid.
     */
    fun setWifiPassword(password: String) {
        uiThread {
            wifiPassword = password
        }
    }

    fun onDialogDismissed(dialog: DialogInterface) {
        uiThread {
            dialog.dismiss()
        }
    }

    /**
     * Cancelling is cooperative, so the old poll ends at its next ensureActive check;
     * startConnectionPoll then resets responseReceived and launches a fresh poll.
     */
    private fun restartConnectionPoll() {
        pollJob?.cancel()
        startConnectionPoll()
    }

    private fun showSaveButton() {
        uiThread {
            binding.saveButton.visibility = View.VISIBLE
        }
    }

    private fun showPanel() {
        showDropDown(binding.root, HALF_WIDTH, FULL_HEIGHT, FULL_WIDTH, 0.6666666666666666, false, this)
    }

    /**
     * The cast holds because setupListeners only ever installs a WifiListAdapter.
     */
    fun findWifiAdapter(): WifiListAdapter {
        return binding.wifiList.adapter as WifiListAdapter
    }

    /**
     * Worked cases: with gatewayConnected null the result is "Status: Not Available " and with
     * false it is "Status: Not Connected ". With true, lines are added for the gateway serial, the
     * device address if there is one, and the gateway name.
     */
    fun buildStatusText(): String {
        val service = SeldariaPluginMessageService.instance
        var status = "Status: "
        // gatewayConnected is tri-state: null means the gateway has not reported, true connected, false not
        // connected.
        val connected = service.gatewayConnected?.let { if (it) "Connected" else "Not Connected" } ?: run { "Not Available" }
        status += "$connected "
        if (service.gatewayConnected == true) {
            status += "\nConnection Type: ${service.getGatewaySerial()}"
            service.deviceAddress?.let { status += "\nConnection Name: $it" }
            status += "\n${service.gatewayName}"
        }

        return status
    }
}
