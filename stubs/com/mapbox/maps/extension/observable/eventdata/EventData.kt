// Stand-in for Mapbox Maps SDK v10 (com.mapbox.maps:android), not served by any reachable registry: the data of the map's events.
package com.mapbox.maps.extension.observable.eventdata

import com.mapbox.maps.extension.observable.model.RenderMode

data class CameraChangedEventData(val begin: Long, val end: Long?)

data class MapIdleEventData(val begin: Long, val end: Long?)

data class RenderFrameFinishedEventData(
    val begin: Long,
    val end: Long?,
    val renderMode: RenderMode,
    val needsRepaint: Boolean,
    val placementChanged: Boolean
)

data class StyleImageMissingEventData(val begin: Long, val end: Long?, val id: String)
