// Stand-in for the host map application's radial sub-menu `akk`: an ordered list of menu widgets
// (slices); m() counts them, n() lists them, a(index, button) inserts one.
package atak.core;

import com.atakmap.android.widgets.s;

import java.util.ArrayList;
import java.util.List;

public class akk extends s {
    private final List<s> children = new ArrayList<>();

    public int m() {
        return children.size();
    }

    public List<s> n() {
        return new ArrayList<>(children);
    }

    public void a(int index, com.atakmap.android.menu.b button) {
        children.add(index, button);
    }

    /** A description of the sub-menu: its slice count. */
    public String y() {
        return "submenu with " + children.size() + " slices";
    }
}
