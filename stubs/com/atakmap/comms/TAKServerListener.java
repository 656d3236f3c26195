// Stand-in for the host map application's TAK server listener: the TAK servers it is connected to
// (none unless the host connects one).
package com.atakmap.comms;

import java.util.ArrayList;
import java.util.List;

public class TAKServerListener {
    private static final TAKServerListener INSTANCE = new TAKServerListener();

    private final List<String> connectedServers = new ArrayList<>();

    public static TAKServerListener getInstance() {
        return INSTANCE;
    }

    /** The addresses of the connected servers; the host adds and removes them. */
    public List<String> getConnectedServers() {
        return connectedServers;
    }
}
