package com.seldaria.beartoothtakplugin

import android.content.Intent
import com.atakmap.android.maps.MapView
import com.seldaria.beartoothtakplugin.plugin.plugin.PermissionActivity

/**
 * Runs first when the plug-in starts: asks the user, through PermissionActivity, for the
 * permissions that the radio link (Bluetooth), push-to-talk (audio) and notifications need.
 */
object SecurityInitializer {
    fun initialize() {
        val context = MapView.getMapView().context
        val intent = Intent()
        // The activity is named with the plug-in's package, not the host context's own.
        intent.setClassName("com.seldaria.beartoothtakplugin", PermissionActivity::class.java.name)
        intent.putExtra("Perm", "Audio")
        intent.putExtra("BluetoothPerm", "Bluetooth")
        intent.putExtra("NotifPerm", "Notification")
        // NEW_TASK lets startActivity work when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
