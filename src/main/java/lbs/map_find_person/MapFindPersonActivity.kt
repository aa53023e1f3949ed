/*
 * Shows nearby users on a Mapbox map and lets the user publish a mood and a short video from it.
 * One clustered GeoJSON source feeds five symbol layers (avatar, cluster, count, mood, video).
 * Their icons are not bundled: when the map reports a missing image, the image id picks an avatar,
 * mood or video loader, backed by the view model's memory and disk caches. initMapBoxMapView
 * assigns map, loads the style and registers listeners before it starts the data observers,
 * because those observers use map; the source is built from the first feature list once the style
 * exists and is updated in place afterwards. On every map idle a chain of one-shot flags decides
 * whether to request nearby users again for the visible area, while LiveData from two view models
 * drives the search animation, the mood buttons, the video button and the upload progress and
 * result banner.
 */
package lbs.map_find_person

import analytics2.StatisticsReporter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.Base64
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.arch.core.util.Function
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.drawable.toDrawable
import androidx.core.graphics.toColorInt
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import api.web.MapFinderApi
import app.analytics.UserCardManager
import app.call.CallManager
import app.chatroom.room.ChatRoomManager
import app.context.AppContext
import app.coroutine.launchOrNull
import app.device.StatusBarPadding
import app.gift.WebImageManager
import app.permission.PermissionCallback
import app.permission.PermissionRequester
import app.permission.PermissionSettingsHelper
import app.prefs.PrefsStore
import app.prefs.UserSettings
import app.screen.ScreenUtils
import app.transaction.LocationReporter
import app.vita.LifecycleOwnerScope
import app.vita.VitaCore
import avatar.OrnamentAvatarHelper
import beauty.manager.BeautyManager
import cn.velmeria.common.torvedor.thread.CommonThreadPool
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.graphics.cache.AbstractCache
import cn.velmeria.lmkit.graphics.fresco.FrescoHelper
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.ObjectAnimatorUtils
import cn.velmeria.lmkit.widget.AlertDialogEx
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityMapFindPersonBinding
import cn.velmeria.pengpeng.databinding.MapMoodBinding
import cn.velmeria.pengpeng.databinding.MapMoodOnlyEmojiBinding
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ResourceOptions
import com.mapbox.maps.ResourceOptionsManager
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.Style
import com.mapbox.maps.TileStoreUsageMode
import com.mapbox.maps.TransitionOptions
import com.mapbox.maps.extension.localization.localizeLabels
import com.mapbox.maps.extension.observable.model.RenderMode
import com.mapbox.maps.extension.style.expressions.dsl.generated.all
import com.mapbox.maps.extension.style.expressions.dsl.generated.any
import com.mapbox.maps.extension.style.expressions.dsl.generated.concat
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.expressions.dsl.generated.literal
import com.mapbox.maps.extension.style.expressions.dsl.generated.switchCase
import com.mapbox.maps.extension.style.expressions.dsl.generated.toString
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.animation.MapAnimationOptions.Companion.mapAnimationOptions
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.delegates.listeners.OnMapIdleListener
import com.mapbox.maps.plugin.delegates.listeners.OnRenderFrameFinishedListener
import com.mapbox.maps.plugin.delegates.listeners.OnStyleImageMissingListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.toCameraOptions
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import common.widget.EntryWidgetHelper
import geo.DistanceCalculator
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lbs.map_find_person.model.UserMood
import lbs.map_find_person.model.hasUserMood
import lbs.map_find_person.viewmodel.MapClusterViewModel
import lbs.map_find_person.viewmodel.MapFindPersonViewModel
import lbs.map_find_person.viewmodel.MapUserRelatedStuffViewModel
import lbs.showoff.video.display.ShowOffVideoAnimations
import lbs.showoff.video.display.ShowOffVideoDisplayActivity
import lbs.showoff.video.publish.ShowOffVideoPublishActivity
import lbs.showoff.video.record.ShowOffVideoRecordActivity
import location3.LocationInfo
import location3.LocationPermissionGuard
import location3.LocationPermissions
import logging.Logger2
import publish.ShowOffVideoPublishManager
import publish.ShowOffVideoPublishManager.PublishState
import singlematch.SingleMatchManager
import toast.ToastUtils

/**
 * 寻人游戏地图：在 Mapbox 地图上显示附近用户、他们的心情与炫耀视频，并可发布自己的心情和视频。
 */
class MapFindPersonActivity : BaseActivity() {

    /**
     * The KEY_ strings are property names read by the style expressions, so they must match the
     * properties carried by the features in featuresLiveData.
     */
    companion object {

        // 结果提示动画时间
        const val UPLOAD_SUCCESS_ANIMATION_DURATION = 760L

        const val TAG = "MapFindPersonActivity"

        private const val STYLE_URL = "mapbox://styles/example-account/STYLE_ID"

        /**
         * The count text offset is in ems (the Mapbox text-offset unit), unlike the pixel icon
         * offsets. avatarAnimator adds the animated value divided by 11, so at its peak of 6 the
         * text moves from -0.9 to about -0.35 ems.
         */
        private const val COUNT_LAYER_INITIAL_TEXT_OFFSET = -0.9
        /**
         * Base vertical icon offset in pixels, used by the mood layer rather than the count layer;
         * the animator adds 0 to 6 to it, giving -70 to -64.
         */
        private const val COUNT_LAYER_INITIAL_ICON_OFFSET = -70.0
        /**
         * The [x, y] icon offset of the video badge; the animator shifts only the y entry, from
         * -50 to -44, while x stays 20.
         */
        private val VIDEO_LAYER_INITIAL_ICON_OFFSET = listOf(20.0, -50.0)

        /**
         * Single source id that all five layers draw from.
         */
        private const val SOURCE_ID = "source"
        /**
         * Also used as layerAbove for the location puck, so the puck is drawn over the cluster
         * counts.
         */
        private const val LAYER_COUNT = "layer-count"
        /**
         * The only layer queried when a map click looks for a cluster.
         */
        private const val LAYER_CLUSTER = "layer-cluster"
        /**
         * Queried by requestFeatureAvatar to find the tapped user.
         */
        private const val LAYER_AVATAR = "layer-avatar"
        private const val LAYER_MOOD = "layer-mood"
        private const val LAYER_VIDEO = "layer-video"

        /**
         * Holds the user id. The avatar layer uses it as the icon image id, which is why
         * digit-only missing-image ids are handled as avatars.
         */
        private const val KEY_USER_ID = "user_id"
        /**
         * Property Mapbox adds to clustered features; the cluster and count layers filter on it so
         * they only draw clusters.
         */
        private const val KEY_POINT_COUNT = "point_count"
        /**
         * Cluster property that accumulates the member user ids as a comma-separated string (see
         * initGeoJsonSource).
         */
        private const val KEY_CLUSTER_POINTS = "cluster_points"
        /**
         * Prefix of every mood icon id; a missing image whose id starts with it goes to
         * handleMoodImage.
         */
        private const val KEY_MOOD_IMAGE = "mood_image"
        private const val KEY_VIDEO_ICON = "video_icon"
        /**
         * A non-empty string here, on a feature or on a cluster's chosen member, shows the video
         * badge.
         */
        private const val KEY_VIDEO_FILENAME = "video_filename"
        /**
         * Per-feature object used by the cluster reduce expression. It carries its own pick_point
         * number, and the cluster, mood and video layers read user_id, mood_emoji_hash and
         * video_filename from the object kept for a cluster.
         */
        private const val KEY_PICK_POINT = "pick_point"
        /**
         * Cluster property that holds the pick_point object of the member chosen to represent the
         * cluster.
         */
        private const val KEY_CLUSTER_ICON_IMAGE = "cluster_icon_image"
        /**
         * This value is joined after "mood_image&" to form the mood icon id; handleMoodImage
         * Base64-decodes it into emoji&text.
         */
        private const val KEY_EMOJI_MOOD_MD5 = "mood_emoji_hash"

        /**
         * Side length in px of the square each avatar is scaled to before framing; the 44 dp value
         * is converted once, when the companion loads.
         */
        private val IMAGE_SIZE: Int = ViewHelper.dp2px(44f)

        /**
         * Opens the map screen; no extras are passed.
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MapFindPersonActivity::class.java))
        }
    }

    /**
     * Chooses which of viewModel.imageCache's caches an avatar call touches.
     * addBitmapToAllAvatarCache walks values() in declaration order, so memory is written before
     * disk.
     */
    enum class CacheLocation {
        MEMORY,
        DISK
    }

    /**
     * Bound in onInitView; the lifecycle callbacks forward to binding.mapView, so they depend on
     * it being set.
     */
    private lateinit var binding: ActivityMapFindPersonBinding

    /**
     * 当前使用的地图。
     */
    internal lateinit var map: MapboxMap

    /**
     * 当前地图样式。
     */
    private lateinit var style: Style

    /**
     * Created from the first feature list after the style loads. Whether it is initialized is what
     * tells the features observer to create the source or to replace its data.
     */
    private lateinit var geoJsonSource: GeoJsonSource

    /**
     * The five layer fields stay null until the style has loaded; avatarAnimator updates them with
     * ?., so ticks before that point do nothing.
     */
    private var avatarLayer: SymbolLayer? = null

    private var clusterLayer: SymbolLayer? = null

    private var countLayer: SymbolLayer? = null

    private var moodLayer: SymbolLayer? = null

    private var videoLayer: SymbolLayer? = null

    /**
     * Main.immediate runs launched work in place when the caller is already on the main thread.
     * The SupervisorJob keeps one failing avatar or mood load from cancelling the others, and the
     * scope is cancelled in onDestroy.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Latest auto-hide task for the upload result banner, kept so that a new result can remove it
     * before posting its own.
     */
    private var dismissUploadResultRunnable: Runnable? = null

    /**
     * Keeps the cluster dialog's item click callback strongly reachable while the dialog is open.
     */
    private var clusterItemClick: Any? = null

    val viewModel: MapFindPersonViewModel by viewModels()

    private val userRelatedStuffViewModel: MapUserRelatedStuffViewModel by viewModels()

    /**
     * Shared with MapClusterDialog: both take it from the same per-class Vita store.
     */
    private val clusterViewModel: MapClusterViewModel by lazy {
        VitaCore.requireVita.with(LifecycleOwnerScope.FragmentOwnerScope(this)).getViewModel<MapClusterViewModel>()
    }

    /**
     * Keys are the bracketed emoji names that obtainMoodBitmap looks up exactly; a name not in
     * this table yields a null drawable. The drawables are loaded once, on first use.
     */
    private val emojiDrawables: Map<String, Drawable?> by lazy {
        listOf(
            "[happy]" to getDrawable(R.drawable.map_emoji_happy_small),
            "[heartbeat]" to getDrawable(R.drawable.map_emoji_heartbeat_small),
            "[sad]" to getDrawable(R.drawable.map_emoji_sad_small),
            "[proud]" to getDrawable(R.drawable.map_emoji_proud_small),
            "[cry]" to getDrawable(R.drawable.map_emoji_cry_small)
        ).toMap()
    }

    /**
     * 该标志值用来标记相机位置更新是否由点击聚合点触发。
     */
    internal val isCameraUpdateFromClickCluster = AtomicBoolean()

    /**
     * 地图是否正在移动
     */
    private var isMapMoving = false

    /**
     * Makes the first-full-render handling run once per activity instance.
     */
    private var hasHandledFirstFullRender = false

    /**
     * Frame drawn with every processed avatar. When it cannot be loaded, processAvatar returns
     * null and the default avatar placeholder stays in place.
     */
    private val frame: Bitmap? by lazy {
        getDrawable(R.drawable.map_user_avatar_frame)?.toBitmap()
    }

    /**
     * Placeholder added under an avatar id as soon as its load starts, so the map has an icon
     * before the real avatar arrives.
     */
    private val defaultAvatar: Bitmap? by lazy {
        getDrawable(R.drawable.map_user_default_framed_avatar)?.toBitmap()
    }

    /**
     * Lazy, so one lambda instance lives as long as the activity. MapFilterDialog gets it only
     * through a WeakReference, so this field is what keeps it reachable. On confirm the gender is
     * stored first, then a new search is made.
     */
    private val onMapFilterConfirm: (Int) -> Unit by lazy {
        { gender: Int ->
            // 1、更新缓存
            UserSettings.setMapSearchGender(gender)

            // 2、更新筛选内容
            if (viewModel.initialized.get()) {
                Logger2.log("MapFindPersonActivity", "onMapFilterConfirm: isFirstFetch")

                // Once initialized is set, the search is made around the user's own position, with
                // 0 in the slot that camera-driven requests fill with a radius; without a known
                // position nothing is requested.
                val personCoordinate = viewModel.personLiveData.value?.toMapboxPoint()
                if (personCoordinate != null) {
                    viewModel.requestNearbyUsers(personCoordinate, 0)
                }
            } else if (this::map.isInitialized) {
                Logger2.log("MapFindPersonActivity", "onMapFilterConfirm: not isFirstFetch")

                // Before initialization the search uses the current camera center and the radius
                // that reaches the visible corner, and it passes the new gender explicitly.
                val center = map.cameraState.center
                val radius = obtainSearchDistance(center)
                // obtainSearchDistance returns -1 when map is not ready, and that value is never
                // sent.
                if (radius >= 0) {
                    viewModel.requestNearbyUsers(map.cameraState.center, radius, gender)
                }
            }
        }
    }

    /**
     * Shown by the back button while a search is loading. Confirming reports the exit and finishes
     * the activity; cancel or a tap outside just closes the dialog.
     */
    private val searchExitDialog: AlertDialog by lazy {
        AlertDialogEx.Builder(this)
            .setMessage(R.string.vst_string_map_finder_exit_message)
            .setPositiveButton(R.string.vst_string_new_common_confirmation) { dialog, _ ->
                StatisticsReporter.report(2)
                finish()
                dialog.dismiss()
            }
            .setNegativeButton(R.string.common_cancel) { dialog, _ -> dialog.dismiss() }
            .create()
            .apply {
                setCanceledOnTouchOutside(true)
            }
    }

    /**
     * Bobs the search indicator: each second its bottom margin rises 2 dp above the original value
     * and returns, repeating forever.
     */
    private val searchIndicatorAnimator: ValueAnimator by lazy {
        // The original margin is read once, when the animator is first built, so each frame sets
        // original plus offset instead of adding to the previous frame's margin.
        val oldMargin = (binding.searchIndicator.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        ValueAnimator.ofFloat(0f, 2f, 0f).apply {
            repeatCount = ValueAnimator.INFINITE
            duration = 1000
            interpolator = LinearInterpolator()
            addUpdateListener {
                // The layout params are reassigned rather than only mutated, so setLayoutParams
                // requests a new layout on every frame.
                binding.searchIndicator.layoutParams = (binding.searchIndicator.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(leftMargin, topMargin, rightMargin, oldMargin + ViewHelper.dp2px(it.animatedValue as Float))
                }
            }
        }
    }

    private val searchIndicatorDotAnimator: AnimatorSet by lazy {
        ObjectAnimatorUtils.scale(binding.searchIndicatorDot, 1000, ValueAnimator.INFINITE, 0.6f, 1f, 0.6f)
    }

    /**
     * Makes the map markers bob: the value runs 6 → 0 → 6 px every 1.5 s, forever, and each tick
     * rewrites the offset of all five layers. Offsets range from the base value (at 0) to 6 px
     * lower, since positive y offsets point down in Mapbox. The animator is paused while the
     * camera moves and restarted on the first full render.
     */
    private val avatarAnimator by lazy {
        ValueAnimator.ofFloat(6f, 0f, 6f).apply {
            repeatCount = ValueAnimator.INFINITE
            duration = 1500
            interpolator = LinearInterpolator()
            addUpdateListener {
                val a = it.animatedValue as Float
                avatarLayer?.iconOffset(listOf(0.0, a.toDouble()))
                clusterLayer?.iconOffset(listOf(0.0, a.toDouble()))
                // Dividing by 11 turns the pixel value into ems for a text size of 11, so 6 px
                // becomes about 0.55 em.
                countLayer?.textOffset(listOf(0.0, COUNT_LAYER_INITIAL_TEXT_OFFSET + a.toDouble() / 11.0f))
                // The mood bubble gets the same shift as the avatars, so the gap between them
                // stays constant while both move.
                moodLayer?.iconOffset(listOf(0.0, COUNT_LAYER_INITIAL_ICON_OFFSET + a))
                videoLayer?.apply {
                    // shift only the vertical part of the initial offset
                    iconOffset(
                        VIDEO_LAYER_INITIAL_ICON_OFFSET.mapIndexed { index, initialOffset ->
                            var offset = initialOffset
                            // Only index 1, the y entry, is shifted; x keeps its 20 px.
                            if (index == 1) offset += a
                            offset
                        }
                    )
                }
            }
        }
    }

    /**
     * Pauses the bobbing on the first camera change of a move; isMapMoving stops the pause from
     * being repeated on every camera frame.
     */
    private val onCameraChangeListener = OnCameraChangeListener {
        if (!isMapMoving) {
            isMapMoving = true
            avatarAnimator.pause()
        }
    }

    /**
     * Runs each time the map becomes idle. It restarts or resumes the bobbing, decides whether the
     * new view warrants a fetch, and passes the zoom to the view model.
     */
    private val onMapIdleListener = OnMapIdleListener {
        isMapMoving = false
        // isStarted is false before the first start or after cancel or end, so the animator starts
        // fresh then; otherwise a paused animator resumes where it stopped.
        if (!avatarAnimator.isStarted) {
            avatarAnimator.start()
        } else if (avatarAnimator.isPaused) {
            avatarAnimator.resume()
        }
        val center = map.cameraState.center
        // isFetchData consumes one-shot flags as a side effect, so it is evaluated exactly once
        // per idle.
        if (isFetchData()) {
            val distance = obtainSearchDistance(center)
            viewModel.requestNearbyUsers(center, distance)
        }
        // The zoom is reported on every idle, whether or not a fetch was made.
        viewModel.updateZoom(map.cameraState.zoom)
    }

    /**
     * On the first frame rendered in FULL mode (all resources loaded), the bobbing is restarted
     * from its first value and the room entry widget is laid out again.
     */
    private val onRenderFrameFinishedListener = OnRenderFrameFinishedListener { data ->
        if (!hasHandledFirstFullRender && data.renderMode == RenderMode.FULL) {
            hasHandledFirstFullRender = true
            // Calling cancel before start makes the animation begin from 6, even if the idle
            // listener had already started it.
            avatarAnimator.cancel()
            avatarAnimator.start()
            updateRoomEntryView()
        }
    }

    /**
     * Every icon in the layers is resolved here on demand: the map asks for an id it has no image
     * for, and the shape of the id picks the loader. Blank ids, and ids that match none of the
     * cases, get no image.
     */
    private val onStyleImageMissingListener = OnStyleImageMissingListener { data ->
        val id = data.id
        if (id.isNotBlank()) {
            // Mood ids are "mood_image&…", the video icon id is an exact match, and avatar ids are
            // user ids made only of digits.
            when {
                id.startsWith(KEY_MOOD_IMAGE) -> handleMoodImage(id)
                id == KEY_VIDEO_ICON -> handleVideoImage(id)
                TextUtils.isDigitsOnly(id) -> handleAvatarImage(id)
            }
        }
    }

    //region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the access token and the read-only tile store on the default resource options
        // before setContentView, so the MapView inflated from the layout is created with them.
        ResourceOptionsManager.getDefault(this, getString(R.string.mapbox_access_token)).update { useReadOnlyTileStore() }
        setContentView(R.layout.activity_map_find_person)
    }

    override fun onInitView() {
        super.onInitView()
        // Binds the layout already set in onCreate; the layout is set again through
        // DataBindingUtil only if that root has no binding.
        binding = DataBindingUtil.bind(findViewById(R.id.mapFindPersonRoot))
            ?: DataBindingUtil.setContentView(this@MapFindPersonActivity, R.layout.activity_map_find_person)
        binding.apply {
            this.viewModel = this@MapFindPersonActivity.viewModel
            this.lifecycleOwner = this@MapFindPersonActivity
        }

        // set the room entry mode.
        EntryWidgetHelper.setEntryMode(2)

        // initialize the empty view.
        initEmptyView()

        // initialize the map view.
        initMapView()
    }

    override fun onInitData() {
        super.onInitData()

        // initialize the view model data.
        userRelatedStuffViewModel.refresh()

        // initialize the event observing.
        initEventObserve()
    }

    override fun onResume() {
        super.onResume()
        // Re-reads whether location is available each time the screen returns.
        viewModel.refreshLbsEnabled()

        updateRoomEntryView()
    }

    override fun onStart() {
        super.onStart()
        // The MapView is driven by hand: onStart, onStop, onLowMemory and onDestroy are forwarded
        // to it.
        binding.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()

        // Clearing the first-upload flag when the screen stops means the first-upload prompt,
        // which needs IdleState and this flag, appears during the first visit only.
        UserSettings.setFirstUploadShowOffVideo(false)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The infinite animators are cancelled before the MapView is destroyed, so no further
        // ticks write to the layers.
        avatarAnimator.cancel()
        cancelSearchAnimation()
        binding.mapView.onDestroy()
        // Cancels avatar and mood loads still running on coroutineScope, so their results are not
        // added to the destroyed map.
        coroutineScope.cancel()
    }

    override fun onHeaderLeftButtonClick(view: View) {
        StatisticsReporter.report(2)
        super.onHeaderLeftButtonClick(view)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes through btnBack's listener, so a loading search asks for confirmation and
            // the exit is reported the same way.
            binding.btnBack.callOnClick()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun handleMessage(msg: Message?): Boolean {
        when (msg?.what) {
            // Hides the room entry widget when this message arrives and the user is no longer in
            // an active room.
            40120016 -> {
                if (!ChatRoomManager.isInRoomActive()) {
                    binding.roomEntryView.visibility = View.GONE
                }
            }
            40120345 -> {
                // The badge is refreshed only while the widget is shown.
                if (binding.roomEntryView.visibility == View.VISIBLE) {
                    binding.roomEntryView.updateMasterBadge(EntryWidgetHelper.getAltUser())
                }
            }
        }

        return false
    }

    override fun onNetworkChanged(isConnected: Boolean) {
        // Location is resumed only when the connection returns during a search; losing the
        // connection changes nothing here.
        if (isConnected) {
            if (viewModel.loadingLiveData.value == true) {
                viewModel.resumeLocation()
            }
        }
    }
    //endregion

    //region Views

    /**
     * 初始化寻人游戏Header及开启定位权限按钮
     * */
    private fun initEmptyView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        header.titleText.text = getString(R.string.vst_string_map_finder_game)
        binding.mapFindPersonEmptyView.btnOpenPermission.setOnClickListener {
            // The first function reports whether location is already authorised. When it is not,
            // the event is reported and the view model refreshes its state; the settings screen is
            // opened as needed. The callback returns null because its type is Void.
            LocationPermissionGuard.getInstance().handleLocationCheck(
                Function<Void?, Boolean> { UserSettings.isMapFindPerson() },
                false,
                Function<Void?, Void?> {
                    LocationReporter.setFlag(5, false)
                    viewModel.refreshLbsEnabled()
                    null
                })
        }
    }

    private fun initMapView() {
        // While a search is loading, back asks for confirmation instead of leaving.
        binding.btnBack.setOnClickListener {
            if (viewModel.loadingLiveData.value == true) {
                searchExitDialog.show()
                return@setOnClickListener
            }
            StatisticsReporter.report(2)
            finish()
        }

        // Both mood buttons open the same editor with the current mood, or with an empty UserMood
        // when none is loaded. Clicks during a search are ignored but are still reported.
        binding.btnEditEmojiOnlyEmoji.setOnClickListener {
            StatisticsReporter.report(160)
            if (viewModel.loadingLiveData.value == true) {
                return@setOnClickListener
            }
            showEditMoodDialog(userRelatedStuffViewModel.userMoodLiveData.value as UserMood? ?: UserMood())
        }

        binding.btnEditEmoji.setOnClickListener {
            StatisticsReporter.report(160)
            if (viewModel.loadingLiveData.value == true) {
                return@setOnClickListener
            }
            showEditMoodDialog(userRelatedStuffViewModel.userMoodLiveData.value as UserMood? ?: UserMood())
        }
        ViewHelper.expandTextViewTouchDelegateWithCompoundDrawable(binding.btnEditEmoji)

        binding.btnShowOffVideo.setOnClickListener(object : OnSingleClickListener(1000) {
            override fun onSingleClick(view: View) {
                handleOnClickUploadVideo()
            }
        })

        StatusBarPadding.addStatusBarMargin(binding.showOffUploadVideoResult.root)

        binding.firstUploadPrompt.setOnClickListener(object : OnSingleClickListener(1000) {
            override fun onSingleClick(view: View) {
                handleOnClickUploadVideo()
            }
        })

        binding.btnLocate.setOnClickListener {
            if (viewModel.loadingLiveData.value == true) {
                return@setOnClickListener
            }

            // When location is not available, the settings dialog is shown and its callback runs
            // the same permission check as the empty view's button; no locate request is made in
            // that case.
            if (!viewModel.isLbsAvailable()) {
                LocationPermissions.showLocationSettingDialogWithCallback(this) {
                    LocationPermissionGuard.getInstance().handleLocationCheck(
                        Function<Void?, Boolean> { UserSettings.isMapFindPerson() },
                        false,
                        Function<Void?, Void?> {
                            LocationReporter.setFlag(5, false)
                            viewModel.refreshLbsEnabled()
                            null
                        })
                }
                return@setOnClickListener
            }
            viewModel.requestLocation()
        }

        binding.btnFilter.setOnClickListener {
            if (viewModel.loadingLiveData.value == true) {
                return@setOnClickListener
            }
            // A new filter dialog is created on each click, and onMapFilterConfirm is passed to it
            // weakly.
            val dialog = MapFilterDialog()
            dialog.onConfirmBtnClick = WeakReference(onMapFilterConfirm)
            dialog.show(this@MapFindPersonActivity, null)
        }

        initMapBoxMapView()
    }

    /**
     * Re-applies the widget's initial alignment (end, centred vertically), refreshes it, then
     * restores its position through restoreLocation.
     */
    private fun updateRoomEntryView() {
        binding.apply {
            roomEntryView.apply {
                setInitialHorizontalVerb(RelativeLayout.ALIGN_PARENT_END)
                setInitialVerticalVerb(RelativeLayout.CENTER_VERTICAL)

                EntryWidgetHelper.refreshEntryWidget(binding.roomEntryView)

                restoreLocation(roomEntryView.entryWidgetLay, true)
            }
        }
    }

    /**
     * Update the emoji button of user state(the text, icon and background).
     *
     * @param state - [UserMood]
     */
    private fun updateMoodEditBtn(state: UserMood) {
        // The first component, named state here, is the bracketed emoji key; the second,
        // moodEmoji, is the mood text shown on the button.
        val (state, moodEmoji) = state
        // When both are empty, the plain edit icon with no text is shown. Otherwise the text
        // button shows when there is text, and the image-only button shows when there is not.
        if (state.isBlank() && moodEmoji.isEmpty()) {
                binding.btnEditEmoji.background = getDrawable(R.drawable.map_edit_emoji)
                binding.btnEditEmoji.text = ""
                binding.btnEditEmoji.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.btnEditEmoji.visibility = View.VISIBLE
                binding.btnEditEmojiOnlyEmoji.visibility = View.GONE
        } else {
            binding.btnEditEmoji.background = getDrawable(R.drawable.bg_edit_mood)
            binding.btnEditEmojiOnlyEmoji.visibility = if (moodEmoji.isBlank()) View.VISIBLE else View.GONE
            binding.btnEditEmoji.visibility = if (moodEmoji.isNotBlank()) View.VISIBLE else View.GONE
            binding.btnEditEmoji.text = moodEmoji

            // Maps the emoji key to a drawable name by stripping its brackets, e.g. "[sad]" →
            // "sad" → map_emoji_sad_small. A blank key, or a name with no matching drawable
            // (getIdentifier returns 0), gives 0, which clears both images.
            val resourceId = if (state.isBlank()) 0 else {
                // strip the first and last character around the emoji index
                val index = state.drop(1)
                    .dropLast(1)
                resources.getIdentifier(
                    "map_emoji_${index}_small",
                    "drawable",
                    this.packageName
                )
            }
            binding.btnEditEmojiOnlyEmoji.setImageResource(resourceId)
            binding.btnEditEmoji.setCompoundDrawablesRelativeWithIntrinsicBounds(
                resourceId,
                0,
                0,
                0
            )
            ViewHelper.expandTextViewTouchDelegateWithCompoundDrawable(binding.btnEditEmoji)
        }
    }

    /**
     * isVisible is true while the video uploads (see the publishState observer). A res: URI is a
     * bundled entrance icon shown unrounded at 42 dp with no end margin. Any other URI is a video
     * preview shown round at 32 dp with a 7 dp end margin, outlined in yellow unless it is
     * uploading.
     */
    private fun updateShowOffVideoBtn(avatarUrl: Uri, isVisible: Boolean = false) {
        binding.apply {
            if (avatarUrl.scheme == "res") {
                btnShowOffVideo.setRoundParams(null)
                btnShowOffVideo.layoutParams.apply {
                    width = ViewHelper.dp2px(42F)
                    height = ViewHelper.dp2px(42F)
                }
                btnShowOffVideo.layoutParams = (btnShowOffVideo.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginEnd = 0
                }
            } else {
                btnShowOffVideo.setRoundParams(
                    RoundParams(true).apply {
                        if (!isVisible) {
                            borderColor = "#ffd832".toColorInt()
                            borderWidth = ViewHelper.dp2pxf(this@MapFindPersonActivity, 1.5F)
                        }
                    }
                )
                btnShowOffVideo.layoutParams.apply {
                    width = ViewHelper.dp2px(32F)
                    height = ViewHelper.dp2px(32F)
                }
                btnShowOffVideo.layoutParams = (btnShowOffVideo.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginEnd = ViewHelper.dp2px(7F)
                }
            }

            // While uploading, a black drawable at alpha 0xb3 (about 70 %) is passed in the
            // display options; otherwise none is passed.
            WebImageManager.getPresenter().display(
                avatarUrl,
                btnShowOffVideo,
                DisplayOptions(
                    DisplayScaleType.CENTER_CROP,
                    false,
                    0x64,
                    R.drawable.default_avatar_failed,
                    null,
                    R.drawable.default_avatar_failed,
                    false,
                    0,
                    null,
                    false,
                    if (isVisible) "#b3000000".toColorInt().toDrawable() else null,
                    null,
                    null, null, null
                ))
        }
    }

    /**
     * The guards keep a running animator from being restarted from its first value.
     */
    private fun startSearchAnimation() {
        if (!searchIndicatorAnimator.isRunning) {
            searchIndicatorAnimator.start()
        }
        if (!searchIndicatorDotAnimator.isRunning) {
            searchIndicatorDotAnimator.start()
        }
    }

    /**
     * end() jumps to the final value, which puts the indicator back at its original margin;
     * onDestroy uses cancel instead.
     */
    private fun stopSearchAnimation() {
        if (searchIndicatorAnimator.isRunning) {
            searchIndicatorAnimator.end()
        }
        if (searchIndicatorDotAnimator.isRunning) {
            searchIndicatorDotAnimator.end()
        }
    }

    private fun cancelSearchAnimation() {
        searchIndicatorAnimator.cancel()
        searchIndicatorDotAnimator.cancel()
    }
    //endregion

    //region MapBox

    // 地图瓦片只从 TileStore 读取
    private fun ResourceOptions.Builder.useReadOnlyTileStore() {
        tileStoreUsageMode(TileStoreUsageMode.READ_ONLY)
    }

    // ui settings

    private fun initMapBoxMapUiSettings() {
        // Attribution, logo and compass are hidden, and rotate gestures are disabled.
        binding.mapView.attribution.updateSettings {
            this.enabled = false
        }
        binding.mapView.logo.updateSettings {
            this.enabled = false
        }
        binding.mapView.compass.updateSettings {
            this.enabled = false
        }
        binding.mapView.gestures.updateSettings {
            rotateEnabled = false
        }
    }

    /**
     * Runs once, from initMapView. Every listener and observer set up here uses map, so map is
     * assigned first.
     */
    @SuppressLint("WrongConstant")
    private fun initMapBoxMapView() = coroutineScope.launchOrNull(Dispatchers.Main) {
        map = binding.mapView.getMapboxMap()

        // Caps the zoom at the view model's maxZoom.
        val cameraBoundsOptions = CameraBoundsOptions.Builder()
        cameraBoundsOptions.maxZoom(viewModel.maxZoom.toDouble())
        map.setBounds(cameraBoundsOptions.build())

        initMapBoxMapUiSettings()

        // The style loads asynchronously. The layers, the source (if features exist) and the
        // location component are added in the callback, and style is stored first so the observers
        // can tell it is ready.
        map.loadStyleUri(STYLE_URL) { style ->
            val transitionOptions = TransitionOptions.Builder()
                .duration(0L)
                .delay(0L)
                .enablePlacementTransitions(false)
                .build()
            // Zero-length transitions and no placement transitions make style changes appear at
            // once instead of fading in.
            style.setStyleTransition(transitionOptions)
            this@MapFindPersonActivity.style = style
            initMapDataWithStyle(style)
        }

        // handleMapClick is a suspend function, so it runs in lifecycleScope; returning true
        // consumes the click.
        map.addOnMapClickListener { point: Point ->
            lifecycleScope.launch {
                handleMapClick(point)
            }
            true
        }

        map.addOnCameraChangeListener(onCameraChangeListener)
        map.addOnMapIdleListener(onMapIdleListener)
        map.addOnStyleImageMissingListener(onStyleImageMissingListener)
        map.addOnRenderFrameFinishedListener(onRenderFrameFinishedListener)

        // Called last because the person observer calls map.flyTo.
        initDataObserve()
    }

    // i18n
    private fun initLanguage(style: Style) = style.localizeLabels(resources.configuration.locale)

    // style data

    private fun initMapDataWithStyle(style: Style) {
        initLanguage(style)
        initLayers(style)
        // The video badge image is added up front, unlike avatar and mood images, which are added
        // on demand.
        handleVideoImage(KEY_VIDEO_ICON)
        // If features arrived before the style, the source is built now; otherwise the features
        // observer builds it from the first list.
        viewModel.featuresLiveData.value?.let { features ->
            initGeoJsonSource(style, features)
        }
        // When location is not yet enabled, the lbsEnabled observer turns the component on later.
        if (viewModel.lbsEnabledLiveData.value == true) {
            initLocationComponent(style)
        }
    }

    @SuppressLint("MissingPermission")
    private fun initLocationComponent(style: Style) {
        // The same drawable serves as both the top and the bearing image of the puck.
        binding.mapView.location.updateSettings {
            this.enabled = true
            this.layerAbove = LAYER_COUNT
            locationPuck = LocationPuck2D(
                AppContext.getDrawable(R.drawable.map_my_location),
                AppContext.getDrawable(R.drawable.map_my_location)
            )
        }
    }

    /**
     * 创建聚合显示用户点的GeoJson数据源
     * */
    private fun initGeoJsonSource(style: Style, level: List<Feature>) {

        val featureCollection = FeatureCollection.fromFeatures(level)
        geoJsonSource =
            geoJsonSource(SOURCE_ID) {
                featureCollection(featureCollection)
                // Customize how features are clustered together
                cluster(true)
                // Source maxzoom of 12, a separate setting from the cluster zoom limit below.
                maxzoom(12)
                // Clusters break up above the view model's zoom, truncated, plus 2: e.g. 10.6 → 10
                // + 2 = 12. The value is fixed when the source is built, and later feature updates
                // reuse the source.
                clusterMaxZoom(viewModel.getZoom().toLong() + 2) // Max zoom to cluster points on
                // Points within 40 px of each other merge into one cluster.
                clusterRadius(40)
                // Chooses the member that represents a cluster. The map step (the last argument)
                // gives each point its pick_point object. The reduce keeps the accumulated object
                // when its pick_point number is smaller than the next point's, otherwise it takes
                // the next point's object. E.g. values 5, 3, 7 fold to 3, and on a tie the next
                // point's object wins. The member with the smallest pick_point gives the cluster
                // its avatar, mood and video badge.
                clusterProperty(KEY_CLUSTER_ICON_IMAGE, switchCase {
                    lt {
                        toNumber {
                            get {
                                literal(KEY_PICK_POINT)
                                accumulated()
                            }
                        }
                        toNumber {
                            get {
                                literal(KEY_PICK_POINT)
                                get { literal(KEY_PICK_POINT) }
                            }
                        }
                    }
                    accumulated()
                    get { literal(KEY_PICK_POINT) }
                },
                    get { literal(KEY_PICK_POINT) })
                // Inside the reduce expression the feature's cluster_points are appended to the
                // accumulated string with a comma. For example, "1,2" plus "3" gives "1,2,3".
                clusterProperty(KEY_CLUSTER_POINTS, concat {
                    accumulated()
                    literal(",")
                    get { literal(KEY_CLUSTER_POINTS) }
                }, get { literal(KEY_USER_ID) })
            }
        style.addSource(geoJsonSource)
    }

    // layers

    private fun initLayers(style: Style) {
        // Layers are added in this order, so each one draws above the previous: avatars, cluster
        // avatars, counts, moods, then the video badge on top.
        initAvatarLayer(style)
        initClusterLayer(style)
        initCountLayer(style)
        initMoodLayer(style)
        initVideoLayer(style)
    }

    private fun initAvatarLayer(style: Style) {
        // There is no filter, so every feature is matched; the icon id is the feature's user_id,
        // which reaches the missing-image listener as a digit-only id on first use.
        val layer = symbolLayer(LAYER_AVATAR, SOURCE_ID) {
            iconImage(get(KEY_USER_ID))
            // 头像图标锚定方式
            iconAnchor(IconAnchor.BOTTOM)
            // 允许头像图标重叠
            iconAllowOverlap(true)
            // 头像图标忽略碰撞检测
            iconIgnorePlacement(true)
        }
        style.addLayer(layer)
        avatarLayer = layer
    }

    private fun initClusterLayer(style: Style) {
        // Draws clusters only (point_count ≥ 1), using the avatar of the chosen member, read as
        // user_id inside cluster_icon_image.
        val layer = symbolLayer(LAYER_CLUSTER, SOURCE_ID) {
            // 聚合效果
            filter(all {
                has {
                    literal(KEY_POINT_COUNT)
                }
                gte {
                    get { literal(KEY_POINT_COUNT) }
                    literal(1.toLong())
                }
            })
            iconImage(get {
                literal(KEY_USER_ID)
                get { literal(KEY_CLUSTER_ICON_IMAGE) }
            })
            // 头像图标的锚点
            iconAnchor(IconAnchor.BOTTOM)
            // 允许头像图标重叠
            iconAllowOverlap(true)
            // 忽略图标安置和图标碰撞
            iconIgnorePlacement(true)
        }
        style.addLayer(layer)
        clusterLayer = layer
    }

    private fun initCountLayer(style: Style) {
        val layer = symbolLayer(LAYER_COUNT, SOURCE_ID) {
            // 聚合个数效果
            filter(
                all {
                    has {
                        literal(KEY_POINT_COUNT)
                    }

                    gt {
                        get { literal(KEY_POINT_COUNT) }
                        literal(0.toLong())
                    }
                }
            )
            // 聚合个数最多显示 99
            textField(
                toString {
                    // E.g. a cluster of 150 shows "99", and a cluster of 7 shows "7".
                    min {
                        get { literal(KEY_POINT_COUNT) }
                        literal(99.toLong())
                    }
                }
            )
            // 聚合个数字体样式
            textSize(11.0)
            // 聚合个数字体颜色
            textColor(Color.WHITE)
            // 聚合个数忽略碰撞检测
            textIgnorePlacement(true)
            // 聚合个数字体锚点
            textAnchor(TextAnchor.BOTTOM)
            // 聚合个数字体相对锚点便宜
            textOffset(
                listOf(
                    0.0, COUNT_LAYER_INITIAL_TEXT_OFFSET
                )
            )
            // 允许聚合个数重叠
            textAllowOverlap(true)
        }
        style.addLayer(layer)
        countLayer = layer
    }

    private fun initMoodLayer(style: Style) {
        val moodLayer = symbolLayer(LAYER_MOOD, SOURCE_ID) {
            // 自身或聚合代表要素带有心情表情时显示
            filter(any { moodLayerFilter() })
            // 图标名为 "mood_image&" 加表情 hash，聚合点取其代表要素的表情 hash
            iconImage(concat { moodLayerIconImage() })
            iconAnchor(IconAnchor.BOTTOM)
            iconAllowOverlap(true)
            iconIgnorePlacement(true)
            iconOffset(listOf(0.0, COUNT_LAYER_INITIAL_ICON_OFFSET))
        }
        style.addLayer(moodLayer)
        this@MapFindPersonActivity.moodLayer = moodLayer
    }

    // 自身带有心情表情，或聚合代表要素带有心情表情
    private fun Expression.ExpressionBuilder.moodLayerFilter() {
        // Emits two expressions into the caller's builder instead of one, so it only works inside
        // a variadic expression such as the any in initMoodLayer. The first matches a cluster
        // whose chosen member has a mood; the second matches a feature with a mood of its own.
        all {
            has { literal(KEY_CLUSTER_ICON_IMAGE) }
            has {
                literal(KEY_EMOJI_MOOD_MD5)
                get { literal(KEY_CLUSTER_ICON_IMAGE) }
            }
        }
        has { literal(KEY_EMOJI_MOOD_MD5) }
    }

    // 图标名为 "mood_image&" 加表情 hash，聚合点取其代表要素的表情 hash
    private fun Expression.ExpressionBuilder.moodLayerIconImage() {
        // Three parts are concatenated, "mood_image", "&" and the mood value, giving
        // "mood_image&<value>"; handleMoodImage splits the id at the first '&'.
        literal(KEY_MOOD_IMAGE)
        literal("&")
        // A cluster takes the value from its chosen member; a single feature uses its own.
        switchCase {
            has { literal(KEY_CLUSTER_ICON_IMAGE) }
            get {
                literal(KEY_EMOJI_MOOD_MD5)
                get { literal(KEY_CLUSTER_ICON_IMAGE) }
            }
            get { literal(KEY_EMOJI_MOOD_MD5) }
        }
    }

    private fun initVideoLayer(style: Style) {
        val videoLayer = symbolLayer(LAYER_VIDEO, SOURCE_ID) {
            // 自身或聚合代表要素带有非空 video_filename 时显示视频图标
            filter(
                any {
                    // Matches a feature with its own non-empty video_filename.
                    all {
                        has { literal(KEY_VIDEO_FILENAME) }
                        gt {
                            length {
                                string {
                                    get { literal(KEY_VIDEO_FILENAME) }
                                }
                            }
                            literal(0L)
                        }
                    }
                    // Matches a cluster whose chosen member has a non-empty video_filename.
                    all {
                        has { literal(KEY_CLUSTER_ICON_IMAGE) }
                        gt {
                            length {
                                string {
                                    get {
                                        literal(KEY_VIDEO_FILENAME)
                                        get { literal(KEY_CLUSTER_ICON_IMAGE) }
                                    }
                                }
                            }
                            literal(0L)
                        }
                    }
                }
            )
            // Every badge shares one image, which initMapDataWithStyle adds.
            iconImage(literal(KEY_VIDEO_ICON))
            iconAnchor(IconAnchor.BOTTOM)
            iconAllowOverlap(true)
            iconIgnorePlacement(true)
            iconOffset(VIDEO_LAYER_INITIAL_ICON_OFFSET.map { it.toDouble() })
        }
        style.addLayer(videoLayer)
        this.videoLayer = videoLayer
    }

    /**
     * Returns the smallest box around the points: south-west from the minimum longitude and
     * latitude, north-east from the maxima. E.g. (10, 20) and (12, 18) give (10, 18) and (12, 20).
     * An empty list makes minOf throw NoSuchElementException.
     */
    fun boundsFromPoints(points: List<Point>): CoordinateBounds {
        val sw = Point.fromLngLat(
            points.minOf { it.longitude() },
            points.minOf { it.latitude() }
        )
        val ne = Point.fromLngLat(
            points.maxOf { it.longitude() },
            points.maxOf { it.latitude() }
        )
        return CoordinateBounds(sw, ne)
    }

    /**
     * Search radius for the visible area: the distance from the center to a corner of the camera's
     * bounds, rounded to the nearest Int in DistanceCalculator's units. Returns -1 before map is
     * assigned.
     */
    private fun obtainSearchDistance(center: Point): Int {
        if (this::map.isInitialized) {
            val options = map.cameraState.toCameraOptions()
            val bounds = map.coordinateBoundsForCamera(options)
            val southwest = bounds.southwest
            val northeast = bounds.northeast
            // The corner is built from the south-west longitude and the north-east latitude, which
            // makes it the north-west corner.
            val point1 = Point.fromLngLat(southwest.longitude(), northeast.latitude())!!
            return DistanceCalculator.distanceBetween(center, point1).roundToInt()
        }
        return -1
    }
    //endregion

    //region Data

    /**
     * 监听ViewModel的事件
     * */
    private fun initEventObserve() {

        // Each event is read with take() and matched by code; codes not listed are ignored.
        viewModel.markerLiveData.observe(this) {
            when (it.take()) {
                // 获取点数据失败
                40730018 -> {
                    if (viewModel.loadingLiveData.value == true) {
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
                // Passing false as isMyExpression makes showFirstGuideIfNeed open the editor on
                // first open when location is enabled.
                40730021 ->
                    showFirstGuideIfNeed(viewModel.lbsEnabledLiveData.value, false)
            }
        }

        userRelatedStuffViewModel.events().observe(this) { holder ->
            when ((holder as app.events2.OnceHolder<*>).take()) {
                // 视频上传失败
                40730022 -> {
                    // On failure the progress is hidden, the failure banner is shown, and the dark
                    // overlay is removed from the video button.
                    binding.run {
                        uploadProgressBar.visibility = View.GONE
                        uploadProgressTv.visibility = View.GONE

                        showShowOffVideoUploadResult(false)

                        btnShowOffVideo.hierarchy.setOverlayImage(null)
                    }
                }
                // 视频上传成功
                40730024 -> {

                    // On success the banner is shown and the button is darkened while the
                    // completion animation plays; after UPLOAD_SUCCESS_ANIMATION_DURATION (760 ms)
                    // the animation image and the overlay are cleared.
                    binding.run {
                        showShowOffVideoUploadResult(true)

                        uploadSuccessAnimImage.visibility = View.VISIBLE

                        btnShowOffVideo.hierarchy.setOverlayImage(
                            ColorDrawable(Color.parseColor("#b3000000")))

                        ShowOffVideoAnimations.showUploadComplete(uploadSuccessAnimImage)
                        handler.postDelayed({
                            uploadSuccessAnimImage.setImageResource(0)
                            uploadSuccessAnimImage.visibility = View.GONE

                            btnShowOffVideo.hierarchy.setOverlayImage(null)

                        }, UPLOAD_SUCCESS_ANIMATION_DURATION)
                    }
                }
            }
        }
    }

    /**
     * 监听地图点、心情及视频上传状态的数据变化
     * */
    @SuppressLint("StringFormatMatches")
    private fun initDataObserve() {
        viewModel.personLiveData.observe(this) {
            if (viewModel.lbsEnabledLiveData.value == true) {
                // Once lbsEnabledLiveData has set initialized, a new position triggers a page-0
                // refresh of nearby users; before that, the camera only flies to it and loading
                // stays on.
                if (viewModel.initialized.get()) {
                    viewModel.requestNearbyUsers(it.toMapboxPoint(), 0, forceRefresh = true)
                } else {
                    viewModel.loading.set(true)
                    map.flyTo(
                        CameraOptions.Builder()
                            .center(it.toMapboxPoint())
                            .zoom(viewModel.getZoom())
                            .build(),
                        mapAnimationOptions {
                            duration(1000L)
                        }
                    )
                }
            } else {
                // Without location no search can run, so loading is switched off.
                viewModel.loadingLiveData.value = false
            }
        }
        // The search indicator animates exactly while loading is true.
        viewModel.loadingLiveData.observe(this) {
            if (it) {
                startSearchAnimation()
            } else {
                stopSearchAnimation()
            }
        }
        // Only true values act: the guide check runs, the location component is turned on if map
        // and style are ready and it is still off, and the view model is marked initialized, so
        // later positions refresh nearby users.
        viewModel.lbsEnabledLiveData.observe(this) {
            if (it) {
                showFirstGuideIfNeed(it, (userRelatedStuffViewModel.userMoodLiveData.value as UserMood?)?.hasUserMood())
                Logger2.log("LocationComponent", "activated: ${binding.mapView.location.enabled}")
                if (::map.isInitialized && ::style.isInitialized && !binding.mapView.location.enabled) {
                    initLocationComponent(style)
                }
                viewModel.initialized.set(true)
                viewModel.startEnableCheck()
            }
        }
        viewModel.featuresLiveData.observe(this) {
            // A list that arrives before the style is not lost, because initMapDataWithStyle reads
            // featuresLiveData.value and builds the source then.
            if (!::style.isInitialized) return@observe
            // 首次收到数据时创建数据源，之后只更新数据
            if (!::geoJsonSource.isInitialized) {
                initGeoJsonSource(style, it)
            } else {
                // Later lists replace the source's data; the clustering settings stay as they were
                // first built.
                val featureCollection = FeatureCollection.fromFeatures(it)
                geoJsonSource.featureCollection(featureCollection)
            }
        }
        userRelatedStuffViewModel.userMoodLiveData.observe(this) {
            val userMood = it as UserMood? ?: UserMood()
            // Whether the guide shows depends on both the location state and whether a mood is
            // set.
            showFirstGuideIfNeed(viewModel.lbsEnabledLiveData.value, userMood.hasUserMood())
            updateMoodEditBtn(userMood)
            // When the map view is detached, only the button and the guide are updated.
            if (!binding.mapView.isAttachedToWindow) return@observe
            // 心情变化时重新初始化定位组件
            if (::style.isInitialized && viewModel.lbsEnabledLiveData.value == true) {
                // The location component is re-applied on each mood change while location is
                // enabled.
                initLocationComponent(style)
            }
        }
        // 监听视频状态变化
        userRelatedStuffViewModel.publishStateLiveData.observe(this) {
            val state = it as PublishState
            lateinit var uri : Uri
            // The first-upload prompt animates in only when nothing is being published and the
            // first-upload flag is still set; any other state hides it.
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
            // The button is disabled during upload, and the loading state chooses the overlay in
            // updateShowOffVideoBtn.
            val isLoading = state is PublishState.LoadingState
            binding.btnShowOffVideo.isEnabled = !isLoading
            updateShowOffVideoBtn(uri, isLoading)
        }
        userRelatedStuffViewModel.countLiveData.observe(this) {
            val progress = it as Int
            Logger2.log("MapFindPersonActivity", "progress: $progress")
            // Values of 0 or less change nothing. From 1 to 99 the bar and the percent text show
            // the value, e.g. 45 sets the bar to 45; at 100 or more both are hidden.
            if (progress > 0) {
                if (binding.uploadProgressBar.visibility != View.VISIBLE) {
                    binding.uploadProgressBar.visibility = View.VISIBLE
                }
                if (binding.uploadProgressTv.visibility != View.VISIBLE) {
                    binding.uploadProgressTv.visibility = View.VISIBLE
                }
                // Locale.ENGLISH keeps the number formatted with ASCII digits whatever the device
                // language.
                binding.uploadProgressTv.text =
                    String.format(Locale.ENGLISH, getString(R.string.match_game_loading_percent), progress)
                binding.uploadProgressBar.progress = progress

                if (progress >= 100) {
                    binding.uploadProgressBar.visibility = View.GONE
                    binding.uploadProgressTv.visibility = View.GONE
                }
            }
        }
    }
    //endregion

    //region Camera Position Change Handler

    private fun isCenterPointMeetThreshold(): Boolean {
        // When a user is selected, a fetch needs the camera center to have moved far enough from
        // that user.
        val selectedUserCoordinate = viewModel.selectedUser.get()
            ?: return true  // 没有选中用户时不做任何限制
        val center = map.cameraState.center
        val selectedUserPosition = map.pixelForCoordinate(selectedUserCoordinate)
        val centerPosition = map.pixelForCoordinate(center)
        val pixelDistance = distance(selectedUserPosition, centerPosition)
        // The required pixel distance is 20 % of the screen width, e.g. 216 px on a screen 1080 px
        // wide.
        return pixelDistance > ScreenUtils.getScreenWidth(this) * 0.2
    }

    private fun isDefinitelyFetch(): Boolean {
        return isFromLocate()
    }

    /**
     * Any one of these reasons blocks the fetch, and loading blocks unless it is exactly false, so
     * null blocks too. Because || stops at the first true operand, the flags checked after it are
     * not consumed on that idle.
     */
    private fun isDefinitelyNotFetch(): Boolean {
        return handleIsFirstFetch() ||
                viewModel.loadingLiveData.value != false ||
                handleIsCameraUpdateFromClickCluster() ||
                handleIsZoomChangedLargeThanThreshold()
    }

    private fun isFetchData(): Boolean {
        // && binds tighter than ||. An idle triggered by locating always fetches and skips the
        // other checks, leaving their flags for the next idle; otherwise the view must pass every
        // blocking check and the selected-user distance test.
        return isDefinitelyFetch() || !isDefinitelyNotFetch() && isCenterPointMeetThreshold()
    }

    // 由定位触发时消费该标记，并结束加载状态
    private fun isFromLocate(): Boolean {
        val fromLocate = viewModel.fromLocate.get()
        if (fromLocate) {
            viewModel.fromLocate.set(false)
            if (viewModel.loadingLiveData.value == true) {
                viewModel.loadingLiveData.value = false
            }
        }
        return fromLocate
    }

    /**
     * Consumes the first-fetch flag, so the first idle that reaches this check makes no fetch and
     * clears the flag.
     */
    private fun handleIsFirstFetch(): Boolean {
        val isFirstFetch = viewModel.isFirstFetch.get()
        if (isFirstFetch) {
            viewModel.isFirstFetch.set(false)
        }
        return isFirstFetch
    }

    private fun handleIsCameraUpdateFromClickCluster(): Boolean {
        val isFromClickCluster = isCameraUpdateFromClickCluster.get()
        if (isFromClickCluster) {
            isCameraUpdateFromClickCluster.set(false)
            // The cluster's center is recorded as the last fetch center even though no fetch is
            // made.
            viewModel.lastFetchCenter.set(map.cameraState.center)
        }
        return isFromClickCluster
    }

    private fun handleIsZoomChangedLargeThanThreshold(): Boolean {
        val cameraState = map.cameraState
        val center = cameraState.center
        // A zoom change of more than 0.3 from the last fetch zoom blocks the fetch and records the
        // center; e.g. 12.0 against 12.4 differs by 0.4. lastFetchZoom itself is not changed here.
        return (abs(cameraState.zoom - viewModel.lastFetchZoom) > 0.3).apply {
            if (this) viewModel.lastFetchCenter.set(center)
        }
    }
    //endregion

    //region Map click

    private suspend fun handleMapClick(point: Point) {
        FeatureAvatarRequester(this, point).request()
    }

    /**
     * Queries the cluster layer at the point. The callback gets true once the camera starts flying
     * to the cluster or the cluster dialog opens, false when there is no cluster there.
     */
    internal fun requestFeature(coordinate: ScreenCoordinate, callback: ((Boolean) -> Unit)? = null) {
        map.queryRenderedFeatures(
            RenderedQueryGeometry(coordinate),
            RenderedQueryOptions(listOf(LAYER_CLUSTER), null),
            ClusterQueryCallback(callback, this)
        )
    }

    /**
     * Opens the video display for the top avatar under the tap. If the style lacks the avatar
     * layer, the query fails or nothing is hit, nothing happens.
     */
    internal fun requestFeatureAvatar(coordinate: ScreenCoordinate) {
        map.getStyle()?.getLayer(LAYER_AVATAR)?.let { layer ->
            map.queryRenderedFeatures(
                RenderedQueryGeometry(coordinate),
                RenderedQueryOptions(listOf(layer.layerId), null)
            ) {
                if (it.isValue) {
                    val feature = it.value!!.firstOrNull()?.feature ?: return@queryRenderedFeatures
                    // user_id is stored as a number, and toInt() truncates it.
                    val userId = feature.getNumberProperty(KEY_USER_ID).toInt()
                    // The result is handled on the UI thread before reporting and starting the
                    // activity.
                    Dispatcher.runOnUiThread {
                        StatisticsReporter.report(161, userId)
                        // Without a known own position, an empty LocationInfo is sent.
                        ShowOffVideoDisplayActivity.start(userId, (viewModel.personLiveData.value ?: LocationInfo()).toMapboxPoint(), this@MapFindPersonActivity)
                    }
                }
            }
        }
    }

    /**
     * Lists the cluster's users, found by id among the loaded users and ordered by
     * PickPointComparator; does nothing when no users are loaded.
     */
    internal fun showClusterDialog(ids: List<Int>) {
        viewModel.usersLiveData.value?.let { allUsers ->
            val selectedUsers = allUsers.filter { user ->
                ids.contains(user.userId)
            }.sortedWith(PickPointComparator())
            MapClusterDialog().apply {
                // The list goes into the shared cluster view model before show, and the dialog
                // reads it from there.
                this@MapFindPersonActivity.clusterViewModel.clusters.value = selectedUsers
                onItemClick = WeakReference { (_, userId) ->
                    StatisticsReporter.report(161, userId)
                    ShowOffVideoDisplayActivity.start(userId, (this@MapFindPersonActivity.viewModel.personLiveData.value ?: LocationInfo()).toMapboxPoint(), this@MapFindPersonActivity)
                }
                // The dialog holds onItemClick only weakly, so the lambda is kept in
                // clusterItemClick.
                this@MapFindPersonActivity.clusterItemClick = onItemClick?.get()
            }.show(this@MapFindPersonActivity, null)
        }
    }
    //endregion

    //region Avatar Cache Handler

    /** 从缓存中获取头像图片。 */
    internal fun fetchBitmapFromAvatarCache(
        identifier: String,
        location: CacheLocation
    ): Bitmap? {
        // Either cache may be null, and a null cache is returned as a miss.
        val cache = when (location) {
            CacheLocation.MEMORY -> viewModel.imageCache.memCache
            CacheLocation.DISK -> viewModel.imageCache.diskCache
        }
        return cache?.get(identifier)
    }

    internal fun addBitmapToAllAvatarCache(key: String, bitmap: Bitmap) {
        CacheLocation.values().forEach { location -> addBitmapToAvatarCache(key, bitmap, location) }
    }

    /**
     * A null cache makes the add a no-op.
     */
    internal fun addBitmapToAvatarCache(
        key: String,
        bitmap: Bitmap,
        location: CacheLocation,
    ) {
        val cache: AbstractCache<String>? =
            when (location) {
                CacheLocation.MEMORY -> viewModel.imageCache.memCache
                CacheLocation.DISK -> viewModel.imageCache.diskCache
            }
        cache?.add(key, bitmap)
    }

    // 该方法用来将图片资源设置至 [Style] 中，以便让地图框架正常渲染。
    private fun handleAvatarImage(userId: String) {
        // Memory, then disk, then the real avatar; see AvatarBitmapLoader.
        runFetchAvatarCoroutineWithinIo(userId) {
            AvatarBitmapLoader(userId, this@MapFindPersonActivity).load()
        }
    }

    /**
     * 处理用户头像的图片加载逻辑
     */
    private fun runFetchAvatarCoroutineWithinIo(
        imageId: String,
        block: suspend CoroutineScope.() -> Bitmap?
    ) {
        // A key already in pendingRequests makes the call do nothing, so repeated missing-image
        // events for one id start a single load.
        if (checkImageId(imageId)) {
            // The placeholder is added at once on the main thread; the real bitmap replaces it
            // under the same id once loaded.
            addDefaultAvatarBitmapToMapView(imageId)
            coroutineScope.launch {
                // The loader runs on IO, and a null result leaves the placeholder in place.
                val bitmap = withContext(Dispatchers.IO) { block() }
                bitmap?.let {
                    addImageBitmapToMapView(imageId, it)
                }
            }
        }
    }

    /**
     * Marks a key as pending and reports whether it was new; only the key's presence matters, and
     * the value stored is empty.
     */
    private fun checkImageId(key: String): Boolean {
        val pending = viewModel.pendingRequests
        if (!pending.containsKey(key)) {
            pending[key] = ""
            return true
        }
        return false
    }

    @MainThread
    private fun addImageBitmapToMapView(imageIdentifier: String, bitmap: Bitmap) {
        // getStyle with a callback waits until the style is loaded, and adding under an existing
        // id replaces the image.
        map.getStyle {
            it.addImage(imageIdentifier, bitmap)
        }
    }

    @MainThread
    private fun addDefaultAvatarBitmapToMapView(key: String) {
        defaultAvatar?.let { addImageBitmapToMapView(key, it) }
    }

    /**
     * ornamentId must parse as an Int, otherwise toInt() throws. The "xxs" URI is tried in
     * Fresco's disk cache first and otherwise prefetched from the network; both paths go through
     * processAvatar.
     */
    internal suspend fun obtainRealAvatarBitmap(ornamentId: String): Bitmap? {
        val ornamentUri = OrnamentAvatarHelper.obtainOrnamentUri(ornamentId.toInt(), "xxs")

        // 从磁盘缓存获取
        val diskCacheBitmap = FrescoHelper.getBitmapFormDiskCache(ornamentUri)
        if (diskCacheBitmap != null) {
            return processAvatar(diskCacheBitmap)
        }

        // 从网络立即获取; a failed or cancelled fetch resumes with null.
        val bitmap = suspendCoroutine<Bitmap?> { continuation ->
            FrescoHelper.prefetchImageToDiskCallbackInCommonThread(ornamentUri.toString(), null, FrescoBitmapListener(continuation))
        }
        return processAvatar(bitmap)
    }

    /**
     * 处理头像，用于在地图view中显示
     */
    private fun processAvatar(bitmap: Bitmap?): Bitmap? {
        // A null input, from a failed fetch, gives null.
        bitmap ?: return null
        // Scales to the IMAGE_SIZE square without filtering (e.g. 132 px on a 3x screen), then
        // rounds the corners.
        val processedBitmap = Bitmap.createScaledBitmap(bitmap, IMAGE_SIZE, IMAGE_SIZE, false).let { FrescoHelper.getRoundedCornerBitmap(it) }
        // The frame is combined with the rounded avatar; a missing frame or a failed rounding
        // gives null.
        return frame?.let { processedBitmap?.let { it1 -> combineBitmaps(it, it1) } }
    }
    //endregion

    //region Mood and video images

    private fun handleVideoImage(imageIdentifier: String) {
        // With no drawable, no image is added.
        val drawable = getDrawable(R.drawable.ic_show_off_video_avatar_video) ?: return
        // A BitmapDrawable's own bitmap is reused; other drawables are rasterised by toBitmap.
        val bitmap = when (val d = drawable) {
            is BitmapDrawable -> {
                d.bitmap ?: d.toBitmap()
            }
            else -> d.toBitmap()
        }
        map.getStyle { it.addImage(imageIdentifier, bitmap) }
    }

    /**
     * No text but an emoji selects the emoji-only layout; otherwise the text layout is used, with
     * the emoji, possibly null, as its left drawable.
     */
    private fun inflateMoodXml(mood: String?, emoji: Drawable? = null): View {
        val inflater = LayoutInflater.from(this)
        return if (mood.isNullOrEmpty() && emoji != null) {
            val view = MapMoodOnlyEmojiBinding.inflate(inflater)
            val root = view.root
            view.ivMapMood.setImageDrawable(emoji)
            root
        } else {
            val view = MapMoodBinding.inflate(inflater)
            val root = view.root
            val tvMood = view.tvMapMood
            tvMood.text = mood ?: ""
            tvMood.setCompoundDrawablesWithIntrinsicBounds(emoji, null, null, null)
            root
        }
    }

    /**
     * 构建动态心情图片。
     *
     * 该方法会测量、布局整个心情 View 树，并将其绘制到新建的 [Bitmap] 中。
     *
     * @param moodText 用来获取心情文字。
     * @param moodEmojiIcon 心情表情图标。
     *
     * @see obtainMoodBitmap
     */
    @WorkerThread
    private fun createMoodBitmap(
        moodText: String, moodEmojiIcon: Drawable? = null
    ): Bitmap = inflateMoodXml(moodText, moodEmojiIcon).run bitmapLambda@{
        @Suppress("NAME_SHADOWING") val view = this
        // UNSPECIFIED with size 0 lets the view take its natural wrap-content size.
        val measureSpecUseWrapContent = View.MeasureSpec.makeMeasureSpec(
            /* size = */ 0,
            /* mode = */ View.MeasureSpec.UNSPECIFIED
        )
        view.measure(measureSpecUseWrapContent, measureSpecUseWrapContent)
        val width = view.measuredWidth
        val height = view.measuredHeight
        // The view is laid out at the origin so that draw paints into the bitmap from (0, 0).
        view.layout(0, 0, width, height)
        // A transparent ARGB_8888 bitmap leaves only the bubble opaque on the map; createBitmap
        // throws if the measured width or height is 0.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            this.eraseColor(Color.TRANSPARENT)
            view.draw(Canvas(this))
        }
    }

    @WorkerThread
    private fun obtainMoodBitmap(emoji: String, mood: String): Bitmap? {
        // Exact lookup of the emoji key in emojiDrawables; unknown keys give null.
        val drawable = emojiDrawables[emoji]
        // Returns null when there is neither text nor a known emoji, so no image is added for that
        // id.
        if (mood.isBlank() && drawable == null) {
            return null
        }
        return createMoodBitmap(mood, drawable)
    }

    /**
     * 该方法用来将心情图片资源设置至 [Style] 中，以便让地图框架正常渲染。
     *
     * [imageIdentifier] 中第一个 '&' 之后的部分为 Base64 编码的心情信息。
     */
    private fun handleMoodImage(imageIdentifier: String) {
        // Looks in the memory cache, then the disk cache, then builds the bitmap; when the memory
        // cache is null, no mood image is added at all.
        viewModel.imageCache.memCache?.let {
            val bitmap = it.get(imageIdentifier)
            // On a memory hit the image is added at once, on the calling thread.
            if (bitmap != null) {
                map.getStyle { loadedStyle ->
                    loadedStyle.addImage(imageIdentifier, bitmap)
                }
            } else {
                val mapHandlingStatus = viewModel.pendingRequests
                // pendingRequests stops concurrent loads of the same id. The key is removed once
                // either branch below finishes, so a later missing-image event for the same id can
                // load it again.
                if (!mapHandlingStatus.containsKey(imageIdentifier)) {
                    mapHandlingStatus[imageIdentifier] = ""
                    val executor = Dispatcher.getThreadPool(CommonThreadPool::class.java).executor
                    // Runs on the shared CommonThreadPool executor, not on Dispatchers.IO.
                    coroutineScope.launch(executor.asCoroutineDispatcher()) bitmapLoadTask@{
                        val diskCache = viewModel.imageCache.diskCache
                        diskCache?.get(imageIdentifier).also diskCacheMeetingBitmapDataBlock@{ diskCachedBitmap ->
                            if (diskCachedBitmap == null) {
                                // 内存和磁盘中都没有补充过该 Bitmap，需要生成图像之后进行存储。
                                val prefix = imageIdentifier.substringBefore('&')
                                // Drops the prefix and its '&', so "mood_image&<payload>" keeps
                                // "<payload>".
                                val encodedMoodText = imageIdentifier.drop(prefix.length + 1)
                                // A blank payload builds nothing.
                                if (!encodedMoodText.isBlank()) {
                                    val originalMoodText = String(
                                        Base64.decode(encodedMoodText, Base64.URL_SAFE),
                                        Charsets.UTF_8
                                    )
                                    // The decoded payload is split the same way, into emoji&text.
                                    // If it has no '&', the whole text is taken as emoji and the
                                    // mood text is empty.
                                    val emoji = originalMoodText.substringBefore('&')
                                    // E.g. "[happy]&hi" gives emoji "[happy]" and moodText "hi".
                                    val moodText = originalMoodText.drop(emoji.length + 1)
                                    obtainMoodBitmap(emoji, moodText)?.let { newCreatedBitmap ->
                                        // 当前状态下，磁盘缓存中尚未存储过该 Bitmap，需要存储它。
                                        diskCache?.add(
                                            imageIdentifier,
                                            newCreatedBitmap
                                        )
                                        // Here it is still the memory cache captured by the outer
                                        // let.
                                        it.add(
                                            imageIdentifier,
                                            newCreatedBitmap
                                        )
                                        // Style changes are made on the main thread.
                                        withContext(Dispatchers.Main) {
                                            map.getStyle { loadedStyle ->
                                                loadedStyle.addImage(imageIdentifier, newCreatedBitmap)
                                            }
                                        }
                                    }
                                }
                            } else {
                                // 磁盘缓存中已有该 Bitmap，将其加入内存缓存。
                                it.add(imageIdentifier, diskCachedBitmap)
                                withContext(Dispatchers.Main) {
                                    map.getStyle { loadedStyle ->
                                        loadedStyle.addImage(imageIdentifier, diskCachedBitmap)
                                    }
                                }
                            }
                            // Runs after both branches, including when nothing was built.
                            mapHandlingStatus.remove(imageIdentifier)
                        }
                    }
                }
            }
        }
    }
    //endregion

    //region Dialogs

    private fun showEditMoodDialog(mood: UserMood) {
        MapEditEmojiDialog().apply {
            userMood = mood
        }.show(this, null)
    }

    /**
     * need is the location-enabled state and isMyExpression is whether the user already has a
     * mood. A user with a mood clears the first-open flag without a dialog. With location on and
     * the mood known to be absent, the first open shows the editor once, and a tap outside does
     * not dismiss it. E.g. (true, true) → no dialog; (true, false) on first open → dialog; (true,
     * null) → nothing.
     */
    private fun showFirstGuideIfNeed(need: Boolean? = null, isMyExpression: Boolean? = null) {
        if (isMyExpression == true) {
            if (PrefsStore.isFirstOpenMapFindPerson()) {
                PrefsStore.setFirstOpenMapFindPerson(false)
            }
        }
        if (need == true && isMyExpression != null) {
            if (PrefsStore.isFirstOpenMapFindPerson()) {
                PrefsStore.setFirstOpenMapFindPerson(false)
                MapEditEmojiDialog().apply {
                    isCancelOutSide = false
                }.show(this, null)
            }
        }
    }

    private fun handleOnClickUploadVideo() {
        // 用来隐藏首次提示提示条目。
        if (UserSettings.isFirstUploadShowOffVideo()) {
            UserSettings.setFirstUploadShowOffVideo(false)
            binding.firstUploadPrompt.visibility = View.INVISIBLE
        }

        // 检查当前是否存在待发布的视频。
        when (val publishState = userRelatedStuffViewModel.publishStateLiveData.value) {
            is PublishState.ReadyState -> {
                // Ready: re-opens the publish screen, passing 2 with the recorded video.
                val videoPath = publishState.videoUrl
                // A preview that is not a file: URI is a server image, requested again by its last
                // path segment with size "l"; for a local preview the publish manager's picture
                // path is used instead.
                val coverFileUrl = if (Uri.parse(publishState.previewUrl).scheme != ContentResolver.SCHEME_FILE) {
                    MapFinderApi.getPreviewImageUrl(publishState.previewUrl.substringAfterLast('/'), "l")
                } else {
                    "${ContentResolver.SCHEME_FILE}://${ShowOffVideoPublishManager.picturePath}"
                }
                publishState.run {
                    ShowOffVideoPublishActivity.start(
                        this@MapFindPersonActivity,
                        2,
                        width,
                        height,
                        videoPath,
                        coverFileUrl,
                    )
                }
            }

            is PublishState.FailedState -> {
                // Failed: opens the publish screen, passing 1 with the failed video and preview
                // URLs.
                publishState.run {
                    ShowOffVideoPublishActivity.start(
                        this@MapFindPersonActivity,
                        1,
                        width,
                        height,
                        failedVideoUrl,
                        failedPreviewUrl,
                    )
                }
            }

            else -> {
                // Nothing is pending: recording may start only when no 1v1 match, chat room or
                // call is active, and only with both camera and microphone permissions.
                StatisticsReporter.report(171)

                // 检查当前是否存在 1v1 通话。
                if (SingleMatchManager.isCalling()) {
                    ToastUtils.showResourceDefault(R.string.vst_common_toast_calling_not_operate)
                    return
                }

                // 检查当前是否处于语音聊天室中。
                if (ChatRoomManager.isInRoom()) {
                    ToastUtils.showResourceDefault(R.string.vst_string_common_toast_in_chat_room_not_operate)
                    return
                }

                // 检查当前是否处于通话中。
                if (CallManager.isInCall()) {
                    // Call type 3 shows the same toast as a 1v1 match; other call types show a
                    // generic one.
                    if (CallManager.getCallType() == 3) {
                        ToastUtils.showResourceDefault(R.string.vst_common_toast_calling_not_operate)
                    } else {
                        ToastUtils.showResourceDefault(R.string.vst_string_profile_call_talking_no_operation)
                    }
                    return
                }

                // 检查录像权限。
                val permissionRequester = PermissionRequester
                if (permissionRequester.isPermissionGranted("android.permission.CAMERA") &&
                    permissionRequester.isPermissionGranted("android.permission.RECORD_AUDIO")
                ) {
                    showLiveVideoDialog()
                } else {
                    // If either permission is missing, both are requested together.
                    permissionRequester.requestPermissionsFromActivity(
                        this,
                        arrayOf(
                            "android.permission.CAMERA",
                            "android.permission.RECORD_AUDIO"
                        ),
                        object : PermissionCallback {
                            override fun onAccept(permission: String) {}

                            // Denied for good: only the settings screen can grant it now.
                            override fun onReject(permission: String) {
                                PermissionSettingsHelper.getInstance().showPermissionRationale(
                                    this@MapFindPersonActivity,
                                    R.string.permission_denied_dialog_record_and_camera
                                ) { _, _ -> }
                            }

                            // Granted. Both permissions are checked again here, so a partial grant
                            // never opens the dialog.
                            override fun onNeutral(permission: String) {
                                if (permissionRequester.isPermissionGranted("android.permission.CAMERA") &&
                                    permissionRequester.isPermissionGranted("android.permission.RECORD_AUDIO")
                                ) {
                                    showLiveVideoDialog()
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    private fun showLiveVideoDialog() {
        val go = Runnable { ShowOffVideoRecordActivity.start(this) }
        // When beauty is disabled in prefs, default beauty is set up first and recording starts
        // once it reports back, whatever the outcome.
        BeautyManager.getBeautyList(false, "mapBeautyFrom") {
            if (PrefsStore.isOpenBeautyDisabled()) {
                BeautyManager.initBeautyFrom(RunnableBeautyCallback(go), beautyFrom = "mapBeautyFrom")
                return@getBeautyList
            }
            go.run()
        }
    }

    /**
     * Shows the upload result banner for 3 s. Any earlier banner is hidden and its auto-hide
     * removed first, so a new result restarts the timer.
     */
    private fun showShowOffVideoUploadResult(isSuccess: Boolean): Boolean {
        val binding = binding

        // 隐藏上传结果提示，并取消待执行的自动隐藏
        fun hideShowOffVideoUploadResult() {
            binding.showOffUploadVideoResult.root.visibility = View.GONE
            dismissUploadResultRunnable?.let { handler.removeCallbacks(it) }
        }

        hideShowOffVideoUploadResult()
        val message = binding.showOffUploadVideoResult.message
        val retryBtn = binding.showOffUploadVideoResult.retryBtn
        message.text = getString(if (isSuccess) R.string.vst_string_video_feed_publish_success else R.string.vst_string_video_feed_publish_fail)
        message.setTextColor(if (isSuccess) AppContext.getColorOfTop(R.color.common_text_black) else Color.parseColor("#fc6577"))
        message.setCompoundDrawablesRelativeWithIntrinsicBounds(if (isSuccess) R.drawable.ic_map_show_off_video_success else R.drawable.ic_map_show_off_video_failed, 0, 0, 0)
        retryBtn.visibility = if (isSuccess) View.GONE else View.VISIBLE
        // The retry listener is attached only while the publish state is Failed, and it checks the
        // state again at click time; on success the retry button is hidden.
        if (userRelatedStuffViewModel.publishStateLiveData.value is PublishState.FailedState) {
            retryBtn.setOnClickListener {
                if (userRelatedStuffViewModel.publishStateLiveData.value is PublishState.FailedState) {
                    // Uploads the video and cover of the failed publish again.
                    ShowOffVideoPublishManager.refreshPreview()
                }
                hideShowOffVideoUploadResult()
            }
        }
        binding.showOffUploadVideoResult.root.visibility = View.VISIBLE
        dismissUploadResultRunnable = Runnable { binding.showOffUploadVideoResult.root.visibility = View.GONE }
        // Returns whether the auto-hide task was queued.
        return handler.postDelayed(dismissUploadResultRunnable!!, 3000)
    }
    //endregion
}
