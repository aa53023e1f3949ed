/*
 * Plays a local MP4 animation into the given VideoAnimView through Mp4AnimManager. It wraps the
 * caller's listener so that only onReady and onRelease reach it, each followed by a log line.
 */
package game.player

import torvavan.VideoAnimView
import animation.Mp4AnimListenerAdapter
import animation.Mp4AnimManager
import logging.Logger2

/**
 * <p>文件描述：游戏房间Web mp4播放工具<p>
 */
object GameWebPlayer {

    const val TAG = "GameWebPlayerView"

    fun playLocalMp4(localUrl: String?, videoGiftView: VideoAnimView, listener: Mp4AnimListenerAdapter) {
        Logger2.info(TAG, "startPlayGameRoomWebMp4 localUrl:$localUrl")
        // localUrl must be non-null; a null value throws before playback starts.
        Mp4AnimManager.startLocalAnimation(
            videoGiftView, localUrl!!,
            4, false,
            object : Mp4AnimListenerAdapter() {
                override fun onReady() {
                    listener.onReady()
                    Logger2.info(TAG, "startPlayGameRoomWebMp4 startAction")
                }

                override fun onRelease() {
                    listener.onRelease()
                    Logger2.info(TAG, "startPlayGameRoomWebMp4 endAction")
                }
            })
    }

}
