/*
 * Hosts an alpha-channel video player inside a FrameLayout and wraps its controller in a chainable
 * API. init, or attach, must come first: it builds a controller backed by ExoPlayerImpl on a GL
 * texture view, registers this view for the controller's callbacks, and attaches the view for
 * rendering. startAnimation splits a file path into a directory and a file name, then hands the
 * resulting DataSource to the controller. The stop, reset, release and setPlayerAction calls pass
 * through runIfReady, which logs the call and skips it while no controller exists. Playback
 * callbacks from the controller are logged and forwarded to the stored RenderCallback.
 */
package torvavan

import torvavan.player.ExoPlayerImpl
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.ss.ugc.android.alpha_player.IMonitor
import com.ss.ugc.android.alpha_player.IPlayerAction
import com.ss.ugc.android.alpha_player.controller.PlayerController
import com.ss.ugc.android.alpha_player.model.AlphaVideoViewType
import com.ss.ugc.android.alpha_player.model.Configuration
import com.ss.ugc.android.alpha_player.model.DataSource
import com.ss.ugc.android.alpha_player.model.ScaleType
import java.io.File
import logging.Logger2
import playback.RenderCallback

class VideoAnimView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle), IPlayerAction,
    IMonitor {

    /**
     * Stays null until init runs; every call that uses it goes through runIfReady, which checks it
     * first.
     */
    private var playerController: PlayerController? = null
    private var playerAction: RenderCallback? = null
    private var monitorListener: IMonitor? = null

    /**
     * 设置播放状态监听
     */
    fun setPlayerAction(action: RenderCallback?): VideoAnimView {
        // The callback is stored only when a controller already exists, so calling this before
        // init drops it.
        runIfReady("setPlayerAction") {
            playerAction = action
        }
        return this
    }

    /**
     * 开始播放
     * @param filePath 视频文件路径
     * @param scaleType 缩放类型
     */
    fun startAnimation(filePath: String, scaleType: Int = 8, looping: Boolean = false) {
        var isValid = true
        if (filePath.isBlank()) {
            isValid = false
        } else {
            // Splits at the last separator, so "/data/anim/gift.mp4" gives the directory
            // "/data/anim" and the file name "gift.mp4".
            val index = filePath.lastIndexOf(File.separator)
            // Rejects paths with no separator ("gift.mp4") and paths that end in one
            // ("/data/anim/"); "/gift.mp4" passes this check, but its directory is "" and so is
            // rejected below.
            if (index >= 0 && index < filePath.length - 1) {
                val baseDir = filePath.substring(0, index)
                val portraitPath = filePath.substring(index + 1, filePath.length)
                if (baseDir.isBlank() || portraitPath.isBlank()) {
                    isValid = false
                } else {
                    Logger2.log(TAG, "VideoAnimView startAnimation : filePath=$filePath : scaleType=$scaleType looping=$looping")
                    val dataSource = buildDataSource(baseDir, portraitPath, scaleType, looping)
                    startDataSource(dataSource)
                }
            } else {
                isValid = false
            }
        }
        // An invalid path is only logged: no exception is thrown and the player is left untouched.
        if (!isValid) {
            Logger2.log(TAG, "VideoAnimView startAnimation : filePath is invalid.")
        }
    }

    fun stopAnimation(): VideoAnimView {
        runIfReady("stopAnimation") {
            // The non-null assertion relies on runIfReady having just checked playerController.
            playerController!!.stop()
        }
        return this
    }

    /**
     * The controller calls this when playback starts, and it is reported to the callback as
     * onReady.
     */
    override fun startAction() {
        Logger2.log(TAG, "VideoAnimView startAction")
        playerAction?.onReady()
    }

    /**
     * The controller calls this when playback ends, and it is reported to the callback as
     * onRelease.
     */
    override fun endAction() {
        Logger2.log(TAG, "VideoAnimView endAction")
        playerAction?.onRelease()
    }

    override fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int, scaleType: ScaleType) {
        Logger2.log(TAG, "VideoAnimView onVideoSizeChanged($videoWidth, $videoHeight, $scaleType)")
        playerAction?.onScaleChanged(videoWidth, videoHeight, scaleType)
    }

    override fun monitor(success: Boolean, playType: String, errorCode: Int, msgCode: Int, errorInfo: String) {
        Logger2.log(TAG, "VideoAnimView monitor($success, $playType, $errorCode, $msgCode, $errorInfo)")
        monitorListener?.monitor(success, playType, errorCode, msgCode, errorInfo)
    }

    /**
     * Same as init with the sound on.
     */
    fun attach(lifecycleOwner: LifecycleOwner): VideoAnimView {
        return init(lifecycleOwner)
    }

    fun init(
        lifecycleOwner: LifecycleOwner,
        mute: Boolean = false
    ): VideoAnimView {
        Logger2.log(TAG, "VideoAnimView init.")
        // The controller must be assigned before attachPlayerView, because that call also goes
        // through runIfReady.
        playerController = createController(lifecycleOwner, mute)
        attachPlayerView()
        return this
    }

    private fun startDataSource(dataSource: DataSource) {
        // A data source that fails this check is logged but still passed on to the controller.
        if (!dataSource.isValid(1)) {
            Logger2.log(TAG, "VideoAnimView startDataSource: dataSource is invalid.")
        }
        runIfReady("startDataSource") {
            playerController!!.start(dataSource)
        }
    }

    /**
     * 创建一个 [DataSource] 实体类
     * @param baseDir 资源所在目录
     * @param portraitPath 资源文件名
     * @param looping 是否循环播放
     * @return DataSource
     */
    private fun buildDataSource(
        baseDir: String,
        portraitPath: String,
        scaleType: Int,
        looping: Boolean
    ): DataSource {
        return DataSource()
            .setBaseDir(baseDir)
            .setPortraitPath(portraitPath, scaleType)
            .setLooping(looping)
    }

    private fun createController(
        lifecycleOwner: LifecycleOwner,
        mute: Boolean
    ): PlayerController {
        val configuration = Configuration(context, lifecycleOwner)
        // Video frames are rendered through a GL texture view rather than another view type.
        configuration.alphaVideoViewType = AlphaVideoViewType.GL_TEXTURE_VIEW
        val player = ExoPlayerImpl(context)
        player.setMute(mute)
        // This view is the new controller's player action and monitor, and its startAction,
        // endAction and onVideoSizeChanged overrides forward to playerAction.
        return PlayerController.get(configuration, player).apply {
            setPlayerAction(this@VideoAnimView)
            setMonitor(this@VideoAnimView)
        }
    }

    private fun attachPlayerView() {
        runIfReady("attachView") {
            playerController!!.attachAlphaView(this)
        }
    }

    private fun detachPlayerView() {
        runIfReady("detachView") {
            playerController!!.detachAlphaView(this)
        }
    }

    /**
     * Logs the operation name either way; the block runs only when a controller exists.
     */
    private fun runIfReady(name: String, block: () -> Unit) {
        if (playerController != null) {
            Logger2.log(TAG, "VideoAnimView $name")
            block.invoke()
        } else {
            Logger2.log(TAG, "VideoAnimView $name : controller not init")
        }
    }

    fun isPlaying(): Boolean {
        // Returns false before init.
        return playerController?.isPlaying() ?: false
    }

    fun release(): VideoAnimView {
        runIfReady("release") {
            // The view is detached from the controller before the controller's resources are
            // released.
            detachPlayerView()
            playerController!!.release()
        }
        return this
    }

    fun reset(): VideoAnimView {
        runIfReady("reset") {
            playerController!!.reset()
        }
        return this
    }

    companion object {
        private const val TAG = "VideoAnimView"
    }
}
