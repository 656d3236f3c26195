// Stand-in for the host map application's content sender registry `j`: senders (`kg`) register to
// be offered when the user sends content.
package com.atakmap.android.data;

import atak.core.kg;

import java.util.ArrayList;
import java.util.List;

public class j {
    private static final j INSTANCE = new j();

    private final List<kg> senders = new ArrayList<>();

    public static j b() {
        return INSTANCE;
    }

    public synchronized void a(kg sender) {
        if (sender != null && !senders.contains(sender)) {
            senders.add(sender);
        }
    }

    public synchronized void b(kg sender) {
        senders.remove(sender);
    }

    public synchronized List<kg> getSenders() {
        return new ArrayList<>(senders);
    }
}
