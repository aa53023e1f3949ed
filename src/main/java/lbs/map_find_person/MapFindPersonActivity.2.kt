package lbs.map_find_person

import M3.b_2
import M3.e_2
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Base64
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.WorkerThread
import androidx.core.graphics.drawable.toBitmap
import api.web.MapFinderApi
import app.call.CallManager
import app.chatroom.room.ChatRoomManager
import cn.velmeria.common.torvedor.thread.CommonThreadPool
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityMapFindPersonBinding
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import common.ui.BaseActivity
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lbs.map_find_person.viewmodel.MapClusterViewModel
import lbs.map_find_person.viewmodel.MapFindPersonViewModel
import lbs.map_find_person.viewmodel.MapUserRelatedStuffViewModel
import lbs.showoff.video.publish.ShowOffVideoPublishActivity
import app.permission.PermissionCallback
import app.permission.PermissionRequester
import app.permission.PermissionSettingsHelper
import phone.PhoneCallManager
import publish.ShowOffVideoPublishManager
import app.prefs.UserSettings
import analytics2.StatisticsReporter
import toast.ToastHelper
import app.analytics.UserCardManager

class MapFindPersonActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            Intent(context, MapFindPersonActivity::class.java).also { context.startActivity(it) }
        }
    }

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
     * 当前协程作用域。
     */
    private val coroutineScope = CoroutineScope(Job() + Dispatchers.Main.immediate)

    private val viewModel by viewModels<MapFindPersonViewModel>()

    private val clusterViewModel: MapClusterViewModel by lazy {
        val vitaBuilder = b_2.a(this).g(e_2.a_2(this))
        when (val owner = vitaBuilder.a()) {
            is e_2.b_2 -> b_2.a(owner).e(owner.a(), null).get(MapClusterViewModel::class.java)
            is e_2.a_2 -> b_2.a(owner).d(MapClusterViewModel::class.java, owner.a(), null)
                .get(MapClusterViewModel::class.java)
        }
    }

    private val userRelatedStuffViewModel by viewModels<MapUserRelatedStuffViewModel>()

    /**
     * A value is null when its drawable cannot be loaded.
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

    private val onMapFilterConfirm: (Any?) -> Unit by lazy { { _: Any? -> } }

    /**
     * 该标志值用来标记相机位置更新是否由点击聚合点触发。
     */
    internal val isCameraUpdateFromClickCluster = AtomicBoolean()

    private val searchExitDialog: AlertDialog by lazy { AlertDialog.Builder(this).create() }

    private val searchIndicatorAnimator: ValueAnimator by lazy { ValueAnimator.ofFloat(0f, 1f) }

    private val searchIndicatorDotAnimator: AnimatorSet by lazy { AnimatorSet() }

    private val avatarAnimator: ValueAnimator by lazy { ValueAnimator.ofFloat(0f, 1f) }

    private val frame: Bitmap? by lazy {
        getDrawable(R.drawable.map_user_avatar_frame)?.toBitmap()
    }

    private val defaultAvatar: Bitmap? by lazy {
        getDrawable(R.drawable.map_user_default_framed_avatar)?.toBitmap()
    }

    //region Avatar Cache Handler

    /** 从缓存中获取头像图片。 */
    internal fun fetchBitmapFromAvatarCache(
        identifier: String,
        location: CacheLocation
    ): Bitmap? {
        val cache = when (location) {
            CacheLocation.MEMORY -> viewModel.imageCache.memCache
            CacheLocation.DISK -> viewModel.imageCache.diskCache
        }
        return cache.get(identifier)
    }

    // 该方法用来将图片资源设置至 [Style] 中，以便让地图框架正常渲染。
    private fun handleAvatarImage(userId: String) {
        // toInt() throws on a user id that is not numeric.
        val avatarFileName =
            UserCardManager.getUserCard(userId.toInt(), 1)?.avatarFileName
        // Without an avatar file name there is no cache key, so the real avatar is fetched and not
        // cached.
        if (avatarFileName.isNullOrBlank()) {
            runFetchAvatarCoroutineWithinIo(userId) {
                obtainRealAvatarBitmap(userId)
            }
            return
        }
        val memoryCachedBitmap = fetchBitmapFromAvatarCache(
            avatarFileName, CacheLocation.MEMORY
        )
        // A memory hit is added at once, with no coroutine.
        if (memoryCachedBitmap != null) {
            addImageBitmapToMapView(userId, memoryCachedBitmap)
        } else {
            runFetchAvatarCoroutineWithinIo(userId) {
                // 尝试在磁盘缓存中寻找头像文件。
                val diskCachedBitmap = fetchBitmapFromAvatarCache(
                    avatarFileName, CacheLocation.DISK
                )
                if (diskCachedBitmap != null) {
                    // A disk hit is promoted to memory, so the next lookup avoids disk.
                    addBitmapToAvatarCache(
                        avatarFileName, diskCachedBitmap, CacheLocation.MEMORY
                    )
                    return@runFetchAvatarCoroutineWithinIo diskCachedBitmap
                }
                // 如果磁盘和内存都没有获取到缓存头像，则获取真实头像。
                val avatarBitmap = obtainRealAvatarBitmap(userId)
                // Only a successfully loaded avatar is cached; null is never stored.
                if (avatarBitmap != null) {
                    addBitmapToAllAvatarCache(avatarFileName, avatarBitmap)
                }
                avatarBitmap
            }
        }
    }
    //endregion

    //region Camera Position Change Handler

    private fun handleIsFirstFetch(): Boolean {
        // This returns true only on the first call; the flag is cleared so every later call sees
        // false.
        val isFirstFetch = viewModel.isFirstFetch.get()
        if (isFirstFetch) {
            viewModel.isFirstFetch.set(false)
        }
        return isFirstFetch
    }

    private fun handleIsCameraUpdateFromClickCluster(): Boolean {
        // This consumes the flag, so only the first camera update after a cluster click is treated
        // as click-driven. Its center becomes the last fetch center.
        val isFromClickCluster = isCameraUpdateFromClickCluster.get()
        if (isFromClickCluster) {
            isCameraUpdateFromClickCluster.set(false)
            viewModel.lastFetchCenter.set(map.cameraState.center)
        }
        return isFromClickCluster
    }

    private fun handleIsZoomChangedLargeThanThreshold(): Boolean {
        val cameraState = map.cameraState
        val center = cameraState.center
        // The comparison is strict, so a change of exactly 0.3 does not count. With a last fetch
        // zoom of 12.0, zoom 12.4 returns true and records the center; 12.2 returns false. The
        // stored zoom is not updated here.
        return (abs(cameraState.zoom - viewModel.lastFetchZoom) > 0.3).apply {
            if (this) viewModel.lastFetchCenter.set(center)
        }
    }
    //endregion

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
        // Size 0 with UNSPECIFIED lets the view measure at its own wrap-content size.
        val measureSpecUseWrapContent = View.MeasureSpec.makeMeasureSpec(
            /* size = */ 0,
            /* mode = */ View.MeasureSpec.UNSPECIFIED
        )
        view.measure(measureSpecUseWrapContent, measureSpecUseWrapContent)
        val width = view.measuredWidth
        val height = view.measuredHeight
        // Layout must run before draw, or children have no positions.
        view.layout(0, 0, width, height)
        // createBitmap throws if the measured width or height is 0.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            // This keeps areas the view does not paint transparent on the map.
            this.eraseColor(Color.TRANSPARENT)
            view.draw(Canvas(this))
        }
    }

    //region Mood Cache Handler

    /**
     * 该方法用来将心情图片资源设置至 [Style] 中，以便让地图框架正常渲染。
     *
     * [imageIdentifier] 中第一个 '&' 之后的部分为 Base64 编码的心情信息。
     */
    private fun handleMoodImage(imageIdentifier: String) {
        viewModel.imageCache.memCache.let {
            val bitmap = it.get(imageIdentifier)
            if (bitmap != null) {
                // The callback runs once the style is loaded, so the image is not added to a style
                // that is still loading.
                map.getStyle { loadedStyle ->
                    loadedStyle.addImage(imageIdentifier, bitmap)
                }
            } else {
                val mapHandlingStatus = viewModel.pendingMoodImages
                if (!mapHandlingStatus.containsKey(imageIdentifier)) {
                    // Only the presence of the key matters. It marks the identifier as in flight,
                    // so repeated calls while a load runs don't start a second load.
                    mapHandlingStatus[imageIdentifier] = ""
                    val executor = Dispatcher.getThreadPool(CommonThreadPool::class.java).executor
                    // The disk lookup and bitmap drawing run on the common thread pool, so they
                    // stay off the main thread.
                    coroutineScope.launch(executor.asCoroutineDispatcher()) bitmapLoadTask@{
                        val diskCache = viewModel.imageCache.diskCache
                        diskCache.get(imageIdentifier).also diskCacheMeetingBitmapDataBlock@{ diskCachedBitmap ->
                            if (diskCachedBitmap == null) {
                                // 内存和磁盘中都没有补充过该 Bitmap，需要生成图像之后进行存储。
                                val prefix = imageIdentifier.substringBefore('&')
                                // The identifier has the form prefix&payload; dropping the prefix
                                // length plus one also removes the '&'. For "m&xyz" the prefix is
                                // "m" and the payload "xyz". Without any '&' the whole identifier
                                // becomes the prefix, the payload is empty, and no image is built.
                                val encodedMoodText = imageIdentifier.drop(prefix.length + 1)
                                if (!encodedMoodText.isBlank()) {
                                    val originalMoodText = String(
                                        Base64.decode(encodedMoodText, Base64.URL_SAFE),
                                        Charsets.UTF_8
                                    )
                                    // The decoded payload is split the same way, into gender&text.
                                    // If it has no '&', the whole text is taken as gender and the
                                    // mood text is empty.
                                    val gender = originalMoodText.substringBefore('&')
                                    val moodText = originalMoodText.drop(gender.length + 1)
                                    obtainMoodBitmap(gender, moodText)?.let { newCreatedBitmap ->
                                        // 当前状态下，磁盘缓存中尚未存储过该 Bitmap，需要存储它。
                                        diskCache.add(
                                            imageIdentifier,
                                            newCreatedBitmap
                                        )
                                        it.add(
                                            imageIdentifier,
                                            newCreatedBitmap
                                        )
                                        // Style changes are made back on the main thread, after
                                        // both caches hold the bitmap.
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
                            // This runs after both branches, even when no bitmap was produced.
                            // Clearing the mark lets a later call try the identifier again.
                            mapHandlingStatus.remove(imageIdentifier)
                        }
                    }
                }
            }
        }
    }
    //endregion

    enum class CacheLocation { MEMORY, DISK }

    private fun handleOnClickUploadVideo() {
        // 用来隐藏首次提示提示条目。
        if (UserSettings.isFirstUploadPromptVisible()) {
            UserSettings.setFirstUploadPromptVisible(false)
            binding.firstUploadPrompt.visibility = View.INVISIBLE
        }

        // 检查当前是否存在待发布的视频。
        when (val publishState = userRelatedStuffViewModel.publishState.value) {
            is ShowOffVideoPublishManager.PublishState.ReadyState -> {
                val videoPath = publishState.videoPath
                // A URI with no scheme also takes this branch. For a non-file cover, its last path
                // segment is used as the image name for the URL.
                val coverFileUrl = if (Uri.parse(publishState.coverUri).scheme != ContentResolver.SCHEME_FILE) {
                    MapFinderApi.buildImageUrl(publishState.coverUri.substringAfterLast('/'), "l")
                } else {
                    "${ContentResolver.SCHEME_FILE}://${ShowOffVideoPublishManager.getCoverFilePath()}"
                }
                // Ready and failed states open the publish screen with different modes, and
                // neither path runs the call or permission checks below.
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

            is ShowOffVideoPublishManager.PublishState.FailedState -> {
                publishState.run {
                    ShowOffVideoPublishActivity.start(
                        this@MapFindPersonActivity,
                        1,
                        width,
                        height,
                        videoPath,
                        coverUri,
                    )
                }
            }

            else -> {
                StatisticsReporter.report(171)

                // 检查当前是否存在 1v1 通话。
                if (PhoneCallManager.isCalling()) {
                    ToastHelper.show(R.string.vst_common_toast_calling_not_operate)
                    return
                }

                // 检查当前是否处于语音聊天室中。
                if (ChatRoomManager.isInChatRoom()) {
                    ToastHelper.show(R.string.vst_string_common_toast_in_chat_room_not_operate)
                    return
                }

                // 检查当前是否处于通话中。
                if (CallManager.isInCall()) {
                    // The call type chooses only which toast text is shown.
                    if (CallManager.getCallType() == 3) {
                        ToastHelper.show(R.string.vst_common_toast_calling_not_operate)
                    } else {
                        ToastHelper.show(R.string.vst_string_profile_call_talking_no_operation)
                    }
                    return
                }

                // 检查录像权限。
                val permissionRequester = PermissionRequester
                // The dialog opens at once only when both camera and audio are already granted.
                if (permissionRequester.hasPermission("android.permission.CAMERA") &&
                    permissionRequester.hasPermission("android.permission.RECORD_AUDIO")
                ) {
                    showLiveVideoDialog()
                } else {
                    permissionRequester.requestPermissions(
                        this,
                        arrayOf(
                            "android.permission.CAMERA",
                            "android.permission.RECORD_AUDIO"
                        ),
                        object : PermissionCallback {
                            override fun onGranted(permission: String) {}

                            override fun onDenied(permission: String) {
                                PermissionSettingsHelper.getInstance().showDeniedDialog(
                                    this@MapFindPersonActivity,
                                    R.string.permission_denied_dialog_record_and_camera
                                ) { _, _ -> }
                            }

                            // Both permissions are checked again here, so a partial grant never
                            // opens the dialog.
                            override fun onFinished(permission: String) {
                                if (permissionRequester.hasPermission("android.permission.CAMERA") &&
                                    permissionRequester.hasPermission("android.permission.RECORD_AUDIO")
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
}
