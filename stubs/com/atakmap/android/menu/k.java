// Stand-in for the host map application's menu resource helper `k`: names assets of a context as
// asset URIs.
package com.atakmap.android.menu;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class k {
    private k() {
    }

    /** The asset URI of a file name. */
    public static String a(Context context, String name) {
        return "asset:///" + name;
    }

    /** The asset URI of a file name when the context has that asset, else "". */
    public static String b(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return a(context, name);
        } catch (IOException e) {
            return "";
        }
    }
}
