package com.seldaria.beartoothtakplugin.plugin.msg.service

import android.util.Log

import kotlinx.coroutines.delay

class NeighborSearch {

    suspend fun run() {
        val service = SeldariaPluginMessageService.getInstance()
        SeldariaPluginMessageService.resetTransferState(service)
        SeldariaPluginMessageService.runPeriodicSync(service)
        // Cleanup runs half a second after the sync call, and the ready flag is set only after
        // cleanup returns.
        delay(500)
        SeldariaPluginMessageService.runCleanup(service)
        SeldariaPluginMessageService.setReady(true)
        Log.d("SeldariaPluginMessageService", "finding neighbor .....")
        SeldariaPluginMessageService.resetState(service)
    }
}
