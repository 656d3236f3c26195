// Stand-in for the host map application's menu resource root `mk`: the context menus and their
// filter files are read from.
package atak.core;

import android.content.Context;

public class mk {
    private final Context context;

    public mk(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
