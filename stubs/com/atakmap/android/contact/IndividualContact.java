// Stand-in for the host map application's individual contact: a contact with connectors (one per
// connector type) and send handlers.
package com.atakmap.android.contact;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IndividualContact extends c {
    private final Map<String, b> connectors = new LinkedHashMap<>();
    private final List<v> handlers = new ArrayList<>();
    private String lastChange;

    public IndividualContact(String name, String uid) {
        super(name, uid);
    }

    /** Adds a connector, replacing one of the same type. */
    public void addConnector(b connector) {
        connectors.put(connector.b(), connector);
    }

    public boolean hasConnector(String type) {
        return connectors.containsKey(type);
    }

    /** The connector of this type, or null. */
    public b getConnector(String type) {
        return connectors.get(type);
    }

    /** Records a change to the contact with its reason. */
    public void c(String reason) {
        lastChange = reason;
    }

    void addHandler(v handler) {
        handlers.add(handler);
    }

    /** The send handlers added to this contact. */
    public List<v> getHandlers() {
        return new ArrayList<>(handlers);
    }
}
