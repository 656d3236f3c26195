// Stand-in for the host map application's mission (data) package manifest: the package's name,
// uid and zip path, the map items it carries (each with parameters such as "uid") and its local
// files. Serializable so that it travels as an intent extra.
package com.atakmap.android.missionpackage.file;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MissionPackageManifest implements Serializable {
    private final String name;
    private final String uid;
    private final String path;
    private final List<Content> mapItems = new ArrayList<>();
    private final List<File> localFiles = new ArrayList<>();

    public MissionPackageManifest(String name, String uid, String path) {
        this.name = name;
        this.uid = uid;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    /** The path of the package's zip file. */
    public String getPath() {
        return path;
    }

    /** Adds the map item with this uid to the package. */
    public void addMapItem(String mapItemUid) {
        Content content = new Content();
        content.parameters.put("uid", new Parameter(mapItemUid));
        mapItems.add(content);
    }

    public void addFile(File file) {
        localFiles.add(file);
    }

    public boolean hasMapItems() {
        return !mapItems.isEmpty();
    }

    public boolean hasFiles() {
        return !localFiles.isEmpty();
    }

    public List<Content> getMapItems() {
        return mapItems;
    }

    public List<File> getLocalFiles() {
        return localFiles;
    }

    /** One entry of the package, described by named parameters. */
    public static class Content implements Serializable {
        private final Map<String, Parameter> parameters = new LinkedHashMap<>();

        /** The parameter with this name, or null. */
        public Parameter getParameter(String name) {
            return parameters.get(name);
        }
    }

    public static class Parameter implements Serializable {
        private final String value;

        Parameter(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
