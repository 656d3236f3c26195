// Stand-in for the host map application's marker-icon widget `v`: a widget with a name, an icon and
// click listeners.
package com.atakmap.android.widgets;

import com.atakmap.coremap.maps.assets.Icon;

public class v extends s {
    private String name;
    private Icon icon;

    /** Sets the widget's name. */
    public void e(String name) {
        this.name = name;
    }

    /** Adds a click listener. */
    public void a(s.b listener) {
        clickListeners.add(listener);
    }

    /** Sets the icon. */
    public void a(Icon icon) {
        this.icon = icon;
    }

    public Icon getIcon() {
        return icon;
    }
}
