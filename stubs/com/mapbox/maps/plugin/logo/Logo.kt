// Stand-in for Mapbox Maps SDK v10 (com.mapbox.maps:android), not served by any reachable registry: the map view's logo, which
// the stand-in does not draw; it keeps the settings.
package com.mapbox.maps.plugin.logo

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.MapPlugin
import com.mapbox.maps.plugin.PluginSettings

class LogoSettings : PluginSettings()

class LogoPlugin internal constructor() : MapPlugin<LogoSettings>(LogoSettings())

val MapView.logo: LogoPlugin
    get() = logoPlugin
