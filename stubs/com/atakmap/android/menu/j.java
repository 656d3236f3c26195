// Stand-in for the host map application's default menu factory `j`: the radial menu for a map item
// is a fresh menu with one button, on the map view's context.
package com.atakmap.android.menu;

import android.os.Bundle;

import atak.core.mk;

import com.atakmap.android.maps.MapView;
import com.atakmap.android.maps.am;

public class j implements d {
    private final MapView mapView;

    public j(MapView mapView, Bundle mapData, mk root, i filters) {
        this.mapView = mapView;
    }

    @Override
    public e a(am item) {
        e menu = new e();
        menu.a(new b(mapView.getContext()));
        return menu;
    }
}
