/*
 * Plays VAP mp4 animations in a VAPView and builds the VapAnimationParam whose names, IDs,
 * avatars, date and bottom text fill the animation's placeholders. Playback starts at
 * loadAnimation or loadAndPlay, which download the file when it is absent. It then passes to
 * startAnimation, which adapts the caller's listener, and finally to configureVapView, which
 * installs the placeholder resolver and the event listener and starts play. buildVapParams
 * launches coroutine lookups for both sides, merges them through shared locals, and calls back
 * once both are complete. The param must be ready before playback, because configureVapView reads
 * it whenever the player requests a placeholder.
 */
package lordatro

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import animation.Mp4AnimListenerAdapter
import api.web.AvatarApi
import api.web.PetApi
import app.chatroom.room.RoomHelper
import app.context.AppContext
import app.gift.WebImageManager
import chatroom.core.model.VapAnimationParam
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.base.model.UserInfoCallback
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.cache.IWebImageDiskQueryListener
import cn.velmeria.lmkit.graphics.fresco.FrescoHelper
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.pengpeng.R
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource
import com.tencent.qgame.animplayer.util.ScaleType
import common.ui.UserDisplayUtils
import common.widget.VAPView
import download.DownloadListener2
import download.DownloadManager
import download.DownloadTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import logging.Logger2
import pet.model.PetInfo
import app.pet.PetInfoCache
import java.io.File
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 提供对VAPView进行配置，加载动画效果的方法
 */
object VapAnimHelper {
    /**
     * Entry point for callers that hold a LifecycleOwner; it only forwards that owner's Lifecycle
     * to loadAndPlay, so both entry points bind the view the same way.
     */
    fun loadAnimation(
        lifecycleOwner: LifecycleOwner,
        view: VAPView,
        url: String,
        filePath: String,
        param: VapAnimationParam,
        callback: Mp4AnimListenerAdapter?
    ) {
        loadAndPlay(
            lifecycleOwner.lifecycle,
            view,
            url,
            filePath,
            param,
            callback
        )
    }


    /**
     * 加载动画并且播放
     */
    @JvmStatic
    fun loadAndPlay(
        lifecycle: Lifecycle,
        view: VAPView,
        url: String,
        filePath: String,
        param: VapAnimationParam,
        callback: Mp4AnimListenerAdapter?
    ) {
        // filePath is both the download target and the cache check: any existing file at that path
        // is played directly, and url is not fetched again.
        val file = File(filePath)
        if (file.exists()) {
            Logger2.info("VAPView", "startAnimation filePath = $filePath exists")
            //已下载则直接执行
            startAnimation(
                lifecycle,
                view,
                filePath,
                param,
                callback
            )
        } else {
            //未下载则下载再执行
            Logger2.info(
                "VAPView", "start download url: $url filePath = $filePath"
            )
            // The anonymous listener removes itself from the task after either outcome, so it acts
            // once per download. On failure the caller only receives onEnd, the same event a
            // finished animation produces.
            DownloadManager.getInstance().download(url, filePath, object : DownloadListener2() {
                override fun onSuccess(task: DownloadTask?) {
                    // Playback starts from inside the download callback, so the view and lifecycle
                    // captured here are used whenever the download finishes, however long that
                    // takes.
                    startAnimation(
                        lifecycle,
                        view,
                        filePath,
                        param,
                        callback
                    )
                    task?.removeListener(this)
                }

                override fun onFailed(task: DownloadTask?) {
                    callback?.onEnd()
                    task?.removeListener(this)
                }
            })
        }
    }

    /**
     * Adapts Mp4AnimListenerAdapter to VapAnimListener. Both a player failure and a finished video
     * map to onEnd, while the view's destroy event maps to onComplete, so onEnd alone does not
     * tell success from failure. Frames without an AnimConfig are not reported. The file is always
     * read from disk here because onAssetsFile is passed as false.
     */
    @JvmStatic
    fun startAnimation(
        lifecycle:Lifecycle,
        view: VAPView,
        filePath: String,
        param: VapAnimationParam,
        callback: Mp4AnimListenerAdapter? = null,
        loopTime: Int = 1,
        type: ScaleType = ScaleType.CENTER_CROP,
        version1: Boolean = false
    ) {
        configureVapView(
            lifecycle,
            view,
            filePath,
            param,
            object : VapAnimListener {

                override fun onFailed() {
                    callback?.onEnd()
                }

                override fun onDestroy() {
                    callback?.onComplete()
                }

                override fun onVideoComplete() {
                    callback?.onEnd()
                }

                override fun onVideoRender(i: Int, config: AnimConfig?) {
                    config?.let { callback?.onConfigReady(i, it) }
                }

                override fun onVideoStart() {
                    callback?.onStart()
                }
            },
            false,
            loopTime,
            type,
            version1
        )
    }

    /**
     * 根据不同类型构建vap图文混排动效参数
     *
     * @param vapParamCallback 构建异步回调，因为是异步获取用户信息，所以这里通过回调通知上层获取该参数
     */
    @JvmStatic
    fun buildVapParams(uid: Int, toUid: Int, vapParamCallback: VapCallback) {
        buildVapParamsWithBottom(uid, toUid, vapParamCallback)
    }

    /**
     * Four locals are shared by the lookup callbacks. Each branch writes its own name and avatar,
     * then calls deliverVapParam, which returns until all four are set, so the branch that
     * finishes second delivers. If a user card or pet info comes back null, or an avatar cannot be
     * rounded, that branch stops and vapParamCallback is never called. bottomContent defaults to
     * empty text for the bottom placeholder.
     */
    @JvmStatic
    fun buildVapParamsWithBottom(uid: Int, toUid: Int, vapParamCallback: VapCallback, bottomContent:String="") {
        var userAName: String? = null
        var userAAvatar: Bitmap? = null
        var userBName: String? = null //userB or pet
        var userBAvatar: Bitmap? = null
        // Starts as toUid and is replaced by the owner's uid when the pet lookup reports isOwner.
        // The sender branch reads it only at delivery time, so it picks up the owner's ID if the
        // pet branch already wrote it.
        var userBUid: Int = toUid

        fetchUserName(uid) { userA ->
            userA ?: return@fetchUserName
            userAName = userA.userName
            fetchRoundedAvatar(uid, userA) { avatar ->
                userAAvatar = avatar
                deliverVapParam(
                    uid, userAName, avatar,
                    userBUid, userBName, userBAvatar,
                    vapParamCallback, bottomContent
                )
            }
        }

        // For a pet ID the right side shows either the pet's owner or the pet itself, chosen by
        // isOwner; for any other ID it shows that user. For example, with isOwner true and ownerId
        // 500, the right ID text becomes "ID:500" rather than the pet's ID.
        if (PetInfoCache.isPetId(toUid)) {
            fetchPetName(toUid) { petInfo ->
                petInfo ?: return@fetchPetName
                if (petInfo.isOwner) {
                    userBUid = petInfo.ownerId
                    fetchUserName(petInfo.ownerId) { userB ->
                        userB ?: return@fetchUserName
                        userBName = userB.userName
                        fetchRoundedAvatar(petInfo.ownerId, userB) { avatar ->
                            userBAvatar = avatar
                            // 宠物主人的头像与名字，ID 取主人的
                            deliverVapParam(
                                uid, userAName, userAAvatar,
                                petInfo.ownerId, userBName, userBAvatar,
                                vapParamCallback, bottomContent
                            )
                        }
                    }
                } else {
                    // The non-owner case keeps toUid as the right-side ID and uses the pet's own
                    // name plus a pet image chosen by type and grade level in place of a user
                    // avatar.
                    userBName = petInfo.petName
                    fetchPetAvatar(petInfo) { avatar ->
                        userBAvatar = avatar
                        deliverVapParam(
                            uid, userAName, userAAvatar,
                            toUid, userBName, avatar,
                            vapParamCallback, bottomContent
                        )
                    }
                }
            }
        } else {
            fetchUserName(toUid) { user ->
                user ?: return@fetchUserName
                userBName = user.userName
                fetchRoundedAvatar(toUid, user) { avatar ->
                    userBAvatar = avatar
                    deliverVapParam(
                        uid, userAName, userAAvatar,
                        toUid, userBName, avatar,
                        vapParamCallback, bottomContent
                    )
                }
            }
        }
    }

    // 双方名字与头像都已获取到时才回调
    private fun deliverVapParam(
        uid: Int,
        userAName: String?,
        userAAvatar: Bitmap?,
        toUid: Int,
        userBName: String?,
        userBAvatar: Bitmap?,
        vapParamCallback: VapCallback,
        bottomContent: String
    ) {
        // Completion is decided by null checks rather than a counter, so every branch can call
        // here unconditionally; a call that still sees a missing value simply drops out.
        if (userAAvatar == null || userBAvatar == null || userAName == null || userBName == null)
            return

        // Names are cut to 4 characters. IDs are prefixed, so uid 1001 becomes "ID:1001". The
        // date is formatted from the moment of delivery, not the moment of the request.
        val vapAnimationParam = VapAnimationParam(
            userAAvatar,
            RoomHelper.truncateText(userAName, 4),
            "ID:$uid",
            userBAvatar,
            RoomHelper.truncateText(userBName, 4),
            "ID:$toUid",
            DateUtil.formatDateStr(
                Date(),
                AppContext.getString(R.string.vst_string_notice_time_format_y_m_d)
            ),
            bottomContent
        )
        // Runs inside the coroutine of the last avatar callback, which fetchRoundedAvatar and
        // fetchPetAvatar launch on Dispatchers.Main.immediate.
        vapParamCallback.onVapParamReady(vapAnimationParam)
    }

    /**
     * Builds the avatar URL at size "xxs" from the card and waits on the IO dispatcher for the
     * image cache query. It then rounds the bitmap back on the main dispatcher. A missing image
     * falls back to the default_avatar_failed drawable, so the callback still receives a bitmap;
     * it is skipped only when rounding returns null.
     */
    fun fetchRoundedAvatar(userId: Int, userCard: UserCard,
        callback: (Bitmap) -> Unit
    ) {
        GlobalScope.launch(Dispatchers.Main.immediate) {
            val avatar = async(Dispatchers.IO) {
                // suspendCoroutine turns the one-shot listener into a suspending value. The
                // listener must resume exactly once, which both branches of onQueryResult do.
                suspendCoroutine<Bitmap> { continuation ->
                    WebImageManager.prefetchImageToDiskCache(
                        Uri.parse(
                            AvatarApi.getUserAvatarUrlByCard(
                                userId,
                                userCard,
                                "xxs"
                            )
                        ),
                        object : IWebImageDiskQueryListener<Bitmap> {
                            override fun onQueryResult(result: Bitmap?) {
                                if (result != null) {
                                    continuation.resume(result)
                                } else {
                                    continuation.resume(AppContext.getDrawable(R.drawable.default_avatar_failed).toBitmap())
                                }
                            }
                        })
                }
            }.await()
            val bitmap = FrescoHelper.getRoundedCornerBitmap(avatar)
            if (bitmap != null) {
                callback(bitmap)
            }
        }
    }

    /**
     * The user card, possibly null, is passed to callback directly from onQueryUserInfo, on
     * whatever thread that callback runs. The coroutine's String result is never read; resuming
     * with an empty string only lets the IO job finish.
     */
    private fun fetchUserName(userId: Int, callback: (name: UserCard?) -> Unit) {
        GlobalScope.launch(Dispatchers.Main.immediate) {
            async(Dispatchers.IO) {
                suspendCoroutine<String> { continuation ->
                    UserDisplayUtils.queryUserCardByType(
                        userId,
                        object : UserInfoCallback {
                            override fun onQueryUserInfo(
                                userCard: UserCard?,
                                userHonor: UserHonor?
                            ) {
                                callback(userCard)
                                continuation.resume("")
                            }
                        },
                        0
                    )
                }
            }
        }
    }

    /**
     * Same flow as fetchRoundedAvatar, but the image URL comes from the pet's type and grade level
     * rather than from a user card, and the same default drawable is the fallback.
     */
    private fun fetchPetAvatar(petInfo: PetInfo, callback: (Bitmap) -> Unit) {
        GlobalScope.launch(Dispatchers.Main.immediate) {
            val avatar = async(Dispatchers.IO) {
                suspendCoroutine<Bitmap> { continuation ->
                    WebImageManager.prefetchImageToDiskCache(
                        Uri.parse(
                            PetApi.getPetImageUrl(
                                petInfo.type,
                                petInfo.gradeLevel
                            )
                        ),
                        object : IWebImageDiskQueryListener<Bitmap> {
                            override fun onQueryResult(result: Bitmap?) {
                                if (result != null) {
                                    continuation.resume(result)
                                } else {
                                    continuation.resume(AppContext.getDrawable(R.drawable.default_avatar_failed).toBitmap())
                                }
                            }
                        })
                }
            }.await()
            val bitmap = FrescoHelper.getRoundedCornerBitmap(avatar)
            if (bitmap != null) {
                callback(bitmap)
            }
        }
    }

    /**
     * Receives the pet's ID (toUid) from buildVapParamsWithBottom. Like fetchUserName, it hands
     * the PetInfo, possibly null, to callback from the listener and resumes only to end the
     * coroutine.
     */
    private fun fetchPetName(userId: Int, callback: (name: PetInfo?) -> Unit) {
        GlobalScope.launch(Dispatchers.Main.immediate) {
            async(Dispatchers.IO) {
                suspendCoroutine<String> { continuation ->
                    PetInfoCache.fetchPetInfo(userId, true, object : PetInfoCache.PetInfoListener {
                        override fun onPetInfo(petInfo: PetInfo?) {
                            callback(petInfo)
                            continuation.resume("")
                        }
                    })
                }
            }
        }
    }

    /**
     * 动态配置vap动画，适合用于配置png或者其他文字动画效果
     */
    fun configureVapView(
        lifecycle: Lifecycle,
        vapAnimView: VAPView,
        url: String,
        param: VapAnimationParam,
        callback: VapAnimListener?,
        onAssetsFile: Boolean = false,
        loopTime: Int = 1,
        type: ScaleType = ScaleType.CENTER_CROP,
        version1: Boolean = false,
    ) {
        vapAnimView.visibility = View.VISIBLE
        vapAnimView.bindLifecycle(lifecycle)
        vapAnimView.enableVersion1(version1)
        // 替换图文混排动效内部占位参数
        vapAnimView.setFetchResource(object : IFetchResource {

            // The player asks for each image placeholder by its tag. Only the two avatar tags are
            // filled; any other tag gets null.
            override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) {
                Logger2.info("VAPView", "fetchImage ${resource.tag}")
                val id = resource.tag
                result(
                    when (id) {
                        "img_deliveryLeftUserAvatarKey" -> param.img_deliveryLeftUserAvatarKey
                        "img_deliveryRightUserAvatarKey" -> param.img_deliveryRightUserAvatarKey
                        else -> null
                    }
                )
            }

            // Text placeholders map one to one onto param fields, and an unknown tag yields an
            // empty string rather than null. For example, the tag img_deliveryLeftUserIDKey
            // resolves to "ID:1001" when the param was built for uid 1001.
            override fun fetchText(resource: Resource, result: (String?) -> Unit) {
                Logger2.info("VAPView", "fetchText ${resource.tag}")
                val id = resource.tag
                result(
                    when (id) {
                        "img_deliveryLeftUserNameKey" -> param.img_deliveryLeftUserNameKey
                        "img_deliveryLeftUserIDKey" -> param.img_deliveryLeftUserIDKey
                        "img_deliveryRightUserNameKey" -> param.img_deliveryRightUserNameKey
                        "img_deliveryRightUserIDKey" -> param.img_deliveryRightUserIDKey
                        "img_deliveryBottomDateKey" -> param.img_deliveryBottomDateKey
                        "img_deliveryBottomTextKey" -> param.img_deliveryBottomTextKey
                        else -> ""
                    }
                )
            }

            // Only logs the released tags. The bitmaps handed out stay referenced by param and are
            // not recycled here.
            override fun releaseResource(resources: List<Resource>) {
                resources.forEach {
                    Logger2.info("VAPView", "releaseResource ${it.tag}")
                }
            }
        })
        // A loopTime of 1 leaves the view's loop setting untouched; any other value, for example
        // 3, is passed to setLoop.
        if (loopTime != 1) {
            vapAnimView.setLoop(loopTime)
        }
        // Each player event is logged and then handed to Dispatcher.runOnUiThread before it
        // reaches callback, so VapAnimListener methods always go through that dispatcher. When
        // callback is null, events are only logged.
        vapAnimView.setAnimListener(object : IAnimListener {
            override fun onFailed(errType: Int, errMsg: String?) {
                Logger2.info("VAPView", "onFailed($errType,$errMsg)")
                Dispatcher.runOnUiThread { callback?.onFailed() }
            }

            //动画文件播放完成的回调
            override fun onVideoComplete() {
                Logger2.info("VAPView", "onVideoComplete")
                Dispatcher.runOnUiThread { callback?.onVideoComplete() }
            }

            override fun onVideoDestroy() {
                Logger2.info("VAPView", "onVideoDestroy")
                Dispatcher.runOnUiThread { callback?.onDestroy() }
            }

            //播放的每一帧的回调，可以方便通过 AnimConfig 获取到动画的关键信息
            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                // This runs for every frame, so one callback is queued per frame, and logging uses
                // debug rather than info level.
                Dispatcher.runOnUiThread { callback?.onVideoRender(frameIndex, config) }
                Logger2.debug(
                    "VAPView",
                    "onVideoRender($frameIndex,$config)"
                )
            }

            //播放开始时回调
            override fun onVideoStart() {
                Dispatcher.runOnUiThread { callback?.onVideoStart() }
                Logger2.info("VAPView", "onVideoStart")
            }
        })
        vapAnimView.setMute(false) //不静音
        vapAnimView.setScaleType(type)
        // url is treated as an asset name when onAssetsFile is true and as a file system path
        // otherwise.
        if (onAssetsFile) { //assets文件夹下的动画文件
            vapAnimView.startPlay(AppContext.getApplication().assets, url)
        } else {
            vapAnimView.startPlay(File(url))
        }
    }

}
