// Stand-in for Mapbox Maps SDK v10 (com.mapbox.maps:android), not served by any reachable registry: the map's camera, style and
// events. The camera is real: a Web Mercator projection over the view's size answers pixelForCoordinate,
// coordinateForPixel, cameraForCoordinateBounds and coordinateBoundsForCamera, and camera moves report camera
// changes and then idle. Map tiles and symbols need Mapbox's native renderer and servers: loadStyleUri gives an
// empty style (then reports a full rendered frame), and queries of the rendered map find no features.
package com.mapbox.maps

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData
import com.mapbox.maps.extension.observable.eventdata.MapIdleEventData
import com.mapbox.maps.extension.observable.eventdata.RenderFrameFinishedEventData
import com.mapbox.maps.extension.observable.model.RenderMode
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.delegates.listeners.OnMapIdleListener
import com.mapbox.maps.plugin.delegates.listeners.OnRenderFrameFinishedListener
import com.mapbox.maps.plugin.delegates.listeners.OnStyleImageMissingListener
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.tan

class MapboxMap internal constructor(private val mapView: MapView) {

    private val handler = Handler(Looper.getMainLooper())
    private var center: Point = Point.fromLngLat(0.0, 0.0)
    private var zoom = 0.0
    private var bearing = 0.0
    private var pitch = 0.0
    private var padding = EdgeInsets(0.0, 0.0, 0.0, 0.0)
    private var minZoom = 0.0
    private var maxZoom = 22.0
    private var style: Style? = null
    private val pendingStyleCallbacks = ArrayList<Style.OnStyleLoaded>()
    private val cameraChangeListeners = ArrayList<OnCameraChangeListener>()
    private val mapIdleListeners = ArrayList<OnMapIdleListener>()
    private val renderFrameFinishedListeners = ArrayList<OnRenderFrameFinishedListener>()
    private val styleImageMissingListeners = ArrayList<OnStyleImageMissingListener>()
    private val idleRunnable = Runnable { notifyIdle() }

    val cameraState: CameraState
        get() = CameraState(center, padding, zoom, bearing, pitch)

    fun setCamera(cameraOptions: CameraOptions) {
        cameraOptions.center?.let { center = it }
        cameraOptions.zoom?.let { zoom = min(maxZoom, max(minZoom, it)) }
        cameraOptions.bearing?.let { bearing = it }
        cameraOptions.pitch?.let { pitch = it }
        cameraOptions.padding?.let { padding = it }
        val now = SystemClock.uptimeMillis()
        ArrayList(cameraChangeListeners).forEach { it.onCameraChanged(CameraChangedEventData(now, now)) }
        handler.removeCallbacks(idleRunnable)
        handler.postDelayed(idleRunnable, IDLE_DELAY_MS)
    }

    fun setBounds(options: CameraBoundsOptions) {
        options.minZoom?.let { minZoom = it }
        options.maxZoom?.let { maxZoom = it }
        if (zoom > maxZoom || zoom < minZoom) {
            setCamera(CameraOptions.Builder().zoom(zoom).build())
        }
    }

    fun getMaxZoom(): Double = maxZoom

    fun getMinZoom(): Double = minZoom

    fun loadStyleUri(styleUri: String, onStyleLoaded: Style.OnStyleLoaded? = null) {
        handler.post {
            val loaded = Style(styleUri)
            style = loaded
            onStyleLoaded?.onStyleLoaded(loaded)
            val callbacks = ArrayList(pendingStyleCallbacks)
            pendingStyleCallbacks.clear()
            callbacks.forEach { it.onStyleLoaded(loaded) }
            val now = SystemClock.uptimeMillis()
            ArrayList(renderFrameFinishedListeners).forEach {
                it.onRenderFrameFinished(RenderFrameFinishedEventData(now, now, RenderMode.FULL, false, false))
            }
            notifyIdle()
        }
    }

    fun getStyle(): Style? = style

    fun getStyle(onStyleLoaded: Style.OnStyleLoaded) {
        val loaded = style
        if (loaded != null) {
            onStyleLoaded.onStyleLoaded(loaded)
        } else {
            pendingStyleCallbacks.add(onStyleLoaded)
        }
    }

    fun isValid(): Boolean = true

    internal fun mapView(): MapView = mapView

    // ---- projection (512 px tiles, Web Mercator) ----

    private fun worldSize(z: Double = zoom): Double = TILE_SIZE * 2.0.pow(z) * mapView.resources.displayMetrics.density

    private fun projectX(lng: Double, z: Double = zoom): Double = (lng + 180.0) / 360.0 * worldSize(z)

    private fun projectY(lat: Double, z: Double = zoom): Double {
        val clamped = min(MAX_LAT, max(-MAX_LAT, lat))
        val rad = clamped * PI / 180.0
        return (1.0 - ln(tan(PI / 4 + rad / 2)) / PI) / 2.0 * worldSize(z)
    }

    private fun unprojectLng(x: Double, z: Double = zoom): Double = x / worldSize(z) * 360.0 - 180.0

    private fun unprojectLat(y: Double, z: Double = zoom): Double {
        val n = PI * (1.0 - 2.0 * y / worldSize(z))
        return 180.0 / PI * atan(0.5 * (exp(n) - exp(-n)))
    }

    private fun viewCenterX(): Double = padding.left + (mapView.width - padding.left - padding.right) / 2.0

    private fun viewCenterY(): Double = padding.top + (mapView.height - padding.top - padding.bottom) / 2.0

    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate {
        val x = projectX(coordinate.longitude()) - projectX(center.longitude()) + viewCenterX()
        val y = projectY(coordinate.latitude()) - projectY(center.latitude()) + viewCenterY()
        return ScreenCoordinate(x, y)
    }

    fun coordinateForPixel(pixel: ScreenCoordinate): Point {
        val x = projectX(center.longitude()) + pixel.x - viewCenterX()
        val y = projectY(center.latitude()) + pixel.y - viewCenterY()
        return Point.fromLngLat(unprojectLng(x), unprojectLat(y))
    }

    fun coordinateBoundsForCamera(camera: CameraOptions): CoordinateBounds {
        val c = camera.center ?: center
        val z = camera.zoom ?: zoom
        val cx = projectX(c.longitude(), z)
        val cy = projectY(c.latitude(), z)
        val halfW = mapView.width / 2.0
        val halfH = mapView.height / 2.0
        return CoordinateBounds(
            Point.fromLngLat(unprojectLng(cx - halfW, z), unprojectLat(cy + halfH, z)),
            Point.fromLngLat(unprojectLng(cx + halfW, z), unprojectLat(cy - halfH, z))
        )
    }

    fun cameraForCoordinateBounds(
        bounds: CoordinateBounds,
        padding: EdgeInsets? = null,
        bearing: Double? = null,
        pitch: Double? = null
    ): CameraOptions {
        val inset = padding ?: EdgeInsets(0.0, 0.0, 0.0, 0.0)
        val width = max(1.0, mapView.width - inset.left - inset.right)
        val height = max(1.0, mapView.height - inset.top - inset.bottom)
        val dx = projectX(bounds.east(), 0.0) - projectX(bounds.west(), 0.0)
        val dy = projectY(bounds.south(), 0.0) - projectY(bounds.north(), 0.0)
        val scale = min(if (dx > 0) width / dx else Double.MAX_VALUE, if (dy > 0) height / dy else Double.MAX_VALUE)
        val z = if (scale == Double.MAX_VALUE) zoom else min(maxZoom, max(minZoom, log2(scale)))
        val midX = (projectX(bounds.west(), z) + projectX(bounds.east(), z)) / 2.0
        val midY = (projectY(bounds.north(), z) + projectY(bounds.south(), z)) / 2.0
        return CameraOptions.Builder()
            .center(Point.fromLngLat(unprojectLng(midX, z), unprojectLat(midY, z)))
            .zoom(z)
            .bearing(bearing ?: this.bearing)
            .pitch(pitch ?: this.pitch)
            .build()
    }

    // ---- queries ----

    fun queryRenderedFeatures(
        geometry: RenderedQueryGeometry,
        options: RenderedQueryOptions,
        callback: QueryFeaturesCallback
    ) {
        handler.post { callback.run(Expected(null, mutableListOf())) }
    }

    // ---- events ----

    fun addOnCameraChangeListener(listener: OnCameraChangeListener) {
        cameraChangeListeners.add(listener)
    }

    fun removeOnCameraChangeListener(listener: OnCameraChangeListener) {
        cameraChangeListeners.remove(listener)
    }

    fun addOnMapIdleListener(listener: OnMapIdleListener) {
        mapIdleListeners.add(listener)
    }

    fun removeOnMapIdleListener(listener: OnMapIdleListener) {
        mapIdleListeners.remove(listener)
    }

    fun addOnRenderFrameFinishedListener(listener: OnRenderFrameFinishedListener) {
        renderFrameFinishedListeners.add(listener)
    }

    fun removeOnRenderFrameFinishedListener(listener: OnRenderFrameFinishedListener) {
        renderFrameFinishedListeners.remove(listener)
    }

    fun addOnStyleImageMissingListener(listener: OnStyleImageMissingListener) {
        styleImageMissingListeners.add(listener)
    }

    fun removeOnStyleImageMissingListener(listener: OnStyleImageMissingListener) {
        styleImageMissingListeners.remove(listener)
    }

    private fun notifyIdle() {
        val now = SystemClock.uptimeMillis()
        ArrayList(mapIdleListeners).forEach { it.onMapIdle(MapIdleEventData(now, now)) }
    }

    internal fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        cameraChangeListeners.clear()
        mapIdleListeners.clear()
        renderFrameFinishedListeners.clear()
        styleImageMissingListeners.clear()
    }

    private companion object {
        const val TILE_SIZE = 512.0
        const val MAX_LAT = 85.051128779806604
        const val IDLE_DELAY_MS = 300L
    }
}

/** The camera options that put the camera where it is. */
fun CameraState.toCameraOptions(anchor: ScreenCoordinate? = null): CameraOptions =
    CameraOptions.Builder().center(center).padding(padding).zoom(zoom).bearing(bearing).pitch(pitch).build()
