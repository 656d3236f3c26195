// Stand-in for the host map application's individual contact under its obfuscated name `t`
// (built from a callsign and a uid), with a(connector) and a(handler) to add to it.
package com.atakmap.android.contact;

public class t extends IndividualContact {
    public t(String callsign, String uid) {
        super(callsign, uid);
    }

    public void a(b connector) {
        addConnector(connector);
    }

    public void a(v handler) {
        addHandler(handler);
    }
}
