// Stand-in for the host map application's menu filter list `i`: filter files are read from the
// assets of a menu root's context, one filter a line.
package com.atakmap.android.menu;

import atak.core.mk;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class i {
    private final List<String> filters = new ArrayList<>();

    /** Reads the filter file at an asset path; IOException when it cannot be read. */
    public void a(mk root, String path) throws IOException {
        try (BufferedReader r = new BufferedReader(new InputStreamReader(
                root.getContext().getAssets().open(path), StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    filters.add(line.trim());
                }
            }
        }
    }
}
