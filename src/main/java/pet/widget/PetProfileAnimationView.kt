/*
 * Plays one MP4 pet animation at a time in a player view that fills this layout, reporting a
 * statistics event when playback begins. play rejects calls while the playing flag is set,
 * resolves a cached file path and a download URL for the name, and hands both to Mp4AnimManager.
 * The listener clears the flag, hides and releases the player when playback ends, and postRestart
 * stops a running animation by posting that work to the UI thread.
 */
package pet.widget

import torvavan.VideoAnimView
import analytics2.StatisticsReporter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import animation.Mp4AnimListenerAdapter
import animation.Mp4AnimManager
import app.analytics.CachePaths
import app.pet.PetResManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import couple.cphouse.SafeRunner
import logging.Logger2

/**
 *  宠物预览页动画
 */
class PetProfileAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val tag = "PetProfileAnimationView"
    // 播放动画类
    private var animView: VideoAnimView? = null

    /**
     * Optional outside listener: gets onReady before the statistics report, and onRelease after
     * this view has cleared its flag and released the player.
     */
    var simplePlayerAction: Mp4AnimListenerAdapter? = null

    // 是否正在播放动画
    private var playing = false
    init {
        animView = VideoAnimView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        addView(animView)
    }

    private fun hideAnim() {
        animView?.let {
            if (it.visibility == View.VISIBLE) {
                it.visibility = View.GONE
            }
        }
    }

    private fun stopAnim() {
        animView?.release()
    }

    /**
     * 播放动画
     * @param fileName  视频文件名
     * @param isLoop    是否循环播放
     */
    fun play(lifecycleOwner: LifecycleOwner, fileName: String, isLoop: Boolean) {
        if (playing) {
            Logger2.info(tag, "startPlay isPlaying")
            // 正在播放
            return
        }
        val filePath = CachePaths.petAnimationPath(fileName)
        val url = PetResManager.getAnimationPath(fileName)
        Logger2.info(tag, "startPlay filePath $filePath")
        // Set before the player starts, so a second play call while the file is still loading
        // returns early.
        playing = true

        animView?.let {
            it.init(lifecycleOwner, isLoop)
            // Both the URL and the path must be non-null here, or the !! throws.
            Mp4AnimManager.startAnimationOptions(animView!!, url!!, filePath!!, 4, false, object : Mp4AnimListenerAdapter() { // onReady: playback began; onRelease: it ended (or the download failed)
                override fun onReady() {
                    Logger2.info(tag, "startAction")
                    simplePlayerAction?.onReady()
                    // Looping and single plays report different event ids.
                    if (isLoop) {
                        StatisticsReporter.report(295)
                    } else {
                        StatisticsReporter.report(294)
                    }
                }

                override fun onRelease() {
                    playing = false
                    hideAnim()
                    stopAnim()
                    Logger2.info(tag, "endAction")
                    simplePlayerAction?.onRelease()
                }
            })
        }
    }

    fun postRestart() {
        animView?.let {
            Dispatcher.runOnUiThread {
                SafeRunner.runQuietly(it) { // input: the player view
                    // The player's own state is checked too, so a player still running after the
                    // flag was cleared is stopped as well.
                    if (playing || it.isPlaying()) {
                        stopAnim()
                        hideAnim()
                        playing = false
                    }
                    return@runQuietly it
                }
            }
        }
    }
}
