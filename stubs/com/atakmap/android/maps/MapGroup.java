// Stand-in for the host map application's group of map items (the map's root group).
package com.atakmap.android.maps;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapGroup {
    private final Map<String, MapItem> items = new LinkedHashMap<>();

    public void addItem(MapItem item) {
        items.put(item.getUid(), item);
    }

    public void removeItem(MapItem item) {
        items.remove(item.getUid());
    }

    /** The item with this uid, or null. */
    public MapItem deepFindUID(String uid) {
        return uid == null ? null : items.get(uid);
    }
}
