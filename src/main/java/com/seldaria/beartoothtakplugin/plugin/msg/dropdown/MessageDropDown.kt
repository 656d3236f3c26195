/*
 * Shows one message thread inside an ATAK drop-down pane. An open-messages intent stores the uid
 * and shows the pane. The pane's visible callback then wires the view's listeners and starts Rx
 * subscriptions for the thread's stored messages, the Bluetooth connection state, a
 * picture-transfer flag and the voice state. Three CompositeDisposables group those subscriptions:
 * onDropDownClose clears them so the next opening can subscribe again, and disposeImpl disposes
 * them for good. Sending text, location, status requests and push-to-talk capture is handed to
 * MessageServiceApi, which is also told the active contact and which uids have open chats.
 */
package com.seldaria.beartoothtakplugin.plugin.msg.dropdown

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.atakmap.android.contact.c
import com.atakmap.android.dropdown.DropDown
import com.atakmap.android.dropdown.DropDownReceiver
import com.atakmap.android.maps.MapView
import com.atakmap.android.menu.k
import com.seldaria.beartoothtakplugin.SeldariaContacts
import io.reactivex.disposables.CompositeDisposable
import com.seldaria.beartoothtakplugin.ConnectionState
import com.seldaria.beartoothtakplugin.DropDownOpener
import com.seldaria.beartoothtakplugin.MessageRecord
import com.seldaria.beartoothtakplugin.MessageViewBinding
import io.reactivex.Observable
import com.seldaria.beartoothtakplugin.PluginPreferenceStore
import com.seldaria.beartoothtakplugin.PreferenceStore
import io.reactivex.subjects.PublishSubject
import com.seldaria.beartoothtakplugin.R
import com.seldaria.beartoothtakplugin.RoomMessageStore
import com.seldaria.beartoothtakplugin.common.log.util.android.enableWithAlphaAnim
import com.seldaria.beartoothtakplugin.common.log.util.android.ktx.getInputMethodManager
import com.seldaria.beartoothtakplugin.common.log.util.coroutine.uiThread
import com.seldaria.beartoothtakplugin.common.log.util.data.msg.Coordinates
import com.seldaria.beartoothtakplugin.common.log.util.reactivex.ktx.observeOnMainThread
import com.seldaria.beartoothtakplugin.plugin.bluetooth.SeldariaPluginBluetoothManager
import com.seldaria.beartoothtakplugin.plugin.data.contacts.ktx.toSeldariaId
import com.seldaria.beartoothtakplugin.plugin.msg.service.MessageServiceApi
import com.seldaria.beartoothtakplugin.plugin.qrscan.PTTService
import com.seldaria.beartoothtakplugin.plugin.ui.map.toSeldariaCoords
import com.seldaria.beartoothtakplugin.plugin.ui.map.toGeoPoint
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.delay
import java.io.ByteArrayOutputStream
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Serves as the DropDownReceiver for broadcast intents and as the OnStateListener passed to
 * showDropDown, so it gets its own visibility and close callbacks. As MessageActionListener it
 * handles record actions coming from MessageAdapter.
 */
class MessageDropDown(
    context: Context,
    mapView: MapView,
    private val service: MessageServiceApi
) : DropDownReceiver(mapView),
    DropDown.OnStateListener,
    MessageAdapter.MessageActionListener {

    companion object {
        private const val TAG = "MessageDropDown"
        private const val APP_ID = "com.seldaria.tak"
    }

    private var dropDownVisible = false
    /**
     * Holds the confirmation currently on screen so dismissDeleteDialog can close it and reset the
     * reference to null.
     */
    private var deleteDialog: AlertDialog? = null
    private val buffer by lazy { ByteArrayOutputStream() }
    /**
     * Inflated once at construction, so the same view tree is reused each time the pane is opened.
     */
    private val binding = MessageViewBinding.inflate(LayoutInflater.from(context))
    /**
     * Clearing a CompositeDisposable drops its subscriptions but still accepts new ones, while
     * disposing it cancels anything added later; close uses clear and disposeImpl uses dispose.
     */
    private val messageDisposables = CompositeDisposable()
    private val connectionDisposables = CompositeDisposable()
    private val pttDisposables = CompositeDisposable()
    /**
     * Set only by showMessageView, so onDropDownVisible, onInfoButtonClick and onDropDownClose
     * throw UninitializedPropertyAccessException unless an open-messages intent arrived first.
     */
    private lateinit var uid: String
    private val bluetoothManager = SeldariaPluginBluetoothManager
    /**
     * Assigned only in loadData when the uid resolves; the send, delete and info handlers read it.
     */
    private lateinit var contact: c
    private val prefs: PreferenceStore = PluginPreferenceStore
    private var pcmSubject = PublishSubject.create<ByteArray>()
    var lastUpdateTime = Date().time
    /**
     * Raw press (true) and release (false) events from onPttTouch, before debouncing in
     * subscribePttDebounce.
     */
    private val pttSubject = PublishSubject.create<Boolean>()
    /**
     * The cast throws ClassCastException if the map view's context is not an Activity.
     */
    val activity: Activity = mapView.context as Activity
    private val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
    private val requestCode = 200

    val pcmData: Observable<ByteArray>
        get() = pcmSubject

    init {
        // Resets the picture-sending preference every time this drop-down is constructed.
        prefs.putBoolean("com.seldaria.beartoothtakplugin.SENDING_PIC", false)
        setRetain(false)
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    private val viewContext: Context
        get() = binding.root.context

    /**
     * With voice enabled, the button shows for the broadcast uid and for non-Seldaria contacts
     * that have an id. For example, a Seldaria group uid that is not broadcast makes
     * isSeldariaGroupMessage true and hides it.
     */
    private fun updateVoiceButtonVisibility(uid: String) {
        uiThread {
            val isVoiceEnabled = prefs.getBoolean("com.seldaria.beartoothtakplugin.IS_VOICE_ENABLED")
            if (!isVoiceEnabled) {
                binding.pttButton.visibility = View.GONE
                return@uiThread
            }
            // Voice is hidden for group threads other than broadcast, and for contacts with no
            // Seldaria id.
            val isSeldariaGroupMessage =
                (SeldariaContacts.isSeldariaUid(uid) && !SeldariaContacts.isBroadcastUid(uid))
            if (isSeldariaGroupMessage || SeldariaContacts.lacksSeldariaId(uid)) {
                binding.pttButton.visibility = View.GONE
                return@uiThread
            }
            binding.pttButton.visibility = View.VISIBLE
        }
    }

    /**
     * When permission is missing, a new request with code 1 is fired and false is still returned,
     * so the caller only learns of a grant on a later call.
     */
    private fun hasRecordAudioPermission(): Boolean {
        val hasPermission = ContextCompat.checkSelfPermission(
            viewContext,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
        if (!hasPermission) {
            ActivityCompat.requestPermissions(this.activity, arrayOf(Manifest.permission.RECORD_AUDIO), 1)
        }
        return hasPermission
    }

    /**
     * With setCancelable(false), the dialog closes only through its two buttons, and both go
     * through dismissDeleteDialog; failures while building the dialog are only logged.
     */
    private fun showDeleteConfirmation() {
        uiThread {
            try {
                val alert = AlertDialog.Builder(mapView.context)
                    .setTitle("Delete All")
                    .setMessage("All messages in this thread will be deleted. Proceed?")
                    .setPositiveButton("Delete") { _, _ -> deleteAllMessages() }
                    .setNegativeButton("Cancel") { _, _ -> onDeleteCancelled() }
                    .setCancelable(false)
                deleteDialog = alert.show()
            } catch (e1: Throwable) {
                Log.e(TAG, "error showing deletion confirmation alert $e1")
            }
        }
    }

    /**
     * The text and geo buttons fade through enableWithAlphaAnim, while the PTT button's alpha is
     * set directly.
     */
    private fun disableSendButtons() {
        uiThread {
            binding.sendText.enableWithAlphaAnim(false)
            binding.sendGeo.enableWithAlphaAnim(false)
            binding.pttButton.isEnabled = false
            binding.pttButton.alpha = 0.5f // Dim the button
        }
    }

    private fun dismissDeleteDialog() {
        uiThread {
            deleteDialog?.let {
                Log.i(TAG, "dismissing deletion confirmation")
                it.dismiss()
            }
            deleteDialog = null
        }
    }

    private fun enableSendButtons() {
        uiThread {
            binding.sendText.enableWithAlphaAnim(true)
            binding.sendGeo.enableWithAlphaAnim(true)
            binding.pttButton.isEnabled = true
            binding.pttButton.alpha = 1.0f // Restore full opacity
        }
    }

    private fun menuFilePath(): String = k.a(viewContext, "menu.xml")

    /**
     * If the uid does not resolve to a contact, a close is scheduled and the method returns before
     * any subscription starts. Otherwise it sets the header, registers the uid in openChats and
     * streams the thread into the list.
     */
    private fun loadData(uid: String) {
        Log.d(TAG, "loadData")
        SeldariaContacts.find(uid)?.let {
            contact = it
            service.setActiveContact(it)
        } ?: run {
            // Posted, so the close comes after onDropDownVisible has finished its set-up.
            mapView.post { closeDropDown() }
            return
        }
        Log.d(TAG, "contact is $contact, $uid")

        uiThread {
            binding.contactName.text = contact.e()

            // Uids starting with GATEWAY swap the contact controls for the status-request and
            // gateway-info buttons.
            if (uid.startsWith("GATEWAY")) {
                binding.sendText.isVisible = true
                binding.messageInput.isVisible = true
                binding.contactControls.isVisible = false
                binding.requestStatus.isVisible = true
                binding.gatewayInfo.isVisible = true
            } else {
                binding.sendText.isVisible = true
                binding.messageInput.isVisible = true
                binding.contactControls.isVisible = true
                binding.requestStatus.isVisible = false
                binding.gatewayInfo.isVisible = false
            }
        }

        // The broadcast contact follows the group path but hides the info button; other Seldaria
        // group uids show it.
        if (SeldariaContacts.isSeldariaUid(uid) || (uid == SeldariaContacts.broadcastContact.a())) {
            setInfoButtonVisible(uid != SeldariaContacts.broadcastContact.a())
            Log.d(TAG, "loading group messages")
            // Registered here and removed in onDropDownClose.
            service.openChats.groupUids.add(uid)
            // The read marking must complete before andThen starts observing, so refreshContacts
            // runs and the list subscription begins only after the thread is marked read.
            RoomMessageStore.markAsRead(uid)
                .doOnComplete { SeldariaContacts.refreshContacts() }
                .andThen(RoomMessageStore.observeMessages(uid))
                .observeOnMainThread(true)
                .subscribeBy(onNext = { new ->
                    updateMessageList(new)
                })
                .addTo(messageDisposables)
        } else {
            setInfoButtonVisible(false)
            Log.d(TAG, "loading indv messages")
            service.openChats.individualUids.add(uid)
            // Individual threads are keyed by the pair of the self contact's a() value and the
            // peer uid.
            RoomMessageStore.markConversationRead(uid, SeldariaContacts.getSelfContact().a())
                .doOnComplete { SeldariaContacts.refreshContacts() }
                .andThen(RoomMessageStore.getConversation(SeldariaContacts.getSelfContact().a(), uid))
                .observeOnMainThread(true)
                .subscribeBy(onNext = { new ->
                    updateMessageList(new)
                })
                .addTo(messageDisposables)
        }
    }

    private fun messageStoreError(e: Throwable) {
        Log.e(TAG, "error thrown by message store operation $e")
    }

    private fun subscribeConnectionState() {
        // distinctUntilChanged stops a repeated state from re-running the button animation; states
        // other than CONNECTED and DISCONNECTED leave the buttons as they are.
        bluetoothManager.observeConnectionState()
            .distinctUntilChanged()
            .subscribeBy(onNext = { state ->
                when (state) {
                    ConnectionState.CONNECTED -> enableSendButtons()
                    ConnectionState.DISCONNECTED -> disableSendButtons()
                    else -> Unit
                }
            })
            .addTo(connectionDisposables)
    }

    private fun subscribePicTxState() {
        // Added to messageDisposables, so it is cleared when the pane closes.
        prefs.observeBoolean("com.seldaria.beartoothtakplugin.PIC_TX")
            .subscribeBy(onNext = { active -> setPicTxActive(active) })
            .addTo(messageDisposables)
    }

    private fun subscribeVoiceEnabled() {
        service.observeVoiceEnabled()
            .distinctUntilChanged()
            .subscribeBy(onNext = { enabled -> updateVoiceButtonTint(enabled) })
            .addTo(pttDisposables)
    }

    override fun onRecordAction(record: MessageRecord) {
        // Only records whose data decode to Coordinates move the map, which pans and zooms there
        // at level 10 with animation; other records are ignored.
        Coordinates.fromBytes(record.data)?.let {
            mapView.getMapController().panZoomTo(it.toGeoPoint(), 10.0, true)
        }
    }

    private fun deleteAllMessages() {
        dismissDeleteDialog()
        val uid = contact.a()
        // Non-Seldaria uids delete the self-to-contact conversation, and Seldaria uids go through
        // deleteFirstByUid; errors are only logged.
        val deletion = if (!SeldariaContacts.isSeldariaUid(uid)) {
            Log.d(TAG, "deleting all indv messages...")
            val selfUid = SeldariaContacts.getSelfContact().a()
            RoomMessageStore.deleteConversation(selfUid, contact.a())
        } else {
            Log.d(TAG, "deleting all group messages...")
            RoomMessageStore.deleteFirstByUid(contact.a())
        }
        deletion.subscribeBy(
            onError = { messageStoreError(it) }
        ).addTo(messageDisposables)
    }

    private fun onDeleteCancelled() {
        dismissDeleteDialog()
    }

    private fun onGeoButtonClick() {
        Log.i(TAG, "geo button click")
        val coordinates = mapView.selfMarker?.point?.toSeldariaCoords()
        // Both a missing self marker and a latitude of exactly 0.0 count as no fix. For example, a
        // point at 0.0, 12.5 shows the alert.
        if (coordinates == null || coordinates.latitude == 0.0) {
            showNoGpsAlert()
        } else {
            service.sendLocation(coordinates, mapView.selfMarker.point.altitude, contact)
        }
    }

    private fun onInfoButtonClick() {
        Log.d(TAG, "infoButtonClick()")
        DropDownOpener.GroupDetails(this.uid).open()
    }

    private fun onPttTouch(event: MotionEvent): Boolean {
        // Other actions, including ACTION_CANCEL, emit nothing. Returning false leaves the touch
        // unconsumed.
        if (event.action == MotionEvent.ACTION_DOWN) {
            pttSubject.onNext(true)
        }
        if (event.action == MotionEvent.ACTION_UP) {
            pttSubject.onNext(false)
        }
        return false
    }

    private fun onStatusInfoClick(item: MessageRecord) {
        Log.d(TAG, "on info click")
        // A missing deliveredTo becomes "null", which showDeliveredTo treats as nothing to show.
        showDeliveredTo(item.deliveredTo ?: "null")
    }

    private fun onSendClick() {
        Log.i(TAG, "send button click")
        val text = binding.messageInput.text.toString()
        service.sendMessage(text, contact)
        binding.messageInput.text.clear()
        // Hides the soft keyboard after the text is sent and the input cleared.
        viewContext.getInputMethodManager()?.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    private fun onContactInfoClick() {
        DropDownOpener.ContactDetails(
            contact.e(), contact.toSeldariaId()).open()
    }

    private fun onStatusRequestClick() {
        Log.d(TAG, "requesting status")
        service.requestStatus("", contact.toSeldariaId(), true, contact.a())
    }

    private fun pttPressStateChanged(active: Boolean) {
        Log.d(TAG, "pttpressed $active")
        if (active) {
            service.startPttCapture()
        } else {
            service.stopPttCapture()
        }
    }

    private fun subscribePttDebounce() {
        // The debounce emits a state only after it has held for 150 ms. Trace: press at 0 ms,
        // release at 100 ms: the true is dropped and false is emitted at 250 ms, so stopPttCapture
        // runs without a preceding startPttCapture.
        pttSubject
            .distinctUntilChanged()
            .debounce(150, TimeUnit.MILLISECONDS)
            .subscribeBy(onNext = { active -> pttPressStateChanged(active) })
            .addTo(pttDisposables)
    }

    /**
     * Runs on every opening: listeners are replaced, a fresh MessageAdapter is installed, and the
     * debounce subscription is added again after onDropDownClose cleared pttDisposables.
     */
    private fun setupListeners() {
        binding.sendText.setOnClickListener { onSendClick() }
        binding.sendGeo.setOnClickListener { onGeoButtonClick() }
        binding.deleteAll.setOnClickListener { showDeleteConfirmation() }
        binding.requestStatus.setOnClickListener { onStatusRequestClick() }
        binding.gatewayInfo.setOnClickListener { onContactInfoClick() }
        binding.messageList.layoutManager = LinearLayoutManager(viewContext)
        binding.messageList.adapter = MessageAdapter(viewContext, this).apply {
            setClickListener { item -> onStatusInfoClick(item) }
        }
        binding.infoButton.setOnClickListener { onInfoButtonClick() }
        binding.pttButton.setOnTouchListener { _, event -> onPttTouch(event) }
        subscribePttDebounce()
        // Sets the button state from the current connection rather than waiting for the next state
        // event.
        if (bluetoothManager.isConnected()) enableSendButtons() else disableSendButtons()
    }

    private fun showNoGpsAlert() {
        uiThread {
            try {
                val alert = AlertDialog.Builder(mapView.context)
                    .setTitle("No GPS")
                    .setMessage("No location data available. Please try again later.")
                    .setCancelable(true)
                    .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                alert.show()
            } catch (e1: Throwable) {
                Log.e(TAG, "error showing location alert")
            }
        }
    }

    /**
     * The string is split on commas without trimming, so "a, b" lists " b" with its leading space;
     * tapping an item does nothing.
     */
    private fun showDeliveredTo(items: String) {
        uiThread {
            if (items != "null") {
                val deliveredArray = items.split(",")
                AlertDialog.Builder(mapView.context).apply {
                    setTitle("Delivered to:")
                    setItems(deliveredArray.toTypedArray()) { _, _ -> }
                    setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                    create().show()
                }
            }
        }
    }

    private fun setInfoButtonVisible(visible: Boolean) {
        uiThread {
            binding.infoButton.isVisible = visible
        }
    }

    private fun showMessageView(uid: String) {
        Log.i(TAG, "showing msg view")
        this@MessageDropDown.uid = uid
        // Passing this as the listener sends onDropDownVisible and onDropDownClose back here;
        // 0.666… is two thirds.
        showDropDown(binding.root, .5, 1.0, 1.0, .6666666666666666, false, this)
    }

    /**
     * uiThread runs a coroutine block, so delay suspends without blocking the UI. Resetting the
     * preference after 120000 ms (two minutes) feeds back through subscribePicTxState, which calls
     * this method with false and hides the indicator, as long as that subscription is still
     * active.
     */
    private fun setPicTxActive(active: Boolean) {
        uiThread {
            binding.picTxIndicator.isVisible = active
            if (active) {
                // Clear the flag again after two minutes
                delay(120000)
                prefs.putBoolean("com.seldaria.beartoothtakplugin.PIC_TX", false)
            }
        }
    }

    private fun updateMessageList(messages: List<MessageRecord>) {
        uiThread {
            messageAdapter.updateRecords(messages)
            // The short pause gives the adapter time to apply the new records before the list
            // scrolls to the last one.
            delay(100)
            binding.messageList.scrollToPosition(messages.size - 1)
        }
    }

    private fun appendMessages(messages: List<MessageRecord>) {
        uiThread {
            messageAdapter.updateRecords(messages)
            delay(100)
            binding.messageList.scrollToPosition(messages.size - 1)
        }
    }

    /**
     * Enabled uses the voicebg background; disabled uses voicebgred.
     */
    private fun updateVoiceButtonTint(enabled: Boolean) {
        uiThread {
            if (enabled) {
                binding.pttButton.background = ContextCompat.getDrawable(viewContext, R.drawable.voicebg)
            } else {
                binding.pttButton.background = ContextCompat.getDrawable(viewContext, R.drawable.voicebgred)
            }
        }
    }

    /**
     * The cast works only after setupListeners has installed the adapter.
     */
    private val messageAdapter: MessageAdapter
        get() = binding.messageList.adapter as MessageAdapter

    /**
     * Unlike onDropDownClose, this disposes the groups, so they accept no more subscriptions
     * afterwards.
     */
    override fun disposeImpl() {
        closeDropDown()
        messageDisposables.dispose()
        connectionDisposables.dispose()
        pttDisposables.dispose()
        buffer.reset()
        Log.i(TAG, "disposed")
    }

    override fun onBackButtonPressed(): Boolean {
        Log.d(TAG, "onBackButton")
        // Returning false means the back press is not consumed here.
        return false
    }

    /**
     * Removing the uid from both open-chat sets is harmless when it is only in one.
     */
    override fun onDropDownClose() {
        Log.i(TAG, "onDropDownClose()")
        // Clearing, not disposing, lets the next opening subscribe into the same groups;
        // afterwards the service's active contact falls back to broadcast.
        messageDisposables.clear()
        pttDisposables.clear()
        connectionDisposables.clear()
        dropDownVisible = false
        service.setActiveContact(SeldariaContacts.broadcastContact)
        service.openChats.groupUids.remove(uid)
        service.openChats.individualUids.remove(uid)
    }

    override fun onDropDownSelectionRemoved() {
        Log.i(TAG, "onDropDownSelectionRemoved()")
    }

    override fun onDropDownSizeChanged(width: Double, height: Double) {
        Log.i(TAG, "onDropDownSizeChanged($width, $height)")
    }

    override fun onDropDownVisible(v: Boolean) {
        Log.i(TAG, "onDropDownVisible($v)")
        if (v) {
            // setupListeners must run first, because loadData's updates go through messageAdapter,
            // which exists only once the adapter is set.
            setupListeners()
            updateVoiceButtonVisibility(uid)
            // loadData closes the drop-down when the uid is not a known contact.
            loadData(uid)
            subscribeConnectionState()
            subscribePicTxState()
            subscribeVoiceEnabled()
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        Log.i(TAG, "onReceive ${intent.action}")
        when (intent.action) {
            "com.beartoothmkii.tak.ACTION_OPEN_MESSAGES" -> {
                // The !! throws NullPointerException if the intent carries no uid extra.
                val uid = intent.getStringExtra("com.beartoothmkii.tak.EXTRA_UID")!!
                showMessageView(uid)
            }
            PTTService.VOICE_INTENT_ACTION -> {
                // The tint changes only when the extra is present, so a missing extra never turns
                // the button red by itself; it is red while recording.
                if (intent.hasExtra("isRecording")) {
                    updateVoiceButtonTint(!intent.getBooleanExtra("isRecording", false))
                }
                // Each voice chunk is forwarded with its id, which defaults to 0 when absent. A
                // count extra marks the end of that id's transmission.
                intent.getByteArrayExtra("voice")?.let { service.sendVoice(intent.getIntExtra("id", 0), it) }
                if (intent.hasExtra("count")) service.sendVoiceEnd(intent.getIntExtra("id", 0), intent.getIntExtra("count", 0))
            }
        }
    }
}
