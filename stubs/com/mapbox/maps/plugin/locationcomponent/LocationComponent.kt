// Stand-in for Mapbox Maps SDK v10 (com.mapbox.maps:android), not served by any reachable registry: the user's location on the
// map. The stand-in keeps the settings; drawing the puck needs the native renderer.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.LocationPuck
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.MapPlugin
import com.mapbox.maps.plugin.PluginSettings

class LocationComponentSettings : PluginSettings() {
    init {
        enabled = false
    }

    var layerAbove: String? = null
    var layerBelow: String? = null
    var pulsingEnabled = false
    var locationPuck: LocationPuck = LocationPuck2D()
}

class LocationComponentPlugin internal constructor() : MapPlugin<LocationComponentSettings>(LocationComponentSettings())

val MapView.location: LocationComponentPlugin
    get() = locationPlugin
