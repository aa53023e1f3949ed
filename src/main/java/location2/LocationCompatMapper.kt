/*
 * Converts between the app's location types and the Mapbox common compat types: results are
 * wrapped, app callbacks are adapted to engine callbacks, and request settings are copied onto a
 * LocationEngineRequest.
 */
package location2

import com.mapbox.common.location.compat.LocationEngineCallback
import com.mapbox.common.location.compat.LocationEngineRequest
import com.mapbox.common.location.compat.LocationEngineResult

internal fun LocationEngineResult.toResultWrapper(): LocationResultWrapper {
    return LocationResultWrapper(this)
}

/**
 * Each call creates a new adapter object, so a caller that must remove it later has to keep the
 * returned instance.
 */
internal fun LocationCallback.toEngineCallback(): LocationEngineCallback<LocationEngineResult> {
    return object : LocationEngineCallback<LocationEngineResult> {
        override fun onSuccess(result: LocationEngineResult) {
            this@toEngineCallback.onSuccess(result.toResultWrapper())
        }

        override fun onFailure(exception: Exception) {
            this@toEngineCallback.onFailure(exception)
        }
    }
}

internal fun LocationRequestConfig.toEngineRequest(): LocationEngineRequest {
    return LocationEngineRequest.Builder(interval)
        .setFastestInterval(fastestInterval)
        .setPriority(priority)
        .setDisplacement(displacement)
        .setMaxWaitTime(maxWaitTime)
        .build()
}
