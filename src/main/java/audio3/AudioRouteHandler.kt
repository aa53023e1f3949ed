/*
 * Reacts to playback events by switching the audio route and the session controller. On close and
 * stop it routes with module value 1 and calls requestVolume(3); on resume and error it routes
 * with 2 and calls activate. The speaker is turned on when a player attaches and off when it
 * detaches, and all other events do nothing.
 */
package audio3

import app.audio.route.AudioSessionBase
import app.player4.PlaybackListener
import common.audio.audioroute.AudioRouteDispatcher
import com.google.android.exoplayer2.ExoPlaybackException
import media.player.AudioPlayer

abstract class AudioRouteHandler : PlaybackListener {
    /**
     * One controller is created per handler and reused by every event.
     */
    private var controller: AudioSessionBase = AudioLifecycle()

    private fun releaseController() {
        controller.activate()
    }

    private fun setControllerMode() {
        controller.requestVolume(3)
    }

    override fun onOpen(caller: Any?) {}

    /**
     * In each handled event the route is switched before the controller call.
     */
    override fun onClose(caller: Any?) {
        AudioRouteDispatcher.routeAudioForModule(1)
        setControllerMode()
    }

    override fun onPause(caller: Any?) { }

    override fun onResume(caller: Any?) {
        AudioRouteDispatcher.routeAudioForModule(2)
        releaseController()
    }

    override fun onStateChanged(caller: Any?, state: Int) { }

    override fun onStop(caller: Any?) {
        AudioRouteDispatcher.routeAudioForModule(1)
        setControllerMode()
    }

    override fun onError(caller: Any?) {
        AudioRouteDispatcher.routeAudioForModule(2)
        releaseController()
    }

    override fun onFormatChanged(caller: Any?, width: Int, height: Int, error: ExoPlaybackException) { }

    override fun onPlayerAttached(audioPlayer: AudioPlayer) {
        audioPlayer.setSpeakerOn(true)
    }

    override fun onProgress(caller: Any?, progress: Long, duration: Long) { }

    override fun onPlayerDetached(audioPlayer: AudioPlayer) {
        audioPlayer.setSpeakerOn(false)
    }
}
