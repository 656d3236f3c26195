// Stand-in for the host map application's comms helper `q`, of which there is one instance.
package com.atakmap.comms;

public final class q {
    private static final q INSTANCE = new q();

    private q() {
    }

    public static q a() {
        return INSTANCE;
    }
}
