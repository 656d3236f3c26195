// Stand-in for the host map application's CoT detail manager `ao`: detail handlers (`an`) register
// here; each incoming event's detail elements go to the handlers registered for their names, and
// each event built for a map item passes through every handler.
package atak.core;

import com.atakmap.android.maps.MapItem;
import com.atakmap.android.maps.MapView;
import com.atakmap.android.maps.am;
import com.atakmap.coremap.cot.event.CotDetail;
import com.atakmap.coremap.cot.event.CotEvent;

import java.util.ArrayList;
import java.util.List;

public class ao {
    private static final ao INSTANCE = new ao();

    private final List<an> handlers = new ArrayList<>();

    public static ao a() {
        return INSTANCE;
    }

    public synchronized void a(an handler) {
        handlers.add(handler);
    }

    public synchronized void b(an handler) {
        handlers.remove(handler);
    }

    /** Lets every handler add its detail to an event built for a map item. */
    public void a(am item, CotEvent event) {
        for (an h : snapshot()) {
            h.a(item, event, event.getDetail());
        }
    }

    /**
     * Hands each detail element of an incoming event to the handlers registered for its name,
     * with the map item the event is about (a new item when the map has none with its uid).
     */
    public void dispatch(CotEvent event) {
        MapView mapView = MapView.getMapView();
        MapItem found = mapView != null ? mapView.getMapItem(event.getUid()) : null;
        am item;
        if (found instanceof am) {
            item = (am) found;
        } else {
            item = new am(event.getUid());
            item.setType(event.getType());
        }
        for (an h : snapshot()) {
            for (CotDetail detail : event.getDetail().getChildrenByName(h.detailName)) {
                h.b(item, event, detail);
            }
        }
    }

    private synchronized List<an> snapshot() {
        return new ArrayList<>(handlers);
    }
}
