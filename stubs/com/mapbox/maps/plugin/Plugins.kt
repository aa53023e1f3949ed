// Stand-in for Mapbox Maps SDK v10 (com.mapbox.maps:android), not served by any reachable registry: the settings of the map
// view's plugins.
package com.mapbox.maps.plugin

open class PluginSettings {
    var enabled: Boolean = true
}

abstract class MapPlugin<S : PluginSettings> internal constructor(internal val settings: S) {
    var enabled: Boolean
        get() = settings.enabled
        set(value) {
            settings.enabled = value
            onSettingsChanged()
        }

    fun updateSettings(block: S.() -> Unit) {
        settings.block()
        onSettingsChanged()
    }

    internal open fun onSettingsChanged() {}
}
