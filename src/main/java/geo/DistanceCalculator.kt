/*
 * Wraps the Turf distance measurement for two points, given either as Mapbox Points or as
 * longitude and latitude pairs.
 */
package geo

import com.mapbox.geojson.Point
import com.mapbox.turf.TurfMeasurement

/**
 * 计算地理坐标系两点之间的距离（单位：米）
 */
object DistanceCalculator {

    @JvmStatic
    fun distanceBetween(myPoint: Point, userPoint: Point): Double {
        return TurfMeasurement.distance(myPoint, userPoint, "metres")
    }

    @JvmStatic
    fun distanceMetresInt(lng1: Double, lat1: Double, lng2: Double, lat2: Double): Int {
        val p1 = Point.fromLngLat(lng1, lat1)
        val p2 = Point.fromLngLat(lng2, lat2)
        // toInt truncates toward zero, so 12.9 metres becomes 12.
        return TurfMeasurement.distance(p1, p2, "metres").toInt()
    }
}
