// Stand-in for the host map application's content sender base `kg`: a sender offers to send a
// file (by URI) to recipients. This base sender supports no content by itself; a sender that does
// overrides these calls.
package atak.core;

import android.graphics.drawable.Drawable;

import com.atakmap.android.data.m;
import com.atakmap.android.data.o;
import com.atakmap.android.maps.MapView;

import java.util.ArrayList;
import java.util.List;

public abstract class kg {
    protected final MapView mapView;

    protected kg(MapView mapView) {
        this.mapView = mapView;
    }

    /** The sender's name. */
    public abstract String a();

    /** The sender's icon. */
    public abstract Drawable b();

    /** Whether this sender can send the content at uri. */
    public boolean a(String uri) {
        return false;
    }

    /** Offers the recipients this sender can send the content to. */
    public void a(String uri, m.a callback) {
        callback.a(uri, new ArrayList<>());
    }

    /** Sends the content to the recipients; reports through the callback whether it was sent. */
    public boolean a(String uri, List<m> recipients, o.a callback) {
        boolean sent = a(uri) && !recipients.isEmpty();
        callback.a(uri, sent);
        return sent;
    }

    /** Sends the content to the recipients this sender picks. */
    public boolean a(String uri, o.a callback) {
        return a(uri, new ArrayList<>(), callback);
    }
}
