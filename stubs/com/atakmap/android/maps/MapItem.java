// Stand-in for the host map application's map item: something on the map, found by its uid.
package com.atakmap.android.maps;

public class MapItem {
    private final String uid;
    private String type = "";
    private String title;

    public MapItem(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    /** The CoT type of the item. */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /** The name shown for the item (its callsign), or null. */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
