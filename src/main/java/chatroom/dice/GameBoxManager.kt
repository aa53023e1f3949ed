/*
 * Process-wide holder for game box state. The box configuration, consume-box state and
 * consume-change state live in MutableStateFlows that other code reads and writes directly,
 * alongside a loaded flag and the cache paths of two box videos. The configuration is fetched
 * lazily: reading boxCfg or calling ensureBoxCfg asks GameBoxWebApi for it while its list is still
 * empty. reset clears the per-session state but keeps any fetched configuration.
 */
package chatroom.dice

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import api.web.HttpResult
import api.web.GameBoxWebApi
import app.analytics.CachePaths
import app.context.AppContext
import app.context.FileUtils
import chatroom.rolldice.model.ConsumeBoxState
import chatroom.rolldice.model.ConsumeChange
import chatroom.rolldice.model.GameBoxCfg
import kotlinx.coroutines.flow.MutableStateFlow

object GameBoxManager {
    private var loaded = false
    private val openedBox = MutableStateFlow<Any?>(null)
    /**
     * Both paths are fixed when the object is first initialised, and copyVideoAssets fills them
     * from the bundled assets.
     */
    private val jumpVideoPath = CachePaths.gameBoxVideoDir() + "/game_box_jump.mp4"
    private val openVideoPath = CachePaths.gameBoxVideoDir() + "/game_box_open.mp4"
    private val consumeBoxState = MutableStateFlow(ConsumeBoxState())
    private val consumeChangeState = MutableStateFlow(ConsumeChange())
    private val boxCfgState = MutableStateFlow(GameBoxCfg())

    fun reset() {
        loaded = false
        openedBox.value = null
        consumeBoxState.value = ConsumeBoxState()
        consumeChangeState.value = ConsumeChange()
    }

    val boxCfg: GameBoxCfg
        get() {
            // The value is read right after the request is issued, so it reflects the fetch only
            // if the callback has already run.
            ensureBoxCfg()
            return boxCfgState.value
        }


    fun getBoxCfgState(): MutableStateFlow<GameBoxCfg> {
        return boxCfgState
    }
    fun getConsumeBoxState(): MutableStateFlow<ConsumeBoxState> {
        return consumeBoxState
    }

    fun getConsumeChangeState(): MutableStateFlow<ConsumeChange> {
        return consumeChangeState
    }

    fun getJumpVideoPath(): String {
        return jumpVideoPath
    }

    fun getOpenVideoPath(): String {
        return openVideoPath
    }

    /**
     * Copies each video only when its target file is missing, so cached files already on disk are
     * left as they are.
     */
    fun copyVideoAssets() {
        val assets = AppContext.getApplication().assets
        if (!FileUtils.exists(jumpVideoPath)) {
            FileUtils.copyAsset(assets, "game_box_jump.mp4", jumpVideoPath)
        }
        if (!FileUtils.exists(openVideoPath)) {
            FileUtils.copyAsset(assets, "game_box_open.mp4", openVideoPath)
        }
    }

    val isLoaded: Boolean
        get() = loaded

    fun hasOpenedBox(): Boolean = openedBox.value != null

    fun ensureBoxCfg() {
        // An empty list stands for "not fetched yet", so a configuration with no entries triggers
        // a new request on every read.
        if (boxCfgState.value.list.isEmpty()) {
            GameBoxWebApi.getConsumeBox { result: HttpResult? -> applyBoxConfig(result) }
        }
    }

    private fun applyBoxConfig(result: HttpResult?) {
        // A null result or null object falls back to an empty GameBoxCfg, which keeps the list
        // empty so a later ensureBoxCfg asks again.
        boxCfgState.value = result?.`object` as GameBoxCfg? ?: GameBoxCfg()
    }

    fun setLoaded(loaded: Boolean) {
        GameBoxManager.loaded = loaded
    }

    fun shakeView(view: View) {
        // 创建动画
        val animation = RotateAnimation(10f, -10f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)

        // Swings the view between 10 and -10 degrees around its centre, reversing every 200 ms
        // with no end until the view's animation is cleared.
        animation.repeatMode = Animation.REVERSE
        animation.repeatCount = Animation.INFINITE
        animation.duration = 200
        animation.interpolator = AccelerateDecelerateInterpolator()
        view.startAnimation(animation)
    }
}
