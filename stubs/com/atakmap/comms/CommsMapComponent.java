// Stand-in for the host map application's comms component: every outgoing CoT event is handed to
// the registered pre-send handlers (`l`) with the uids it goes to.
package com.atakmap.comms;

import com.atakmap.coremap.cot.event.CotEvent;

import java.util.ArrayList;
import java.util.List;

public class CommsMapComponent {
    private static final CommsMapComponent INSTANCE = new CommsMapComponent();

    private final List<l> handlers = new ArrayList<>();

    public static CommsMapComponent c() {
        return INSTANCE;
    }

    /** Registers a handler for outgoing events. */
    public synchronized void a(l handler) {
        handlers.add(handler);
    }

    /** Sends an event: hands it to each registered handler with its destination uids. */
    public void sendCot(CotEvent event, String[] toUids) {
        List<l> targets;
        synchronized (this) {
            targets = new ArrayList<>(handlers);
        }
        for (l h : targets) {
            h.a(event, toUids);
        }
    }

    /** Handler of outgoing events. */
    public interface l {
        void a(CotEvent event, String[] toUids);
    }

    /** The result of handling an incoming CoT detail. */
    public enum d {
        a
    }
}
