package com.seldaria.beartoothtakplugin.plugin.msg.service

import android.util.Log

import kotlinx.coroutines.delay

class NeighborSearch {

    suspend fun run() {
        val service = SeldariaPluginMessageService.getInstance()
        service.resetTransferState()
        service.runPeriodicSync()
        // Cleanup runs half a second after the sync call, and the ready flag is set only after
        // cleanup returns.
        delay(500)
        service.runCleanup()
        SeldariaPluginMessageService.setReady(true)
        Log.d("SeldariaPluginMessageService", "finding neighbor .....")
        service.resetState()
    }
}
