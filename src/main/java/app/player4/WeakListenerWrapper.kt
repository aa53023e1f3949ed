package app.player4

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import java.lang.ref.WeakReference

/**
 * Forwards error, player state and loading events to the wrapped listener
 * through a weak reference; all other events keep their default handling.
 */
class WeakListenerWrapper(delegate: Player.EventListener) :
    Player.EventListener {

    /**
     * Events are forwarded only through get(), so they are dropped whenever it returns null.
     */
    private val listenerRef = WeakReference(delegate)

    override fun onPlayerError(error: ExoPlaybackException) {
        // A null referent drops the error here; it is not rethrown.
        listenerRef.get()?.onPlayerError(error)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        listenerRef.get()?.onPlayerStateChanged(playWhenReady, playbackState)
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        listenerRef.get()?.onLoadingChanged(isLoading)
    }
}
