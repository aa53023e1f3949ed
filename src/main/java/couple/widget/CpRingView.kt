/*
 * Shows a couple ring as a web image looked up by ring id, and can also play an MP4 ring animation
 * over it in a child container. showRing keeps the loaded URL in the image view's tag, so calling
 * it again with the same ring does not reload the image. playRingMp4 swaps a fresh VideoAnimView
 * into ringResParent and passes a CpRingAnimListener to Mp4AnimManager. The listener hides the
 * static image when the video is ready, and on release it removes the video and calls showRing
 * again, so the static ring returns after playback.
 */
package couple.widget

import torvavan.VideoAnimView
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import animation.Mp4AnimListenerAdapter
import animation.Mp4AnimManager
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.pengpeng.databinding.LayoutCpRingViewBinding
import app.chat.util.CpRingConfigManager
import app.gift.ImageLoader2
import app.gift.WebImageManager
import logging.Logger2
import app.analytics.CachePaths

class CpRingView : FrameLayout {

    /**
     * Runs during property initialization, so both constructors get the inflated layout added as a
     * full-size child.
     */
    private val binding: LayoutCpRingViewBinding = LayoutCpRingViewBinding.inflate(context.layoutInflater).also {
        addView(it.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun clearRing() {
        WebImageManager.getPresenter().reset(binding.ringWebpImage)
        // Clearing the tag makes the next showRing reload even the same URL; otherwise the tag
        // check would only make the image visible again.
        binding.ringWebpImage.tag = null
        binding.ringWebpImage.visibility = View.GONE
        if (binding.ringResParent.childCount > 0) {
            binding.ringResParent.removeAllViews()
        }
    }

    fun showRing(ringId: Int) {
        // With no URL for the id, only visibility changes; the tag and the current image are left
        // as they are.
        val ringUrl = CpRingConfigManager.getResourceUrl(ringId, 9) ?: run {
            binding.ringWebpImage.visibility = View.GONE
            return
        }
        val tag = binding.ringWebpImage.tag
        // For example, showRing(5) called twice with the same URL: the second call only ensures
        // the image is visible and returns without a new load.
        if (tag is String && tag == ringUrl) {
            if (binding.ringWebpImage.visibility != View.VISIBLE) {
                binding.ringWebpImage.visibility = View.VISIBLE
            }
            return
        }
        if (binding.ringWebpImage.visibility != View.VISIBLE) {
            binding.ringWebpImage.visibility = View.VISIBLE
        }
        // The tag is set before the load is requested, so a repeat call made while the image is
        // still loading also skips the load.
        binding.ringWebpImage.tag = ringUrl
        ImageLoader2.getDisplayHelper().displayUrlWithOptions(
            ringUrl,
            binding.ringWebpImage,
            DisplayOptions().also { options ->
                options.fadeDuration = 100
                options.autoPlayAnimation = true
                options.scaleType = DisplayScaleType.CENTER_CROP
            }
        )
    }
    /**
     * 播放戒指Mp4动画
     */
    fun playRingMp4(
        ringId: Int,
        fileName: String,
        url: String,
        lifecycleOwner: LifecycleOwner,
        listener: Mp4AnimListenerAdapter
    ) {
        val layout = binding.ringResParent
        Logger2.log("startCpRingMp4 start")
        // Dropping earlier children keeps at most one VideoAnimView in the container per call.
        layout.removeAllViews()
        val view = VideoAnimView(layout.context)
        view.init(lifecycleOwner)
        view.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.CENTER
        }
        layout.addView(view)

        val path = CachePaths.cpRingPath(ringId, 8, fileName)!!
        // Wraps the caller's listener so the ring view can hide and restore its static image
        // around playback.
        val listener = CpRingAnimListener(listener, this, layout, view, ringId)
        Mp4AnimManager.startAnimation(view, url, path, 1, listener)
    }

    /**
     * Forwards onReady and onRelease to the wrapped listener before doing its own work; index is
     * the ring id handed back to showRing on release.
     */
    class CpRingAnimListener(
        private val listener: Mp4AnimListenerAdapter,
        private val ringView: CpRingView,
        private val layout: FrameLayout,
        private val view: VideoAnimView,
        private val index: Int
    ) : Mp4AnimListenerAdapter() {
        override fun onReady() {
            listener.onReady()
            Logger2.log("CpRingView startAction")
            ringView.binding.ringWebpImage.visibility = View.GONE
        }

        override fun onRelease() {
            listener.onRelease()
            Logger2.log("CpRingView endAction")
            layout.removeView(view)
            // If this ring was shown before, the tag still matches, so this only makes the hidden
            // image visible again without reloading it.
            ringView.showRing(index)
        }
    }
}
