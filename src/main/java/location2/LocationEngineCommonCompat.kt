/*
 * Routes LocationEngine2 calls to a Mapbox compat LocationEngine and remembers the adapter made
 * for each app callback, so removal passes the same adapter back. addListener only asks once for
 * the last location and stores nothing.
 */
package location2

import android.os.Looper
import com.mapbox.common.location.compat.LocationEngine
import com.mapbox.common.location.compat.LocationEngineCallback
import com.mapbox.common.location.compat.LocationEngineResult

/**
 * [LocationEngine2] implementation based on Mapbox common [LocationEngine].
 */
internal class LocationEngineCommonCompat(
    private val compatEngine: LocationEngine,
) : LocationEngine2 {

    /**
     * Keys are app callbacks and values are their engine adapters; requestLocationUpdates adds an
     * entry and removeListener drops it.
     */
    private val callbacks = hashMapOf<LocationCallback, LocationEngineCallback<LocationEngineResult>>()

    /**
     * A callback with no stored adapter makes this return without calling the engine.
     */
    override fun removeListener(callback: LocationCallback) {
        compatEngine.removeLocationUpdates(
            callbacks.remove(callback) ?: return
        )
    }

    override fun addListener(
        callback: LocationCallback
    ) {
        compatEngine.getLastLocation(callback.toEngineCallback())
    }

    override fun requestLocationUpdates(
        request: LocationRequestConfig,
        callback: LocationCallback,
        looper: Looper?
    ) {
        // getOrPut reuses a stored adapter, so two requests with one callback pass the same
        // adapter object to the engine.
        compatEngine.requestLocationUpdates(
            request.toEngineRequest(),
            callbacks
                .getOrPut(callback) { callback.toEngineCallback() },
            looper
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LocationEngineCommonCompat

        if (compatEngine != other.compatEngine) return false
        if (callbacks != other.callbacks) return false

        return true
    }

    override fun hashCode(): Int {
        var result = compatEngine.hashCode()
        result = 31 * result + callbacks.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocationEngineCommonCompat(compatEngine=$compatEngine, callbacks=$callbacks)"
    }
}
