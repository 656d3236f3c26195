package com.seldaria.beartoothtakplugin.plugin.msg.service

import io.reactivex.functions.Action

/**
 * Removes the head chunk, then plays the rest if any remain, so each run moves the queue on by
 * one.
 */
object VoiceChunkPlayed : Action {
    override fun run() {
        // The queue must hold at least one chunk, or removeAt throws.
        SeldariaPluginMessageService.voiceChunks.removeAt(0)
        if (SeldariaPluginMessageService.voiceChunks.isNotEmpty()) {
            SeldariaPluginMessageService.instance.playVoiceQueue()
        } else {
            // Once the queue is drained, the session flags reset and any session is accepted again.
            SeldariaPluginMessageService.setAnySessionAccepted(true)
            SeldariaPluginMessageService.setVoiceSessionActive(false)
            SeldariaPluginMessageService.setVoicePlaying(false)
        }
    }
}
