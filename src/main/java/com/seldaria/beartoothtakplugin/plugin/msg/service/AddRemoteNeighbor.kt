package com.seldaria.beartoothtakplugin.plugin.msg.service

import android.util.Log
import com.seldaria.beartoothtakplugin.Neighbor

fun addRemoteNeighbor(neighbor: Neighbor) {
    // An identifier already in askedUids, pendingUids or deferredUids is ignored, so this call
    // never adds a duplicate.
    if (!SeldariaPluginMessageService.askedUids.contains(neighbor.getIdentifier()) && !SeldariaPluginMessageService.pendingUids.contains(neighbor.getIdentifier())) {
        if (!SeldariaPluginMessageService.deferredUids.contains(neighbor.getIdentifier())) {
            // While remote processing runs, new identifiers wait in deferredUids instead of
            // pendingUids.
            if (SeldariaPluginMessageService.isRemoteProcessing()) {
                Log.d("SeldariaPluginMessageService", "processing ,adding remote neighbor to add list")
                SeldariaPluginMessageService.deferredUids.add(neighbor.getIdentifier())
            } else {
                Log.d("SeldariaPluginMessageService", "not processing adding remote neighbor to list ")
                SeldariaPluginMessageService.pendingUids.add(neighbor.getIdentifier())
            }
        }
    }
}
