// Stand-in for the host map application's CoT event factory: builds the CoT event that describes a
// map item (its uid, type, point and callsign), letting the registered CoT detail handlers add
// their details.
package com.atakmap.android.importexport;

import atak.core.ao;

import com.atakmap.android.maps.MapItem;
import com.atakmap.android.maps.Marker;
import com.atakmap.android.maps.am;
import com.atakmap.coremap.cot.event.CotDetail;
import com.atakmap.coremap.cot.event.CotEvent;
import com.atakmap.coremap.maps.coords.GeoPoint;

public final class CotEventFactory {
    private static final long STALE_MILLIS = 5 * 60 * 1000;

    private CotEventFactory() {
    }

    /** The event for a map item; null for no item. */
    public static CotEvent createCotEvent(MapItem item) {
        if (item == null) {
            return null;
        }
        CotEvent event = new CotEvent();
        long now = System.currentTimeMillis();
        event.setUid(item.getUid());
        event.setType(item.getType());
        event.setHow("h-e");
        event.setTime(CotEvent.formatTime(now));
        event.setStart(CotEvent.formatTime(now));
        event.setStale(CotEvent.formatTime(now + STALE_MILLIS));
        event.setPoint(item instanceof Marker ? ((Marker) item).getPoint() : new GeoPoint(0, 0));
        CotDetail detail = new CotDetail();
        if (item.getTitle() != null) {
            CotDetail contact = new CotDetail("contact");
            contact.setAttribute("callsign", item.getTitle());
            detail.addChild(contact);
        }
        event.setDetail(detail);
        if (item instanceof am) {
            ao.a().a((am) item, event);
        }
        return event;
    }
}
