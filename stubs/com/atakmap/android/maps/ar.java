// Stand-in for the host map application's marker under its obfuscated name `ar`, the type its
// marker builder (com.atakmap.android.user.i.a) makes.
package com.atakmap.android.maps;

import com.atakmap.coremap.maps.coords.GeoPoint;

public class ar extends Marker {
    public ar(String uid, GeoPoint point) {
        super(uid, point);
    }
}
