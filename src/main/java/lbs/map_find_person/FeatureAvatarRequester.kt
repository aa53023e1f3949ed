/*
 * Converts a map coordinate to a screen pixel and asks the activity whether a feature is rendered
 * there. Only an explicit false triggers a feature-avatar request at that pixel; a null or true
 * answer does nothing.
 */
package lbs.map_find_person

import com.mapbox.geojson.Point
import com.mapbox.maps.ScreenCoordinate

internal class FeatureAvatarRequester(
    private val activity: MapFindPersonActivity,
    private val point: Point
) {
    suspend fun request() {
        val screenPoint = activity.map.pixelForCoordinate(point)//point转成screenpoint
        activity.requestFeature(screenPoint) { featureOrNull ->//传进去point看是否存在点
            handleFeatureResult(activity, screenPoint, featureOrNull)
        }
    }

    private fun handleFeatureResult(activity: MapFindPersonActivity, screenPoint: ScreenCoordinate, featureOrNull: Boolean?) {
        featureOrNull?.takeIf { !it }?.let {
            activity.requestFeatureAvatar(screenPoint)//点不存在就加载头像
        }
    }
}
