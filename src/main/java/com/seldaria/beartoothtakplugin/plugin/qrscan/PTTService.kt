/*
 * Runs a foreground microphone service that turns push-to-talk presses into streamed voice
 * broadcasts. Presses arrive from three sources: the dynamically registered buttonReceiver, the
 * PTTButtonManager button stream (subscribed only while a headset is connected) and the media
 * session's onPlay callback. A 15 s timer and a 12 s per-session limit can also force a stop.
 * Every start goes through startCaptureForDevice, which either records at once or asks for
 * Bluetooth SCO and lets observeScoState start recording when the link comes up. startVoiceCapture
 * and stopVoiceCapture bracket a session with a random id, broadcasting each audio chunk and a
 * final chunk count under one action, so listeners can group chunks by id.
 */
package com.seldaria.beartoothtakplugin.plugin.qrscan

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log

import androidx.core.app.NotificationCompat

import io.reactivex.Observable
import com.seldaria.beartoothtakplugin.RawResourceSoundPool
import com.seldaria.beartoothtakplugin.PttButtonId
import com.seldaria.beartoothtakplugin.VoiceCaptureFactory
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.CompositeDisposable
import com.seldaria.beartoothtakplugin.R
import com.seldaria.beartoothtakplugin.plugin.audio.pttButton.PTTButtonManager
import com.seldaria.beartoothtakplugin.plugin.msg.service.SeldariaPluginMessageService
import com.seldaria.beartoothtakplugin.RogerBeepType
import com.seldaria.beartoothtakplugin.VoiceCapture

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.io.ByteArrayOutputStream
import java.util.Date
import java.util.Random
import java.util.concurrent.TimeUnit

class PTTService : Service(), MediaPlayer.OnErrorListener {

    companion object {
        const val TAG = "PTTReceiver"
        const val CHANNEL_ID = "AudioRecordChannel"
        const val CHANNEL_NAME = "Audio Record Service"
        const val NOTIFICATION_ID = 975366
        const val ACTION_PTT_EVENT_CHANGE = "Seldaria.BluPTTEventChange"
        /**
         * intentAction, VOICE_INTENT_ACTION and pttAction() all yield the same string. Every
         * broadcast this service sends (recording state, voice chunks, final count) uses it,
         * scoped to this app's package.
         */
        val intentAction = "Seldaria.VoiceIntent"
        val VOICE_INTENT_ACTION = intentAction
        fun pttAction() = intentAction
        /**
         * Chunk length in milliseconds passed to VoiceCapture.capture for each emitted piece of
         * audio.
         */
        private const val CHUNK_MILLIS = 560
    }

    /**
     * Toggle state used by the media-session onPlay path and the timeout; the 12 s session limit
     * also clears it. The button and receiver paths neither read nor set it.
     */
    private var pttActive = false
    private var mediaSession: MediaSessionCompat? = null
    private var silencePlayer: MediaPlayer? = null
    private var rogerBeepPlayer: RawResourceSoundPool? = null
    /**
     * Delay of the auto-stop timer that onPlay arms when it turns PTT on.
     */
    private var timeoutMillis = 15000L
    /**
     * Holds only the pending timer. clearTimeout empties it, so a new toggle cancels the old
     * timer.
     */
    private var timeoutDisposables = CompositeDisposable()
    private val buttonDisposables = CompositeDisposable()
    private val headsetDisposables = CompositeDisposable()
    private val rogerBeepDisposables = CompositeDisposable()

    private var voiceCapture: VoiceCapture? = null
    private val voiceFactory: VoiceCaptureFactory by lazy { VoiceCaptureFactory() }
    private val voiceBuffer: ByteArrayOutputStream by lazy { ByteArrayOutputStream() }
    private val captureDisposables = CompositeDisposable()

    private var isCapturing = false
    var lastVoiceTime = Date().time
    /**
     * Replaced by a random value at each startVoiceCapture; 999 holds only until the first session
     * starts.
     */
    private var sessionId = 999

    @Volatile
    private var voiceChunkCount = 0

    /**
     * Hot subject: takeUntil in startVoiceCapture ends the current capture stream when
     * stopVoiceCapture emits. A signal sent while no capture is subscribed is not replayed, so it
     * cannot end a later session.
     */
    private val stopSignal = PublishSubject.create<Int>()

    var pttButtonManager: PTTButtonManager? = null
    var messageService: SeldariaPluginMessageService? = null

    private var isRecording = false
    /**
     * Set when a Bluetooth start had to request SCO. observeScoState starts capture on the next
     * connected=true and then clears the flag, so a link that comes up with no pending press
     * starts nothing.
     */
    private var waitingForSco = false

    /**
     * Lets in-process clients that bind to the service get its instance directly.
     */
    open inner class LocalBinder : Binder() {
        fun getService(): PTTService = this@PTTService
    }

    val binder: IBinder = LocalBinder()

    /**
     * Handles broadcast PTT events in a fixed priority. A BluPttPressed extra decides and returns.
     * Otherwise a shouldCapture extra decides, and the key-code extras are still checked after it.
     * Missing key extras default to 0, so only intents carrying key code 1015 reach the
     * report-type switch, where 1 starts and 2 stops; other report types are ignored.
     */
    var buttonReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d(TAG, "onReceived PTT")
            if (intent.hasExtra("BluPttPressed")) {
                Log.d(TAG, "onBluPTTEvent")
                val pressed = intent.getBooleanExtra("BluPttPressed", false)
                when (pressed) {
                    true -> startCaptureForDevice()
                    false -> stopPttCapture()
                }
                return
            }
            if (intent.hasExtra("shouldCapture")) {
                val shouldCapture = intent.getBooleanExtra("shouldCapture", false)
                when (shouldCapture) {
                    true -> startCaptureForDevice()
                    false -> stopPttCapture()
                }
            }

            if (intent.action == Intent.ACTION_MEDIA_BUTTON) {
                Log.d(TAG, "onKeyPress")
            }

            val keyCode =
                    intent.getIntExtra("com.samsung.android.knox.intent.extra.KEY_CODE", 0);
            val reportType =
                    intent.getIntExtra("com.samsung.android.knox.intent.extra.KEY_REPORT_TYPE", 0);
            if (keyCode == 1015) {
                when (reportType) {
                    1 -> {
                        Log.d(TAG, "key pressed").also { startCaptureForDevice() }
                    }
                    2 -> {
                        Log.d(TAG, "key released").also { stopPttCapture() }
                    }
                }
            }
        }
    }

    /**
     * Scans input devices only and reports the highest-priority kind present. Bluetooth (SCO or
     * BLE headset) wins over wired, and wired wins over the built-in fallback. For example, with a
     * wired headset and an SCO device both listed, the result is "Bluetooth". An empty device list
     * gives "Built-in".
     */
    fun getConnectedDeviceType(): String {
        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        val devices = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS)

        var hasBluetooth = false
        var hasWired = false

        for (device in devices) {
            when (device.type) {
                AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
                AudioDeviceInfo.TYPE_BLE_HEADSET -> hasBluetooth = true

                AudioDeviceInfo.TYPE_WIRED_HEADSET,
                AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> hasWired = true
            }
        }

        return when {
            hasBluetooth -> "Bluetooth"
            hasWired -> "Wired"
            else -> "Built-in"
        }
    }

    /**
     * Creates the beep player and the VoiceCapture on each bind. startVoiceCapture dereferences
     * voiceCapture with !!, so a capture must not be triggered before the first bind.
     */
    override fun onBind(intent: Intent?): IBinder? {
        rogerBeepPlayer = RawResourceSoundPool(this)
        voiceCapture = voiceFactory.createVoiceCapture()
        return binder
    }

    /**
     * Order matters here. The foreground notification goes up first, then the receiver and media
     * session. PTTButtonManager must exist before observeHeadset and observeScoState, which
     * subscribe to its streams through safe calls and would do nothing if it were null.
     */
    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "service created")
        startForegroundNotification()
        registerButtonReceiver()
        setupMediaSession()

        pttButtonManager = PTTButtonManager(this)
        observeHeadset()
        observeScoState()
    }

    /**
     * Called on every headset connect. onHeadsetChanged clears buttonDisposables on disconnect,
     * and the headset stream is deduplicated, so repeated true values don't stack subscriptions.
     * distinctUntilChanged drops consecutive events that the event type's equals treats as the
     * same, so a repeated press report doesn't restart capture. PTT1 and PTT2 behave identically.
     */
    private fun observePttButtons() {
        Log.d(TAG, "observe ptt buttons ")

        pttButtonManager!!.buttonEvents().distinctUntilChanged()
            .subscribeBy { ptt ->

                Log.d(TAG, "PTT " + ptt.which + "," + ptt.pressed)

                when (ptt.which) {
                    PttButtonId.PTT1 -> {
                        if (ptt.pressed) {
                            startCaptureForDevice()
                        } else {
                            stopPttCapture()
                        }
                    }

                    PttButtonId.PTT2 -> {
                        if (ptt.pressed) {
                            startCaptureForDevice()
                        } else {
                            stopPttCapture()
                        }
                    }

                    else -> {
                        Log.d(TAG, "button not added")
                    }
                }

            }.addTo(buttonDisposables)
    }

    /**
     * Any other device string would fall through the when with no action, but
     * getConnectedDeviceType returns only the three handled values.
     */
    private fun startCaptureForDevice() {
        val device = getConnectedDeviceType()
        Log.d(TAG, "connected device is $device")

        when (device) {
            "Bluetooth" -> {

                // If SCO is already up, capture starts now. Otherwise the start is deferred by
                // setting waitingForSco and requesting the link, and observeScoState starts
                // capture once it connects.
                if (pttButtonManager!!.audioManager()!!.isBluetoothScoOn()) {
                    Log.d(TAG, "SCO already connected → start recording immediately")
                    startVoiceCapture()
                } else {
                    Log.d(TAG, "Requesting SCO...")
                    waitingForSco = true
                    pttButtonManager!!.startSco()
                }
            }
            "Wired", "Built-in" -> {
                // Wired/built-in mic doesn't need SCO — start immediately
                Log.d(TAG, "SCO not available, fallback to mic")
                startVoiceCapture()
            }
        }
    }

    /**
     * When SCO is on or still requested, this only stops SCO. stopVoiceCapture is then reached
     * only through observeScoState's false branch, and only while recording. Without SCO,
     * recording stops directly.
     */
    private fun stopPttCapture() {
        if (pttButtonManager!!.audioManager()!!.isBluetoothScoOn() ||
            pttButtonManager!!.isScoRequested()) {
            pttButtonManager?.stopSco()
        } else {
            stopVoiceCapture()
        }
    }

    /**
     * Subscribed once from onCreate into headsetDisposables. A true value completes a pending
     * Bluetooth start. A false value stops recording only if a session is running, so a drop with
     * nothing recording is ignored.
     */
    private fun observeScoState() {

        pttButtonManager?.scoConnected()?.subscribeBy {
            when (it) {
                true -> {

                    if (waitingForSco) {
                        waitingForSco = false
                        Log.d(TAG, "observeSco start listening")
                        startVoiceCapture()
                    }

                }
                false -> {
                    if (isRecording) {
                        stopVoiceCapture()
                    }
                }
            }
        }?.addTo(headsetDisposables)

    }

    /**
     * Deduplicated, so only real connect/disconnect transitions subscribe to or clear the PTT
     * button stream.
     */
    private fun observeHeadset() {
        Log.d(TAG, "observe connected headset")
        pttButtonManager?.headsetConnected()?.distinctUntilChanged()?.subscribeBy {
            onHeadsetChanged(it)
        }?.addTo(headsetDisposables)
    }

    private fun onHeadsetChanged(connected: Boolean) {
        if (connected) {
            observePttButtons()
        } else {
            buttonDisposables.clear()
        }
    }

    /**
     * Errors are logged and swallowed, so a failed beep never prevents capture from starting or
     * stopping.
     */
    private fun playRogerBeep(type: RogerBeepType) {
        rogerBeepPlayer?.play(type)?.subscribeBy(onError = {
            Log.e(TAG, "failed to play roger beep")
        })?.addTo(rogerBeepDisposables)
    }


    /**
     * Registered once in onCreate and unregistered in onDestroy. From API 33 the receiver is
     * registered as not exported, so only broadcasts from this app reach it; older versions use
     * the plain overload.
     */
    private fun registerButtonReceiver() {
        val filter = IntentFilter()
        filter.addAction("com.samsung.android.knox.intent.extra.KEY_CODE")
        filter.addAction("com.samsung.android.knox.intent.extra.KEY_REPORT_TYPE")
        filter.addAction("com.samsung.android.knox.intent.action.HARD_KEY_REPORT")
        filter.addAction(Intent.ACTION_MEDIA_BUTTON)
        filter.addAction(ACTION_PTT_EVENT_CHANGE)
        filter.addAction("Seldaria.SoftPttPress")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(buttonReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(buttonReceiver, filter)
        }
    }

    /**
     * START_NOT_STICKY: after the system kills the service, it is not recreated unless new start
     * intents are pending.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        return START_NOT_STICKY
    }

    /**
     * Starts the bundled silence clip, then activates a session that claims media-button and
     * transport-control handling and advertises play/pause and related actions. Only onPlay has
     * custom behavior; the other callbacks keep the base class defaults.
     */
    private fun setupMediaSession() {
        silencePlayer = MediaPlayer.create(this, R.raw.silence)
        silencePlayer?.start()

        mediaSession = MediaSessionCompat(this, "myMediaSession")
        mediaSession?.setFlags(
            MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or
                    MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
        )

        mediaSession?.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(
                    PlaybackStateCompat.ACTION_PAUSE or
                            PlaybackStateCompat.ACTION_PLAY or
                            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                            PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                            PlaybackStateCompat.ACTION_FAST_FORWARD or
                            PlaybackStateCompat.ACTION_PLAY_PAUSE or
                            PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
                )
                .build()
        )

        mediaSession!!.setCallback(object : MediaSessionCompat.Callback() {
            override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
                return super.onMediaButtonEvent(mediaButtonEvent)
            }

            override fun onPlay() {
                super.onPlay()

                Log.d(TAG, "onPlay")

                // The running timer is cancelled first, so a timer left from the previous press
                // cannot stop the new session.
                clearTimeout()

                // Each onPlay flips the state: odd calls start capture and arm the timeout, even
                // calls stop capture. Example: play turns PTT on with a 15 s timer; play again
                // after 5 s clears that timer and stops capture.
                pttActive = !pttActive
                if (pttActive) startVoiceCapture() else stopVoiceCapture()
                if (pttActive) startTimeout()
            }
        })

        mediaSession?.isActive = true
    }

    /**
     * Resets per-session state before subscribing: a new random sessionId, a zeroed chunk count
     * and a fresh start time. Capture runs on an io thread until stopSignal fires. Each chunk is
     * broadcast with the session id, and the first chunk skips the duration check.
     */
    private fun startVoiceCapture() {
        playRogerBeep(RogerBeepType.ROGER_BEEP_POS)

        // The recording-started broadcast goes out before sessionId changes, and it carries no id.
        val broadcastIntent = Intent(intentAction).setPackage(packageName)
        broadcastIntent.putExtra("isRecording", true)
        sendBroadcast(broadcastIntent)

        sessionId = Random().nextInt()
        rogerBeepDisposables.clear()
        voiceBuffer.reset()
        voiceChunkCount = 0
        isCapturing = true
        lastVoiceTime = Date().time
        isRecording = true

        var isFirst = true

        Log.d(TAG, "chnange ptt color")

        voiceCapture!!.capture(CHUNK_MILLIS)
            .subscribeOn(Schedulers.io())
            .takeUntil(stopSignal)
            .subscribeBy(onError = {
                Log.e(TAG, "failed to start audio capture " + it)
            }, onNext = {
                if (isFirst) {
                    isFirst = false
                    Log.d(TAG, "sending voice data: " + it)
                    sendBroadcast(Intent(intentAction).setPackage(packageName).apply {
                        putExtra("voice", it)
                        putExtra("id", sessionId)
                    })
                    voiceChunkCount++
                } else {
                    Log.d(TAG, "sending voice data: " + it)
                    sendBroadcast(Intent(intentAction).setPackage(packageName).apply {
                        putExtra("voice", it)
                        putExtra("id", sessionId)
                    })
                    voiceChunkCount++

                    val timeDiff = Date().time - lastVoiceTime
                    if (timeDiff / 1000 >= 12) {
                        Log.d(TAG, "time is ${(Date().time - lastVoiceTime) / 1000} s, stopping voice")
                        // Clearing pttActive makes the next onPlay start a fresh session instead
                        // of stopping one.
                        pttActive = false
                        stopPttCapture()
                    }
                }
            }).addTo(captureDisposables)

    }

    /**
     * Signals the capture stream to end, then broadcasts the chunk count with the session id and
     * isRecording=false, so listeners can check that they received every chunk for that id. It
     * runs even when nothing is recording, in which case it repeats the last session's id and
     * count.
     */
    private fun stopVoiceCapture() {
        Log.d(TAG, "stopVoiceCapture")
        playRogerBeep(RogerBeepType.ROGER_BEEP_NEG)
        stopSignal.onNext(1)
        isRecording = false

        sendBroadcast(Intent(intentAction).setPackage(packageName).apply {
            putExtra("count", voiceChunkCount)
            putExtra("id", sessionId)
            putExtra("isRecording", false)
        })

        Log.d(TAG, "End voice msg")
    }

    /**
     * Observable.timer completes after timeoutMillis. On completion this stops capture only if PTT
     * is still on, so a manual stop that already cleared pttActive leaves the late timer with
     * nothing to do.
     */
    private fun startTimeout() {
        createTimeout().subscribeBy(onComplete = {
            if (pttActive) {
                Log.d(TAG, "timeout")
                pttActive = !pttActive
                stopPttCapture()
            }
        }).addTo(timeoutDisposables)
    }

    private fun createTimeout(): Observable<Long> {
        return Observable.timer(timeoutMillis, TimeUnit.MILLISECONDS)
    }

    /**
     * Disposes pending timers without disposing the composite itself, so startTimeout can keep
     * adding new ones.
     */
    fun clearTimeout() {
        timeoutDisposables.clear()
    }

    /**
     * From API 30 the service declares the microphone foreground-service type; earlier versions
     * use the untyped overload.
     */
    private fun startForegroundNotification() {
        val notification = buildNotification()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startForeground(
                NOTIFICATION_ID,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
            )
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
    }

    private fun stopForegroundNotification() {

        stopForeground(STOP_FOREGROUND_REMOVE)
    }

    /**
     * Builds the notification, then creates its channel before startForeground posts it. Creating
     * a channel whose id already exists is allowed, so repeated calls do no harm.
     */
    private fun buildNotification(): android.app.Notification {

        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle("Seldaria TAK Service")
            .setContentText("Running this service allows to record audio in background for PTT feature.(using headphones/samsung xcover side key/external ptt button")
            .setSmallIcon(R.drawable.img_logomark_red)
            .build()

        val channel = NotificationChannel(
            CHANNEL_ID,
            CHANNEL_NAME,
            NotificationManager.IMPORTANCE_DEFAULT
        )

        getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        return notification
    }

    private fun releaseMediaSession() {
        mediaSession?.isActive = false
        mediaSession?.release()
        mediaSession = null
    }

    /**
     * Returning true reports the error as handled, so MediaPlayer does not follow it with a
     * completion callback.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Log.d(TAG, "error " + mp + ", what " + what + ", " + extra)
        return true
    }

    /**
     * Tears down what onCreate and onBind set up. Composites are disposed rather than cleared, so
     * anything a late callback adds to them is disposed at once.
     */
    override fun onDestroy() {
        Log.d(TAG, "onDestroy")
        super.onDestroy()
        timeoutDisposables.clear()
        timeoutDisposables.dispose()

        unregisterReceiver(buttonReceiver)
        stopForegroundNotification()
        releaseMediaSession()

        rogerBeepPlayer?.dispose()
        rogerBeepPlayer = null

        pttButtonManager?.release()
        pttButtonManager = null

        captureDisposables.dispose()
        headsetDisposables.dispose()
        buttonDisposables.dispose()
        rogerBeepDisposables.dispose()
        silencePlayer?.release()
        silencePlayer = null
    }
}
