/*
 * Thin helpers that send through ATAK's broadcast singleton and build a DocumentedIntentFilter
 * configured by a block.
 */
package com.seldaria.beartoothtakplugin.plugin.broadcast

import android.content.Intent
import com.atakmap.android.ipc.AtakBroadcast
import com.atakmap.android.ipc.AtakBroadcast.DocumentedIntentFilter

fun atakBroadcast(intent: Intent): Boolean {
    return AtakBroadcast.getInstance().sendBroadcast(intent)
}


fun documentedIntentFilter(block: DocumentedIntentFilter.() -> Unit): DocumentedIntentFilter {
    return DocumentedIntentFilter().apply(block)
}
