package com.seldaria.beartoothtakplugin.plugin.msg.service

import android.util.Log
import com.seldaria.beartoothtakplugin.Neighbor

fun addRemoteNeighbor(neighbor: Neighbor) {
    // An identifier already in gatewayUids, pendingUids or chunkBuffer is ignored, so this call
    // never adds a duplicate.
    if (!SeldariaPluginMessageService.gatewayUids.contains(neighbor.identifier) && !SeldariaPluginMessageService.pendingUids.contains(neighbor.identifier)) {
        if (!SeldariaPluginMessageService.chunkBuffer.contains(neighbor.identifier)) {
            // While remote processing runs, new identifiers wait in chunkBuffer instead of
            // pendingUids.
            if (SeldariaPluginMessageService.isRemoteProcessing()) {
                Log.d("SeldariaPluginMessageService", "processing ,adding remote neighbor to add list")
                SeldariaPluginMessageService.chunkBuffer.add(neighbor.identifier)
            } else {
                Log.d("SeldariaPluginMessageService", "not processing adding remote neighbor to list ")
                SeldariaPluginMessageService.pendingUids.add(neighbor.identifier)
            }
        }
    }
}
