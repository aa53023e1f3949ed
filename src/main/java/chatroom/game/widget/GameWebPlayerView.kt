/*
 * Plays a local MP4 through GameWebPlayer in a VideoAnimView that fills this frame, then hides
 * that view and reports the end to GameWebViewManager. A single playing flag ties the calls
 * together. play sets it, and the listener's onRelease, stop and the posted refreshView each clear
 * it. bindLifecycle hands the lifecycle owner to the anim view's init.
 */
package chatroom.game.widget

import torvavan.VideoAnimView
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import animation.Mp4AnimListenerAdapter
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.utils.runQuietly
import app.game.GameWebViewManager
import logging.Logger2
import game.player.GameWebPlayer

/**
 * 游戏网页动画播放视图
 */
class GameWebPlayerView : FrameLayout {
    private val tag = "GameWebPlayerView"
    /**
     * While true, further play calls return at once. It is cleared only by onRelease, stop or
     * refreshView.
     */
    private var playing = false
    private var animView: VideoAnimView? = null

    constructor(context: Context) : super(context) {
        animView = VideoAnimView(getContext())
        animView!!.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(animView)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        animView = VideoAnimView(getContext())
        animView!!.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(animView)
    }

    fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        animView?.init(lifecycleOwner)
    }

    fun isPlaying(): Boolean {
        return playing
    }

    /**
     * 播放动画文件，播放结束后隐藏视图并通知播放结束
     */
    fun play(fileName: String?, type: Int) {
        // An empty or null name is only logged, and playback still goes on with it.
        if (TextUtils.isEmpty(fileName)) {
            Logger2.log(tag, "startPlay empty fileName $fileName")
        }
        // A second request during playback is dropped, not queued, so its type never gets a
        // play-end report.
        if (playing) {
            Logger2.log(tag, "startPlay isPlaying")
            return
        }
        // The flag is set before playLocalMp4 starts and stays set until one of the clearing paths
        // runs.
        playing = true

        animView?.let {
            GameWebPlayer.playLocalMp4(fileName, it, object : Mp4AnimListenerAdapter() {
                override fun onReady() {
                }

                // On release the flag is cleared first, then the anim view is hidden. The end is
                // reported with code 0 and the type given to this play call.
                override fun onRelease() {
                    playing = false
                    hideView()
                    GameWebViewManager.sendPlayEnd(0, type)
                }
            })
        }

    }

    fun stop() {
        animView?.stopAnimation()
        playing = false
    }

    fun refresh() {
        // Posts refreshView to the UI thread. Nothing is posted when there is no anim view.
        animView?.apply { Dispatcher.runOnUiThread { refreshView() } }
    }

    private fun refreshView() {
        runQuietly {
            animView?.apply {
                // Only an active play is torn down: the view is hidden and released, and the flag
                // is reset so play works again.
                if (playing || isPlaying()) {
                    hideView()
                    releaseView()
                    playing = false
                }
            }
        }
    }

    private fun hideView() {
        animView?.apply {
            // Only a visible view is switched to GONE.
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
    }

    private fun releaseView() {
        animView?.release()
    }
}
