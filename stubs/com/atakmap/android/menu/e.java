// Stand-in for the host map application's radial menu `e`: its buttons (l()), its start and end
// angles (e(), c()), inner radius (d()) and whether it is clickable (b()).
package com.atakmap.android.menu;

import com.atakmap.android.widgets.s;

import java.util.ArrayList;
import java.util.List;

public class e extends s {
    private final List<s> buttons = new ArrayList<>();
    private float startAngle;
    private float endAngle;
    private float radius;
    private boolean clickable = true;

    public List<s> l() {
        return buttons;
    }

    public void e(float startAngle) {
        this.startAngle = startAngle;
    }

    public void c(float endAngle) {
        this.endAngle = endAngle;
    }

    public void d(float radius) {
        this.radius = radius;
    }

    public void b(boolean clickable) {
        this.clickable = clickable;
    }

    public void a(com.atakmap.android.menu.b button) {
        buttons.add(button);
    }
}
