// Stand-in for Mapbox Maps SDK v10 (com.mapbox.maps:android), not served by any reachable registry: a loaded map style. Styles
// come from Mapbox's servers and are drawn by the native renderer, neither of which can be had: the stand-in
// style starts empty and keeps the images, sources and layers the app adds to it.
package com.mapbox.maps

import android.graphics.Bitmap
import com.mapbox.bindgen.Expected
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source
import java.util.Locale

class Style internal constructor(val styleURI: String) {

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }

    private val images = LinkedHashMap<String, Bitmap>()
    private val sources = LinkedHashMap<String, Source>()
    private val layers = ArrayList<Layer>()
    private var transition: TransitionOptions? = null
    internal var labelLocale: Locale? = null

    fun isStyleLoaded(): Boolean = true

    fun addImage(imageId: String, image: Bitmap): Expected<String, Unit> {
        images[imageId] = image
        return Expected(null, Unit)
    }

    fun removeStyleImage(imageId: String): Expected<String, Unit> {
        images.remove(imageId)
        return Expected(null, Unit)
    }

    fun hasStyleImage(imageId: String): Boolean = images.containsKey(imageId)

    fun getStyleImage(imageId: String): Bitmap? = images[imageId]

    fun setStyleTransition(transitionOptions: TransitionOptions) {
        transition = transitionOptions
    }

    fun getStyleTransition(): TransitionOptions? = transition

    fun styleLayerExists(layerId: String): Boolean = layers.any { it.layerId == layerId }

    fun styleSourceExists(sourceId: String): Boolean = sources.containsKey(sourceId)

    fun removeStyleLayer(layerId: String): Expected<String, Unit> {
        layers.removeAll { it.layerId == layerId }
        return Expected(null, Unit)
    }

    internal fun addStyleLayer(layer: Layer) {
        layers.removeAll { it.layerId == layer.layerId }
        layers.add(layer)
    }

    internal fun findStyleLayer(layerId: String): Layer? = layers.firstOrNull { it.layerId == layerId }

    internal fun addStyleSource(source: Source) {
        sources[source.sourceId] = source
    }

    internal fun findStyleSource(sourceId: String): Source? = sources[sourceId]
}
