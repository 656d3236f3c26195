// Stand-in for the host map application's marker factory `i`; its builder `i.a` makes a marker
// (a new uid) at a point.
package com.atakmap.android.user;

import com.atakmap.android.maps.ar;
import com.atakmap.coremap.maps.coords.GeoPoint;

import java.util.UUID;

public final class i {
    private i() {
    }

    public static class a {
        private final GeoPoint point;

        public a(GeoPoint point) {
            this.point = point;
        }

        public ar a() {
            return new ar(UUID.randomUUID().toString(), point);
        }
    }
}
