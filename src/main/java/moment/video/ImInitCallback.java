/*
 * Declares a video player's controls and seven listener setters in the shape of
 * android.media.MediaPlayer, with positions and durations as long. Each listener is handed the
 * player that raised the event, so one listener can serve several players. VideoPlayerBase stores
 * these listeners for implementations, which supply the playback methods.
 */
package moment.video;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import java.io.IOException;
import java.util.Map;

/**
 * The media player that YwVideoPlayer drives (AndroidVideoPlayer wraps android.media.MediaPlayer).
 * Listener callbacks hand back the player that raised them.
 */
public interface ImInitCallback {

    void setSurface(Surface surface);

    void setScreenOnWhilePlaying(boolean screenOn);

    void setLooping(boolean looping);

    void setVolume(float leftVolume, float rightVolume);

    /**
     * headers is a raw Map, so any key and value types compile.
     */
    void setDataSource(Context context, Uri uri, Map headers) throws IOException;

    void prepareAsync();

    void start();

    void pause();

    void seekTo(long position);

    void reset();

    void release();

    long getCurrentPosition();

    long getDuration();

    void setOnPreparedListener(PreparedListener listener);

    void setOnCompletionListener(CompletionListener listener);

    void setOnBufferingUpdateListener(BufferingUpdateListener listener);

    void setOnSeekCompleteListener(SeekCompleteListener listener);

    void setOnVideoSizeChangedListener(VideoSizeListener listener);

    void setOnErrorListener(ErrorListener listener);

    void setOnInfoListener(InfoListener listener);

    interface PreparedListener {
        void onPrepared(ImInitCallback mp);
    }

    interface CompletionListener {
        void onCompletion(ImInitCallback mp);
    }

    interface BufferingUpdateListener {
        void onBufferingUpdate(ImInitCallback mp, int percent);
    }

    interface SeekCompleteListener {
        void onSeekComplete(ImInitCallback mp);
    }

    interface VideoSizeListener {
        void onVideoSizeChanged(ImInitCallback mp, int width, int height, int sarNum, int sarDen);
    }

    interface ErrorListener {
        /**
         * VideoPlayerBase.notifyOnError hands this value back to the implementation, or false when
         * no listener is set.
         */
        boolean onError(ImInitCallback mp, int what, int extra);
    }

    interface InfoListener {
        boolean onInfo(ImInitCallback mp, int what, int extra);
    }
}
