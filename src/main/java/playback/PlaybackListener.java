/*
 * Receives playback information as flag, message, code, extra and detail.
 */
package playback;

public interface PlaybackListener {

    void onPlaybackInfo(boolean flag, String message, int code, int extra, String detail);
}
