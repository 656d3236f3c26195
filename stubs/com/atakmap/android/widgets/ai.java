// Stand-in for the host map application's widget icon `ai`: an image per state with an anchor and a
// size, made with the builder that ai.a() returns.
package com.atakmap.android.widgets;

import com.atakmap.android.maps.ah;

import java.util.HashMap;
import java.util.Map;

public class ai {
    private final Map<Integer, ah> images;
    private final int anchorX;
    private final int anchorY;
    private final int width;
    private final int height;

    private ai(Builder b) {
        images = new HashMap<>(b.images);
        anchorX = b.anchorX;
        anchorY = b.anchorY;
        width = b.width;
        height = b.height;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private final Map<Integer, ah> images = new HashMap<>();
        private int anchorX;
        private int anchorY;
        private int width;
        private int height;

        private Builder() {
        }

        /** Sets the image for a state. */
        public Builder a(int state, ah image) {
            images.put(state, image);
            return this;
        }

        /** Sets the anchor. */
        public Builder a(int x, int y) {
            anchorX = x;
            anchorY = y;
            return this;
        }

        /** Sets the size. */
        public Builder b(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public ai a() {
            return new ai(this);
        }
    }
}
