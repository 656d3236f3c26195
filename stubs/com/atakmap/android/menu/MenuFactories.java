// Stand-in for the host map application's registry of radial-menu factories: the menu shown for a
// map item comes from the factory registered last, or from the host's default factory.
package com.atakmap.android.menu;

import com.atakmap.android.maps.MapView;
import com.atakmap.android.maps.am;

import java.util.ArrayList;
import java.util.List;

public class MenuFactories {
    private static final MenuFactories INSTANCE = new MenuFactories();
    private final List<d> factories = new ArrayList<>();

    public static MenuFactories getInstance() {
        return INSTANCE;
    }

    public synchronized void register(d factory) {
        factories.add(factory);
    }

    public synchronized void unregister(d factory) {
        factories.remove(factory);
    }

    /** The menu the host shows when the user presses a map item. */
    public synchronized e menuFor(am item) {
        MapView mapView = MapView.getMapView();
        d factory = factories.isEmpty()
                ? new j(mapView, mapView.getMapData(), null, new i())
                : factories.get(factories.size() - 1);
        return factory.a(item);
    }
}
