/*
 * Plays three kinds of room-entry effects on views the caller supplies: a plain mp4, an mp4 with a
 * bubble showing the user and the ornament, and an SVGA whose text and avatar slots are filled in.
 * Each path takes the ornament id and timestamp, builds a remote URL and a local cache path from
 * them, and hands both to Mp4AnimManager or to the SVGA view. The caller's listener is wrapped in
 * a callback that hides the views before passing on the end event. Views and listeners are held by
 * WeakReference inside the callbacks, so a view that has been collected is skipped and a listener
 * that has been collected gets no events.
 */
package mounts

import torvavan.VideoAnimView
import android.graphics.Bitmap
import android.graphics.Color
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.LifecycleOwner
import animation.Mp4AnimListenerAdapter
import animation.Mp4AnimManager
import anim.mounts.MountsEnterBubbleAnimView
import api.web.OrnamentApi
import app.analytics.CachePaths
import app.config.WealthLevelTable
import app.configtable.ConfigTableManager
import app.chatroom.room.RoomHelper
import app.context.AppContext
import avatar.OrnamentAvatarHelper
import cn.velmeria.pengpeng.R
import common.svga.YWSVGAView
import com.opensource.svgaplayer.SVGADynamicEntity
import image.svga.GiftAnimationCallback
import java.lang.ref.WeakReference

/**
 * 坐骑动效工具
 *   - 进场动画：仅播放 mp4
 *   - 坐骑动画：播放 mp4 + 气泡
 *   - SVGA 坐骑动画：播放 SVGA（内置气泡）
 */
object MountsAnimHelper {

    // ═══════════════════════════════════════
    // 内部工具
    // ═══════════════════════════════════════

    private fun stopBubbleIfVisible(view: MountsEnterBubbleAnimView) {
        // Both end-of-playback cleanups check visibility first, so a view already hidden elsewhere
        // is left as it is.
        if (view.visibility == View.VISIBLE) view.cancelAnimation()
    }

    private fun hideVideoIfVisible(view: VideoAnimView) {
        if (view.visibility == View.VISIBLE) view.visibility = View.GONE
    }

    /**
     * 构建显示用的用户名
     */
    private fun buildDisplayName(animInfo: MountsAnimInfo):String {
        // With the wealth table, a level above 0 adds "<title> " before the name truncated to 3.
        // Without the table only the truncated name is returned.
        val wealthConfig = ConfigTableManager.getTable(WealthLevelTable::class.java) as WealthLevelTable?
        var displayName = ""

        if (wealthConfig != null) {
            val wealthInfo = wealthConfig.getLevelFor(animInfo.wealth)
            if ((wealthInfo != null) && (wealthInfo.level > 0)) {
                val wealthLevel = wealthConfig.getTitle8(animInfo.wealth.toInt())
                displayName += "$wealthLevel "
            }
            return displayName + RoomHelper.truncateText(animInfo.userName, 3)
        }

        return displayName + RoomHelper.truncateText(animInfo.userName, 3)
    }

    /**
     * 将坐骑信息绑定到气泡动效上
     */
    private fun showBubbleWithInfo(view: MountsEnterBubbleAnimView, animInfo: MountsAnimInfo) {
        val displayName = buildDisplayName(animInfo)
        val formatStr = AppContext.getString(R.string.chat_room_mounts_custom_tips)
        // The first format argument is blank, so the tip text leaves out the name. The name goes
        // to bindUserInfo separately, unlike buildBubbleSpec, which formats it into the text.
        val tipsText = String.format(formatStr, "", animInfo.ornamentName)
        view.bindUserInfo(OrnamentAvatarHelper.getAvatarUri(animInfo.userId), displayName, tipsText)
        view.show()
    }

    /**
     * 构建 SVGA BubbleSpec
     */
    private fun buildBubbleSpec(bitmap: Bitmap, animInfo: MountsAnimInfo): SVGADynamicEntity {
        val config = SVGADynamicEntity()
        val displayName = buildDisplayName(animInfo)
        // Here the name is formatted into the tip itself, since the SVGA slot takes a single text
        // layout.
        val tipsText = AppContext.getFormattedString(R.string.chat_room_mounts_custom_tips,displayName,animInfo.ornamentName)
        val displayLabel = SpannableStringBuilder(tipsText)
        // Yellow covers the first displayName.length characters. That matches the name only if the
        // formatted string starts with it; the rest stays white from labelPaint.
        displayLabel.setSpan(ForegroundColorSpan(Color.parseColor("#ffe325")), 0, displayName.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        val labelPaint = TextPaint().apply { color = Color.WHITE; textSize = 22f }
        val label = android.text.StaticLayout(displayLabel,  0, displayLabel.length, labelPaint, 0, Layout.Alignment.ALIGN_NORMAL, 1f, 0f,false)
        // These keys name the text and image slots in the SVGA file that the overrides are applied
        // to.
        config.setDynamicText(label, "img_joinRoomTextKey")
        config.setDynamicImage(bitmap, "img_joinRoomHasMountsAvatarKey")
        return config
    }

    // ═══════════════════════════════════════
    // 进场动画 — 仅播放 mp4
    // ═══════════════════════════════════════

    /**
     * 播放进场 mp4 动画
     */
    fun playEnterAnimation(
        lifecycleOwner: LifecycleOwner,
        alphaVideoView: VideoAnimView,
        animInfo: EnterRoomAnimInfo,
        animListener: WeakReference<Mp4AnimListenerAdapter>?
    ) {
        // A blank timestamp reports onEnd at once and playback is not started.
        if (animInfo.mp4Timestamp.isBlank()) {
            animListener?.get()?.onEnd()
            return
        }

        val mp4url = OrnamentApi.mp4Url(animInfo.ornamentId, animInfo.mp4Timestamp)
        val mp4Path = CachePaths.chatRoomMonutsMp4Path(animInfo.ornamentId, animInfo.mp4Timestamp)
        // The callback keeps only a weak reference, so a view collected before playback ends is
        // skipped in onEnd.
        val videoRef = WeakReference(alphaVideoView)
        val listener = animListener
        // mp4Path!! throws if CachePaths gives no path. The adapter looks up the caller's listener
        // again at each event and passes start and end on to it.
        Mp4AnimManager.startAnimation(alphaVideoView, mp4url, mp4Path!!, 4, object : Mp4AnimListenerAdapter() {

            override fun onStart() {
                listener?.get()?.onStart()
            }

            override fun onEnd() {
                // The video is hidden before the caller's onEnd runs.
                videoRef.get()?.let { hideVideoIfVisible(it) }
                listener?.get()?.onEnd()
            }
        })
    }

    // ═══════════════════════════════════════
    // 坐骑动画 — 播放 mp4 + 气泡
    // ═══════════════════════════════════════

    fun playMountsAnimation(
        alphaVideoView: VideoAnimView,
        mountsEnterBubbleAnimView: MountsEnterBubbleAnimView,
        animInfo: MountsAnimInfo,
        animListener: WeakReference<Mp4AnimListenerAdapter>?
    ) {
        val mp4Url = OrnamentApi.mp4Url(animInfo.ornamentId, animInfo.mp4Timestamp)
        val mp4Path = CachePaths.chatRoomMonutsMp4Path(animInfo.ornamentId, animInfo.mp4Timestamp)
        val videoRef = WeakReference(alphaVideoView)
        val bubbleRef = WeakReference(mountsEnterBubbleAnimView)
        // As in playEnterAnimation, a null cache path makes !! throw. The timestamp is used as
        // given, with no blank check here.
        Mp4AnimManager.startAnimation(alphaVideoView, mp4Url, mp4Path!!, 4, object : Mp4AnimListenerAdapter() {

            override fun onStart() {
                // The caller's onStart fires before the bubble is filled in and shown.
                animListener?.get()?.onStart()
                // 气泡在 onStart 时显示
                bubbleRef.get()?.let { bubble ->
                    showBubbleWithInfo(bubble, animInfo)
                }
            }

            // Views are cleared before the caller is told, so its onEnd sees them already
            // hidden.
            override fun onEnd() {
                videoRef.get()?.let { hideVideoIfVisible(it) }
                bubbleRef.get()?.let { stopBubbleIfVisible(it) }
                animListener?.get()?.onEnd()
            }
        })
    }

    // ═══════════════════════════════════════
    // SVGA 坐骑动画 — 播放 SVGA
    // ═══════════════════════════════════════

    fun playSvgaAnimation(
        svgaView: YWSVGAView,
        animInfo: MountsAnimInfo,
        avatarBitmap: Bitmap,
        animListener: WeakReference<GiftAnimationCallback>?
    ) {
        // Stopping first lets the same view be reused while an earlier effect is still playing.
        svgaView.stopAnimation()
        if (svgaView.visibility == View.GONE || svgaView.visibility == View.INVISIBLE) {
            svgaView.visibility = View.VISIBLE
        }

        val view = WeakReference(svgaView)
        // The remote URI includes svgaTimestamp, while the local cache path depends only on
        // ornamentId.
        val remoteUri = OrnamentAvatarHelper.buildSvgaUri(animInfo.ornamentId, animInfo.svgaTimestamp)
        val localPath = CachePaths.chatRoomMonutsSvgaPath(animInfo.ornamentId)
        // The dynamic entity is built from avatarBitmap before playback starts, so the caller must
        // have the avatar loaded beforehand.
        svgaView.playOnce(
            remoteUri.toString(),
            localPath,
            buildBubbleSpec(avatarBitmap, animInfo),
            object : GiftAnimationCallback() {
                override fun onFinished() {
                    // The view is hidden before the caller's onFinished, as in the mp4 paths.
                    // Pause, repeat and step are only passed on.
                    view.get()?.let { g ->
                        if (g.visibility == View.VISIBLE) g.visibility = View.GONE
                    }
                    animListener?.get()?.onFinished()
                }

                override fun onPause() {
                    animListener?.get()?.onPause()
                }

                override fun onRepeat() {
                    animListener?.get()?.onRepeat()
                }

                override fun onStep(frame: Int, percentage: Double) {
                    animListener?.get()?.onStep(frame, percentage)
                }
            }
        )
    }

}
