// Stand-in for Mapbox Maps SDK v10 (com.mapbox.maps:android), not served by any reachable registry: limits of the camera.
package com.mapbox.maps;

/**
 * Only bounds and zoom limits are held, whereas the SDK's options also carry minimum and maximum
 * pitch.
 */
public final class CameraBoundsOptions {
    private final CoordinateBounds bounds;
    private final Double maxZoom;
    private final Double minZoom;

    private CameraBoundsOptions(CoordinateBounds bounds, Double maxZoom, Double minZoom) {
        this.bounds = bounds;
        this.maxZoom = maxZoom;
        this.minZoom = minZoom;
    }

    public CoordinateBounds getBounds() {
        return bounds;
    }

    public Double getMaxZoom() {
        return maxZoom;
    }

    public Double getMinZoom() {
        return minZoom;
    }

    public static final class Builder {
        private CoordinateBounds bounds;
        private Double maxZoom;
        private Double minZoom;

        public Builder bounds(CoordinateBounds bounds) {
            this.bounds = bounds;
            return this;
        }

        public Builder maxZoom(Double maxZoom) {
            this.maxZoom = maxZoom;
            return this;
        }

        public Builder minZoom(Double minZoom) {
            this.minZoom = minZoom;
            return this;
        }

        public CameraBoundsOptions build() {
            return new CameraBoundsOptions(bounds, maxZoom, minZoom);
        }
    }
}
