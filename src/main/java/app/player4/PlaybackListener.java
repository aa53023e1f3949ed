package app.player4;

import com.google.android.exoplayer2.t;

import media.player.AudioPlayer;

/**
 * Player callbacks carry the audio resource they concern. Attach and detach carry the player
 * instead. Progress reports current and buffered durations.
 */
public interface PlaybackListener {
    void onOpen(Object audioResource);
    void onClose(Object audioResource);
    void onStop(Object audioResource);
    void onPause(Object audioResource);
    void onResume(Object audioResource);
    void onStateChanged(Object audioResource, int playbackState);
    void onError(Object audioResource);
    void onFormatChanged(Object audioResource, int width, int height, t format);
    void onPlayerAttached(AudioPlayer player);
    void onProgress(Object audioResource, long currentDuration, long bufferedDuration);
    void onPlayerDetached(AudioPlayer player);
}
