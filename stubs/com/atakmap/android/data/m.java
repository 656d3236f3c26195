// Stand-in for the host map application's content recipient `m` (a contact uid), and the callback
// `m.a` that is given the recipients offered for some content.
package com.atakmap.android.data;

import java.util.List;

public class m {
    private final String uid;

    public m(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public interface a {
        void a(String uri, List<m> recipients);
    }
}
