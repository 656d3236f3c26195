// Stand-in for the host map application's contact under its obfuscated name `c`: a() is the uid
// and e() the name.
package com.atakmap.android.contact;

public abstract class c extends Contact {
    protected c(String name, String uid) {
        super(name, uid);
    }

    public String a() {
        return getUid();
    }

    public String e() {
        return getName();
    }
}
