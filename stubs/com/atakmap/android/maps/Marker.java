// Stand-in for the host map application's marker: a map item at a point.
package com.atakmap.android.maps;

import com.atakmap.coremap.maps.coords.GeoPoint;

public class Marker extends am {
    private GeoPoint point;

    public Marker(String uid, GeoPoint point) {
        super(uid);
        this.point = point;
    }

    public GeoPoint getPoint() {
        return point;
    }

    public void setPoint(GeoPoint point) {
        this.point = point;
    }
}
