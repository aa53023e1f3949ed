/*
 * Hosts one muted, cropped video player that fills the frame, recreating it on init and releasing
 * it when the bound lifecycle owner is destroyed. A single observer follows whichever owner was
 * bound last. Callers bind an owner and init before playVideo; without init the player is null and
 * every play call is a no-op through safe calls. Pausing only acts while the video is playing, and
 * stopPlayer asks the player to restart.
 */
package ornament.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import java.io.File
import moment.video.YwVideoPlayer
import logging.Logger2

class HomeShowBgView : FrameLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    private var player: YwVideoPlayer? = null

    private var pendingStart = false

    private var owner: LifecycleOwner? = null

    private val lifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun destroy() {
            onDestroy()
        }
    }

    private fun releasePlayer() {
        player?.release()
        player = null
    }

    private fun initPlayer() {
        createPlayer()
    }

    /**
     * Releases any earlier player before creating the next one, and removeAllViews drops the old
     * player view, so this path leaves the frame holding only the new player.
     */
    private fun createPlayer() {
        releasePlayer()
        player = YwVideoPlayer(context)
        player?.applyExtension()
        player?.setNeedCrop(true)
        player?.setOnExceptionListener {
            onPlayerError(it)
        }
        player?.setMute(true)
        player?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        removeAllViews()
        addView(player)
    }

    /**
     * Player exceptions are only logged with their stack trace; playback is not retried here.
     */
    private fun onPlayerError(e: Exception) {
        Logger2.log("HomeShowBgView", e.stackTraceToString())
    }

    private fun onDestroy() {
        releasePlayer()
    }

    /**
     * A single observer is moved from the previously bound owner to the new one. Only a destroy
     * event from the current owner releases the player.
     */
    fun bindOwner(owner: LifecycleOwner?) {
        this.owner?.lifecycle?.removeObserver(lifecycleObserver)
        this.owner = owner
        owner?.lifecycle?.addObserver(lifecycleObserver)
    }

    fun bindOwnerAndInit(owner: LifecycleOwner?) {
        bindOwner(owner)
        initPlayer()
    }

    /**
     * Rebinds to the given owner before reading its state. Both branches turn the path into a file
     * URI, set it as the data source and start; only the non-resumed branch also sets
     * pendingStart.
     */
    fun playVideo(path: String, owner: LifecycleOwner?) {
        bindOwner(owner)
        val state = this.owner?.lifecycle?.currentState
        if (state == Lifecycle.State.RESUMED) {
            player?.setDataSource(Uri.fromFile(File(path)).toString(), null, true)
            player?.start()
        } else {
            pendingStart = true
            player?.setDataSource(Uri.fromFile(File(path)).toString(), null, true)
            player?.start()
        }
    }

    fun pausePlayer() {
        // A null player gives a null result, which fails the comparison with true and skips the
        // pause.
        val videoPlaying = player?.isPlaying()
        if (videoPlaying == true) {
            player?.pause()
        }
    }

    fun stopPlayer() {
        player?.restart()
    }
}
