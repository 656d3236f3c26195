// Stand-in for the host map application's dispatcher of CoT events that arrive: each event is put
// on the map as a marker at its point (an event for a uid already on the map moves that marker),
// titled with the callsign of its contact detail when it has one; then its detail elements go to
// the CoT detail handlers registered for their names.
package com.atakmap.comms;

import atak.core.ao;

import com.atakmap.android.maps.MapGroup;
import com.atakmap.android.maps.MapItem;
import com.atakmap.android.maps.MapView;
import com.atakmap.android.maps.Marker;
import com.atakmap.coremap.cot.event.CotDetail;
import com.atakmap.coremap.cot.event.CotEvent;

public class CotDispatcher {
    public synchronized void dispatch(CotEvent event) {
        MapGroup root = MapView.getMapView().getRootGroup();
        MapItem item = root.deepFindUID(event.getUid());
        Marker marker;
        if (item instanceof Marker) {
            marker = (Marker) item;
            marker.setPoint(event.getGeoPoint());
        } else {
            marker = new Marker(event.getUid(), event.getGeoPoint());
            root.addItem(marker);
        }
        marker.setType(event.getType());
        if (event.getDetail() != null) {
            for (CotDetail contact : event.getDetail().getChildrenByName("contact")) {
                if (contact.getAttribute("callsign") != null) {
                    marker.setTitle(contact.getAttribute("callsign"));
                }
            }
        }
        ao.a().dispatch(event);
    }
}
