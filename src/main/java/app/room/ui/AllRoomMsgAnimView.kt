package app.room.ui

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import image.svga.GiftAnimationCallback
import app.context.AppContext
import app.chatroom.room.AvatarBitmapFetcher
import chatroom.core.model.AllRoomMsg
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.common.torvedor.webimage.framework.cache.IWebImageDiskQueryListener
import cn.velmeria.lmkit.ui.SimpleAnimatorListener
import cn.velmeria.lmkit.widget.ControllableMarquee
import cn.velmeria.pengpeng.R
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import common.svga.YWSVGAView
import chatroom.daodao2.DaoDaoManager
import friend.FriendHomeUI
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AllRoomMsgAnimView {
    /**
     * Always resumes with a non-null bitmap, falling back to default_avatar_failed on a miss. A
     * continuation must be resumed only once, so this must not be reported twice.
     */
    private class AvatarBitmapQueryListener(
        private val continuation: Continuation<Bitmap>
    ) : IWebImageDiskQueryListener<Bitmap> {
        override fun onQueryResult(bitmap: Bitmap?) {
            if (bitmap != null) {
                continuation.resume(bitmap)
            } else {
                val drawable = AppContext.getDrawable(R.drawable.default_avatar_failed)
                continuation.resume(drawable.toBitmap())
            }
        }
    }

    /**
     * Same fallback as AvatarBitmapQueryListener: a null result becomes the default_avatar_failed
     * bitmap.
     */
    private class AvatarBitmapQueryFallbackListener(
        private val continuation: Continuation<Bitmap>
    ) : IWebImageDiskQueryListener<Bitmap> {
        override fun onQueryResult(bitmap: Bitmap?) {
            if (bitmap != null) {
                continuation.resume(bitmap)
            } else {
                val drawable = AppContext.getDrawable(R.drawable.default_avatar_failed)
                continuation.resume(drawable.toBitmap())
            }
        }
    }

    private class SvgaStep3EndCallback(
        private val view: YWSVGAView,
        private val animView: AllRoomMsgAnimView,
        private val msg: AllRoomMsg?
    ) : GiftAnimationCallback() {
        override fun onFinished() {
            // Detaches this callback from the view before the next step runs.
            view.callback = null
            animView.logInfo("playAnimStep3: ${msg?.userId} 4")
            if (animView.isDestroyed) {
                return
            }
            animView.callFinishDisappear()
        }
    }

    private class SvgaStep3DelayedEndCallback(
        private val view: YWSVGAView,
        private val animView: AllRoomMsgAnimView,
        private val msg: AllRoomMsg?
    ) : GiftAnimationCallback() {
        override fun onFinished() {
            view.callback = null
            animView.logInfo("playAnimStep3: ${msg?.userId} 4")
            // The finished frame stays on screen for 3000 ms. isDestroyed is checked inside the
            // delayed block because destruction can happen during the wait.
            Dispatcher.delayRunOnUiThread({
                if (animView.isDestroyed) {
                    return@delayRunOnUiThread
                }
                animView.callAnimateToDisappear()
            }, 3000)
        }
    }

    private class SvgaDecodeListener(
        private val animView: AllRoomMsgAnimView,
        private val msg: AllRoomMsg?
    ) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            // This is only logged. Without a view the decoded item is dropped and step 3 does not
            // play.
            if (animView.step3SvgaView == null) {
                animView.logError("playAnimStep3: ${msg?.userId} svga decode complete, but view is null")
            }
            animView.step3SvgaView?.let { view ->
                animView.scopeOf.launch {
                    animView.svgaPlayCoroutine(animView, msg, view, videoItem)
                }
            }
        }

        override fun onError() {
        }
    }

    private suspend fun svgaPlayCoroutine(
        animView: AllRoomMsgAnimView,
        msg: AllRoomMsg?,
        view: YWSVGAView,
        videoItem: SVGAVideoEntity
    ) {
        val dynamicItem = animView.loadDynamicEntity(msg)
        // The dynamic entity loads in the calling coroutine, but the view is only touched on the
        // main thread.
        withContext(Dispatchers.Main) {
            svgaStep3Coroutine(view, videoItem, dynamicItem, animView, msg)
        }
    }

    /**
     * Fetches the avatar bitmap on the IO dispatcher to keep disk and network work off the main
     * thread.
     */
    private suspend fun backgroundWorkCoroutine(userId: Int) =
        withContext(Dispatchers.IO) {
            AvatarBitmapFetcher.fetchBitmap(userId)
        }

    private suspend fun svgaStep3Coroutine(
        view: YWSVGAView,
        videoItem: SVGAVideoEntity,
        dynamicItem: SVGADynamicEntity,
        animView: AllRoomMsgAnimView,
        msg: AllRoomMsg?
    ) {
        view.setImageDrawable(SVGADrawable(videoItem, dynamicItem))
        // Keeps the last frame after stopping. Step 2 instead sets true and clears.
        view.setClearsAfterStop(false)
        view.loops = 1
        animView.animContainer?.visibility = View.VISIBLE
        view.visibility = View.VISIBLE
        MessageProxy.sendMessage(40120366, 1)
        view.callback = SvgaStep3EndCallback(view, animView, msg)
        view.t()
        // Playback has already started by this point. The marquee and queue steps below are
        // skipped once the view is destroyed.
        if (animView.isDestroyed) {
            return
        }
        animView.logInfo("playAnimStep3: ${msg?.userId} 2")
        animView.contentMarquee?.setEllipsize(TextUtils.TruncateAt.END)
        animView.contentMarquee?.visibility = View.VISIBLE
        // The text first shows with an end ellipsis and switches to scrolling 1000 ms later, so it
        // stays still for the first second.
        Dispatcher.delayRunOnUiThread({ applyMarqueeStep3(animView, msg) }, 1000)
        animView.step1SvgaView?.visibility = View.GONE
        val session = DaoDaoManager.getRoomSession()
        // With the room session disabled, the step 2 message is dropped and its view hidden.
        // step1Queue is left untouched.
        if (!session.isEnabled()) {
            animView.currentStep2Msg = null
            animView.step2SvgaView?.visibility = View.GONE
            return
        }
        // Peek before polling, so the message stays queued when callIsNotSelf returns true.
        // peekFirst returns null on an empty deque, and that null is passed on as it is.
        val msg1 = animView.step1Queue.peekFirst()
        if (animView.callIsNotSelf(msg1)) {
            return
        }
        animView.step1Queue.poll()
        animView.callPlayStep1Anim(msg1)
    }

    private fun applyMarqueeStep3(animView: AllRoomMsgAnimView, msg: AllRoomMsg?) {
        if (animView.isDestroyed) {
            return
        }
        animView.contentMarquee?.setEllipsize(TextUtils.TruncateAt.MARQUEE)
        animView.logInfo("playAnimStep3: ${msg?.userId} 3")
    }

    private class SvgaStep2DecodeListener(
        private val animView: AllRoomMsgAnimView,
        private val msg: AllRoomMsg?
    ) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            val view = animView.step2SvgaView
            if (view != null) {
                view.visibility = View.VISIBLE
                view.setVideoItem(videoItem)
                view.setClearsAfterStop(true)

                // Only other users' messages play once and then continue to step 3. The current
                // user's own message loops and stays as currentStep2Msg until another message
                // replaces it.
                if (animView.callIsNotSelf(msg)) {
                    animView.logInfo("playAnimStep2: ${msg?.userId} 4")
                    view.loops = 1
                } else {
                    // Loop until the message is replaced
                    view.loops = -1
                    animView.currentStep2Msg = msg
                    animView.logInfo("playAnimStep2: ${msg?.userId} 5")

                    // Play next animation if no current message
                    if (animView.currentMsg == null) {
                        animView.logInfo("playAnimStep2: ${msg?.userId} 6")
                        animView.callPlayNextAnim()
                    }
                }

                view.callback = SvgaStep2EndCallback(view, animView, msg)
                view.t()

                // The step 1 view is hidden only after step 2 has started, which avoids a blank
                // gap between them.
                animView.step1SvgaView?.h()
                animView.step1SvgaView?.visibility = View.GONE
            }
        }

        override fun onError() {
        }
    }

    private class SvgaStep2EndCallback(
        private val view: SVGAImageView,
        private val animView: AllRoomMsgAnimView,
        private val msg: AllRoomMsg?
    ) : GiftAnimationCallback() {
        override fun onFinished() {
            view.callback = null
            // Only other users' messages move on to step 3. The current user's own looping message
            // stays on step 2.
            if (animView.callIsNotSelf(msg)) {
                animView.logInfo("playAnimStep2: ${msg?.userId} 7")
                animView.callPlayStep3Anim(msg)
            }
        }
    }

    private class SvgaStep1DecodeListener(
        private val animView: AllRoomMsgAnimView,
        private val msg: AllRoomMsg?
    ) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            animView.step1SvgaView?.let { view ->
                animView.animContainer?.visibility = View.VISIBLE
                view.visibility = View.VISIBLE
                view.setVideoItem(videoItem)
                view.setClearsAfterStop(false)
                view.loops = 1
                view.callback = SvgaStep1EndCallback(view, animView, msg)
                view.t()
            }
        }

        override fun onError() {
        }
    }

    private class SvgaStep1EndCallback(
        private val view: SVGAImageView,
        private val animView: AllRoomMsgAnimView,
        private val msg: AllRoomMsg?
    ) : GiftAnimationCallback() {
        override fun onFinished() {
            view.callback = null
            animView.logInfo("playAnimStep1: ${msg?.userId} 2")
            animView.callPlayStep2Anim(msg)
        }
    }

    private class MarqueeHideListener(
        private val marquee: ControllableMarquee
    ) : SimpleAnimatorListener() {
        override fun onAnimationEnd(animation: Animator) {
            marquee.visibility = View.GONE
            // Alpha is restored after the fade-out so the next show is not invisible.
            marquee.alpha = 1F
        }
    }

    private class UserIdClickSpan(
        private val context: Context,
        private val msg: AllRoomMsg,
        private val color: Int
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Opens the sender's profile. PeerIdClickSpan opens the peer's profile instead.
            FriendHomeUI.startActivity(context, msg.userId, 0, 4)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            // Draws the link in the given color with no underline.
            ds.isUnderlineText = false
        }
    }

    private class PeerIdClickSpan(
        private val context: Context,
        private val msg: AllRoomMsg,
        private val color: Int
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            FriendHomeUI.startActivity(context, msg.peerId, 0, 4)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = false
        }
    }
}
