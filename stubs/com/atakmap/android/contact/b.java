// Stand-in for the host map application's contact connector `b`: how a contact is reached. a() is
// the connection string (address), b() the connector type, c() its label, d() its icon URI.
package com.atakmap.android.contact;

public abstract class b {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public String getConnectionString() {
        return a();
    }
}
