package lbs.map_find_person

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.annotation.WorkerThread
import avatar.OrnamentAvatarHelper
import cn.velmeria.lmkit.graphics.fresco.FrescoHelper
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ResourceOptions
import com.mapbox.maps.Style
import com.mapbox.maps.TileStoreUsageMode
import com.mapbox.maps.extension.style.expressions.dsl.generated.any
import com.mapbox.maps.extension.style.expressions.dsl.generated.literal
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.toCameraOptions
import common.ui.BaseActivity
import geo.DistanceCalculator
import logging.Logger2
import app.prefs.UserSettings
import app.screen.ScreenUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.roundToInt

class MapFindPersonActivity : BaseActivity() {

    enum class CacheLocation {
        MEMORY,
        DISK,
    }

    private var isMapMoving = false

    companion object Launcher {
        private val VIDEO_LAYER_INITIAL_ICON_OFFSET = listOf(20.0, -50.0)

        fun start(context: Context) {
            context.startActivity(Intent(context, MapFindPersonActivity::class.java))
        }
    }

    /*-------------------------- MapBox --------------------------*/

    private lateinit var map: MapboxMap

    // 地图瓦片只从 TileStore 读取
    private fun ResourceOptions.Builder.useReadOnlyTileStore() {
        tileStoreUsageMode(TileStoreUsageMode.READ_ONLY)
    }

    private val onCameraChangeListener = OnCameraChangeListener {
        // The flag makes the pause run once per camera move instead of on every change event.
        if (!isMapMoving) {
            isMapMoving = true
            avatarAnimator.pause()
        }
    }

    private fun isCenterPointMeetThreshold(): Boolean {
        val selectedUserCoordinate = viewModel.selectedUser.get()
            ?: return true  // 没有选中用户时不做任何限制
        val center = map.cameraState.center
        val selectedUserPosition = map.pixelForCoordinate(selectedUserCoordinate)
        val centerPosition = map.pixelForCoordinate(center)
        val pixelDistance = distance(selectedUserPosition, centerPosition)
        // The selected user must be more than a fifth of the screen width from the center; on a
        // 1080 px wide screen that is over 216 px.
        return pixelDistance > ScreenUtils.getScreenWidth(this) * 0.2
    }

    private fun isDefinitelyFetch(): Boolean {
        return isFromLocate()
    }

    private fun isDefinitelyNotFetch(): Boolean {
        // Short-circuits in this order, so later checks run only when earlier ones are false. A
        // null loading value counts as loading and blocks the fetch.
        return handleIsFirstFetch() ||
                viewModel.loadingLiveData.value != false ||
                handleIsCameraUpdateFromClickCluster() ||
                handleIsZoomChangedLargeThanThreshold()
    }

    private fun isFetchData(): Boolean {
        // && binds tighter than ||, so this is locate OR (not blocked AND far enough).
        // isDefinitelyFetch runs first and consumes the locate flag; when it is true the other
        // checks are skipped.
        return isDefinitelyFetch() || !isDefinitelyNotFetch() && isCenterPointMeetThreshold()
    }

    // 由定位触发时消费该标记，并结束加载状态
    private fun isFromLocate(): Boolean {
        val fromLocate = viewModel.fromLocate.get()
        if (fromLocate) {
            viewModel.fromLocate.set(false)
            // Only written when true, because setValue notifies observers even when the value is
            // unchanged.
            if (viewModel.loadingLiveData.value == true) {
                viewModel.loadingLiveData.value = false
            }
        }
        return fromLocate
    }

    /*-------------------------- Video Layer --------------------------*/

    private var videoLayer: SymbolLayer? = null

    private fun initVideoLayer(style: Style) {
        val videoLayer = symbolLayer("layer-video", "source") {
            // 自身或聚合代表要素带有非空 video_filename 时显示视频图标
            filter(
                any {
                    all {
                        has { literal("video_filename") }
                        gt {
                            length {
                                string {
                                    get { literal("video_filename") }
                                }
                            }
                            literal(0L)
                        }
                    }
                    // Matches a cluster whose representative feature, stored under
                    // cluster_icon_image, has a non-empty video_filename.
                    all {
                        has { literal("cluster_icon_image") }
                        gt {
                            length {
                                string {
                                    get {
                                        literal("video_filename")
                                        get { literal("cluster_icon_image") }
                                    }
                                }
                            }
                            literal(0L)
                        }
                    }
                }
            )
            iconImage(literal("video_icon"))
            iconAnchor(IconAnchor.BOTTOM)
            iconAllowOverlap(true)
            iconIgnorePlacement(true)
            // Puts the icon 20 to the right of and 50 above its bottom anchor.
            iconOffset(VIDEO_LAYER_INITIAL_ICON_OFFSET.map { it.toDouble() })
        }
        style.addLayer(videoLayer)
        this.videoLayer = videoLayer
    }

    /*-------------------------- Mood Layer --------------------------*/

    // 自身带有心情表情，或聚合代表要素带有心情表情
    private fun Expression.ExpressionBuilder.moodLayerFilter() {
        // The first clause covers clusters via their representative feature; the second covers a
        // feature's own hash.
        all {
            has { literal("cluster_icon_image") }
            has {
                literal("mood_emoji_hash")
                get { literal("cluster_icon_image") }
            }
        }
        has { literal("mood_emoji_hash") }
    }

    // 图标名为 "mood_image&" 加表情 hash，聚合点取其代表要素的表情 hash
    private fun Expression.ExpressionBuilder.moodLayerIconImage() {
        literal("mood_image")
        literal("&")
        switchCase {
            has { literal("cluster_icon_image") }
            get {
                literal("mood_emoji_hash")
                get { literal("cluster_icon_image") }
            }
            get { literal("mood_emoji_hash") }
        }
    }

    @WorkerThread
    private fun obtainMoodBitmap(emoji: String, mood: String): Bitmap? {
        val drawable = emojiDrawables[emoji]
        // Either a non-blank mood or an emoji drawable is enough to build a bitmap.
        if (mood.isBlank() && drawable == null) {
            return null
        }
        return createMoodBitmap(mood, drawable)
    }

    private suspend fun obtainRealAvatarBitmap(ornamentId: String): Bitmap? {
        // toInt throws NumberFormatException when the id is not numeric.
        val ornamentUri = OrnamentAvatarHelper.obtainAvatarUri(ornamentId.toInt(), "xxs")

        // 从磁盘缓存获取
        val diskCacheBitmap = FrescoHelper.getBitmapFormDiskCache(ornamentUri)
        if (diskCacheBitmap != null) {
            return processAvatar(diskCacheBitmap)
        }

        // 从网络立即获取
        val bitmap = suspendCoroutine<Bitmap> { continuation ->
            FrescoHelper.prefetchImageToDiskCallbackInCommonThread(ornamentUri.toString(), null) { result ->
                continuation.resume(result)
            }
        }
        return processAvatar(bitmap)
    }

    private val onMapFilterConfirm: (Int) -> Unit by lazy {
        { gender: Int ->
            // 1、更新缓存
            UserSettings.setMapSearchGender(gender)

            // 2、更新筛选内容
            if (viewModel.initialized.get()) {
                Logger2.log("MapFindPersonActivity", "onMapFilterConfirm: isFirstFetch")

                val personCoordinate = viewModel.personLiveData.value?.toMapboxCoordinate()
                if (personCoordinate != null) {
                    viewModel.fetchPersons(personCoordinate, 0)
                }
            } else if (this::map.isInitialized) {
                Logger2.log("MapFindPersonActivity", "onMapFilterConfirm: not isFirstFetch")

                val center = map.cameraState.center
                val radius = obtainSearchDistance(center)
                // -1 means the map is not ready yet, so no fetch is sent.
                if (radius >= 0) {
                    viewModel.fetchPersons(map.cameraState.center, radius, gender)
                }
            }
        }
    }

    private fun obtainSearchDistance(center: Point): Int {
        if (this::map.isInitialized) {
            val options = map.cameraState.toCameraOptions()
            val bounds = map.coordinateBoundsForCamera(options)
            val southwest = bounds.southwest
            val northeast = bounds.northeast
            // Southwest longitude with northeast latitude gives the northwest corner, so the
            // radius is the half-diagonal and covers the whole visible rectangle.
            val point1 = Point.fromLngLat(southwest.longitude(), northeast.latitude())!!
            return DistanceCalculator.distanceBetween(center, point1).roundToInt()
        }
        return -1
    }
}
