// Stand-in for Mapbox Maps SDK v10 (com.mapbox.maps:android), not served by any reachable registry: a style layer, and adding
// and finding layers in a style.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.Style

abstract class Layer {
    abstract val layerId: String

    /** The layer's properties, by style property name. */
    internal val properties = LinkedHashMap<String, Any?>()

    internal var style: Style? = null

    protected fun setProperty(name: String, value: Any?) {
        properties[name] = value
    }
}

fun Style.addLayer(layer: Layer) {
    addStyleLayer(layer)
}

fun Style.getLayer(layerId: String): Layer? = findStyleLayer(layerId)
