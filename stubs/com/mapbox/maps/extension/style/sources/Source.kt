// Stand-in for Mapbox Maps SDK v10 (com.mapbox.maps:android), not served by any reachable registry: a style source, and adding
// sources to a style.
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.Style

abstract class Source(val sourceId: String) {
    internal var style: Style? = null
}

fun Style.addSource(source: Source) {
    addStyleSource(source)
}
