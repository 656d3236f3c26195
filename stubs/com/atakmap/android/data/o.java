// Stand-in for the host map application's send-result callback `o.a`: told whether content was sent.
package com.atakmap.android.data;

public interface o {
    interface a {
        void a(String uri, boolean sent);
    }
}
