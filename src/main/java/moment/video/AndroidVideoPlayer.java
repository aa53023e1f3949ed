/*
 * Adapts the platform MediaPlayer to the VideoPlayerBase contract: most methods forward straight
 * to one MediaPlayer created in the constructor, while one inner listener receives every
 * MediaPlayer callback and re-raises it through the base class notify methods. Position and
 * duration reads turn an IllegalStateException into 0, so a caller polling in the wrong player
 * state gets a value instead of an exception. release and reset both swallow player errors, close
 * any held MediaDataSource, then call the base resetListeners and register the listener on the
 * player again. MediaPlayer needs setDataSource and then prepareAsync before start is valid.
 */
package moment.video;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaDataSource;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import java.io.Closeable;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

public class AndroidVideoPlayer extends VideoPlayerBase {
    /**
     * Created once in the constructor and never replaced; reset returns it to the idle state so it
     * can take a new data source.
     */
    private final MediaPlayer mediaPlayer;
    /**
     * One listener object is registered for all seven MediaPlayer callback types.
     */
    private final PlayerListener listener;
    /**
     * Closed and cleared by closeDataSource during reset and release.
     */
    private MediaDataSource dataSource;
    private boolean released;
   private  final Object lock=new Object();
    public AndroidVideoPlayer() {
        synchronized (lock){
        mediaPlayer = new MediaPlayer();
        }
        // Routing audio to the music stream lets the media volume controls adjust playback.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The listener must exist before bindListeners hands it to the player.
        listener = new PlayerListener(this);
        bindListeners();
    }

    /**
     * Called from the constructor and again at the end of reset and release, so the player keeps
     * reporting events after those calls.
     */
    private void bindListeners() {
        mediaPlayer.setOnPreparedListener(listener);
        mediaPlayer.setOnBufferingUpdateListener(listener);
        mediaPlayer.setOnCompletionListener(listener);
        mediaPlayer.setOnSeekCompleteListener(listener);
        mediaPlayer.setOnVideoSizeChangedListener(listener);
        mediaPlayer.setOnErrorListener(listener);
        mediaPlayer.setOnInfoListener(listener);
    }

    /**
     * An IOException from close is only printed; the field is cleared either way, so a second call
     * finds null and does nothing.
     */
    private void closeDataSource() {
        Closeable closeable = dataSource;
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            dataSource = null;
        }
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        mediaPlayer.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public void setLooping(final boolean loop) {
        mediaPlayer.setLooping(loop);
    }

    @Override
    public long getCurrentPosition() {
        // Gives milliseconds from MediaPlayer, or 0 when the player is in a state where the query
        // is illegal, such as idle after reset.
        try {
            return mediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public long getDuration() {
        try {
            return mediaPlayer.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void prepareAsync() {
        mediaPlayer.prepareAsync();
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map headers) throws IOException {
        mediaPlayer.setDataSource(context, uri, headers);
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public void release() {
        // Set before the native release so the flag is true even if release throws.
        released = true;
        try {
            // Any exception is swallowed so the data source and listener cleanup below still run.
            mediaPlayer.release();
        } catch (Exception e) {
            //ignore exception
        }
        closeDataSource();
        // Listeners are cleared through the base class and then registered on the player again.
        resetListeners();
        bindListeners();
    }

    @Override
    public void reset() {
        try {
            // An IllegalStateException from reset is ignored so cleanup still happens.
            mediaPlayer.reset();
        } catch (IllegalStateException e) {
            //ignore exception
        }
        closeDataSource();
        resetListeners();
        bindListeners();
    }

    @Override
    public void seekTo(long position) {
        // MediaPlayer seeks with int milliseconds, so the long is narrowed by a cast; values above
        // Integer.MAX_VALUE, about 24.8 days, wrap.
        mediaPlayer.seekTo((int) position);
    }

    @Override
    public void start() {
        mediaPlayer.start();
    }

    /**
     * Bridges each MediaPlayer callback to the matching notify method; every callback first reads
     * the weak owner reference and skips the notify when it has been cleared.
     */
    private class PlayerListener implements MediaPlayer.OnPreparedListener
            , MediaPlayer.OnCompletionListener
            , MediaPlayer.OnBufferingUpdateListener
            , MediaPlayer.OnSeekCompleteListener
            , MediaPlayer.OnVideoSizeChangedListener
            , MediaPlayer.OnErrorListener
            , MediaPlayer.OnInfoListener {
        public final WeakReference<AndroidVideoPlayer> ownerRef;

        public PlayerListener(AndroidVideoPlayer owner) {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            AndroidVideoPlayer owner = ownerRef.get();
            if (owner != null) {
                AndroidVideoPlayer.this.notifyOnPrepared();
            }
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            AndroidVideoPlayer owner = ownerRef.get();
            if (owner != null) {
                AndroidVideoPlayer.this.notifyOnBufferingUpdate(percent);
            }
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            AndroidVideoPlayer owner = ownerRef.get();
            if (owner != null) {
                AndroidVideoPlayer.this.notifyOnCompletion();
            }
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            AndroidVideoPlayer owner = ownerRef.get();
            // Returns true only when an owner exists and the base class reports the error as
            // handled; returning false lets MediaPlayer go on to call onCompletion.
            return owner != null && AndroidVideoPlayer.this.notifyOnError(what, extra);
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            AndroidVideoPlayer owner = ownerRef.get();
            return owner != null && AndroidVideoPlayer.this.notifyOnInfo(what, extra);
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            AndroidVideoPlayer owner = ownerRef.get();
            if (owner != null) {
                AndroidVideoPlayer.this.notifyOnSeekComplete();
            }
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            AndroidVideoPlayer owner = ownerRef.get();
            if (owner != null) {
                // MediaPlayer reports only width and height, so the two extra arguments are always
                // 1.
                AndroidVideoPlayer.this.notifyOnVideoSizeChanged(width, height, 1, 1);
            }
        }
    }

}
