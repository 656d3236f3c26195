package com.seldaria.beartoothtakplugin.plugin.plugin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import com.atakmap.android.ipc.AtakBroadcast
import com.atakmap.android.maps.MapView
import com.seldaria.beartoothtakplugin.ResourceIds

/**
 * The view_overlay panel on the map view, hidden at first; each TOGGLE_OVERLAY_VIEW broadcast (the
 * range test sends one) shows or hides it.
 */
class ViewOverlay {
    private var overlay: View? = null

    private val toggleReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Before onCreate and after onDestroy, overlay is null, so a toggle does nothing.
            overlay?.apply { visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE }
        }
    }

    fun onCreate(context: Context, intent: Intent, view: MapView) {
        // Inflated against the map view to get its layout params, then added by hand, so
        // removeView undoes it.
        overlay = LayoutInflater.from(context).inflate(ResourceIds.Layout.view_overlay, view, false).apply {
            visibility = View.GONE
            view.addView(this)
        }
        AtakBroadcast.getInstance().b(toggleReceiver, AtakBroadcast.DocumentedIntentFilter().apply { addAction(ACTION_TOGGLE) })
    }

    fun onDestroy(context: Context, view: MapView) {
        // onCreate is skipped when the component had no intent, so there may be nothing to remove.
        overlay?.let {
            view.removeView(it)
            AtakBroadcast.getInstance().b(toggleReceiver)
        }
        overlay = null
    }

    companion object {
        const val ACTION_TOGGLE = "com.seldaria.beartoothtakplugin.plugin.TOGGLE_OVERLAY_VIEW"
    }
}
