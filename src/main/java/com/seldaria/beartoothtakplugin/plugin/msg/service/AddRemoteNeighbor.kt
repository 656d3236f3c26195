package com.seldaria.beartoothtakplugin.plugin.msg.service

import android.util.Log
import com.seldaria.beartoothtakplugin.Neighbor

fun addRemoteNeighbor(neighbor: Neighbor) {
    // An identifier already in gatewayUids, pendingUids or chunkBuffer is ignored, so this call
    // never adds a duplicate.
    if (!SeldariaPluginMessageService.gatewayUids.contains(neighbor.getIdentifier()) && !SeldariaPluginMessageService.pendingUids.contains(neighbor.getIdentifier())) {
        if (!SeldariaPluginMessageService.chunkBuffer.contains(neighbor.getIdentifier())) {
            // While remote processing runs, new identifiers wait in chunkBuffer instead of
            // pendingUids.
            if (SeldariaPluginMessageService.isRemoteProcessing()) {
                Log.d("SeldariaPluginMessageService", "processing ,adding remote neighbor to add list")
                SeldariaPluginMessageService.chunkBuffer.add(neighbor.getIdentifier())
            } else {
                Log.d("SeldariaPluginMessageService", "not processing adding remote neighbor to list ")
                SeldariaPluginMessageService.pendingUids.add(neighbor.getIdentifier())
            }
        }
    }
}
