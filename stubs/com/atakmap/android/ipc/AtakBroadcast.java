// Stand-in for the host map application's in-app broadcast bus: receivers register for actions
// with a documented intent filter, and a broadcast intent is delivered to each receiver whose
// filter holds its action (at once on the main thread, else posted to the main looper). A
// registration also takes the same actions sent through the Android context.
package com.atakmap.android.ipc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.atakmap.android.maps.MapView;

import java.util.ArrayList;
import java.util.List;

public class AtakBroadcast {
    private static final AtakBroadcast INSTANCE = new AtakBroadcast();

    private final List<BroadcastReceiver> receivers = new ArrayList<>();
    private final List<DocumentedIntentFilter> filters = new ArrayList<>();

    public static AtakBroadcast getInstance() {
        return INSTANCE;
    }

    public static AtakBroadcast a() {
        return INSTANCE;
    }

    /**
     * Registers a receiver for the actions of a filter, sent on this bus or, like Wi-Fi scan
     * results and a service's broadcasts, through the Android context.
     */
    public synchronized void b(BroadcastReceiver receiver, DocumentedIntentFilter filter) {
        receivers.add(receiver);
        filters.add(filter);
        MapView.getMapView().getContext().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    /** Unregisters a receiver from all its filters. */
    public synchronized void b(BroadcastReceiver receiver) {
        for (int i = receivers.size() - 1; i >= 0; i--) {
            if (receivers.get(i) == receiver) {
                receivers.remove(i);
                filters.remove(i);
            }
        }
        try {
            MapView.getMapView().getContext().unregisterReceiver(receiver);
        } catch (IllegalArgumentException notRegistered) {
            // registered on this bus only
        }
    }

    public boolean a(Intent intent) {
        return sendBroadcast(intent);
    }

    /** Delivers the intent to every receiver registered for its action; false when none is. */
    public boolean sendBroadcast(Intent intent) {
        final List<BroadcastReceiver> targets = new ArrayList<>();
        synchronized (this) {
            for (int i = 0; i < receivers.size(); i++) {
                if (intent.getAction() != null && filters.get(i).hasAction(intent.getAction())) {
                    targets.add(receivers.get(i));
                }
            }
        }
        if (targets.isEmpty()) {
            return false;
        }
        Runnable deliver = () -> {
            for (BroadcastReceiver r : targets) {
                r.onReceive(MapView.getMapView().getContext(), intent);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            new Handler(Looper.getMainLooper()).post(deliver);
        }
        return true;
    }

    /** An intent filter whose actions carry a description of what they do. */
    public static class DocumentedIntentFilter extends IntentFilter {
        public DocumentedIntentFilter() {
            super();
        }

        public DocumentedIntentFilter(String action) {
            super(action);
        }

        /** Adds an action with its description. */
        public void a(String action, String description) {
            addAction(action);
        }
    }
}
