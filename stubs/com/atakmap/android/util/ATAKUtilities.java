// Stand-in for the host map application's utilities: the name shown for a map item, and focusing
// the map on a marker.
package com.atakmap.android.util;

import com.atakmap.android.maps.MapItem;
import com.atakmap.android.maps.MapView;
import com.atakmap.android.maps.Marker;

public final class ATAKUtilities {
    private ATAKUtilities() {
    }

    /** The item's title, else its uid. */
    public static String getDisplayName(MapItem item) {
        return item.getTitle() != null ? item.getTitle() : item.getUid();
    }

    /** Centres the current map view on the marker. */
    public static void b(Marker marker) {
        MapView.getMapView().getMapController().panZoomTo(marker.getPoint(), 1.0, true);
    }
}
