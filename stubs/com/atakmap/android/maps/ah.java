// Stand-in for the host map application's image reference `ah`: an image named by its URI.
package com.atakmap.android.maps;

public class ah {
    private final String uri;

    private ah(String uri) {
        this.uri = uri;
    }

    /** The image at a URI (file path, asset:/// or android.resource://). */
    public static ah b(String uri) {
        return new ah(uri);
    }
}
