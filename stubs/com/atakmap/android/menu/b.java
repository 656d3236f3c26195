// Stand-in for the host map application's radial-menu button `b`: it has an action, an icon, an
// optional sub-menu (k()), and a span and offset on the ring (S(), T(); set by b(span) and
// f(span, offset)). Pressing it runs its action on the item whose menu holds it.
package com.atakmap.android.menu;

import android.content.Context;

import atak.core.akk;

import com.atakmap.android.maps.MapView;
import com.atakmap.android.maps.am;
import com.atakmap.android.widgets.ai;
import com.atakmap.android.widgets.s;

public class b extends s {
    private final Context context;
    private atak.core.b action;
    private ai icon;
    private akk submenu;
    private float span = 45f;
    private float offset;

    public b(Context context) {
        this.context = context;
    }

    public void a(atak.core.b action) {
        this.action = action;
    }

    /** The user pressed the button in the menu of an item: runs its action on that item. */
    public void press(am item) {
        if (action != null) {
            action.a(MapView.getMapView(), item);
        }
    }

    public void a(ai icon) {
        this.icon = icon;
    }

    /** The sub-menu this button opens, or null. */
    public akk k() {
        return submenu;
    }

    public void a(akk submenu) {
        this.submenu = submenu;
    }

    /** The angular span of the button. */
    public float S() {
        return span;
    }

    /** The angular offset of the button. */
    public float T() {
        return offset;
    }

    public void b(float span) {
        this.span = span;
    }

    public void f(float span, float offset) {
        this.span = span;
        this.offset = offset;
    }
}
