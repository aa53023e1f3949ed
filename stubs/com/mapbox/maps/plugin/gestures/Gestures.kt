// Stand-in for Mapbox Maps SDK v10 (com.mapbox.maps:android), not served by any reachable registry: the map view's gestures (pan,
// pinch-zoom, tap) and the map click listeners.
package com.mapbox.maps.plugin.gestures

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.MapPlugin
import com.mapbox.maps.plugin.PluginSettings

fun interface OnMapClickListener {
    fun onMapClick(point: Point): Boolean
}

class GesturesSettings : PluginSettings() {
    var rotateEnabled = true
    var pinchToZoomEnabled = true
    var scrollEnabled = true
    var doubleTapToZoomInEnabled = true
}

class GesturesPlugin internal constructor() : MapPlugin<GesturesSettings>(GesturesSettings()) {
    internal val clickListeners = ArrayList<OnMapClickListener>()

    /**
     * These are read-only here, unlike the SDK plugin's settable properties, so change them
     * through updateSettings. Pinch-zoom and scroll also fold in the plugin-wide enabled flag;
     * rotate does not.
     */
    val rotateEnabled: Boolean
        get() = settings.rotateEnabled
    val pinchToZoomEnabled: Boolean
        get() = settings.pinchToZoomEnabled && settings.enabled
    val scrollEnabled: Boolean
        get() = settings.scrollEnabled && settings.enabled

    fun addOnMapClickListener(listener: OnMapClickListener) {
        clickListeners.add(listener)
    }

    fun removeOnMapClickListener(listener: OnMapClickListener) {
        clickListeners.remove(listener)
    }
}

val MapView.gestures: GesturesPlugin
    get() = gesturesPlugin

fun MapboxMap.addOnMapClickListener(listener: OnMapClickListener) {
    mapView().gesturesPlugin.addOnMapClickListener(listener)
}

fun MapboxMap.removeOnMapClickListener(listener: OnMapClickListener) {
    mapView().gesturesPlugin.removeOnMapClickListener(listener)
}
