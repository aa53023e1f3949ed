package torvavan.player

import android.content.Context
import android.net.Uri
import android.view.Surface
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.video.VideoSize
import com.ss.ugc.android.alpha_player.model.VideoInfo
import com.ss.ugc.android.alpha_player.player.IMediaPlayer
import java.io.File

/**
 * The alpha player's media player on ExoPlayer: plays a local video file for the
 * PlayerController of a VideoAnimView.
 */
class ExoPlayerImpl(private val context: Context) : IMediaPlayer {

    private var exoPlayer: SimpleExoPlayer? = null

    private var completionListener: IMediaPlayer.OnCompletionListener? = null
    private var preparedListener: IMediaPlayer.OnPreparedListener? = null
    private var errorListener: IMediaPlayer.OnErrorListener? = null
    private var firstFrameListener: IMediaPlayer.OnFirstFrameListener? = null

    private var looping = false
    private var mute = false

    // Set by prepareAsync and cleared by the first STATE_READY, so onPrepared is told once.
    private var preparing = false

    private var videoWidth = 0
    private var videoHeight = 0

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                Player.STATE_READY -> if (preparing) {
                    preparing = false
                    preparedListener?.onPrepared()
                }
                // A looping player repeats its item and never reaches STATE_ENDED.
                Player.STATE_ENDED -> completionListener?.onCompletion()
                else -> {
                }
            }
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            preparing = false
            errorListener?.onError(0, error.type, "ExoPlayer on error: " + error.message)
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            videoWidth = videoSize.width
            videoHeight = videoSize.height
        }

        override fun onRenderedFirstFrame() {
            firstFrameListener?.onFirstFrame()
        }
    }

    /**
     * Muting sets the volume to 0; it applies at once and to every later video.
     */
    fun setMute(mute: Boolean) {
        this.mute = mute
        exoPlayer?.volume = if (mute) 0f else 1f
    }

    override fun initMediaPlayer() {
        exoPlayer = SimpleExoPlayer.Builder(context).build().also {
            it.addListener(playerListener)
            it.volume = if (mute) 0f else 1f
        }
    }

    override fun setOnCompletionListener(completionListener: IMediaPlayer.OnCompletionListener?) {
        this.completionListener = completionListener
    }

    override fun setOnPreparedListener(preparedListener: IMediaPlayer.OnPreparedListener?) {
        this.preparedListener = preparedListener
    }

    override fun setOnErrorListener(errorListener: IMediaPlayer.OnErrorListener?) {
        this.errorListener = errorListener
    }

    override fun setOnFirstFrameListener(firstFrameListener: IMediaPlayer.OnFirstFrameListener?) {
        this.firstFrameListener = firstFrameListener
    }

    override fun setSurface(surface: Surface?) {
        exoPlayer?.setVideoSurface(surface)
    }

    override fun setDataSource(dataPath: String) {
        val player = exoPlayer ?: return
        videoWidth = 0
        videoHeight = 0
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(File(dataPath))))
    }

    override fun prepareAsync() {
        val player = exoPlayer ?: return
        preparing = true
        player.playWhenReady = false
        player.prepare()
    }

    override fun start() {
        exoPlayer?.play()
    }

    override fun pause() {
        exoPlayer?.pause()
    }

    override fun stop() {
        exoPlayer?.stop()
    }

    override fun reset() {
        preparing = false
        exoPlayer?.apply {
            stop()
            clearMediaItems()
        }
    }

    override fun release() {
        preparing = false
        exoPlayer?.apply {
            removeListener(playerListener)
            release()
        }
        exoPlayer = null
    }

    override fun setLooping(looping: Boolean) {
        this.looping = looping
        exoPlayer?.repeatMode = if (looping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }

    /**
     * ExoPlayer holds no wake lock of its own here: the animation view stays on screen while it
     * plays, so there is nothing to keep awake.
     */
    override fun setScreenOnWhilePlaying(onWhilePlaying: Boolean) {
    }

    /**
     * The size of the prepared video, from the decoder's format when no size change was reported
     * yet.
     */
    override fun getVideoInfo(): VideoInfo {
        val format = exoPlayer?.videoFormat
        if ((videoWidth == 0 || videoHeight == 0) && format != null) {
            return VideoInfo(format.width, format.height)
        }
        return VideoInfo(videoWidth, videoHeight)
    }

    override fun getPlayerType(): String {
        return "ExoPlayerImpl"
    }
}
