/*
 * Plays one downloadable MP4 effect at a time over the frame, found by ornament id and file name,
 * with a local cache path for the file. A playing flag blocks new effects until completion or
 * resetOnUiThread clears it. Both completion and reset hide and release the animation view. For
 * audio module 1, audio routing switches to module 1 on start and back to module 2 on completion.
 */
package ornament.widget

import torvavan.VideoAnimView
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import animation.Mp4AnimListenerAdapter
import animation.Mp4AnimManager
import api.web.OrnamentApi
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.utils.runQuietly
import common.audio.audioroute.AudioRouteDispatcher
import app.analytics.CachePaths
import logging.Logger2

class HomeSpecialEffectsView : FrameLayout {
    private var animView: VideoAnimView? = null
    private val tag = "HomeSpecialEffectsView"
    private var playing = false

    constructor(context: Context) : super(context) {
        animView = VideoAnimView(context)
        animView!!.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(animView)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        animView = VideoAnimView(context)
        animView!!.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(animView)
    }

    /**
     * Carries the audio module chosen at play time, so onComplete restores routing only for
     * effects that changed it on start.
     */
    private class EffectActionListener(
        private val audioModule: Int,
        private val view: HomeSpecialEffectsView
    ) : Mp4AnimListenerAdapter() {
        override fun onStart() {
            if (audioModule == 1) {
                AudioRouteDispatcher.routeAudioForModule(1)
            }
            Logger2.log(view.tag, "startAction")
        }

        override fun onComplete() {
            if (audioModule == 1) {
                AudioRouteDispatcher.routeAudioForModule(2)
            }
            view.playing = false
            view.hideEffect()
            view.stopEffect()
            Logger2.log(view.tag, "endAction")
        }
    }

    fun playEffect(
        lifecycleOwner: LifecycleOwner,
        ornamentId: Int,
        audioModule: Int,
        fileName: String,
        looping: Boolean
    ) {
        // An id of 0 or an empty file name is logged and ignored, and playing stays false.
        if (ornamentId == 0 || TextUtils.isEmpty(fileName)) {
            Logger2.log(tag, "startPlayEffect empty ornamentId $ornamentId  fileName $fileName")
            return
        }
        // A second call while an effect is playing is dropped, not queued.
        if (playing) {
            Logger2.log(tag, "startPlayEffect isPlaying")
            return
        }
        val filePath = CachePaths.homeEffectPath(fileName)
        val url = OrnamentApi.mp4Url(ornamentId, fileName)
        Logger2.log(tag, "startPlayEffect url $url  filePath $filePath")
        playing = true
        val view = animView
        if (view != null) {
            view.visibility = VISIBLE
            // init runs on every play, after any earlier completion or reset has released the
            // view.
            view.init(lifecycleOwner)
            Mp4AnimManager.startAnimationOptions(
                animView!!,
                url,
                filePath,
                4,
                looping,
                EffectActionListener(audioModule, this)
            )
        }
    }

    /**
     * Posts the work to the UI thread. Unlike onComplete, it routes audio to module 2 whatever
     * module the effect used, but only when the flag or the view shows an effect playing.
     */
    fun resetOnUiThread() {
        if (animView != null) {
            Dispatcher.runOnUiThread {
                runQuietly {
                    animView?.also { view ->
                        // Only reset while an effect is still marked or actually playing
                        if (playing || view.isPlaying()) {
                            hideEffect()
                            stopEffect()
                            AudioRouteDispatcher.routeAudioForModule(2)
                            playing = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Only a view that is currently visible is switched to GONE.
     */
    private fun hideEffect() {
        if (animView != null && animView!!.visibility == VISIBLE) {
            animView!!.visibility = GONE
        }
    }

    private fun stopEffect() {
        animView?.release()
    }
}
