package app.player4;

import com.google.android.exoplayer2.ExoPlaybackException;

import media.player.AudioPlayer;

/**
 * Every callback is optional: the defaults do nothing. Player callbacks carry the audio resource
 * they concern. Attach and detach carry the player instead. Progress reports current and buffered
 * durations.
 */
public interface PlaybackListener {
    default void onOpen(Object audioResource) {
    }
    default void onClose(Object audioResource) {
    }
    default void onStop(Object audioResource) {
    }
    default void onPause(Object audioResource) {
    }
    default void onResume(Object audioResource) {
    }
    default void onStateChanged(Object audioResource, int playbackState) {
    }
    default void onError(Object audioResource) {
    }
    default void onFormatChanged(Object audioResource, int width, int height, ExoPlaybackException format) {
    }
    default void onPlayerAttached(AudioPlayer player) {
    }
    default void onProgress(Object audioResource, long currentDuration, long bufferedDuration) {
    }
    default void onPlayerDetached(AudioPlayer player) {
    }
}
