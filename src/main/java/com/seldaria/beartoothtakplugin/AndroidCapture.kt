package com.seldaria.beartoothtakplugin

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.media.audiofx.AutomaticGainControl
import android.media.audiofx.NoiseSuppressor
import android.util.Log
import com.seldaria.beartoothtakplugin.common.log.util.audio.io.getAndroidInt
import com.seldaria.beartoothtakplugin.common.log.util.audio.io.calculateChunkByteLength
import com.seldaria.beartoothtakplugin.common.log.util.audio.io.getHertz
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implementation of VoiceCapture API on the top of android AudioRecord API
 * <p>
 * AndroidCapture.Builder must be used to setup and create new instance of this class
 */
class AndroidCapture private constructor(builder: Builder) : VoiceCapture {

    /**
     * List of available audio source.
     */
    enum class AudioSource(val androidId: Int) {
        DEFAULT(MediaRecorder.AudioSource.DEFAULT), MIC(MediaRecorder.AudioSource.MIC), VOICE_COMMUNICATION(
            MediaRecorder.AudioSource.VOICE_COMMUNICATION
        ),
        VOICE_RECOGNITION(MediaRecorder.AudioSource.VOICE_RECOGNITION)
    }

    private var recordThread: RecordThread? = null
    private var enabled = false
    private var noiseSuppressor: NoiseSuppressor? = null
    private var autoGainControl: AutomaticGainControl? = null
    private val source: AudioSource = builder.source
    override val encoding: AudioEncoding = builder.encoding
    override val sampleRate: SampleRate = builder.sampleRate

    private fun enableEffects() {
        if (NoiseSuppressor.isAvailable() && noiseSuppressor == null) {
            noiseSuppressor = NoiseSuppressor.create(1);
            noiseSuppressor?.enabled = true;
            Log.i(TAG, "NoiseSuppressor enabled");
        } else {
            Log.d(TAG, "This device don't support NoiseSuppressor");
        }

        // If automatic gain control cannot be created, the failure is logged and capture goes on
        // without it.
        if (AutomaticGainControl.isAvailable() && autoGainControl == null) {
            try {
                autoGainControl =
                    AutomaticGainControl.create(1);
                autoGainControl?.enabled = true;
                Log.d(TAG, "Autogaincontrol enabled");
            } catch (ex: java.lang.Exception) {
                Log.d(
                    TAG,
                    "[initRecorder] unable to init automatic gain control: $ex"
                );
            }
        }
    }

    override val isEnabled: Boolean
        get() = enabled

    /**
     * Synchronized with stopRecorder, so callers on different threads see the same recordThread.
     */
    @Synchronized
    private fun hasRecorder() = recordThread != null

    /**
     * Required permission to use audio features on device:
     *
     *
     * `<uses-permission android:name="android.permission.RECORD_AUDIO"/>`
     *
     *
     * Release capture's internal resources
     * <p>
     * Must be used if capture is no longer needed.
     * <p>
     * [.capture] must be called if it must be recreated
     */
    override fun release() {
        // Stops the record thread. The AudioRecord is released by that thread once its loop ends.
        if (hasRecorder()) {
            stopRecorder()
        }
    }

    @Synchronized
    private fun stopRecorder() {
        recordThread?.let {
            it.stopRequested.getAndSet(true)
            it.interrupt()
        }
        // Cleared at once, so a new capture can start before the old thread has released its
        // AudioRecord.
        recordThread = null
    }

    private class RecordThread(
        private val source: AudioSource,
        private val encoding: AudioEncoding,
        private val sampleRate: SampleRate,
        private val bufferSize: Int,
        private val captureSubject: PublishSubject<ByteArray>
    ) : Thread("AndroidCapture-Record") {
        val stopRequested = AtomicBoolean(false)

        @SuppressLint("MissingPermission")
        override fun run() {
            super.run()

            Log.v(TAG, "computing buffer size...")
            // This local minimum only sizes AudioRecord's internal buffer. Chunks are sized by the
            // constructor's bufferSize, which this local name shadows.
            val bufferSize = AudioRecord.getMinBufferSize(
                sampleRate.getHertz(), AudioFormat.CHANNEL_IN_MONO,
                encoding.getAndroidInt()
            )
            Log.v(TAG, "buffer size = $bufferSize, creating AudioRecord instance...")
            val record = AudioRecord(
                source.androidId,
                sampleRate.getHertz(), AudioFormat.CHANNEL_IN_MONO,
                encoding.getAndroidInt(), bufferSize
            )

            // An unsupported source, rate or encoding leaves the record uninitialized. The error
            // goes to subscribers and the thread ends without reading.
            if (record.state == AudioRecord.STATE_UNINITIALIZED) {
                Log.e(TAG, "AudioRecord failed to initialize")
                captureSubject.onError(AudioException(record))
                return
            }
            record.startRecording()
            val buffer = ByteArray(this.bufferSize)
            val chunkSize = buffer.size
            // Checked once per chunk, so a stop request takes effect only after the current chunk
            // is full.
            while (!stopRequested.get()) {
                // fill the whole chunk before emitting it
                var totalBytesRead = 0
                // read may return fewer bytes than asked, so keep reading until the buffer holds
                // exactly chunkSize bytes.
                while (totalBytesRead != chunkSize) {
                    val bytesRead = record.read(
                        buffer, totalBytesRead,
                        chunkSize - totalBytesRead
                    )
                    // a negative count is an error code, which ends the capture with an error
                    if (bytesRead < 0) {
                        record.release()
                        captureSubject.onError(AudioException(record))
                        return
                    }
                    totalBytesRead += bytesRead
                }
                // The same buffer is refilled for the next chunk, so subscribers get a copy.
                captureSubject.onNext(buffer.copyOf(chunkSize))
            }
            // Stop and release only an initialized record. If that fails, subscribers get the
            // error instead of completion.
            if (record.state == AudioRecord.STATE_INITIALIZED) {
                try {
                    record.stop()
                    record.release()
                } catch (e: IllegalStateException) {
                    Log.e(TAG, "AudioRecord is in illegal state, $e")
                    captureSubject.onError(e)
                    return
                }
            }
            Log.v(TAG, "capture stopped")
            captureSubject.onComplete()
        }
    }

    /**
     * Properties have private setters. Set them through the chaining set* methods or the *Raw
     * variants, which return nothing.
     */
    class Builder {
        fun setEncoding(encoding: AudioEncoding): Builder {
            this.encoding = encoding
            return this
        }

        /**
         * Audio encoding format
         * <p>
         * Default [AudioEncoding.PCM_16_BIT]
         */
        var encoding: AudioEncoding = AudioEncoding.PCM_16_BIT
            private set
        var sampleRate: SampleRate = SampleRate.KHZ_8
            private set
        var source = AudioSource.MIC
            private set

        /**
         * Create instance of capture according to given parameters
         *
         * @return ready to start with [VoiceCapture.capture] capture instance
         */
        @Throws(AudioException::class)
        fun build(): AndroidCapture {
            return AndroidCapture(this)
        }


        /**
         * Target sample rate
         * <p>
         * Some devices may not support desired sample rate, so recording may fail.
         * <p>
         * Default [SampleRate.KHZ_8]
         */

        fun setSampleRate(sampleRate: SampleRate): Builder {
            this.sampleRate = sampleRate
            return this
        }

        /**
         * Audio source
         * <p>
         * Some devices may not support desired source.
         * <p>
         * Default [AndroidCapture.AudioSource.MIC]
         */
        fun setSource(source: AudioSource): Builder {
            this.source = source
            return this
        }

        fun setEncodingRaw(encoding: AudioEncoding) {
            this.encoding = encoding
        }

        fun setSourceRaw(source: AudioSource) {
            this.source = source
        }

        fun setSampleRateRaw(sampleRate: SampleRate) {
            this.sampleRate = sampleRate
        }
    }

    override fun capture(chunkMillis: Int): Observable<ByteArray> {
        // Deferred so each subscription starts its own record thread. Any earlier thread is
        // stopped first, so only one recorder runs at a time.
        return Observable.defer {
            if (hasRecorder()) {
                stopRecorder()
            }
            val captureSubject = PublishSubject.create<ByteArray>()
            enableEffects()
            // Byte length of one chunk for chunkMillis at this sample rate and encoding. Every
            // emitted array has this length.
            val bufferSize = calculateChunkByteLength(
                chunkMillis, sampleRate,
                encoding
            )
            recordThread =
                RecordThread(source, encoding, sampleRate, bufferSize, captureSubject).apply { start() }

            // Disposing the subscription stops the record thread.
            captureSubject.doOnDispose { this.stopRecorder() }
        }
    }

    companion object {
        private const val TAG = "AndroidCapture"
        private val INFO_FORMAT =
            """
AudioRecord
source: %s
format: %s
link config: %s
sample rate: %d Hz
buffer size: %d B"""
    }
}
