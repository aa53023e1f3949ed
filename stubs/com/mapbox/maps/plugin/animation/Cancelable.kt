// Stand-in for Mapbox Maps SDK v10 (com.mapbox.maps:android), not served by any reachable registry: a handle that stops a
// running animation.
package com.mapbox.maps.plugin.animation

fun interface Cancelable {
    fun cancel()
}
