package lbs.map_find_person

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.animation.LinearInterpolator
import androidx.annotation.MainThread
import androidx.annotation.UiThread
import androidx.lifecycle.ViewModelProvider
import cn.velmeria.lmkit.graphics.cache.AbstractCache
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityMapFindPersonBinding
import com.mapbox.geojson.Point
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.delegates.listeners.OnMapIdleListener
import com.mapbox.maps.plugin.delegates.listeners.OnRenderFrameFinishedListener
import com.mapbox.maps.plugin.delegates.listeners.OnStyleImageMissingListener
import common.ui.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.atomic.AtomicBoolean

class MapFindPersonActivity : BaseActivity() {

    private lateinit var binding: ActivityMapFindPersonBinding
    /**
     * The SupervisorJob keeps one failed child from cancelling the others. Main.immediate runs at
     * once when already on the main thread.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val viewModel by lazy { ViewModelProvider(this).get(MapFindPersonViewModel::class.java) }
    private val clusterViewModel by lazy { ViewModelProvider(this).get(ClusterViewModel::class.java) }

    private val userRelatedStuffViewModel by lazy { ViewModelProvider(this).get(UserRelatedStuffViewModel::class.java) }

    private val emojiDrawables by lazy {
        // Every mood drawable must be a BitmapDrawable, or this cast throws.
        EmotionProvider.getMoodDrawables().map {
            (it as BitmapDrawable).bitmap
        }
    }

    private val onMapFilterConfirm by lazy {
        { userIdList: MutableList<String>? ->
            viewModel.getUserDataManager().updateDataList(userIdList)
            // Clusters are rebuilt from the whole filtered list, replacing the old one.
            updateClusterData(viewModel.getUserDataManager().allDataList.map { it.user_id }, true, true)
        }
    }

    private lateinit var map: MapboxMap
    private lateinit var style: Style
    private lateinit var geoJsonSource: GeoJsonSource
    private var avatarLayer: SymbolLayer? = null
    private var clusterLayer: SymbolLayer? = null
    private var countLayer: SymbolLayer? = null
    private var moodLayer: SymbolLayer? = null
    private var videoLayer: SymbolLayer? = null

    private val isCameraUpdateFromClickCluster = AtomicBoolean(false)
    private val searchExitDialog by lazy {
        TwoButtonDialog {
            it.setContent(R.string.map_find_person_exit_message)
            it.setButton(R.string.map_find_person_wait, R.string.map_find_person_exit)
        }.onButton1Click {
            // The first button only stops the search indicators.
            cancelSearchAnimation()
        }
    }

    private val searchIndicatorAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1f, 0f).apply {
            repeatCount = ValueAnimator.INFINITE
            duration = 5000
            interpolator = LinearInterpolator()
            addUpdateListener {
                val alpha = (it.animatedValue as Float)
                binding.searchIndicator1.alpha = alpha
                binding.searchIndicator2.alpha = alpha
                // Alpha 0 gives scale 0.5 and alpha 1 gives full size, so the rings grow while
                // they fade in.
                val scale = 0.5f + alpha * 0.5f
                binding.searchIndicator1.setScaleX(scale)
                binding.searchIndicator1.setScaleY(scale)
                binding.searchIndicator2.setScaleX(scale)
                binding.searchIndicator2.setScaleY(scale)
            }
        }
    }

    private val searchIndicatorDotAnimator by lazy {
        // Integer values give only 0 or 1, so the dot snaps between scale 0.7 and 1.0 instead of
        // easing.
        ValueAnimator.ofInt(1, 0, 1).apply {
            repeatCount = ValueAnimator.INFINITE
            duration = 1000
            addUpdateListener {
                val a = (it.animatedValue as Int).toFloat()
                binding.searchIndicatorDot.setScaleX(0.7f + a * 0.3f)
                binding.searchIndicatorDot.setScaleY(0.7f + a * 0.3f)
            }
        }
    }

    private val avatarAnimator by lazy {
        ValueAnimator.ofFloat(6f, 0f, 6f).apply {
            repeatCount = ValueAnimator.INFINITE
            duration = 1500
            interpolator = LinearInterpolator()
            addUpdateListener {
                val a = it.animatedValue as Float
                avatarLayer?.iconOffset(listOf(0.0, a.toDouble()))
                clusterLayer?.iconOffset(listOf(0.0, a.toDouble()))
                // Text offset is scaled down by 11, so at a = 6 the count moves from -0.9 to about
                // -0.355, while icons shift by the full 6 (mood: -70 to -64).
                countLayer?.textOffset(listOf(0.0, COUNT_LAYER_INITIAL_TEXT_OFFSET + a.toDouble() / 11.0f))
                moodLayer?.iconOffset(listOf(0.0, COUNT_LAYER_INITIAL_ICON_OFFSET + a))
                videoLayer?.apply {
                    // shift only the vertical part of the initial offset
                    iconOffset(
                        VIDEO_LAYER_INITIAL_ICON_OFFSET.mapIndexed { index, initialOffset ->
                            var offset = initialOffset
                            if (index == 1) offset += a
                            offset
                        }
                    )
                }
            }
        }
    }

    private val frame by lazy { mutableListOf<Rect>() }
    private var isMapMoving = false
    private var hasHandledFirstFullRender = false

    private val defaultAvatar by lazy {
        getDefaultAvatar2()
    }
    private var dismissUploadResultRunnable: Runnable? = null

    private val onCameraChangeListener = OnCameraChangeListener {
        // The window keeps at most four bounds: the oldest is dropped once four are held, before
        // the new one is added.
        if (frame.size > 3) frame.removeAt(0)
        frame.add(map.getBounds2())
        startFilterStartTime()
    }

    private val onMapIdleListener = OnMapIdleListener {
        // Idle events before the first rendered frame are ignored, because the initial query is
        // issued from the render-finished listener.
        if (!hasHandledFirstFullRender)
            return@OnMapIdleListener
        startUploadFilterUser()
        isMapMoving = false
        // end() jumps the animator to its final value of 6, so the layers rest at that offset
        // while the map is idle.
        avatarAnimator.end()
        if (frame.size < 2) {
            return@OnMapIdleListener
        }

        // Both shifts are divided by the current visible width and height, so a ratio above 0.2
        // means a pan of more than a fifth of the view.
        val moveRatioX = frame[1].moveWidth(frame[3].left) / map.getBounds2().getWidth()
        val moveRatioY = frame[1].moveHeight(frame[3].top) / map.getBounds2().getHeight()
        val zoomValue = frame[1].changeSize(frame[3]) / map.getBounds2().getSize()

        // While expanding, a large pan drops the checked clusters. A zoom change above 0.3 leaves
        // expanding mode and records the visible bounds as the new check bound. Outside expanding
        // mode, only a change below -0.3 enters it.
        if (clusterViewModel.isExpanding) {
            if (moveRatioX > MOVE_PIXEL_RATIO_THRESHOLD || moveRatioY > MOVE_PIXEL_RATIO_THRESHOLD)
                clusterViewModel.clusterCheckList.clear()

            if (zoomValue > ZOOM_THRESHOLD) {
                clusterViewModel.isExpanding = false
                clusterViewModel.checkBound = CoordinatesBound(
                    leftBottom = map.getBounds2().leftBottom,
                    rightTop = map.getBounds2().rightTop
                )
                clusterViewModel.clusterCheckList.clear()
            }
        } else {
            if (zoomValue < -ZOOM_THRESHOLD) {
                clusterViewModel.isExpanding = true
                clusterViewModel.checkBound = CoordinatesBound(
                    leftBottom = map.getBounds2().leftBottom,
                    rightTop = map.getBounds2().rightTop
                )
                clusterViewModel.clusterCheckList.clear()
            }
        }

        // A camera move started by a cluster tap skips exactly one frame update. The flag is reset
        // here, so the next idle updates normally.
        if (isCameraUpdateFromClickCluster.get()) {
            isCameraUpdateFromClickCluster.set(false)
        } else {
            clusterViewModel.updateCurrentFrame(map.getBounds2())
        }
    }

    private val onStyleImageMissingListener =
        OnStyleImageMissingListener { eventData ->
            val imageId = eventData.id

            // Ids look like "emoji_<md5>.png". The md5 between prefix and suffix selects a local
            // mood drawable, and the last match wins on duplicates. Otherwise the view model is
            // asked for the bitmap.
            if (imageId.startsWith("emoji_") && imageId.endsWith(".png")) {
                val drawable =
                    EmotionProvider.getMoodDrawables().findLast { drawable ->
                        drawable.md5 == imageId.substring("emoji_".length, imageId.length - ".png".length)
                    }
                if (drawable != null) {
                    addImageBitmapToMapView(imageId, getBitmapFromVectorDrawable(drawable))
                } else {
                    userRelatedStuffViewModel.getMoodBitmap(imageId)
                }
            }

            if (imageId == KEY_CLUSTER_ICON_IMAGE) {
                // When the resource yields no bitmap, the image stays missing and no retry is made
                // here.
                getBitmapFromXmlDrawId(R.drawable.ic_cluster_user_icon)
                    ?.let { addImageBitmapToMapView(imageId, it) }
            }

            if (imageId == KEY_VIDEO_ICON) {
                getBitmapFromXmlDrawId(R.drawable.ic_video)
                    ?.let { addImageBitmapToMapView(imageId, it) }
            }

            if (imageId == KEY_PICK_POINT) {
                getBitmapFromVectorDrawable(R.drawable.ic_new_pick_point_avatar)
                    ?.let { addImageBitmapToMapView(imageId, it) }
            }
        }

    private val onRenderFrameFinishedListener =
        OnRenderFrameFinishedListener {
            // The first rendered frame runs the initial query for the visible bounds and stops the
            // search indicators. Later frames start the bounce only when the map is not marked as
            // moving, and idle clears that mark again.
            if (!hasHandledFirstFullRender) {
                hasHandledFirstFullRender = true
                viewModel.query(map.getBounds2())
                cancelSearchAnimation()
            } else if (!isMapMoving) {
                // after first fully rendered frame, if map stays still, then restart animator
                avatarAnimator.start()
                isMapMoving = true
            }
        }

    @UiThread
    private fun updateClusterData(
        userIdList: List<String>,
        replaceAll: Boolean = true,
        baseOnData: Boolean = true,
    ) {
        // Replacing the list also clears the cache manager before the frame is re-clustered.
        if (replaceAll) {
            clusterViewModel.replaceAll(userIdList)
            viewModel.getUserDataManager().cacheManager.clear()
        }
        clusterViewModel.updateCurrentFrame(map.getBounds2(), baseOnData)
    }

    @MainThread
    private fun addImageBitmapToMapView(imageIdentifier: String, bitmap: Bitmap) {
        // The image is added from the style callback, so it lands once the style has loaded.
        map.getStyle {
            it.addImage(imageIdentifier, bitmap)
        }
    }

    private fun cancelSearchAnimation() {
        searchIndicatorAnimator.cancel()
        searchIndicatorDotAnimator.cancel()
    }

    private fun checkImageId(key: String): Boolean {
        val mapImageId = viewModel.getImageIdMap()
        // Returns true only the first time a key is seen. The empty string just marks the key as
        // taken, and the map lives in the view model so it survives recreation.
        if (!mapImageId.containsKey(key)) {
            mapImageId[key] = ""
            return true
        }
        return false
    }

    private fun addBitmapToAllAvatarCache(key: String, bitmap: Bitmap) {
        // Writes to both memory and disk.
        CacheLocation.values().forEach { location -> addBitmapToAvatarCache(key, bitmap, location) }
    }

    private fun addBitmapToAvatarCache(
        key: String,
        bitmap: Bitmap,
        location: CacheLocation,
    ) {
        val map: AbstractCache =
            when (location) {
                CacheLocation.MEMORY -> viewModel.getUserDataManager().getMemCache()
                CacheLocation.DISK -> viewModel.getUserDataManager().getDiskCache()
            }
        map.add(key, bitmap)
    }

    @MainThread
    private fun addDefaultAvatarBitmapToMapView(key: String) {
        defaultAvatar?.let { addImageBitmapToMapView(key, it) }
    }

    private fun calculateLatLngBounds(
        leftBottom: Point,
        rightTop: Point,
    ): CoordinateBounds {
        val centerLng = leftBottom.longitude()
        val centerLat = leftBottom.latitude()
        val halfLat = rightTop.latitude()
        val halfLng = rightTop.longitude()

        // leftBottom acts as the centre and rightTop as one corner. The box is mirrored around the
        // centre, with latitude clamped to ±90 and longitude clamped, not wrapped, to ±180. For
        // centre (10, 20) and corner (12, 23) the result is (8, 17) to (12, 23).
        val (topLeft, bottomLeft) = if (halfLat > centerLat) {
            Pair(
                halfLat.coerceIn(-90.0..90.0),
                (centerLat - kotlin.math.abs(halfLat - centerLat)).coerceIn(-90.0..90.0)
            )
        } else {
            Pair(
                (centerLat + kotlin.math.abs(halfLat - centerLat)).coerceIn(-90.0..90.0),
                halfLat.coerceIn(-90.0..90.0)
            )
        }
        val (bottomRight, topRight) = if (halfLng > centerLng) {
            Pair(
                (centerLng - kotlin.math.abs(halfLng - centerLng)).coerceIn(-180.0..180.0),
                halfLng.coerceIn(-180.0, 180.0)
            )
        } else {
            Pair(
                halfLng.coerceIn(-180.0..180.0),
                (centerLng + kotlin.math.abs(halfLng - centerLng)).coerceIn(-180.0, 180.0)
            )
        }
        return CoordinateBounds(
            Point.fromLngLat(bottomRight, bottomLeft),
            Point.fromLngLat(topRight, topLeft)
        )
    }

    companion object {

        // 结果提示动画时间
        const val UPLOAD_SUCCESS_ANIMATION_DURATION = 760L

        private const val MAX_CLUSTER_COUNT = 99L

        private const val CLUSTER_RADIUS = 40L
        const val TAG = "MapFindPersonActivity"

        private const val STYLE_URL = "mapbox://styles/example-account/STYLE_ID"
        private const val ZOOM_THRESHOLD = 0.3
        private const val MOVE_PIXEL_RATIO_THRESHOLD = 0.2

        private const val COUNT_LAYER_INITIAL_TEXT_OFFSET = -0.9
        private const val COUNT_LAYER_INITIAL_ICON_OFFSET = -70.0
        private val VIDEO_LAYER_INITIAL_ICON_OFFSET = listOf(20.0, -50.0)

        private const val SOURCE_ID = "source"
        private const val LAYER_COUNT = "layer-count"
        private const val LAYER_CLUSTER = "layer-cluster"
        private const val LAYER_AVATAR = "layer-avatar"
        private const val LAYER_MOOD = "layer-mood"
        private const val LAYER_VIDEO = "layer-video"

        private const val KEY_USER_ID = "user_id"
        private const val KEY_POINT_COUNT = "point_count"
        private const val KEY_AVATAR_PICKER = "avatar_picker"

        private const val KEY_CLUSTER_POINTS = "cluster_points"
        private const val KEY_MOOD_IMAGE = "mood_image"
        private const val KEY_VIDEO_ICON = "video_icon"
        private const val KEY_VIDEO_FILENAME = "video_filename"
        private const val KEY_PICK_POINT = "pick_point"
        private const val KEY_ROOM_ID = "room_id"

        private const val KEY_CLUSTER_ICON_IMAGE = "cluster_icon_image"
        private const val KEY_EMOJI_MOOD_MD5 = "mood_emoji_hash"

        /**
         * Converted to pixels when the class is initialised.
         */
        private val IMAGE_SIZE = ViewHelper.dp2px(44f)

        fun start(context: Context) {
            context.startActivity(Intent(context, MapFindPersonActivity::class.java))
        }
    }

    enum class CacheLocation {
        MEMORY,
        DISK
    }
}
