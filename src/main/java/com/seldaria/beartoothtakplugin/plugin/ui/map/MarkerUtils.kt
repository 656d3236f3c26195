/*
 * Helpers that look up a map item by uid, returning null if it is not an ar, and build an ar from
 * a point through a configuring block.
 */
package com.seldaria.beartoothtakplugin.plugin.ui.map

import com.atakmap.android.maps.MapView
import com.atakmap.android.maps.ar
import com.atakmap.android.user.i
import com.atakmap.coremap.maps.coords.GeoPoint

fun MapView.getMarker(uid: String): ar? {
    return this.a(uid) as? ar
}

fun createMarker(point: GeoPoint, block: i.a.() -> Unit): ar {
    return i.a(point).apply(block).a()
}
