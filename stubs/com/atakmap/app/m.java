// Stand-in for the host map application's resource ids (obfuscated R class `m`, drawables in `m.h`).
// The host's launcher icon is the framework's default app icon here, so notifications can show it.
package com.atakmap.app;

public final class m {
    private m() {
    }

    public static final class h {
        public static final int ic_atak_launcher = android.R.drawable.sym_def_app_icon;

        private h() {
        }
    }
}
