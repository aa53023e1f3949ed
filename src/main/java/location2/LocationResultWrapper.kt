package location2

import android.location.Location
import com.mapbox.common.location.compat.LocationEngineResult

/**
 * The result that [LocationCallback.onSuccess] receives: the fixes of one engine answer, newest
 * last.
 */
class LocationResultWrapper(private val result: LocationEngineResult) {

    val lastLocation: Location?
        get() = result.lastLocation

    val locations: List<Location>
        get() = result.locations
}
