// Stand-in for the host map application's map controller: where the map is centred and its scale.
package com.atakmap.android.maps;

import com.atakmap.coremap.maps.coords.GeoPoint;

public class MapController {
    private GeoPoint focus = new GeoPoint(0, 0);

    /**
     * This stub ignores scale and animate and only keeps the point. The host's controller also
     * zooms.
     */
    public void panZoomTo(GeoPoint point, double scale, boolean animate) {
        this.focus = point;
    }

    public GeoPoint getFocusPoint() {
        return focus;
    }
}
