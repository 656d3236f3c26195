package com.seldaria.beartoothtakplugin.plugin.msg.service

import android.util.Log

import kotlinx.coroutines.delay

class NeighborSearch {

    suspend fun run() {
        val service = SeldariaPluginMessageService.getInstance()
        service.clearNeighborSearch()
        service.startNeighborSearchLoop()
        // The timer restarts half a second after the search loop starts, and the ready flag is set
        // only after that.
        delay(500)
        service.restartNeighborTimer()
        SeldariaPluginMessageService.setReady(true)
        Log.d("SeldariaPluginMessageService", "finding neighbor .....")
        service.requestNeighbors()
    }
}
