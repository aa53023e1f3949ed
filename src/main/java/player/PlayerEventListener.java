package player;

/**
 * Playback events of the shared audio player (app.moment2.AudioPlaybackManager), each with the
 * token of the media it concerns. Every event does nothing unless overridden.
 */
public interface PlayerEventListener {

    default void onPreparing(Object token) {
    }

    default void onPrepared(Object token) {
    }

    default void onStart(Object token) {
    }

    default void onResume(Object token) {
    }

    default void onPause(Object token) {
    }

    /** Buffered share of the media, in percent. */
    default void onProgress(Object token, int percent) {
    }

    /** Play position and duration, in milliseconds. */
    default void onPosition(Object token, int position, int duration) {
    }

    default void onCompletion(Object token) {
    }

    default void onError(Object token, int extra, int what) {
    }
}
