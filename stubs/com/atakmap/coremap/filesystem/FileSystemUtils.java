// Stand-in for the host map application's file-system helper: the host's root folder is a folder
// in the app's files directory.
package com.atakmap.coremap.filesystem;

import com.atakmap.android.maps.MapView;

import java.io.File;

public final class FileSystemUtils {
    private FileSystemUtils() {
    }

    /** The host's root folder, under the files directory of the current map view's app. */
    public static File getRoot() {
        File root = new File(MapView.getMapView().getContext().getFilesDir(), "atak");
        root.mkdirs();
        return root;
    }

    /** A file or folder under the root, named by its path relative to the root. */
    public static File getItem(String path) {
        return new File(getRoot(), path);
    }
}
