/*
 * Plays one MP4 pet animation at a time in a player view that fills this layout, taking the cached
 * path from CachePaths.petFlirtPath and the URL from PetFlirtManager. play rejects calls while the
 * playing flag is set. On release the listener clears the flag, hides and releases the player, and
 * both playback events are forwarded to simplePlayerAction. postRestart stops a running animation
 * by posting the stop to the UI thread.
 */
package pet.widget

import torvavan.VideoAnimView
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import animation.Mp4AnimListenerAdapter
import animation.Mp4AnimManager
import app.chatroom.room.PetFlirtManager
import app.analytics.CachePaths
import cn.velmeria.common.torvedor.thread.Dispatcher
import couple.cphouse.SafeRunner
import logging.Logger2

/**
 * 宠物房间动画
 */
class PetRoomAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val tag = "PetRoomAnimationView"

    // 播放动画类
    private var animView: VideoAnimView? = null

    /**
     * Optional outside listener; gets onRelease only after this view has cleared its flag and
     * released the player.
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
        val filePath = CachePaths.petFlirtPath(fileName)
        val url = PetFlirtManager.getFlirtUrl(fileName)
        Logger2.info(tag, "startPlay filePath $filePath")
        // Set before the player starts, so repeated play calls while the file is loading return
        // early.
        playing = true

        animView?.let {
            it.init(lifecycleOwner, isLoop)
            // The path is forced non-null here, so a null path from CachePaths throws.
            Mp4AnimManager.startAnimationOptions(animView!!, url, filePath!!, 4, false, object : Mp4AnimListenerAdapter() { // onReady: playback began; onRelease: it ended (or the download failed)
                override fun onReady() {
                    Logger2.info(tag, "startAction")
                    simplePlayerAction?.onReady()
                }

                override fun onRelease() {
                    // Cleared first, so a play call made from the forwarded onRelease passes the
                    // guard.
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
                    // Either the flag or the player's own state triggers the stop; otherwise
                    // nothing changes.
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
