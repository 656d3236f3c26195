package com.seldaria.beartoothtakplugin

import android.content.Intent
import com.atakmap.android.ipc.AtakBroadcast
import com.atakmap.android.maps.MapView
import com.atakmap.android.maps.am

/** The action of the "details" button that MapMenuItemHandler adds to a map item's radial menu. */
class DetailsMenuAction : atak.core.b {
    /** Asks the host to show the details of the pressed item. */
    override fun a(mapView: MapView, item: am) {
        // The host finds the item by the "uid" extra, so the key must stay exactly as written.
        AtakBroadcast.getInstance().sendBroadcast(
            Intent("com.atakmap.android.action.SHOW_POINT_DETAILS").putExtra("uid", item.uid))
    }
}
