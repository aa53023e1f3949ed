// Stand-in for Mapbox Maps SDK v10 (com.mapbox.maps:android), not served by any reachable registry: the access token and tile
// store settings of the maps.
package com.mapbox.maps;

public final class ResourceOptions {
    private final String accessToken;
    private final TileStoreUsageMode tileStoreUsageMode;

    private ResourceOptions(String accessToken, TileStoreUsageMode tileStoreUsageMode) {
        this.accessToken = accessToken;
        this.tileStoreUsageMode = tileStoreUsageMode;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public TileStoreUsageMode getTileStoreUsageMode() {
        return tileStoreUsageMode;
    }

    public Builder toBuilder() {
        return new Builder().accessToken(accessToken).tileStoreUsageMode(tileStoreUsageMode);
    }

    public static final class Builder {
        private String accessToken;
        private TileStoreUsageMode tileStoreUsageMode = TileStoreUsageMode.READ_AND_UPDATE;

        public Builder accessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder tileStoreUsageMode(TileStoreUsageMode mode) {
            this.tileStoreUsageMode = mode;
            return this;
        }

        public ResourceOptions build() {
            return new ResourceOptions(accessToken, tileStoreUsageMode);
        }
    }
}
