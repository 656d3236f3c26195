// Stand-in for the host map application's icon: an image URI and colour per state, size, anchor.
package com.atakmap.coremap.maps.assets;

import java.util.HashMap;
import java.util.Map;

public class Icon {
    private final Map<Integer, String> imageUris;
    private final Map<Integer, Integer> colors;
    private final int width;
    private final int height;
    private final int anchorX;
    private final int anchorY;

    /**
     * This stub keeps the size, anchor and per-state colours but only ever reads back the image
     * URIs; ATAK's Icon also has getters for the size, anchor and colours.
     */
    private Icon(Builder b) {
        imageUris = new HashMap<>(b.imageUris);
        colors = new HashMap<>(b.colors);
        width = b.width;
        height = b.height;
        anchorX = b.anchorX;
        anchorY = b.anchorY;
    }

    /** The image URI for a state, or null. */
    public String getImageUri(int state) {
        return imageUris.get(state);
    }

    public static class Builder {
        private final Map<Integer, String> imageUris = new HashMap<>();
        private final Map<Integer, Integer> colors = new HashMap<>();
        private int width;
        private int height;
        private int anchorX;
        private int anchorY;

        public Builder setAnchor(int x, int y) {
            anchorX = x;
            anchorY = y;
            return this;
        }

        public Builder setColor(int state, int color) {
            colors.put(state, color);
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setImageUri(int state, String uri) {
            imageUris.put(state, uri);
            return this;
        }

        public Icon build() {
            return new Icon(this);
        }
    }
}
