package com.seldaria.beartoothtakplugin

import io.reactivex.Completable

/**
 * Plays short sounds such as the roger beep.
 */
interface SoundPlayer {
    /**
     * Plays [sound] when subscribed and completes when it has finished.
     */
    fun play(sound: RogerBeepType): Completable

    /**
     * Frees what the player holds; separate from disposing a play subscription.
     */
    fun dispose()
}
