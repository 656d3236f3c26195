// Stand-in for the host map application's map widget `s` (a thing drawn over the map); its click
// listeners (`s.b`) are told when the widget is clicked.
package com.atakmap.android.widgets;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class s {
    final List<b> clickListeners = new ArrayList<>();

    /** Called by the host when the user clicks the widget. */
    public void onClick(MotionEvent event) {
        for (b l : new ArrayList<>(clickListeners)) {
            l.onMapWidgetClick(this, event);
        }
    }

    public interface b {
        void onMapWidgetClick(s widget, MotionEvent event);
    }
}
