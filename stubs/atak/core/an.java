// Stand-in for the host map application's CoT detail handler `an`: handles the detail element with
// its name. a() may add that detail to an outgoing event built for a map item; b() handles the
// detail found in an incoming event.
package atak.core;

import com.atakmap.android.maps.am;
import com.atakmap.comms.CommsMapComponent;
import com.atakmap.coremap.cot.event.CotDetail;
import com.atakmap.coremap.cot.event.CotEvent;

public abstract class an {
    final String detailName;

    protected an(String detailName) {
        this.detailName = detailName;
    }

    /** Adds this handler's detail for the item to the outgoing event's detail root. */
    public abstract boolean a(am item, CotEvent event, CotDetail root);

    /** Handles this handler's detail element of an incoming event about the item. */
    public abstract CommsMapComponent.d b(am item, CotEvent event, CotDetail detail);
}
