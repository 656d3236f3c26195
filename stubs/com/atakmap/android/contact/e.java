// Stand-in for the host map application's contact-connector handler types `e`: the features a
// handler may offer (e.a) and the handler base class (e.b) a plug-in extends for its connector type.
package com.atakmap.android.contact;

public final class e {
    private e() {
    }

    /** Features a connector handler may offer. */
    public enum a {
        a, b, c, d
    }

    public abstract static class b {
        /** Whether this handler handles the connector type. */
        public abstract boolean a(String connectorType);

        /** Whether this handler offers the feature. */
        public abstract boolean a(e.a feature);

        /** Acts on a contact's connector (address, contact uid, contact name). */
        public abstract boolean a(String address, String uid, String name);

        /** The handler's title. */
        public abstract String a();

        /** The handler's description. */
        public abstract String b();

        /** The value of a feature for a contact's connector. */
        public abstract Object a(String connectorType, e.a feature, String uid, String address);
    }
}
