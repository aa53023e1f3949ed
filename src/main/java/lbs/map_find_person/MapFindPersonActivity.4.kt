package lbs.map_find_person

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import androidx.activity.viewModels
import androidx.arch.core.util.Function
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityMapFindPersonBinding
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.dsl.generated.concat
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.expressions.dsl.generated.switchCase
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.flyTo
import common.ui.BaseActivity
import common.ui.HeaderAction
import java.util.Locale
import kotlin.math.abs
import lbs.map_find_person.model.hasUserMood
import lbs.map_find_person.model.toLatLng
import lbs.showoff.video.display.ShowOffVideoAnimations
import location3.LocationPermissionGuard
import logging.Logger2
import app.prefs.UserSettings
import publish.ShowOffVideoPublishManager
import publish.ShowOffVideoPublishManager.PublishState
import app.transaction.LocationReporter

/**
 * 寻人游戏地图
 */
class MapFindPersonActivity : BaseActivity() {

    private lateinit var binding: ActivityMapFindPersonBinding
    val viewModel: MapFindPersonViewModel by viewModels()

    private val userRelatedStuffViewModel: MapUserRelatedStuffViewModel by viewModels()

    private lateinit var geoJsonSource: GeoJsonSource
    private lateinit var map: MapboxMap

    enum class CacheType {
        MEMORY,
        DISK
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MapFindPersonActivity::class.java))
        }
    }

    /**
     * 初始化寻人游戏Header及开启定位权限按钮
     * */
    private fun initEmptyView() {
        initHeader(HeaderAction.ICON, HeaderAction.TEXT, HeaderAction.NONE)
        header.titleView().text = getString(R.string.vst_string_map_finder_game)
        binding.mapFindPersonEmptyView.btnOpenPermission.setOnClickListener {
            // The first function reports whether location is already authorised. On grant, the
            // callback reports the event and then tells the view model. It returns null because
            // its type is Void.
            LocationPermissionGuard.getInstance().requestPermission(
                Function<Void?, Boolean> { UserSettings.isLocationAuthorized() },
                false,
                Function<Void?, Void?> {
                    LocationReporter.report(5, false)
                    viewModel.onLocationPermissionGranted()
                    null
                })
        }
    }

    /**
     * 创建聚合显示用户点的GeoJson数据源
     * */
    private fun initGeoJsonSource(style:Style, level: List<Feature>) {

        val featureCollection = FeatureCollection.fromFeatures(level)
        geoJsonSource =
            geoJsonSource("source") {
                featureCollection(featureCollection)
                // Customize how features are clustered together
                cluster(true)
                maxzoom(12)
                // Clustering stops two zoom steps above the view model's zoom level; for example,
                // a zoom level of 10 stops clustering above 12.
                clusterMaxZoom(viewModel.zoomLevel().toLong() + 2) // Max zoom to cluster points on
                clusterRadius(40)
                // The reduce step compares the accumulated and current values through toNumber, so
                // pick_point values are ordered as numbers, not as strings.
                clusterProperty("cluster_icon_image", switchCase {
                    lt {
                        toNumber {
                            get {
                                literal("pick_point")
                                accumulated()
                            }
                        }
                        toNumber {
                            get {
                                literal("pick_point")
                                get { literal("pick_point") }
                            }
                        }
                    }
                    accumulated()
                    get { literal("pick_point") }
                },
                    get { literal("pick_point") })
                clusterProperty("cluster_points", concat {
                    get { literal("point_count") }
                    literal(" / ")
                }, get { literal("icon_id") })
            }
        // The source is added to the given style, so this must run once that style is available.
        style.addSource(geoJsonSource)
    }

    /**
     * 监听ViewModel的事件
     * */
    private fun initEventObserve() {

        viewModel.events().observe(this) {
            when (it.take()) {
                // 获取点数据失败
                40730018 -> {
                    // An extra line is logged when the failure happens during a search.
                    if (viewModel.isSearching().value == true) {
                        Logger2.log("MissingPointsInfo", "Fetch ERROR In Searching")
                    }
                    Logger2.log("MissingPointsInfo", "Fetch Point ERROR")
                }
                40730019 -> {
                    showToast(R.string.vst_string_map_finder_emoji_publish_fail)
                }
                40730020 -> {
                    showToast(R.string.vst_string_map_finder_emoji_publish_success)
                }
                40730021 ->
                    showFirstGuideIfNeed(viewModel.isMaskOn().value, false)
            }
        }

        userRelatedStuffViewModel.events().observe(this) { holder ->
            when (holder.take()) {
                // 视频上传失败
                40730022 -> {
                    binding.run {
                        uploadProgressBar.visibility = View.GONE
                        uploadProgressTv.visibility = View.GONE

                        showShowOffVideoUploadResult(false)

                        // Removing the overlay here keeps a failed upload from leaving the button
                        // dimmed.
                        btnShowOffVideo.hierarchy.setOverlayImage(null)
                    }
                }
                // 视频上传成功
                40730024 -> {

                    binding.run {
                        showShowOffVideoUploadResult(true)

                        uploadSuccessAnimImage.visibility = View.VISIBLE

                        // 0xb3 is about 70% opacity, so the button is dimmed with black while the
                        // success animation plays.
                        btnShowOffVideo.hierarchy.setOverlayImage(
                            ColorDrawable(Color.parseColor("#b3000000")))

                        ShowOffVideoAnimations.showUploadComplete(uploadSuccessAnimImage)
                        // After 760 ms the animation image is cleared and hidden, and the dimming
                        // overlay is removed.
                        handler.postDelayed({
                            uploadSuccessAnimImage.setImageResource(0)
                            uploadSuccessAnimImage.visibility = View.GONE

                            btnShowOffVideo.hierarchy.setOverlayImage(null)

                        }, 760)
                    }
                }
            }
        }
    }

    /**
     * 监听地图点、心情及视频上传状态的数据变化
     * */
    private fun initDataObserve(){
        viewModel.nearbyUsers().observe(this) { clusterResults ->

            // 只有在定位成功后，才会使用自己的定位作为光标聚焦
            val myPoint =
                viewModel.myLocation().value?.run { MapUtils.toMapboxPoint(this) }

            // The camera is framed only on the first fetch, and only once my location is known.
            // Later updates leave the camera where the user put it.
            if (viewModel.isFirstFetch().get() && myPoint != null) {
                val myLat = myPoint.latitude()
                val myLng = myPoint.longitude()

                val latLngs =
                    clusterResults.map { it.toLatLng() }

                // Latitude and longitude are picked separately, so the resulting corner may match
                // no single user. It only covers the farthest offset on each axis. For example,
                // with me at latitude 0 and users at 2 and -5, -5 is chosen and the user at 2 may
                // fall outside the bounds.
                val farthestLat = latLngs.maxByOrNull { abs(it.latitude() - myLat) }?.latitude()
                val farthestLng = latLngs.maxByOrNull { abs(it.longitude() - myLng) }?.longitude()

                // Both values are null only when clusterResults is empty. In that case the camera
                // centres on my own location at the default zoom.
                if (farthestLat != null && farthestLng != null){
                    val farthestLatLng = Point.fromLngLat(farthestLng, farthestLat)

                    // 创建包含最远点的LatLngBounds
                    val latLngBounds = calculateLatLngBounds(myPoint, farthestLatLng)

                    // A padding of 100 on every side keeps the edge points away from the screen
                    // border.
                    val camera = map.cameraForCoordinateBounds(
                        latLngBounds,
                        EdgeInsets(100.0, 100.0, 100.0, 100.0),
                        null,
                        null
                    )

                    // 移动相机
                    map.flyTo(
                        camera,
                        MapAnimationOptions.Builder()
                            .duration(1000L)
                            .build()
                    )
                }
                else{
                    val newPosition = CameraOptions.Builder()
                        .center(Point.fromLngLat(myPoint.longitude(), myPoint.latitude()))
                        .zoom(viewModel.defaultZoom())
                        .build()

                    map.flyTo(
                        newPosition,
                        MapAnimationOptions.Builder()
                            .duration(1000L)
                            .build()
                    )

                    Logger2.log("MissingPointsInfo", "No data !!")
                }
                Logger2.log("MissingPointsInfo", "latLngs Size: ${latLngs.size}")
                Logger2.log("MissingPointsInfo", "farthestLat: ${farthestLat}")
                Logger2.log("MissingPointsInfo", "farthestLng: ${farthestLng}")
            }
            else{
                Logger2.log("MissingPointsInfo", "isFirstFetch: ${viewModel.isFirstFetch().get()}")
            }
        }

        // 监听用户的心情状态
        viewModel.userMood().observe(this) { userMood ->
            val isMask = viewModel.isMaskOn().value

            // Whether the guide shows depends on both the mask state and whether a mood is set.
            showFirstGuideIfNeed(isMask , hasUserMood(userMood))

            updateMoodEditBtn(userMood)

        }

        // 监听视频状态变化
        ShowOffVideoPublishManager.state.observe(this) { state: PublishState ->
            lateinit var uri : Uri
            // The first-upload prompt shows only while idle and before the first upload. Every
            // other state hides it.
            if (state == PublishState.IdleState && UserSettings.isFirstUploadShowOffVideo()) {
                ShowOffVideoAnimations.animateIn(binding.firstUploadPrompt)
            } else {
                binding.firstUploadPrompt.visibility = View.INVISIBLE
            }
            when (state) {
                is PublishState.ReadyState -> {
                    uri = Uri.parse(state.previewUrl)
                }
                is PublishState.FailedState -> {
                    uri = Uri.parse("res:///${R.drawable.ic_show_off_video_video_entrance_failed}")
                }
                PublishState.IdleState -> {
                    uri = Uri.parse("res:///${R.drawable.ic_show_off_video_video_entrance}")
                }
                is PublishState.LoadingState -> {
                    uri = Uri.parse(state.previewUrl)
                }
            }
            // The button is disabled while uploading, which blocks a second publish during a
            // running one.
            val isLoading = state is PublishState.LoadingState
            binding.btnShowOffVideo.isEnabled = !isLoading
            updateShowOffVideoBtn(uri, isLoading)
        }
        ShowOffVideoPublishManager.stateLoadingProgress.observe(this) { progress: Int  ->
            Logger2.log("MapFindPersonActivity", "progress: $progress")
            // Progress of 0 or less is ignored, so the bar keeps whatever visibility it already
            // had.
            if (progress > 0) {
                if (binding.uploadProgressBar.visibility != View.VISIBLE) {
                    binding.uploadProgressBar.visibility = View.VISIBLE
                }
                if (binding.uploadProgressTv.visibility != View.VISIBLE) {
                    binding.uploadProgressTv.visibility = View.VISIBLE
                }
                binding.uploadProgressTv.text =
                    String.format(Locale.ENGLISH, getString(R.string.match_game_loading_percent), progress)
                binding.uploadProgressBar.progress = progress

                // At 100 or more the bar and text are hidden right after being set, so nothing
                // stays visible once the upload finishes.
                if (progress >= 100) {
                    binding.uploadProgressBar.visibility = View.GONE
                    binding.uploadProgressTv.visibility = View.GONE
                }
            }
        }
    }

}
