/*
 * Provides a RenderCallback whose callbacks all do nothing, plus open hooks for start, end,
 * completion and config readiness, so a subclass overrides only the events it needs.
 */
package animation

import com.ss.ugc.android.alpha_player.model.ScaleType
import com.tencent.qgame.animplayer.AnimConfig
import playback.RenderCallback

open class Mp4AnimListenerAdapter: RenderCallback {
    override fun onReady() {

    }

    override fun onRelease() {
    }

    override fun onScaleChanged(width: Int, height: Int, scaleType: ScaleType) {

    }

    open fun onStart() {
    }

    open fun onEnd() {
    }

    open fun onComplete() {
    }

    open fun onConfigReady(index: Int, config: AnimConfig?) {

    }
}
