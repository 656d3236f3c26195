/*
 * Turns broadcasts and audio-device callbacks into three RxJava streams: button presses, headset
 * presence and SCO link state. The receiver and the device callback are registered in init, so
 * listening starts as soon as an instance exists. release unregisters both and completes the three
 * streams. startSco and stopSco switch the audio mode and the Bluetooth SCO link, recording the
 * request in a flag.
 */
package com.seldaria.beartoothtakplugin.plugin.audio.pttButton

import android.bluetooth.BluetoothHeadset
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import com.seldaria.beartoothtakplugin.PTTButtonEvent
import com.seldaria.beartoothtakplugin.PttButtonId
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Watches the headset: whether one is connected, its Bluetooth SCO audio link, and its PTT
 * buttons. A headset reports a PTT button as the vendor-specific AT command `+PTT1` or `+PTT2`
 * with the argument 1 when pressed and 0 when released.
 */
class PTTButtonManager(private val context: Context) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val buttons = PublishSubject.create<PTTButtonEvent>()
    /**
     * Seeded with the current state, so a late subscriber still learns whether a headset is
     * present. This relies on audioManager being initialized on the line above, because hasHeadset
     * reads it during construction.
     */
    private val headset = BehaviorSubject.createDefault(hasHeadset())
    /**
     * Unlike headset, this stream has no seed; subscribers see only SCO changes that arrive after
     * they subscribe.
     */
    private val sco = PublishSubject.create<Boolean>()
    private var scoRequested = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, intent: Intent) {
            if (intent.action == AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED) {
                // A missing extra reads as -1. That value and states other than connected or
                // disconnected fall through without an emission.
                when (intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1)) {
                    AudioManager.SCO_AUDIO_STATE_CONNECTED -> sco.onNext(true)
                    AudioManager.SCO_AUDIO_STATE_DISCONNECTED -> sco.onNext(false)
                }
                return
            }
            val button = when (intent.getStringExtra(BluetoothHeadset.EXTRA_VENDOR_SPECIFIC_HEADSET_EVENT_CMD)) {
                "+PTT1" -> PttButtonId.PTT1
                "+PTT2" -> PttButtonId.PTT2
                else -> return
            }
            // The button counts as pressed only when the first arg prints as "1". A missing, empty
            // or non-array args extra reads as a release.
            val args = intent.extras?.get(BluetoothHeadset.EXTRA_VENDOR_SPECIFIC_HEADSET_EVENT_ARGS) as? Array<*>
            buttons.onNext(PTTButtonEvent(button, args?.firstOrNull()?.toString() == "1"))
        }
    }

    private val devices = object : AudioDeviceCallback() {
        // Both callbacks re-query all input devices rather than the changed ones, so headset can
        // emit the same value again.
        override fun onAudioDevicesAdded(added: Array<out AudioDeviceInfo>) = headset.onNext(hasHeadset())
        override fun onAudioDevicesRemoved(removed: Array<out AudioDeviceInfo>) = headset.onNext(hasHeadset())
    }

    init {
        val filter = IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
        filter.addAction(BluetoothHeadset.ACTION_VENDOR_SPECIFIC_HEADSET_EVENT)
        // From API 33 registerReceiver takes an export flag; the older overload is used below that
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
        audioManager.registerAudioDeviceCallback(devices, null)
    }

    private fun hasHeadset(): Boolean =
        audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS).any {
                it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || it.type == AudioDeviceInfo.TYPE_BLE_HEADSET ||
                    it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET
            }

    fun buttonEvents(): Observable<PTTButtonEvent> = buttons

    fun headsetConnected(): Observable<Boolean> = headset

    fun scoConnected(): Observable<Boolean> = sco

    fun audioManager(): AudioManager? = audioManager

    fun isScoRequested(): Boolean = scoRequested

    fun startSco() {
        // The flag is set before the link comes up, so isScoRequested is true before the sco
        // stream reports a connection.
        scoRequested = true
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        audioManager.startBluetoothSco()
        audioManager.isBluetoothScoOn = true
    }

    fun stopSco() {
        scoRequested = false
        audioManager.isBluetoothScoOn = false
        audioManager.stopBluetoothSco()
        audioManager.mode = AudioManager.MODE_NORMAL
    }

    fun release() {
        audioManager.unregisterAudioDeviceCallback(devices)
        context.unregisterReceiver(receiver)
        buttons.onComplete()
        headset.onComplete()
        sco.onComplete()
    }
}
