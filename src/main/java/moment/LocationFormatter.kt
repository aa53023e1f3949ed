/*
 * Shows on a TextView the distance from the master point held by MasterManager to a given point.
 * showDistance clamps both latitudes to ±90 and gets a whole number of metres from
 * DistanceCalculator. It passes that number to setDistanceText, which picks a metre or kilometre
 * format string. It shows only the location name when
 * LocationPermissions.isLocationServiceAndPermission() is false or the distance is below 1.
 */
package moment

import android.widget.TextView
import app.context.AppContext
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.R
import geo.DistanceCalculator
import java.util.Locale
import location3.LocationPermissions

object LocationFormatter {
    /** The object itself, for Java callers that write `LocationFormatter.instance`. */
    @JvmField
    val instance = this

    /**
     * Only the latitudes are clamped. Both longitudes reach DistanceCalculator unchanged.
     */
    fun showDistance(locationName: String, tvLocation: TextView, latitude: Double, longitude: Double) {
        var latitude = latitude
        val latitude_c = MasterManager.getMaster().latitude
        // Clamp both latitudes to the valid range
        if (latitude < -90) {
            latitude = -90.0
        } else if (latitude > 90) {
            latitude = 90.0
        }
        var latitude_c_safe = latitude_c
        if (latitude_c_safe < -90) {
            latitude_c_safe = -90.0
        } else if (latitude_c_safe > 90) {
            latitude_c_safe = 90.0
        }
        // Each point is passed as longitude then latitude, the master's point first and the target
        // point second.
        val distance = DistanceCalculator.distanceMetresInt(
            MasterManager.getMaster().longitude, latitude_c_safe,
            longitude, latitude
        )
        setDistanceText(locationName, tvLocation, distance)
    }

    fun setDistanceText(locationName: String, tvLocation: TextView, distance: Int) {
        // Without location service and permission the distance is ignored, so no figure appears
        // next to the name.
        if (!LocationPermissions.isLocationServiceAndPermission()) {
            tvLocation.text = locationName
            return
        }
        // Any distance from 1 to 99 is shown as 100 with the metre format, so no figure under 100
        // is displayed.
        if (distance >= 1 && distance < 100) {
            val s = AppContext.getString2(R.string.format_meet_distance)
            tvLocation.text = String.format(Locale.ENGLISH, s, locationName, 100)
        } else if (distance in 100..999) {
            // Round to the nearest hundred metres
            var now = distance / 100
            val a = distance % 100
            now *= 100
            // Integer division makes a / 50 either 0 or 1, so 349 gives 300 and 350 gives 400.
            // Values from 950 to 999 give 1000, still with the metre format.
            now += a / 50 * 100
            val s = AppContext.getString2(R.string.format_meet_distance)
            tvLocation.text = String.format(Locale.ENGLISH, s, locationName, now)
        } else if (distance >= 1000) {
            // Round to the nearest kilometre
            var now = distance / 1000
            val a = distance % 1000
            // a / 500 is 0 or 1, so 1499 shows 1 and 1500 shows 2.
            now += a / 500
            val s = AppContext.getString2(R.string.format_meet_distance_kilo)
            tvLocation.text = String.format(Locale.ENGLISH, s, locationName, now)
        } else {
            // Reached for a distance of 0 or a negative distance.
            tvLocation.text = locationName
        }
    }
}
