// Stand-in for Mapbox Maps SDK v10 (com.mapbox.maps:android), not served by any reachable registry: the map view's attribution, which
// the stand-in does not draw; it keeps the settings.
package com.mapbox.maps.plugin.attribution

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.MapPlugin
import com.mapbox.maps.plugin.PluginSettings

class AttributionSettings : PluginSettings()

class AttributionPlugin internal constructor() : MapPlugin<AttributionSettings>(AttributionSettings())

val MapView.attribution: AttributionPlugin
    get() = attributionPlugin
