// Stand-in for Mapbox Maps SDK v10 (com.mapbox.maps:android), not served by any reachable registry: how the map uses the tile store.
package com.mapbox.maps;

public enum TileStoreUsageMode {
    DISABLED,
    READ_ONLY,
    READ_AND_UPDATE
}
