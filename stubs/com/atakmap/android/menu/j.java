// Stand-in for the host map application's default menu factory `j`: the radial menu for a map item
// is a fresh menu with one button, on the map view's context, whose sub-menu holds two slices.
package com.atakmap.android.menu;

import android.os.Bundle;

import atak.core.akk;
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
        b button = new b(mapView.getContext());
        akk submenu = new akk();
        for (int n = 0; n < 2; n++) {
            b slice = new b(mapView.getContext());
            slice.f(45f, 45f * n);
            submenu.a(n, slice);
        }
        button.a(submenu);
        menu.a(button);
        return menu;
    }
}
