// Stand-in for the host map application's CoT map component: it knows this device's own contact
// (the self marker's uid, with the user's callsign from the host preferences), and the dispatcher
// that puts CoT events that arrive on the map.
package com.atakmap.android.cot;

import android.preference.PreferenceManager;

import com.atakmap.android.contact.t;
import com.atakmap.android.maps.MapView;
import com.atakmap.comms.CotDispatcher;

public class CotMapComponent {
    private static final CotMapComponent INSTANCE = new CotMapComponent();

    private static final CotDispatcher DISPATCHER = new CotDispatcher();

    private t self;

    private MapView selfView;

    public static CotDispatcher getInternalDispatcher() {
        return DISPATCHER;
    }

    public static CotMapComponent c() {
        return INSTANCE;
    }

    /** This device's own contact, made for the current map view when create is true, else null until then. */
    public synchronized t a(boolean create) {
        MapView mapView = MapView.getMapView();
        if (create && (self == null || selfView != mapView)) {
            selfView = mapView;
            String uid = mapView.getSelfMarker().getUid();
            String callsign = PreferenceManager.getDefaultSharedPreferences(mapView.getContext())
                    .getString("locationCallsign", uid);
            self = new t(callsign, uid);
        }
        return self;
    }
}
