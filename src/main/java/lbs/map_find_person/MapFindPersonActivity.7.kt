package lbs.map_find_person

import analytics2.StatisticsReporter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import app.context.AppContext
import app.prefs.PrefsStore
import beauty.manager.BeautyManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.graphics.fresco.FrescoHelper
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.ObjectAnimatorUtils
import cn.velmeria.lmkit.widget.AlertDialogEx
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityMapFindPersonBinding
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.extension.observable.model.RenderMode
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.plugin.delegates.listeners.OnMapIdleListener
import com.mapbox.maps.plugin.delegates.listeners.OnRenderFrameFinishedListener
import com.mapbox.maps.plugin.delegates.listeners.OnStyleImageMissingListener
import common.ui.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lbs.map_find_person.model.UserMood
import lbs.showoff.video.display.ShowOffVideoDisplayActivity
import lbs.showoff.video.record.ShowOffVideoRecordActivity
import location3.LocationInfo
import publish.ShowOffVideoPublishManager
import java.lang.ref.WeakReference

class MapFindPersonActivity : BaseActivity() {
    companion object {
        private val IMAGE_SIZE: Int = ViewHelper.dp2px(44f)
        fun start9(context: Context) {
            context.startActivity(Intent(context, MapFindPersonActivity::class.java))
        }
    }

    enum class CacheType {
        MEMORY,
        DISK
    }

    internal lateinit var map: MapboxMap
    private lateinit var binding: ActivityMapFindPersonBinding
    /**
     * Coroutines resume on the main thread, and image loading moves to IO with withContext.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(
        Job().plus(Dispatchers.Main.immediate)
    )

    /**
     * 地图是否正在移动
     */
    private var isMapMoving: Boolean = false

    private var hasHandledFirstFullRender: Boolean = false

    private val onMapIdleListener = OnMapIdleListener {
        isMapMoving = false
        // The animator is started on the first idle and resumed on later idles if it was paused.
        // Nearby users are fetched only when isFetchData() allows, but the zoom is always passed
        // on.
        if (!avatarAnimator.isStarted) {
            avatarAnimator.start()
        } else if (avatarAnimator.isPaused) {
            avatarAnimator.resume()
        }
        val center = map.cameraState.center
        if (isFetchData()) {
            val distance = obtainSearchDistance(center)
            viewModel.requestNearbyUsers(center, distance)
        }
        viewModel.updateZoom(map.cameraState.zoom)
    }

    private val onRenderFrameFinishedListener = OnRenderFrameFinishedListener { data ->
        if (!hasHandledFirstFullRender && data.renderMode == RenderMode.FULL) {
            // Runs only once, on the first fully rendered frame. The avatar animation restarts
            // from its beginning, and the room entry view is updated.
            hasHandledFirstFullRender = true
            avatarAnimator.cancel()
            avatarAnimator.start()
            updateRoomEntryView()
        }
    }

    private val onStyleImageMissingListener = OnStyleImageMissingListener { data ->
        val id = data.id
        // Blank ids are skipped. Ids made only of digits are handled as avatar images.
        if (id.isNotBlank()) {
            when {
                id.startsWith("mood_image") -> handleMoodImage(id)
                id == "video_icon" -> handleVideoImage(id)
                TextUtils.isDigitsOnly(id) -> handleAvatarImage(id)
            }
        }
    }

    /**
     * 处理头像，用于在地图view中显示
     */
    private fun processAvatar(bitmap: Bitmap?): Bitmap? {
        bitmap ?: return null
        // Scaled to a 44dp square without filtering, then rounded.
        val processedBitmap = Bitmap.createScaledBitmap(bitmap, IMAGE_SIZE, IMAGE_SIZE, false).let { FrescoHelper.getRoundedCornerBitmap(it) }
        // The result is null when there is no frame, so an avatar is only ever returned framed.
        return getFrame()?.let { processedBitmap?.let { it1 -> MapUtils.combineBitmaps(it, it1) } }
    }

    /**
     * Queries only the cluster layer. A non-null onResult receives every feature found. Otherwise
     * one user id leads to an avatar-layer lookup and several open the cluster dialog. A failed
     * query falls back to the avatar layer, and an empty result does nothing.
     */
    internal fun requestFeature(coordinate: ScreenCoordinate, onResult: ((List<QueriedFeature>) -> Unit)? = null) {
        map.queryRenderedFeatures(
            RenderedQueryGeometry(coordinate),
            RenderedQueryOptions(listOf("layer-cluster"), null)
        ) { features ->
            if (features.isValue) {
                val value = features.value
                when {
                    value.isNullOrEmpty() -> {}
                    onResult != null -> onResult(value)
                    else -> {
                        val ids = value.mapNotNull {
                            it.feature.getNumberProperty("user_id")?.toInt()
                        }
                        when {
                            ids.isEmpty() -> {}
                            ids.size == 1 -> {
                                // Queries the avatar layer again at the same point instead of
                                // using the id, because room_id is read from that feature.
                                requestFeatureAvatar(coordinate)
                            }
                            else -> {
                                Dispatcher.runOnUiThread {
                                    showClusterDialog(ids)
                                }
                            }
                        }
                    }
                }
            } else {
                requestFeatureAvatar(coordinate)
            }
        }
    }

    internal fun requestFeatureAvatar(coordinate: ScreenCoordinate) {
        map.getStyle()?.getLayer("layer-avatar")?.let { layer ->
            map.queryRenderedFeatures(
                RenderedQueryGeometry(coordinate),
                RenderedQueryOptions(listOf(layer.layerId), null)
            ) {
                if (it.isValue) {
                    // Only the first avatar feature at the point is used; if there is none,
                    // nothing happens.
                    val feature = it.value!!.firstOrNull()?.feature ?: return@queryRenderedFeatures
                    val liveRoomId = feature.getNumberProperty("room_id").toInt()
                    val userId = feature.getNumberProperty("user_id").toInt()
                    Dispatcher.runOnUiThread {
                        StatisticsReporter.reportShowOffClick(161, userId)
                        // Uses a default LocationInfo when the user's own position is not yet
                        // known.
                        ShowOffVideoDisplayActivity.start(userId, MapUtils.toMapboxPoint(viewModel.personLiveData.value ?: LocationInfo()), this@MapFindPersonActivity)
                    }
                }
            }
        }
    }

    /**
     * 处理用户头像的图片加载逻辑
     */
    private fun runFetchAvatarCoroutineWithinIo(
        imageId: String,
        block: suspend CoroutineScope.() -> Bitmap?
    ) {
        // Adds a default avatar under the id straight away so the map has an image to draw. It is
        // replaced only if the IO block returns a bitmap; a null result keeps the default.
        if (checkImageId(imageId)) {
            addDefaultAvatarBitmapToMapView(imageId)
            coroutineScope.launch {
                val bitmap = withContext(Dispatchers.IO) { block() }
                bitmap?.let {
                    addImageBitmapToMapView(imageId, it)
                }
            }
        }
    }

    internal fun showClusterDialog(ids: List<Int>) {
        // Without a loaded user list no dialog is shown. Only users whose ids are in the cluster
        // are listed, in PickPointComparator order.
        viewModel.usersLiveData.value?.let { allUsers ->
            val selectedUsers = allUsers.filter { user ->
                ids.contains(user.userId)
            }.sortedWith(PickPointComparator())
            MapClusterDialog().apply {
                this@MapFindPersonActivity.clusterViewModel.clusterLiveData.value = selectedUsers
                setOnItemClick(WeakReference { (roomId, userId) ->
                    StatisticsReporter.reportShowOffClick(161, userId)
                    ShowOffVideoDisplayActivity.start(userId, MapUtils.toMapboxPoint(this@MapFindPersonActivity.viewModel.personLiveData.value ?: LocationInfo()), this@MapFindPersonActivity)
                })
            }.show(this@MapFindPersonActivity, null)
        }
    }

    private fun showEditMoodDialog(mood: UserMood) {
        MapEditEmojiDialog().apply {
            setUserMood(mood)
        }.show(this, null)
    }

    /**
     * Whenever the user's own expression is reported, the first-open flag is cleared without
     * showing anything. The guide dialog appears only when need is true, isMyExpression is false
     * and the flag is still set. For example, need=true with isMyExpression=true clears the flag
     * and shows nothing.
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
                    setCancelOutSide(false)
                }.show(this, null)
            }
        }
    }

    private fun showLiveVideoDialog() {
        val go = Runnable { ShowOffVideoRecordActivity.start(this) }
        // When beauty is disabled in prefs, default beauty is set up first and recording starts
        // only after its success callback.
        BeautyManager.getBeautyList(false, "mapBeautyFrom") {
            if (PrefsStore.isOpenBeautyDisabled()) {
                BeautyManager.initBeautyDefault(object : BeautyManager.BeautySuccessCallback {
                    override fun success() {
                        go.run()
                    }
                })
                return@getBeautyList
            }
            go.run()
        }
    }

    private var dismissUploadResultRunnable: Runnable? = null
    /**
     * Hides any earlier banner and cancels its pending auto-hide first, so a new result is not
     * dismissed early by an old timer. The banner hides itself after 3000 ms. Returns whether that
     * hide was posted.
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
        // The retry handler is attached only in the failed state. The state is read again on
        // click, so retry runs only if the publish is still failed at that moment.
        if (userRelatedStuffViewModel.publishStateLiveData.value is ShowOffVideoPublishManager.PublishState.FailedState) {
            retryBtn.setOnClickListener {
                (userRelatedStuffViewModel.publishStateLiveData.value as? ShowOffVideoPublishManager.PublishState.FailedState)
                    ?.let { failState ->
                        ShowOffVideoPublishManager.retryPublish(failState.draftBox, this)
                    }
                hideShowOffVideoUploadResult()
            }
        }
        binding.showOffUploadVideoResult.root.visibility = View.VISIBLE
        dismissUploadResultRunnable = Runnable { binding.showOffUploadVideoResult.root.visibility = View.GONE }
        return handler.postDelayed(dismissUploadResultRunnable!!, 3000)
    }

    private val searchExitDialog: AlertDialog by lazy {
        AlertDialogEx.Builder(this)
            .setMessage(R.string.vst_string_map_finder_exit_message)
            .setPositiveButton(R.string.vst_string_new_common_confirmation) { dialog, _ ->
                StatisticsReporter.reportSearchExit(2)
                finish()
                dialog.dismiss()
            }
            .setNegativeButton(R.string.common_cancel) { dialog, _ -> dialog.dismiss() }
            .create()
            .apply {
                setCanceledOnTouchOutside(true)
            }
    }

    private val searchIndicatorAnimator: ValueAnimator by lazy {
        // The base margin is read once, on first use. Each 1000 ms cycle moves the margin from
        // that base up by the animated offset and back.
        val oldMargin = (binding.searchIndicator.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        ValueAnimator.ofFloat(0f, ViewHelper.dp2pxf(this, 2f), 0f).apply {
            repeatCount = ValueAnimator.INFINITE
            duration = 1000
            interpolator = LinearInterpolator()
            addUpdateListener {
                binding.searchIndicator.layoutParams = (binding.searchIndicator.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(leftMargin, topMargin, rightMargin, oldMargin + ViewHelper.dp2px(it.animatedValue as Float))
                }
            }
        }
    }

    private val searchIndicatorDotAnimator: AnimatorSet by lazy {
        // Scales the dot between 0.6 and 1 and back every 1000 ms, indefinitely.
        ObjectAnimatorUtils.scale(binding.searchIndicatorDot, 1000, ValueAnimator.INFINITE, 0.6f, 1f, 0.6f)
    }
}
