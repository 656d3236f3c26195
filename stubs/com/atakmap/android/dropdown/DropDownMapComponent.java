// Stand-in for the host map application's map component base for plug-ins with drop-downs: it
// registers drop-down receivers with the broadcast bus, and on destroy disposes them.
package com.atakmap.android.dropdown;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.atakmap.android.ipc.AtakBroadcast;
import com.atakmap.android.maps.MapView;

import java.util.ArrayList;
import java.util.List;

public abstract class DropDownMapComponent {
    private final List<DropDownReceiver> receivers = new ArrayList<>();

    public void onCreate(Context context, Intent intent, MapView view) {
    }

    public void onResume(Context context, MapView view) {
    }

    public void onPause(Context context, MapView view) {
    }

    /** Disposes every drop-down receiver registered through a(receiver, filter). */
    public void onDestroyImpl(Context context, MapView view) {
        for (DropDownReceiver r : new ArrayList<>(receivers)) {
            r.dispose();
        }
    }

    /** Registers a drop-down receiver for the actions of a filter. */
    public void a(DropDownReceiver receiver, AtakBroadcast.DocumentedIntentFilter filter) {
        receivers.add(receiver);
        AtakBroadcast.getInstance().b(receiver, filter);
    }

    public void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        receivers.remove(receiver);
        AtakBroadcast.getInstance().b(receiver);
    }
}
