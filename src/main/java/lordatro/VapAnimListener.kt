package lordatro

import com.tencent.qgame.animplayer.AnimConfig

/**
 * The events of one VAP animation that VapAnimHelper.configureVapView hands on, on the UI
 * thread. Override the ones needed.
 */
interface VapAnimListener {

    fun onVideoStart() {
    }

    fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
    }

    fun onVideoComplete() {
    }

    fun onDestroy() {
    }

    fun onFailed() {
    }
}
