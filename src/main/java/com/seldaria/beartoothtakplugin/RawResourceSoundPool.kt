package com.seldaria.beartoothtakplugin

import android.content.Context
import android.media.MediaPlayer
import android.util.Log
import android.util.SparseArray
import com.seldaria.beartoothtakplugin.plugin.audio.getResId
import io.reactivex.Completable
import java.lang.ref.WeakReference

/**
 * A [SoundPlayer] that plays audio files saved as raw resources.
 * @param context the context needed to load the resources, held as a [WeakReference].
 */
class RawResourceSoundPool(context: Context) : SoundPlayer {
    private val contextRef = WeakReference(context)
    private val players = SparseArray<MediaPlayer>()

    /**
     * Caches a new player for the resource id.
     */
    private fun loadPlayer(resId: Int) {
        // Releases any old player first so replacing one for the same id never leaks a
        // MediaPlayer.
        releasePlayer(resId)
        val context = contextRef.get()
        if (context != null) {
            // MediaPlayer.create can return null; nothing is stored then, so the id stays not
            // loaded.
            MediaPlayer.create(context, resId)?.let { players.put(resId, it) }
        } else {
            Log.w(TAG, "failed to create player for $resId, context is null")
        }
    }

    /**
     * Stops playback and releases all players.
     */
    private fun releaseAll() {
        for (i in 0 until players.size()) {
            // Keys come from the array itself, so a stored value is expected at every index.
            val player = players[players.keyAt(i)]!!
            stopIfPlaying(player)
            player.reset()
            player.release()
        }
        players.clear()
    }

    /**
     * Stops playback for the player of [resId] and releases it.
     */
    private fun releasePlayer(resId: Int) {
        players[resId]?.let { player ->
            stopIfPlaying(player)
            player.reset()
            player.release()
            players.remove(resId)
        }
    }

    /**
     * Checks to see if the player is loaded.
     */
    private fun isNotLoaded(resId: Int) = players[resId] == null

    /**
     * Starts playing [player].
     */
    private fun startPlayer(player: MediaPlayer) {
        stopIfPlaying(player)
        player.start()
    }

    /**
     * Stops player from playing and prepares it again, so it can be started once more.
     */
    private fun stopIfPlaying(player: MediaPlayer) {
        if (player.isPlaying) {
            player.stop()
            player.prepare()
        }
    }

    /**
     * Loads lazily on first use; the player stays cached for later plays until released.
     */
    override fun play(sound: RogerBeepType): Completable {
        if (isNotLoaded(sound.resId)) {
            Log.d(TAG, "caching media player for $sound")
            loadPlayer(sound.resId)
        }
        val player = players[sound.resId]
            ?: return Completable.error(NullPointerException("no player could be found for $sound"))
        // Plays at one tenth of full volume on both channels.
        player.setVolume(0.1f, 0.1f)

        // Nothing plays until subscribed; each subscription replaces the listeners, so only the
        // latest subscriber is notified.
        return Completable.create { emitter ->
            // stop playback
            stopIfPlaying(player)

            // setup callbacks
            player.setOnCompletionListener {
                Log.d(TAG, "finished playing $sound")
                emitter.onComplete()
            }
            player.setOnErrorListener { _, what, extra ->
                emitter.onError(Exception("error playing $sound: $what, $extra"))
                // Returning true marks the error handled, so the completion listener is not also
                // called.
                true
            }

            // start playback
            Log.d(TAG, "playing $sound")
            player.start()
        }
    }

    override fun dispose() {
        releaseAll()
        // Clears the weak reference so later plays cannot create players after dispose.
        contextRef.clear()
    }

    companion object {
        private const val TAG = "RawResourceSoundPool"
    }
}
