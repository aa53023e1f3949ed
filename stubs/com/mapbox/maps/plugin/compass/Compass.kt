// Stand-in for Mapbox Maps SDK v10 (com.mapbox.maps:android), not served by any reachable registry: the map view's compass, which
// the stand-in does not draw; it keeps the settings.
package com.mapbox.maps.plugin.compass

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.MapPlugin
import com.mapbox.maps.plugin.PluginSettings

class CompassSettings : PluginSettings()

class CompassPlugin internal constructor() : MapPlugin<CompassSettings>(CompassSettings())

val MapView.compass: CompassPlugin
    get() = compassPlugin
