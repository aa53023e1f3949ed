package media.player

import A4.d_2
import T4.k
import T4.z_2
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
import k5.l_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import l5.L_2
import app.player4.PlaybackListener
import playback.SpeakerSwitch
import app.player4.WeakListenerWrapper

/**
 * Reports player state changes to listener, always tagged with playToken. ProgressTicker drives
 * the progress updates.
 */
class AudioPlayer(
    private val context: Context,
    private var listener: PlaybackListener?
) : Player.EventListener,
    ProgressTicker.ProgressListener {

    private val player: SimpleExoPlayer
    var playbackState = Player.STATE_IDLE
        private set
    private var playToken: Any? = null
    private var speakerSwitch: SpeakerSwitch? = null
    private var headsetRegistered = false
    private var appForeground = false
    /**
     * Uses the default interval, so onTick runs on the main looper every 100 ms while ticking.
     */
    private val progressTicker = ProgressTicker(this)
    private val headsetReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A "state" extra of 0 means unplugged and calls pausePlayback. Any other value
                // calls resumePlayback.
                if ("android.intent.action.HEADSET_PLUG" == intent.action) {
                    val state = intent.getIntExtra("state", 0)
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
            com.google.android.exoplayer2.trackselection.a_2.d_2()
        val trackSelector = DefaultTrackSelector(context, trackSelectionFactory)
        val trackBuilder = SimpleExoPlayer.Builder(context)
        trackBuilder.b(trackSelector)
        player = trackBuilder.a()
        player.z(true)
        player.E(WeakListenerWrapper(this))
    }

    private fun scope(): CoroutineScope {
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
            player.m(false)
            player.A(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun applyAudioAttributes(player: SimpleExoPlayer, streamType: Int) {
        val attrBuilder = d_2.b_2()
        attrBuilder.c(L_2.x(streamType))
        attrBuilder.b(L_2.v(streamType))
        val attrs = attrBuilder.a()
        player.A0(attrs)
    }

    fun setSpeakerSwitch(speakerSwitch: SpeakerSwitch?) {
        this.speakerSwitch = speakerSwitch
    }

    fun setHeadsetReceiverEnabled(enabled: Boolean) {
        if (enabled) {
            if (!headsetRegistered) {
                val filter = IntentFilter("android.intent.action.HEADSET_PLUG")
                // On TIRAMISU and later, the overload that takes receiver flags is used.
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
                    // Clear the flag first, so it reads unregistered even if unregisterReceiver
                    // throws.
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
        // If speakerSwitch is null, nothing is toggled and this throws.
        speakerSwitch ?: throw IllegalStateException("Please set speakerSwitch")
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        error.printStackTrace()
        // The error goes out with zero values, and then the token is cleared. Later callbacks for
        // this playback therefore get null.
        listener?.onFormatChanged(playToken, 0, 0, error)
        playToken = null
        resetPlayer()
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // This field mirrors the player's state with two overrides: paused-but-ready is stored as
        // 5, and ENDED is stored as IDLE.
        this.playbackState = playbackState
        if (playbackState == Player.STATE_IDLE) {
            player.m(false)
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
            // Storing ENDED as IDLE means the next startPlayback skips resetAsync.
            this.playbackState = Player.STATE_IDLE
            player.m(false)
            progressTicker.stop()
            listener?.onResume(playToken)
        }
    }

    fun startPlayback(uri: Uri, streamType: Int, loop: Boolean, token: Any?) {
        playToken = token
        // Any state other than IDLE, including 5, launches a reset instead of running one inline.
        if (playbackState != Player.STATE_IDLE) resetAsync()
        try {
            val am = context
                .getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            if (am != null) {
                // When the audio mode is not MODE_NORMAL (0), stream type 0 is used instead of the
                // caller's streamType.
                if (am.mode != 0) applyAudioAttributes(player, 0)
                else applyAudioAttributes(player, streamType)
            }
            // Without an AudioManager, the caller's streamType is used.
            if (am == null) applyAudioAttributes(player, streamType)
            val bm = DefaultBandwidthMeter.Builder(context).a()
            val monkey = "${context.packageName}"
            val userAgent = L_2.V(context, monkey)
            val factory = l_2(context, userAgent, bm)
            val factory2: z_2.a_2 = z_2.a_2(factory)
            val mediaSource = factory2.a(uri)
            if (loop) {
                val loopingMediaSource = k(
                    mediaSource,
                    Int.MAX_VALUE
                )
                player.v0(loopingMediaSource)
            } else {
                player.v0(mediaSource)
            }
            player.m(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun play(url: String, streamType: Int, loop: Boolean, token: Any?) {
        logInfo("start play $url")
        // Each call builds a new scope. The Main dispatcher passed here overrides that scope's IO
        // dispatcher.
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

    /**
     * Only READY counts as playing. BUFFERING and the paused marker 5 do not.
     */
    val isPlaying: Boolean
        get() = player.y() && playbackState == Player.STATE_READY

    fun pause() {
        // This checks the player's own state, not the mirrored field, which may hold 5.
        if (player.playbackState == Player.STATE_READY) {
            player.m(false)
        }
    }

    fun release() {
        player.x0()
        // After release, every listener call becomes a no-op.
        listener = null
    }

    fun resumeIfPaused() {
        // Playback can resume from READY, from BUFFERING, or from the paused marker 5.
        if (playbackState == Player.STATE_READY
            || playbackState == Player.STATE_BUFFERING
            || playbackState == 5
        ) {
            if (!player.y()) {
                player.m(true)
                listener?.onClose(playToken)
            }
        }
    }

    fun getPlayToken(): Any? {
        return playToken
    }

    fun seekTo(position: Long) {
        player.U(position)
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
        // Ticks are skipped while the duration is unknown (C.TIME_UNSET). If a position query
        // throws, the error is logged and that tick is dropped.
        if (!player.y() || player.duration == C.TIME_UNSET) return
        try {
            val pos = player.currentPosition
            val duration = player.duration
            listener?.onProgress(playToken, pos, duration)
            listener?.onStateChanged(playToken, player.Q())
        } catch (ignore: IllegalStateException) {
            ignore.printStackTrace()
        } catch (ignoreE: IndexOutOfBoundsException) {
            ignoreE.printStackTrace()
        }
    }

    override fun e(active: Boolean) {
        // When active is true, the ticker starts if player.y() is true and stops otherwise. When
        // active is false, nothing changes.
        if (active) {
            if (!player.y()) {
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
