/*
 * Handles a feature query on a cluster: it reads the cluster's member user ids, gathers the
 * matching loaded users' coordinates, and on the UI thread either opens a cluster dialog or flies
 * the camera toward them. The callback gets false when the query errs, returns no feature, or
 * matches no loaded user, and true once the dialog or flight is started.
 */
package lbs.map_find_person

import cn.velmeria.common.torvedor.thread.Dispatcher
import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.QueryFeaturesCallback
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import kotlin.math.abs
import lbs.map_find_person.model.UserWithLbs
import lbs.map_find_person.model.toLatLng

internal class ClusterQueryCallback(
    private val callback: Function1<Boolean, Unit>?,
    private val activity: MapFindPersonActivity
) : QueryFeaturesCallback {
    override fun run(features: Expected<String, MutableList<QueriedFeature>>) {
        if (features.isError) {
            callback?.invoke(false)
            return
        }

        features.value?.let { list ->
            val feature = list.firstOrNull() ?: run {
                callback?.invoke(false)
                return
            }

            // cluster_points holds comma-separated integer user ids, e.g. "12,40" becomes [12,
            // 40], which are matched against each UserWithLbs.userId.
            val stringData = feature.feature.getStringProperty("cluster_points")
                .split(",")
                .map { it.toInt() }

            // A null user list and an empty match both end with false, so points is never empty
            // past this step.
            val points = activity.viewModel.usersLiveData.value
                ?.filter { user -> isUserInClusterList(stringData, user) }
                ?.map { user -> toClusterPoint(user) }
                ?.takeIf { it.isNotEmpty() }
                ?: run {
                    callback?.invoke(false)
                    return
                }

            Dispatcher.runOnUiThread {
                flyToClusterOrShowDialog(activity, points, stringData, callback)
            }
        }
    }

    // 判断用户是否在聚类列表中
    private fun isUserInClusterList(
        stringData: List<Int>,
        user: UserWithLbs
    ): Boolean = user.userId in stringData

    // 转换用户坐标为点
    private fun toClusterPoint(user: UserWithLbs): Point = user.toLatLng()

    // 相机飞行或显示聚类对话框
    private fun flyToClusterOrShowDialog(
        activity: MapFindPersonActivity,
        points: List<Point>,
        stringData: List<Int>,
        callback: Function1<Boolean, Unit>?
    ) {
        activity.let { mapFindPersonActivity ->
            val cameraState = mapFindPersonActivity.map.cameraState
            val zoomLevelBeforeClickCluster = activity.viewModel.getZoom()

            // If the camera is within 0.01 of the view model's zoom, e.g. 15.004 against 15.0, it
            // does not move and the dialog lists the cluster's ids instead.
            if (abs(cameraState.zoom - zoomLevelBeforeClickCluster) < 0.01) {
                activity.showClusterDialog(stringData)
            } else {
                //展示多个点的过渡动画
                activity.isCameraUpdateFromClickCluster.set(true)//此时由于点击触发的flyto和其他flyto区分开来
                //聚类点就1个就直接顺过去
                if (points.size <= 1) {
                    // Since points is non-empty, this branch means exactly one user: the camera
                    // centres on it at the view model's zoom over 1000 ms.
                    val point =
                        Point.fromLngLat(points.first().longitude(), points.first().latitude())
                    val cameraOptions = CameraOptions.Builder()
                        .center(point)
                        .zoom(zoomLevelBeforeClickCluster)
                        .build()
                    val mapAnimationOptionsBuilder = MapAnimationOptions.Builder()
                    mapAnimationOptionsBuilder.duration(1000L)
                    activity.map.flyTo(cameraOptions,
                        mapAnimationOptionsBuilder.build()
                    )
                } else {//聚类点超过1个了，展示最佳显示效果的过渡动画
                    val newPoints = points.map { point1 ->
                        Point.fromLngLat(point1.longitude(), point1.latitude())
                    }
                    val coordinateBounds = mapFindPersonActivity.boundsFromPoints(newPoints)
                    // Several users are framed by their bounding box with padding of 100 on each
                    // side; the two nulls leave bearing and pitch unset.
                    val cameraOptionsForBounds = activity.map.cameraForCoordinateBounds(
                        coordinateBounds,
                        EdgeInsets(100.0, 100.0, 100.0, 100.0),
                        null,
                        null
                    )


                    val mapAnimationOptionsBuilder = MapAnimationOptions.Builder()
                    mapAnimationOptionsBuilder.duration(1000L)

                    activity.map.flyTo(cameraOptionsForBounds,
                        mapAnimationOptionsBuilder.build()
                    )
                }

            }
            // True is sent once the dialog opens or the flight begins, not when the animation
            // finishes.
            callback?.invoke(true)
        }

    }
}
