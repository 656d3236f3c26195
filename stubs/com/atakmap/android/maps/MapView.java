// Stand-in for the host map application's map view: a real Android view group that the host's
// activity shows. It holds the map's items (root group), the user's own marker, the map controller
// and named host components such as the "rootLayoutWidget"; drop-downs are shown inside it.
package com.atakmap.android.maps;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.atakmap.android.widgets.y;
import com.atakmap.coremap.maps.coords.GeoPoint;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class MapView extends FrameLayout {
    private static MapView current;

    private final MapGroup rootGroup = new MapGroup();
    private final Marker selfMarker = new Marker("ANDROID-" + UUID.randomUUID(), new GeoPoint(0, 0));
    private final MapController controller = new MapController();
    private final Bundle mapData = new Bundle();
    private final Map<String, Object> components = new HashMap<>();

    /** Makes this the current map view. */
    public MapView(Context context) {
        super(context);
        selfMarker.setType("a-f-G-U-C");
        rootGroup.addItem(selfMarker);
        components.put("rootLayoutWidget", new y());
        current = this;
    }

    /** The current map view, or null before the host made one. */
    public static MapView getMapView() {
        return current;
    }

    /** The host component registered under a name, or null. */
    public Object b(String name) {
        return components.get(name);
    }

    /** The map item with this uid, or null. */
    public MapItem a(String uid) {
        return getMapItem(uid);
    }

    public MapItem getMapItem(String uid) {
        return rootGroup.deepFindUID(uid);
    }

    public MapGroup getRootGroup() {
        return rootGroup;
    }

    /** The marker of this device's user; its point is (0, 0) until a position is known. */
    public Marker getSelfMarker() {
        return selfMarker;
    }

    public MapController getMapController() {
        return controller;
    }

    public Bundle getMapData() {
        return mapData;
    }
}
