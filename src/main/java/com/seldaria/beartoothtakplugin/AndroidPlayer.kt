/*
 * Plays PCM byte arrays through one Android AudioTrack, which a Builder configures and which
 * defaults to 16-bit, 8 kHz, stream mode. Each play call queues a request for a PlaybackThread
 * that the first play starts. That thread takes requests one at a time, starts the track if
 * needed, records an end-of-chunk marker and writes the bytes. The track's marker callback pops
 * the oldest marker, runs its listener and moves the notification to the end of the next chunk.
 * stop and release both ask the thread to finish; release also frees the track, either on that
 * thread or directly when no thread exists.
 */
package com.seldaria.beartoothtakplugin

import android.media.AudioFormat
import android.media.AudioTrack
import android.util.Log
import com.seldaria.beartoothtakplugin.AudioPlayer.PlaybackCallback
import com.seldaria.beartoothtakplugin.common.log.util.audio.io.getAndroidInt
import com.seldaria.beartoothtakplugin.common.log.util.audio.io.getHertz
import com.seldaria.beartoothtakplugin.common.log.util.audio.io.makeAudioAttrs
import com.seldaria.beartoothtakplugin.common.log.util.audio.io.makeAudioFormat
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.ceil

/**
 * Only Builder.build reaches this constructor. It throws AudioException if the AudioTrack
 * constructor fails or the track comes back uninitialized.
 */
internal class AndroidPlayer @Throws(AudioException::class) private constructor(builder: Builder) : AudioPlayer {
    override val encoding = builder.encoding ?: AudioEncoding.PCM_16_BIT
    override val sampleRate =  builder.sampleRate ?: SampleRate.KHZ_8
    private val mode = builder.mode ?: Mode.STREAM
    private val minBufferSize = AudioTrack.getMinBufferSize(this.sampleRate.getHertz(), AudioFormat.CHANNEL_OUT_MONO, encoding.getAndroidInt())
    private val audioTrack: AudioTrack

    /**
     * Continuing the example, 1600 samples at 8000 Hz is 8 samples per millisecond, which gives
     * 200. Samples per millisecond is rounded up, so 44100 Hz counts as 45.
     */
    private fun computeBufferMillis() : Int {
        // The buffer length in samples: a 3200-byte minimum buffer of 16-bit audio gives 1600
        // samples.
        val bufferSamples = minBufferSize.toDouble() / when (encoding) {
            AudioEncoding.PCM_16_BIT -> 2.0 // because each 16-bit sample is two bytes long
            AudioEncoding.PCM_8_BIT -> 1.0 // because each 8-bit sample is one byte long
        }

        val samplesPerMilli = (sampleRate.getHertz() / 1000.0)
            .let(::ceil)
            .toInt()
        // FIXME: currently one of the places where we are losing precision
        return (bufferSamples / samplesPerMilli)
            .let(::ceil)
            .toInt()
    }

    /**
     * This must stay below minBufferSize, encoding and sampleRate, because Kotlin runs property
     * initializers in declaration order.
     */
    override val bufferMillis = computeBufferMillis()

    /**
     * This is null until the first play and is reset to null by stopPlayback. play checks for null
     * to decide whether to create a new thread.
     */
    private var playbackThread: PlaybackThread? = null

    override val isUninitialized get() = audioTrack.state == AudioTrack.STATE_UNINITIALIZED
    override val bufferSize get() = minBufferSize.toLong()

    init {
        try {
            audioTrack =  AudioTrack(
                /* attributes = */ makeAudioAttrs(builder.contentType, builder.usage),
                /* format = */ makeAudioFormat(this.sampleRate, this.encoding),
                /* bufferSizeInBytes = */ minBufferSize,
                /* mode = */ mode.value,
                /* sessionId = */ 0
            )
        } catch (e: Throwable) {
            Log.e(TAG, "exception creating audio track, $e")
            throw AudioException(e)
        }
        // A constructed AudioTrack can still be uninitialized, so this state is rejected in the
        // same way as a thrown exception.
        if (audioTrack.state == AudioTrack.STATE_UNINITIALIZED)
            throw AudioException(audioTrack)

        Log.v(TAG, "AndroidPlayer: created")
    }

    /**
     * value is the AudioTrack mode constant passed to the track constructor.
     */
    enum class Mode(val value: Int) {
        STATIC(AudioTrack.MODE_STATIC),
        STREAM(AudioTrack.MODE_STREAM),
    }

    /**
     * Fields left null fall back to the player's defaults. contentType and usage are passed
     * through as raw ints.
     */
    class Builder internal constructor() {
        var encoding: AudioEncoding? = null
            internal set
        var sampleRate: SampleRate? = null
            internal set
        var mode: Mode? = null
            internal set
        // usage and content type handed to makeAudioAttrs
        var contentType: Int = 1
            internal set
        var usage: Int = 1
            internal set

        fun mode(mode: Mode): Builder = apply { this.mode = mode }

        fun encoding(encoding: AudioEncoding): Builder = apply { this.encoding = encoding }
        fun sampleRate(sampleRate: SampleRate): Builder = apply { this.sampleRate = sampleRate }
        fun contentType(contentType: Int): Builder = apply { this.contentType = contentType }
        fun usage(usage: Int): Builder = apply { this.usage = usage }

        @Throws(AudioException::class)
        fun build(): AndroidPlayer = AndroidPlayer(this)
    }

    /**
     * A Thread can be started only once, so each start after a stop creates a fresh
     * PlaybackThread.
     */
    private fun startPlayback() {
        val playbackThread = PlaybackThread(audioTrack, encoding)
        playbackThread.start()
        this.playbackThread = playbackThread
    }

    /**
     * This does not wait for the thread. Cleanup and any release finish on the playback thread
     * after this returns. It does nothing when no thread exists.
     */
    private fun stopPlayback(releaseOnExit: Boolean) {
        this.playbackThread?.requestStop(releaseOnExit)
        this.playbackThread = null
    }

    /**
     * Queues samples with no completion callback. It returns false if the track is uninitialized
     * or the enqueue is refused.
     */
    override fun play(samples: ByteArray): Boolean {
        if (this.audioTrack.state == AudioTrack.STATE_UNINITIALIZED) {
            Log.w(TAG, "play: AudioTrack is not initialized")
            return false
        }

        if (this.playbackThread == null) {
            // the playback thread is started lazily on the first play
            startPlayback()
        }

        // LinkedBlockingQueue is unbounded here, so offer refuses only at Integer.MAX_VALUE
        // entries. On refusal, playback stops without releasing the track.
        if (!this.playbackThread!!.pendingWrites.offer(PlayRequest(samples, null))) {
            Log.e(TAG, "play: failed to immediately enqueue samples")
            this.stop()
            return false
        }

        return true
    }

    private class PlaybackThread(private val audioTrack: AudioTrack, private val encoding: AudioEncoding) :
        Thread("AndroidPlayer-Playback"), AudioTrack.OnPlaybackPositionUpdateListener {
        /**
         * Filled by play on the caller's thread and drained by run.
         */
        val pendingWrites = LinkedBlockingQueue<PlayRequest>()

        private class Marker(val frameCount: Int, val callback: PlaybackCallback?)
        /**
         * Holds one entry per written chunk, in write order. It is offered on the playback thread
         * and polled in the marker callback.
         */
        val markers: Queue<Marker> = ConcurrentLinkedQueue()

        val stopRequested = AtomicBoolean(false)
        val releaseOnExit = AtomicBoolean(false)

        /**
         * The track is mono, so frames equal samples. For example, 3200 bytes of 16-bit audio is
         * 1600 frames.
         */
        private fun bytesToFrames(bytes: Int): Int = when (encoding) {
            AudioEncoding.PCM_16_BIT -> bytes / 2
            AudioEncoding.PCM_8_BIT -> bytes
        }

        private fun isPlaying(): Boolean = audioTrack.playState == AudioTrack.PLAYSTATE_PLAYING

        /**
         * Runs before writeChunk so the marker is queued before the head can pass the new data.
         * For example, with head 0 and marker 0, the marker becomes 1600 for a 1600-frame chunk.
         * If the marker is still ahead of the head, onMarkerReached advances it later.
         */
        private fun scheduleWrite(playRequest: PlayRequest) {
            val currentFrame = this.audioTrack.playbackHeadPosition
            val currentNotificationMarker = this.audioTrack.notificationMarkerPosition
            val framesOfChunk = bytesToFrames(playRequest.data.size)

            markers.offer(
                Marker(
                    frameCount = framesOfChunk,
                    callback = playRequest.listener
                )
            )

            if (currentFrame >= currentNotificationMarker) {
                this.audioTrack.notificationMarkerPosition = currentFrame + framesOfChunk
            }
            // otherwise, there is already a pending notification
        }

        /**
         * The listener is registered before play so early markers are delivered.
         */
        private fun startTrack() {
            this.audioTrack.setPlaybackPositionUpdateListener(this)
            this.audioTrack.play()
        }

        /**
         * In stream mode this can block until the track accepts the data. The returned byte count
         * is not checked.
         */
        private fun writeChunk(playRequest: PlayRequest) {
            this.audioTrack.write(
                /* audioData = */ playRequest.data,
                /* offsetInBytes = */ 0,
                /* sizeInBytes = */ playRequest.data.size,
            )
        }

        /**
         * releaseOnExit is set before stopRequested, so run sees the right value once it notices
         * the stop. Stopping the track unblocks a pending write, and the interrupt wakes take().
         */
        fun requestStop(releaseOnExit: Boolean) {
            this.releaseOnExit.getAndSet(releaseOnExit)
            this.stopRequested.getAndSet(true)
            // stop the track so a blocked write returns, then wake the thread from take()
            this.audioTrack.stop()
            this.interrupt()
        }

        /**
         * For example, with chunks of 1600 and 800 frames and the marker at 1600, reaching it runs
         * the first chunk's callback and sets the marker to 2400.
         */
        override fun onMarkerReached(
            track: AudioTrack
        ) {
            // the marker just reached belongs to the oldest queued chunk
            markers
                .poll()
                ?.let {
                    it.callback?.call()
                }

            // if more chunks are queued, move the marker to the end of the next one
            if (markers.isNotEmpty()) {
                this.audioTrack.notificationMarkerPosition =
                    this.audioTrack.notificationMarkerPosition + markers.peek()!!.frameCount
            }
        }

        override fun onPeriodicNotification(
            track: AudioTrack
        ) {
            // no-op
        }

        override fun run() {
            super.run()
            Log.v(TAG, "playback thread running")

            while (true) {
                // The stop flag is checked before each blocking take, so a stop requested between
                // chunks ends the loop.
                if (this.stopRequested.get())
                    break
                try {
                    val nextBuffer: PlayRequest = this.pendingWrites.take()
                    if (!this.isPlaying()) {
                        // the track is only started once data arrives
                        this.startTrack()
                    }

                    this.scheduleWrite(nextBuffer)
                    this.writeChunk(nextBuffer)
                } catch (e: InterruptedException) {
                    Log.v(TAG, "run: interrupted")
                    // An interrupt without a stop request is ignored and the loop keeps taking
                    // requests.
                    if (this.stopRequested.get())
                        break
                }
            }

            Log.v(TAG, "playback thread stopping")

            if (this.isPlaying()) {
                this.audioTrack.stop()
                this.audioTrack.flush()
            }
            // Unregistering the listener and clearing both queues means callbacks for unplayed
            // chunks never fire.
            this.audioTrack.setPlaybackPositionUpdateListener(null)
            this.pendingWrites.clear()
            this.markers.clear()

            // Only release() sets this, so stop() leaves the track usable for a new thread.
            if (this.releaseOnExit.get()) {
                this.audioTrack.release()
            }
        }
    }

    private class PlayRequest(
        val data: ByteArray,
        val listener: PlaybackCallback?
    )

    /**
     * Same path as play(samples), but listener runs from onMarkerReached when the head passes the
     * end of this chunk.
     */
    override fun play(samples: ByteArray, listener: PlaybackCallback): Boolean {
        if (audioTrack.state == AudioTrack.STATE_UNINITIALIZED) {
            Log.w(TAG, "play: audio track is not initialized")
            return false
        }

        if (this.playbackThread == null) {
            // the playback thread is started lazily on the first play
            startPlayback()
        }

        if (!this.playbackThread!!.pendingWrites.offer(
                PlayRequest(
                    samples,
                    listener
                )
            )
        ) {
            Log.e(TAG, "play: failed to immediately enqueue samples")
            this.stop()
            return false
        }

        return true
    }

    override fun release() {
        // A released track reports STATE_UNINITIALIZED, so a second release returns here.
        if (isUninitialized) {
            Log.v(TAG, "release: already released")
            return
        }

        when {
            // If we aren't playing (aka we never created a player loop thread), just release the
            // audio track
            playbackThread == null && !isUninitialized -> {
                // if its still playing, allow it to finish playing before shutting down
                while (this.audioTrack.playState == AudioTrack.PLAYSTATE_PLAYING) {
                    // Busy-wait
                }

                // With no playback thread, the track is released only after its play state leaves
                // PLAYING.
                this.audioTrack.release()
            }
            else -> stopPlayback(true)
        }
    }

    /**
     * Stops without releasing, so a later play starts a new thread on the same track.
     */
    override fun stop() = stopPlayback(false)

    companion object {
        private const val TAG = "AndroidPlayer"
    }
}
