// Stand-in for the host map application's contact: a name and a uid.
package com.atakmap.android.contact;

public abstract class Contact {
    private final String uid;
    private final String name;

    protected Contact(String name, String uid) {
        this.name = name;
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name + " (" + uid + ")";
    }
}
