package com.seldaria.beartoothtakplugin.plugin.msg.service

import io.reactivex.functions.Action

object QueueRemoveRunnable : Action {
    override fun run() {
        // The queue must hold at least one chunk, or removeAt throws.
        SeldariaPluginMessageService.receivedChunks.removeAt(0)
        if (SeldariaPluginMessageService.receivedChunks.isNotEmpty()) {
            SeldariaPluginMessageService.instance.runLegacyUpdate()
        } else {
            // Once the queue is drained, the transfer flags reset and auto-send resumes.
            SeldariaPluginMessageService.setAutoSendEnabled(true)
            SeldariaPluginMessageService.setFileTransferActive(false)
            SeldariaPluginMessageService.setResendPending(false)
        }
    }
}
