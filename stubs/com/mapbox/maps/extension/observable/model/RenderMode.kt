// Stand-in for Mapbox Maps SDK v10 (com.mapbox.maps:android), not served by any reachable registry: whether a rendered frame was
// complete.
package com.mapbox.maps.extension.observable.model

enum class RenderMode {
    PARTIAL,
    FULL
}
