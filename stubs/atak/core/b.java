// Stand-in for the host map application's menu action type `b`, set on a radial-menu button: the
// host calls it with the map view and the item whose menu holds the pressed button.
package atak.core;

import com.atakmap.android.maps.MapView;
import com.atakmap.android.maps.am;

public interface b {
    void a(MapView mapView, am item);
}
