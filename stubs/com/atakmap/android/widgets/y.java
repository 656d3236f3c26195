// Stand-in for the host map application's layout widget `y` (the map's "rootLayoutWidget"): it
// holds child widgets and numbered sub-layouts, g(index) giving the sub-layout at an index.
package com.atakmap.android.widgets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class y extends s {
    private final List<s> children = new ArrayList<>();
    private final Map<Integer, y> layouts = new HashMap<>();

    /** The sub-layout at index. */
    public synchronized y g(int index) {
        y layout = layouts.get(index);
        if (layout == null) {
            layout = new y();
            layouts.put(index, layout);
        }
        return layout;
    }

    /** Adds a child widget. */
    public synchronized void a(s widget) {
        if (!children.contains(widget)) {
            children.add(widget);
        }
    }

    /** Removes a child widget. */
    public synchronized void b(s widget) {
        children.remove(widget);
    }

    public synchronized List<s> getChildren() {
        return new ArrayList<>(children);
    }
}
