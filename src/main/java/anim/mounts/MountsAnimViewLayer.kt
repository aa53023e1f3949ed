/*
 * A FrameLayout plays a mount entrance animation in one of three child views inflated from its
 * binding: an MP4 player, an SVGA player and a bubble view. The public play methods look up an
 * Ornament by id through requestOrnament on loadScope, then start an MP4 mount animation, an SVGA
 * animation once an avatar bitmap has loaded, or an MP4 preview. Each play path first stops the
 * running animations and makes the layer visible. Player events reach the caller's callbacks
 * through the two inner forwarders, which also hide the layer when MP4 playback is released or the
 * SVGA finishes. stop() and detaching from the window cancel pending loads, and detaching also
 * releases the MP4 player.
 */
package anim.mounts

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LifecycleOwner
import animation.Mp4AnimListenerAdapter
import com.opensource.svgaplayer.SVGACallback
import app.context.AppContext
import avatar.OrnamentAvatarHelper
import cn.velmeria.common.torvedor.webimage.framework.cache.IWebImageDiskQueryListener
import cn.velmeria.lmkit.graphics.fresco.FrescoHelper
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ViewMountsAnimLayerBinding
import com.ss.ugc.android.alpha_player.model.ScaleType
import app.gift.ImageLoader2
import app.gift.WebImageManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import logging.Logger2
import mounts.EnterRoomAnimInfo
import mounts.MountsAnimHelper
import mounts.MountsAnimInfo
import ornament.model.beans.Ornament
import ornament.cache.OrnamentCache2
import playback.RenderCallback
import image.svga.GiftAnimationCallback
import java.lang.ref.WeakReference

class MountsAnimViewLayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // 播放动画回调转发类
    private val playerActionForwarder = PlayerActionForwarder()

    // SVGA回调转发类
    private val callbackForwarder = CallbackForwarder()

    // view视图绑定对象
    private val binding = ViewMountsAnimLayerBinding.inflate(LayoutInflater.from(context), this)

    // 气泡动画距上边距
    private var bubbleTopMargin = ViewHelper.dp2px(50f)

    // 资源加载协程作用域
    private val loadScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * It is handed to MountsAnimHelper wrapped in a WeakReference, so the field on the layer is
     * what keeps it reachable while the layer lives.
     */
    inner class PlayerActionForwarder : Mp4AnimListenerAdapter() {
        private var playerAction: RenderCallback? = null

        override fun onReady() {
            playerAction?.onReady()
        }

        override fun onScaleChanged(width: Int, height: Int, scaleType: ScaleType) {
            playerAction?.onScaleChanged(width, height, scaleType)
        }

        // The layer is hidden before the caller's onRelease runs, so the callback already sees it
        // as GONE.
        override fun onRelease() {
            this@MountsAnimViewLayer.hideView()
            playerAction?.onRelease()
        }

        fun setPlayerAction2(playerAction: RenderCallback?) {
            this.playerAction = playerAction
        }
    }

    /**
     * Only onFinished hides the layer; the repeat, step and pause events are just passed on to the
     * SVGACallback set through setSVGACallback.
     */
    inner class CallbackForwarder : GiftAnimationCallback() {
        private var callback: SVGACallback? = null

        fun setCallback(callback: SVGACallback?) {
            this.callback = callback
        }

        override fun onFinished() {
            this@MountsAnimViewLayer.hideView()
            callback?.onFinished()
        }

        override fun onRepeat() {
            callback?.onRepeat()
        }

        override fun onStep(frame: Int, percentage: Double) {
            callback?.onStep(frame, percentage)
        }

        override fun onPause() {
            callback?.onPause()
        }
    }

    /**
     * 停止所有动画。
     * */
    private fun stopAllAnims() {
        // Cancelling the child jobs makes an ornament or bitmap load that is still in flight throw
        // at await or withContext, so its result never starts an animation after a stop.
        loadScope.coroutineContext.cancelChildren()
        stopMp4IfPlaying()
        hideMp4()
        resetBubble()
        hideBubble()
        stopSvga()
        hideSvga()
    }

    /**
     * 停止动画。
     * */
    fun stop() {
        stopAllAnims()
        hideView()
    }

    private fun stopSvga() {
        binding.svgaAnimView.stopAnimation()
    }

    private fun stopMp4IfPlaying() {
        // reset() runs only when the player reports it is playing, so an idle player is left
        // untouched.
        if (binding.mp4AnimView.isPlaying()) {
            binding.mp4AnimView.reset()
        }
    }

    private fun resetBubble() {
        binding.bubbleAnimView.cancelAnimation()
    }

    /**
     * Turns the callback-based cache lookup into a suspend call on IO and awaits it on the main
     * thread. The callback gets the ornament only when isSucceed is true and the ornament is
     * non-null; every other result, including success with a null ornament, is passed on as null.
     * The Int argument of onResult is ignored.
     */
    private fun requestOrnament(ornamentId: Int, callback: (Ornament?) -> Unit) {
        loadScope.launch(Dispatchers.Main.immediate) {
            val ornamentPair = async(Dispatchers.IO) {
                val ornamentResult = suspendCoroutine<Pair<Boolean, Ornament?>> { continuation ->
                    OrnamentCache2.loadOrnamentWithCallback(
                        ornamentId,
                        object : OrnamentCache2.OrnamentResultCallback {
                            override fun onResult(isSucceed: Boolean, t: Int, ornament: Ornament?) {
                                continuation.resume(isSucceed to ornament)
                            }
                        })
                }
                ornamentResult
            }
            val (isSuccess, ornament) = ornamentPair.await()
            if (isSuccess && ornament != null) {
                callback.invoke(ornament)
            } else {
                callback.invoke(null)
            }
        }
    }

    /**
     * 加载资源图片。
     * @param id 用户id或者用户头像id。
     * @param avatarType 头像类型(0为用户头像，1为用户头像id，其他值不加载)。
     * @param callback 加载结果回调
     * */
    private fun loadBitmap(id: Int, avatarType: Int, callback: (Bitmap?) -> Unit) {
        // Type 0 fetches the user avatar at size "xxs" through the disk-cache prefetch, and type 1
        // reads the ornament avatar straight from the disk cache. Both round the corners off the
        // main thread and invoke the callback on Main. Any other type launches nothing and never
        // calls back, so the SVGA is not started.
        when (avatarType) {
            0 -> {
                loadScope.launch(Dispatchers.Main.immediate) {
                    val deferredBitmap = async(Dispatchers.IO) {
                        // 加载Bitmap
                        val bitmap = suspendCoroutine<Bitmap> { continuation ->
                            val url = ImageLoader2.getUserAvatarLoader().getAvatarUri(id, "xxs")
                            WebImageManager.prefetchImageToDiskCache(
                                url,
                                object : IWebImageDiskQueryListener<Bitmap> {
                                    override fun onQueryResult(bitmap: Bitmap?) {
                                        var avatarBitmap = bitmap
                                        // A failed avatar load falls back to the default
                                        // failed-avatar drawable, so this path always yields a
                                        // bitmap.
                                        if (avatarBitmap == null) {
                                            avatarBitmap =
                                                AppContext.getDrawable(R.drawable.default_avatar_failed)
                                                    .toBitmap()
                                        }
                                        continuation.resume(avatarBitmap)
                                    }
                                })
                        }
                        // 将Bitmap转为RounderBitmap
                        FrescoHelper.getRoundedCornerBitmap(bitmap)
                    }
                    callback.invoke(deferredBitmap.await())
                }
            }
            1 -> {
                loadScope.launch(Dispatchers.IO) {
                    val roundedBitmap =
                        FrescoHelper.getRoundedCornerBitmap(
                            FrescoHelper.getBitmapFormDiskCache(
                                OrnamentAvatarHelper.getAvatarUri(
                                    id
                                )
                            )
                        )
                    withContext(Dispatchers.Main) {
                        callback.invoke(roundedBitmap)
                    }
                }
            }
        }
    }

    /**
     * 播放座驾动画。
     * @param animInfo 动画信息对象。
     * @param fitType 用户头像类型(0为用户头像，1为用户头像id)。
     * */
    fun playAnim(animInfo: MountsAnimInfo, fitType: Int) {
        // A null ornament (failed or empty lookup) ends here without playing anything, although
        // any callback already set stays in place.
        requestOrnament(animInfo.ornamentId) {
            if (it == null) return@requestOrnament

            // The user fields come from the caller's info, but the ornament id, name and
            // timestamps come from the fetched ornament.
            val ornamentInfo = MountsAnimInfo(
                animInfo.userId,
                animInfo.userName,
                animInfo.wealth,
                it.ornamentId,
                it.ornamentName,
                it.mp4Timestamp,
                it.svgaTimestamp
            )
            // isMP4 is checked first, so an ornament flagged as both plays as MP4; one flagged as
            // neither plays nothing.
            when {
                it.isMP4 -> playMP4Anim(ornamentInfo)
                it.isSvga -> playSvgaAnim(ornamentInfo, fitType)
            }
        }
    }

    private fun playOrnamentPreview(ornament: Ornament?) {
        if (ornament == null) {
            return
        }
        // 根据ltr还是rtl模式来决定播放哪个进场动画
        val animInfo = EnterRoomAnimInfo(
            ornament.ornamentId,
            if (RtlUtils.isRTL()) ornament.videoRightPreviewTimestamp else ornament.videoLeftPreviewTimestamp
        )
        playPreviewAnim(animInfo)
    }

    /**
     * 根据座驾ID播放座驾动画。
     * @param ornamentId 座驾id。
     * */
    fun playOrnamentById(ornamentId: Int) {
        requestOrnament(ornamentId) { ornament ->
            playOrnamentPreview(ornament)
        }
    }

    private fun playOrnamentLeftPreview(it: Ornament?) {
        if (it == null) {
            return
        }
        // 播放固定的左侧进场动画
        val animInfo =
            EnterRoomAnimInfo(
                it.ornamentId,
                it.videoLeftPreviewTimestamp
            )
        playLeftPreviewAnim(animInfo)
    }

    /**
     * 根据座驾ID播放左侧进场动画。
     * @param ornamentId 座驾id。
     * */
    fun playLeftPreviewById(ornamentId: Int) {
        requestOrnament(ornamentId) {
            playOrnamentLeftPreview(it)
        }
    }

    /**
     * 播放进场动画。
     * @param animInfo 进场动画对象信息。
     * */
    private fun playPreviewAnim(animInfo: EnterRoomAnimInfo) {
        stopSvga()
        hideSvga()
        stopMp4IfPlaying()
        hideMp4()
        resetBubble()
        showView()
        // The layer is already visible when the lifecycle owner is checked; if the context is not
        // a LifecycleOwner, `?: return` leaves it shown with nothing playing.
        MountsAnimHelper.playEnterAnimation(
            getLifecycleOwner() ?: return,
            binding.mp4AnimView,
            animInfo,
            WeakReference(playerActionForwarder)
        )
    }

    /**
     * 播放座驾mp4动画。
     * @param animInfo 座驾动画对象信息。
     * */
    private fun playMP4Anim(animInfo: MountsAnimInfo) {
        stopSvga()
        hideSvga()
        stopMp4IfPlaying()
        hideMp4()
        resetBubble()
        showView()
        // The owner is only checked here, not passed on, so a non-LifecycleOwner context leaves
        // the layer visible and empty.
        if (getLifecycleOwner() != null) {
            MountsAnimHelper.playMountsAnimation(
                binding.mp4AnimView, binding.bubbleAnimView,
                animInfo,
                WeakReference(playerActionForwarder)
            )
        }
    }

    private fun onSvgaBitmapReady(
        layer: MountsAnimViewLayer,
        animInfo: MountsAnimInfo,
        it: Bitmap?,
    ) {
        // A null bitmap skips the SVGA entirely; the layer stays visible from playSvgaAnim.
        if (it == null) return

        MountsAnimHelper.playSvgaAnimation(
            layer.binding.svgaAnimView, animInfo,
            it, WeakReference(layer.callbackForwarder)
        )
    }

    /**
     * 播放座驾Svga动画。
     * @param animInfo 座驾动画对象信息。
     * @param fitType 用户头像类型。
     * */
    private fun playSvgaAnim(animInfo: MountsAnimInfo, fitType: Int) {
        // Unlike the MP4 and preview paths, this one stops the other players without hiding their
        // views, and the SVGA starts only later, when loadBitmap delivers.
        stopMp4IfPlaying()
        resetBubble()
        stopSvga()
        showView()
        loadBitmap(animInfo.userId, fitType) {
            onSvgaBitmapReady(this, animInfo, it)
        }
    }

    /**
     * 播放左侧进场动画
     * @param animInfo 动画对象信息。
     * */
    private fun playLeftPreviewAnim(animInfo: EnterRoomAnimInfo) {
        stopSvga()
        hideSvga()
        stopMp4IfPlaying()
        hideMp4()
        resetBubble()
        showView()
        MountsAnimHelper.playEnterAnimation(
            getLifecycleOwner() ?: return,
            binding.mp4AnimView,
            animInfo,
            WeakReference(playerActionForwarder)
        )
    }

    private fun showView() {
        // Only GONE or INVISIBLE are switched to VISIBLE; an already visible layer is left alone.
        if (visibility == GONE || visibility == INVISIBLE) {
            visibility = VISIBLE
        }
    }

    /**
     * 设置mp4动画播放回调。
     * */
    fun setPlayerAction(playerAction: RenderCallback) {
        this.playerActionForwarder.setPlayerAction2(playerAction)
    }

    private fun View.hideView() {
        // Only a VISIBLE view becomes GONE; an INVISIBLE view keeps its state. Applied to the
        // layer itself by the forwarders and to the child views here.
        if (this.visibility == VISIBLE) {
            this.visibility = GONE
        }
    }

    private fun hideBubble() {
        binding.bubbleAnimView.hideView()
    }

    private fun hideMp4() {
        binding.mp4AnimView.hideView()
    }

    private fun hideSvga() {
        binding.svgaAnimView.hideView()
    }

    private fun getLifecycleOwner(): LifecycleOwner? {
        // Only a context that itself implements LifecycleOwner qualifies; otherwise null is logged
        // and returned.
        val lifecycleOwner = context as? LifecycleOwner
        if (lifecycleOwner == null) {
            log("context is not a LifecycleOwner object!")
        }
        return lifecycleOwner
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAllAnims()
        // After stopAllAnims, which only resets a playing MP4, the MP4 player is released
        // outright, since the layer has left the window.
        stopMp4()
    }

    private fun stopMp4() {
        binding.mp4AnimView.release()
    }

    /**
     * 设置svga动画监听回调。
     * */
    fun setSVGACallback(callback: SVGACallback) {
        callbackForwarder.setCallback(callback)
    }

    private fun layoutBubble() {
        val lp = binding.bubbleAnimView.layoutParams
        // Existing FrameLayout params are reused so only the top margin changes; without them,
        // wrap-content params centered horizontally are created.
        val flp = (lp as? LayoutParams) ?: LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        flp.topMargin = bubbleTopMargin
        binding.bubbleAnimView.layoutParams = flp

        // The MP4 view is initialised once here at construction; if the context is not a
        // LifecycleOwner, it is never initialised by this class.
        val lifecycleOwner = getLifecycleOwner()
        if (lifecycleOwner != null) {
            binding.mp4AnimView.init(lifecycleOwner)
        }
    }

    /**
     * Property initializers above run first, so binding is inflated and bubbleTopMargin holds its
     * 50dp default before the attribute is read.
     */
    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.MountsAnimViewLayer)
        bubbleTopMargin = typedArray.getDimensionPixelSize(
            R.styleable.MountsAnimViewLayer_bubbleAnimViewTopMargin,
            bubbleTopMargin
        )
        // The TypedArray is recycled right after the one attribute is read, before layoutBubble
        // uses the value.
        typedArray.recycle()

        layoutBubble()
    }

    private companion object {
        fun log(msg: String) {
            Logger2.log("MountsAnimViewLayer", msg)
        }
    }
}
