/*
 * Shows a status icon that turns green when the Bluetooth manager reports CONNECTED and red on
 * DISCONNECTED, and opens the plugin dropdown when tapped while it is closed. Construction
 * registers the icon, paints it from isConnected, then subscribes to connection-state updates,
 * keeping the subscription in disposables until unregister clears it. Each change rebuilds a 56 by
 * 56 Icon from a drawable resource URI.
 */
package com.seldaria.beartoothtakplugin

import android.graphics.Color
import android.util.Log
import android.view.MotionEvent
import com.atakmap.android.maps.MapView
import com.atakmap.coremap.maps.assets.Icon
import com.seldaria.beartoothtakplugin.common.log.util.coroutine.uiThread
import com.seldaria.beartoothtakplugin.plugin.bluetooth.SeldariaPluginBluetoothManager
import com.seldaria.beartoothtakplugin.plugin.plugin.SeldariaPluginDropDownReceiver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * Represents the status icon on
 * the ATAK home screen.
 */
class SeldariaMarkerIcon(private val mMapView: MapView,
                          private val seldariaPluginDropDownReceiver: SeldariaPluginDropDownReceiver)
    : com.atakmap.android.widgets.v(), com.atakmap.android.widgets.s.b {
    private val bluetoothManager  = SeldariaPluginBluetoothManager
    /**
     * Holds the connection-state subscription made in init; unregister disposes it.
     */
    private var disposables = CompositeDisposable()

    // init block
    init {
        e("Relay Status")
        a(this)

        // listen for onClick events
        // register with the root layout widget
        val root = mMapView.b(
            "rootLayoutWidget") as com.atakmap.android.widgets.y
        root.g(6).a(this)
        // Sets the icon from the current state before subscribing, so it is right even before the
        // first emission arrives.
        updateIcon(bluetoothManager.isConnected())

        // detect bluetooth changes
        observeDeviceState()
    }

    // observe device state using bluetooth manager
    private fun observeDeviceState(){
        Log.i(TAG, "observe device state")
        // distinctUntilChanged drops repeats, so a stream that emits CONNECTED twice in a row
        // rebuilds the icon only once.
        bluetoothManager.observeConnectionState().distinctUntilChanged()
            .subscribeBy(
                onNext = { onConnectionStateChanged(it) })
            .addTo(disposables)
    }

    // method called when the connection state changes
    private fun onConnectionStateChanged(it: ConnectionState) {
        // Only CONNECTED and DISCONNECTED change the icon; any other state leaves the last icon in
        // place.
        when (it) {
            ConnectionState.CONNECTED -> updateIcon(true)
            ConnectionState.DISCONNECTED -> {
                Log.i(TAG, "device disconnected")
                updateIcon(false)
            }
            else -> {}
        }
    }

    // sets the logomark icon and color
    private fun updateIcon(newConnectionState: Boolean) {
        uiThread {
            val drawableResourceId = if(newConnectionState)
                R.drawable.green_logo
            else R.drawable.img_logomark_red

            // The URI embeds the integer resource id, not the drawable's name.
            val resId = "android.resource://com.seldaria.beartoothtakplugin/${drawableResourceId}"
            val iconBuilder = Icon.Builder()
            iconBuilder.setAnchor(0, 0)
            iconBuilder.setColor(0, Color.WHITE)
            iconBuilder.setSize(ICON_WIDTH, ICON_HEIGHT)
            iconBuilder.setImageUri(0, resId)
            val icon = iconBuilder.build()
            a(icon)
        }

    }

    // unregisters the icon from the root layout widget
    fun unregister() {
        val root = mMapView.b(
            "rootLayoutWidget") as com.atakmap.android.widgets.y
        root.g(6).b(this)
        // clear disposes the connection subscription but keeps the CompositeDisposable reusable;
        // updates do not resume unless observeDeviceState runs again, which only init calls.
        disposables.clear()
    }

    // implement OnClickListener
    override fun onMapWidgetClick(widget: com.atakmap.android.widgets.s, event: MotionEvent) {
        // Clicks on other widgets are ignored; when the dropdown is already visible the tap only
        // logs and does not close it.
        if (widget == this) {
            if (!seldariaPluginDropDownReceiver.isVisible()) { // if its not visible
                Log.i(TAG, "dropdown is closed. Opening...")
                DropDownOpener.PluginPanel().open()
            }
            else {
                Log.i(TAG, "dropdown is open")
            }
        }
    }
    companion object {
        private const val TAG = "SeldariaMarkerIcon"
        private const val ICON_WIDTH = 56
        private const val ICON_HEIGHT = 56
    }

}
