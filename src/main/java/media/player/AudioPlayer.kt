/*
 * Wraps one ExoPlayer instance that plays one audio URI at a time, optionally looped, and reports
 * state, errors and progress to a PlaybackListener, tagging each call with the caller's token.
 * play moves to the main dispatcher, and startPlayback then sets audio attributes, builds a
 * progressive media source and prepares the player. ExoPlayer's callbacks update the mirrored
 * playbackState and forward to listener methods. onLoadingChanged starts the ProgressTicker, whose
 * ticks report position and duration. A headset-plug receiver can be switched on and off, and
 * release stops the ticker, unregisters the receiver and frees the player.
 */
package media.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.util.Log
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.util.Util
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.player4.PlaybackListener
import playback.SpeakerSwitch
import app.player4.WeakListenerWrapper

class AudioPlayer(
    private val context: Context,
    private var listener: PlaybackListener?
) : Player.EventListener,
    ProgressTicker.ProgressListener {

    private val player: SimpleExoPlayer
    /**
     * Mirrors ExoPlayer's state, except that ENDED is stored as STATE_IDLE and a ready but paused
     * player is stored as 5. Only this class can write it.
     */
    var playbackState = Player.STATE_IDLE
        private set
    /**
     * Token from the latest startPlayback, passed to every listener call; an error clears it to
     * null.
     */
    private var playToken: Any? = null
    private var speakerSwitch: SpeakerSwitch? = null
    private var headsetRegistered = false
    private var appForeground = false
    private val progressTicker = ProgressTicker(this)
    private val headsetReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if ("android.intent.action.HEADSET_PLUG" == intent.action) {
                    val state = intent.getIntExtra("state", 0)
                    // A state extra of 0, or a missing extra, counts as unplugged. Neither branch
                    // touches the player: they only flip appForeground and notify the listener.
                    if (state == 0) {
                        pausePlayback()
                    } else {
                        resumePlayback()
                    }
                }
            }
        }

    init {
        val trackSelectionFactory =
            AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(context, trackSelectionFactory)
        val trackBuilder = SimpleExoPlayer.Builder(context)
        trackBuilder.setTrackSelector(trackSelector)
        player = trackBuilder.build()
        // ExoPlayer pauses itself when audio becomes noisy, for example when headphones are
        // unplugged.
        player.setHandleAudioBecomingNoisy(true)
        player.addListener(WeakListenerWrapper(this))
    }

    private fun scope(): CoroutineScope {
        // A fresh scope is made for each launch, and the dispatcher passed to launchPlayback
        // overrides Dispatchers.IO, so play and resetAsync run on the main thread.
        return CoroutineScope(Dispatchers.IO)
    }

    private fun launchPlayback(
        dispatchContext: CoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): Job =
        scope().launch(dispatchContext, block = block)

    private fun resumePlayback() {
        appForeground = true
        listener?.onPlayerDetached(this)
    }

    private fun pausePlayback() {
        appForeground = false
        listener?.onPlayerAttached(this)
    }

    private fun resetPlayer() {
        try {
            player.playWhenReady = false
            // stop(true) also clears the prepared source and position, so ExoPlayer goes to
            // STATE_IDLE. Any exception is printed and swallowed, so a reset never throws.
            player.stop(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun applyAudioAttributes(player: SimpleExoPlayer, streamType: Int) {
        val attrBuilder = AudioAttributes.Builder()
        attrBuilder.setUsage(Util.getAudioUsageForStreamType(streamType))
        attrBuilder.setContentType(Util.getAudioContentTypeForStreamType(streamType))
        val attrs = attrBuilder.build()
        // Passing false leaves audio focus unmanaged by ExoPlayer.
        player.setAudioAttributes(attrs, false)
    }

    fun setSpeakerSwitch(speakerSwitch: SpeakerSwitch?) {
        this.speakerSwitch = speakerSwitch
    }

    fun setHeadsetReceiverEnabled(enabled: Boolean) {
        if (enabled) {
            if (!headsetRegistered) {
                val filter = IntentFilter("android.intent.action.HEADSET_PLUG")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(headsetReceiver, filter, 2)
                } else {
                    context.registerReceiver(headsetReceiver, filter)
                }
                headsetRegistered = true
            }
        } else {
            if (headsetRegistered) {
                try {
                    // The flag is cleared before unregistering, so even if unregistering throws
                    // IllegalArgumentException the receiver counts as unregistered.
                    headsetRegistered = false
                    context.unregisterReceiver(headsetReceiver)
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun setSpeakerOn(enabled: Boolean) {
        if (enabled) {
            speakerSwitch?.speakerOn()
        } else {
            speakerSwitch?.speakerOff()
        }
        // The null check comes after the call, so with no switch set the safe calls do nothing and
        // then this throws.
        speakerSwitch ?: throw IllegalStateException("Please set speakerSwitch")
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        error.printStackTrace()
        // Errors go out through onFormatChanged with two zero values and the error, before the
        // token is cleared and the player reset.
        listener?.onFormatChanged(playToken, 0, 0, error)
        playToken = null
        resetPlayer()
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        this.playbackState = playbackState
        // Mapping: IDLE stops the ticker and calls onResume. BUFFERING calls onOpen, then onPause.
        // READY while playing calls onStop. READY while paused stores 5 and calls onError. ENDED
        // is stored as IDLE and follows the IDLE path.
        if (playbackState == Player.STATE_IDLE) {
            player.playWhenReady = false
            progressTicker.stop()
            listener?.onResume(playToken)
        } else if (playbackState == Player.STATE_BUFFERING) {
            listener?.onOpen(playToken)
            listener?.onPause(playToken)
        } else if (playbackState == Player.STATE_READY) {
            if (playWhenReady) {
                listener?.onStop(playToken)
            } else {
                // 5 marks a prepared player that is paused
                this.playbackState = 5
                listener?.onError(playToken)
            }
        } else if (playbackState == Player.STATE_ENDED) {
            this.playbackState = Player.STATE_IDLE
            player.playWhenReady = false
            progressTicker.stop()
            listener?.onResume(playToken)
        }
    }

    fun startPlayback(uri: Uri, streamType: Int, loop: Boolean, token: Any?) {
        playToken = token
        // Any state other than IDLE, including 5, runs a reset inline before the new source.
        if (playbackState != Player.STATE_IDLE) resetPlayer()
        try {
            val am = context
                .getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            if (am != null) {
                // A mode other than 0 (MODE_NORMAL) forces the attributes for stream type 0 in
                // place of the requested one.
                if (am.mode != 0) applyAudioAttributes(player, 0)
                else applyAudioAttributes(player, streamType)
            }
            // Without an AudioManager, the requested stream type is used.
            if (am == null) applyAudioAttributes(player, streamType)
            val bm = DefaultBandwidthMeter.Builder(context).build()
            val monkey = "${context.packageName}"
            // The user agent is built from the package name.
            val userAgent = Util.getUserAgent(context, monkey)
            val factory = DefaultDataSourceFactory(context, userAgent, bm)
            val factory2 = ProgressiveMediaSource.Factory(factory)
            val mediaSource = factory2.createMediaSource(uri)
            if (loop) {
                // Int.MAX_VALUE repetitions make the loop practically endless.
                val loopingMediaSource = LoopingMediaSource(
                    mediaSource,
                    Int.MAX_VALUE
                )
                player.prepare(loopingMediaSource)
            } else {
                player.prepare(mediaSource)
            }
            // Playback starts once the source is ready, and the state callbacks follow.
            player.playWhenReady = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun play(url: String, streamType: Int, loop: Boolean, token: Any?) {
        logInfo("start play $url")
        // play returns at once, and parsing and preparing happen later on the main thread.
        launchPlayback(Dispatchers.Main) {
            startPlayback(
                uri = Uri.parse(url),
                streamType = streamType,
                loop = loop,
                token = token
            )
        }
    }

    fun resetAsync() {
        launchPlayback(Dispatchers.Main) {
            resetPlayer()
        }
    }

    val isPlaying: Boolean
        get() = player.playWhenReady && playbackState == Player.STATE_READY

    fun pause() {
        // This checks ExoPlayer's own state rather than the mirrored field, which may hold 5.
        if (player.playbackState == Player.STATE_READY
            || player.playbackState == Player.STATE_BUFFERING
        ) {
            player.playWhenReady = false
        }
    }

    fun release() {
        progressTicker.stop()
        setHeadsetReceiverEnabled(false)
        player.release()
        // Dropping the listener stops any later callbacks. The released player can't be prepared
        // again.
        listener = null
    }

    fun resumeIfPaused() {
        if (playbackState == Player.STATE_READY
            || playbackState == Player.STATE_BUFFERING
            || playbackState == 5
        ) {
            if (!player.playWhenReady) {
                player.playWhenReady = true
                listener?.onClose(playToken)
            }
        }
    }

    fun getPlayToken(): Any? {
        return playToken
    }

    fun seekTo(position: Long) {
        player.seekTo(position)
    }

    val duration: Long
        get() {
            return player.duration
        }
    val position: Long
        get() {
            return player.currentPosition
        }

    override fun onTick() {
        // Ticks are skipped while paused or while the duration is unknown. The ticker itself keeps
        // running.
        if (!player.playWhenReady || player.duration == C.TIME_UNSET) return
        try {
            val pos = player.currentPosition
            val duration = player.duration
            listener?.onProgress(playToken, pos, duration)
            // This reports ExoPlayer's raw state, not the mirrored field.
            listener?.onStateChanged(playToken, player.playbackState)
        } catch (ignore: IllegalStateException) {
            ignore.printStackTrace()
        } catch (ignoreE: IndexOutOfBoundsException) {
            ignoreE.printStackTrace()
        }
    }

    override fun onLoadingChanged(active: Boolean) {
        // When active is true, the ticker starts if the player is set to play and stops otherwise. When
        // active is false, nothing changes.
        if (active) {
            if (!player.playWhenReady) {
                progressTicker.stop()
                return
            }
            progressTicker.start()
        }
    }

    companion object {
        fun logInfo(msg: String) {
            Log.i("AudioPlayer", msg)
        }
    }

}
