// Stand-in for the host map application's group contact `s` (built from a uid and a name): a
// contact that holds other contacts.
package com.atakmap.android.contact;

import java.util.ArrayList;
import java.util.List;

public class s extends c {
    final List<c> members = new ArrayList<>();

    public s(String uid, String name) {
        super(name, uid);
    }
}
