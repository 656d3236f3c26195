// Stand-in for the host map application's map item under its obfuscated name `am`, the type its
// menu factories and CoT detail handlers take.
package com.atakmap.android.maps;

public class am extends MapItem {
    public am(String uid) {
        super(uid);
    }
}
