/*
 * Shows a home-show ornament as three layers: a background video, an enter animation and a standby
 * animation that fades in near the end of the enter animation. show loads the ornament through
 * OrnamentCache2, then ensures the zip resource for the current layout direction before all three
 * layers start. The caller's callback fires only if the loaded id is still the current ornament
 * when the resource is ready. A destroyed flag is set on detach and cleared on attach, and it
 * stops late callbacks from starting playback.
 */
package ornament.widget

import androidx.lifecycle.LifecycleOwner
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import animation.Mp4AnimListenerAdapter
import app.context.FileUtils
import chatroom.core.model.VapAnimationParam
import android.view.LayoutInflater
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.databinding.HomeShowLayoutBinding
import com.tencent.qgame.animplayer.AnimConfig
import ornament.cache.OrnamentCache2
import ornament.cache.OrnamentResourceManager
import ornament.model.beans.Ornament
import lordatro.VapAnimHelper
import lordatro.VapCallback
import logging.Logger2

class HomeShowView : FrameLayout {

    val binding: HomeShowLayoutBinding
    /**
     * Id of the last ornament that loaded successfully. show compares against it to decide whether
     * to reset the layers, and resource callbacks compare against it to drop stale results.
     */
    private var ornamentId = 0
    /**
     * Zip timestamp of the loaded ornament for the current layout direction; together with
     * ornamentId it builds every resource file path.
     */
    private var timestamp = ""
    private var owner: LifecycleOwner? = null
    private var destroyed = false
    private val tag = "HomeShowView"
    private var playing = false

    constructor(context: Context) : super(context) {
        binding = HomeShowLayoutBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = HomeShowLayoutBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
    }

    /**
     * A new id rebinds and recreates the background player and hides both animation views;
     * repeating the current id keeps them as they are. The owner is stored for the later play
     * calls.
     */
    fun show(id: Int, owner: LifecycleOwner?, callback: (Boolean) -> Unit) {
        if (ornamentId != id) {
            binding.bgVideoView.bindOwnerAndInit(owner)
            binding.enterVap.visibility = GONE
            binding.standbyVap.visibility = GONE
        }
        Logger2.log(tag, "ornamentId :$id")
        this.owner = owner
        OrnamentCache2.loadOrnamentWithCallback(id) { success, currentId, ornament ->
            onOrnamentLoaded(this@HomeShowView, callback, success, currentId, ornament)
        }
        OrnamentCache2.loadOrnamentFromServer(id) { success, currentId, ornament ->
            onLoadResult(success, currentId, ornament)
        }
    }

    /**
     * Restarts the background player and replays both animations; with no stored owner only the
     * background restart happens.
     */
    fun resume() {
        binding.bgVideoView.stopPlayer()
        owner?.let {
            playEnterVap(it)
            playStandbyVap(it)
        }
    }

    fun stopAll() {
        try {
            binding.standbyVap.stopPlay()
            binding.enterVap.stopPlay()
            binding.bgVideoView.pausePlayer()
        } catch (e: Exception) {
            Logger2.log(tag, " stopPlay exception")
        }
    }

    /**
     * destroyed is set before stopping, so a load or VAP callback that arrives later sees it and
     * does not start playback again.
     */
    override fun onDetachedFromWindow() {
        destroyed = true
        super.onDetachedFromWindow()
        stopAll()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        destroyed = false
    }

    companion object {
        private fun onLoadResult(success: Boolean, id: Int, ornament: Ornament?) {}

        /**
         * If the load failed, the ornament is null or the view is detached, nothing happens and
         * the callback is never invoked. Otherwise the right-side timestamp and md5 are used in
         * RTL and the left-side ones in LTR.
         */
        private fun onOrnamentLoaded(
            view: HomeShowView,
            callback: (Boolean) -> Unit,
            success: Boolean,
            id: Int,
            ornament: Ornament?
        ) {
            if (success && ornament != null && !view.destroyed) {
                view.timestamp =
                    if (RtlUtils.isRTL()) ornament.rightZipTimestamp else ornament.leftZipTimestamp
                view.ornamentId = id
                val timestamp =
                    if (RtlUtils.isRTL()) ornament.rightZipTimestamp else ornament.leftZipTimestamp
                val md5 = if (RtlUtils.isRTL()) ornament.rightZipMd5 else ornament.leftZipMd5
                OrnamentResourceManager.ensureResource(
                    id,
                    timestamp,
                    md5
                ) {
                    onResourceReady(
                        view,
                        id,
                        callback,
                        it
                    )
                }
            }
        }

        private fun onResourceReady(
            view: HomeShowView,
            id: Int,
            callback: (Boolean) -> Unit,
            it: Boolean
        ) {
            // The standby layer is made nearly transparent first so the enter listener can fade it
            // in. With a failed resource or no stored owner, only false is reported. In both
            // branches the callback fires only while id is still the current ornament.
            if (it && view.owner != null) {
                view.binding.standbyVap.alpha = 0.01f
                view.playBackground(view.owner!!)
                view.playEnterVap(view.owner!!)
                view.playStandbyVap(view.owner!!)
                if (view.ornamentId == id) {
                    callback.invoke(true)
                }
            } else {
                if (view.ornamentId == id) {
                    callback.invoke(false)
                }
            }
        }
    }

    /**
     * Plays nothing when the background file is missing from the resource directory.
     */
    private fun playBackground(owner: LifecycleOwner) {
        if (destroyed) return
        val filePath =
            OrnamentResourceManager.getResourceFilePath(ornamentId, timestamp, "home_show_bg.mp4")
        val exists = FileUtils.exists(filePath)
        if (exists) {
            binding.bgVideoView.playVideo(filePath, owner)
        }
    }

    private fun playEnterVap(owner: LifecycleOwner) {
        if (destroyed) return
        binding.enterVap.visibility = VISIBLE
        val filePath =
            OrnamentResourceManager.getResourceFilePath(ornamentId, timestamp, "home_show_enter.mp4")
        // The enter animation waits for VAP parameters built from the master id and checks
        // destroyed again when they arrive, because the view may have detached in the meantime.
        VapAnimHelper.buildVapParams(
            MasterManager.getMasterId(),
            MasterManager.getMasterId(),
            object : VapCallback {
                override fun onVapParamReady(param: VapAnimationParam) {
                    if (destroyed) return
                    VapAnimHelper.startAnimation(
                        owner.lifecycle,
                        binding.enterVap,
                        filePath,
                        param,
                        EnterAnimListener(this@HomeShowView)
                    )
                }
            }
        )
    }

    private fun playStandbyVap(owner: LifecycleOwner) {
        if (destroyed) return
        binding.standbyVap.visibility = VISIBLE
        // The standby view starts near-transparent; EnterAnimListener raises its alpha during the
        // last frames, and the enter animation's completion sets it to 1.
        binding.standbyVap.alpha = 0.01f
        val filePath =
            OrnamentResourceManager.getResourceFilePath(
                ornamentId,
                timestamp,
                "home_show_standby.mp4"
            )
        VapAnimHelper.startAnimation(
            owner.lifecycle,
            binding.standbyVap,
            filePath,
            VapAnimationParam(),
            StandbyAnimListener(),
            Int.MAX_VALUE
        )
    }

    fun setPlaying(playing: Boolean) {
        this.playing = playing
    }

    class EnterAnimListener(val view: HomeShowView) : Mp4AnimListenerAdapter() {
        override fun onConfigReady(frame: Int, config: AnimConfig?) {
            super.onConfigReady(frame, config)
            // Example: with 100 total frames the fade runs from frame 77 (alpha 1 - 23/24 ≈ 0.04)
            // through frame 90 (≈ 0.58) to frame 100 (1). Frames up to 76 leave the alpha
            // unchanged.
            val totalFrames = config?.totalFrames ?: 0
            // Fade the standby animation in over the last 24 frames of the enter animation
            if (frame > totalFrames - 24) {
                view.binding.standbyVap.alpha = 1 - (totalFrames - frame) / 24f
            }
        }

        override fun onComplete() {
            super.onComplete()
            // Sets the standby layer to full opacity when the enter animation ends, whatever alpha
            // the fade reached.
            view.binding.standbyVap.alpha = 1f
        }
    }

    class StandbyAnimListener : Mp4AnimListenerAdapter()

}
