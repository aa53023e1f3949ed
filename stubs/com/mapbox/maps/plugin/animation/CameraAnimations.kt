// Stand-in for Mapbox Maps SDK v10 (com.mapbox.maps:android), not served by any reachable registry: flying the camera: the
// centre moves and the zoom eases out and back in over the animation's duration, reporting each step as a
// camera change.
package com.mapbox.maps.plugin.animation

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap
import kotlin.math.abs
import kotlin.math.min

fun MapboxMap.flyTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null): Cancelable {
    val start = cameraState
    val endCenter = cameraOptions.center ?: start.center
    val endZoom = cameraOptions.zoom ?: start.zoom
    val endBearing = cameraOptions.bearing ?: start.bearing
    val endPitch = cameraOptions.pitch ?: start.pitch
    // The camera rises by up to two zoom levels half-way when it crosses a long way.
    val distance = abs(endCenter.longitude() - start.center.longitude()) + abs(endCenter.latitude() - start.center.latitude())
    val rise = min(2.0, distance / 10.0)
    val animator = ValueAnimator.ofFloat(0f, 1f)
    animator.duration = animationOptions?.duration ?: 1000L
    animator.startDelay = animationOptions?.startDelay ?: 0L
    animator.interpolator = AccelerateDecelerateInterpolator()
    animationOptions?.animatorListener?.let { animator.addListener(it) }
    animator.addUpdateListener {
        val t = (it.animatedValue as Float).toDouble()
        val lng = start.center.longitude() + (endCenter.longitude() - start.center.longitude()) * t
        val lat = start.center.latitude() + (endCenter.latitude() - start.center.latitude()) * t
        val zoom = start.zoom + (endZoom - start.zoom) * t - rise * 4 * t * (1 - t)
        setCamera(
            CameraOptions.Builder()
                .center(Point.fromLngLat(lng, lat))
                .zoom(zoom)
                .bearing(start.bearing + (endBearing - start.bearing) * t)
                .pitch(start.pitch + (endPitch - start.pitch) * t)
                .build()
        )
    }
    animator.start()
    return Cancelable { animator.cancel() }
}

fun MapboxMap.easeTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null): Cancelable =
    flyTo(cameraOptions, animationOptions)
