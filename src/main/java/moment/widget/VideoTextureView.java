/*
 * Plays one video URI through a MediaPlayer drawn onto this view's SurfaceTexture and reports
 * player events to one optional listener. openVideo needs a Surface, so a call made before the
 * texture exists sets openPending, and onSurfaceTextureAvailable repeats it once the Surface is
 * created; the Surface is released again when the texture is destroyed. Each open reuses or
 * creates the player in initPlayer and prepares asynchronously, and onPrepared starts playback
 * with no further call. Video size changes apply a center-crop transform, and the player is
 * released when the view leaves the window.
 */
package moment.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import logging.Logger2;

/**
 * 动态视频视图
 */
public class VideoTextureView extends TextureView implements
        TextureView.SurfaceTextureListener,
        MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnInfoListener{

    private final static String TAG = "VideoTextureView";

    /**
     * Created lazily by initPlayer and reused across opens; stop and onCompletion only reset it,
     * while releasePlayer releases it and sets it to null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Created once per SurfaceTexture and released in onSurfaceTextureDestroyed; openVideo called
     * while it is null is deferred until the texture becomes available.
     */
    private Surface surface;
    private boolean openPending = false;
    private String dataSource;
    private boolean loopPlay = false;

    private VideoStateListener stateListener;

    private boolean mutePlay = false;

    /**
     * Set by onCompletion and never cleared in this class, so every openVideo after a completion
     * returns early.
     */
    private boolean completed = false;

    public interface VideoStateListener {
        void onCompletion(MediaPlayer mp);
        void onPrepared(MediaPlayer mediaPlayer);
        void onPreparing();
        void onError(MediaPlayer mp, int what, int extra);
        boolean onInfo(MediaPlayer mp, int what, int extra);
        void onVideoSizeChanged(MediaPlayer mp, int width, int height);
        void onStop();
    }

    /**
     * Supplies defaults for onInfo (returns false) and onVideoSizeChanged (does nothing);
     * subclasses still implement the other five callbacks.
     */
    public abstract static class VideoStateAdapter implements VideoStateListener {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            return false;
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

        }
    }

    public VideoTextureView(Context context) {
        this(context, null);
    }

    public VideoTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Logger2.debug(TAG, "onSurfaceTextureAvailable()");
        // A Surface is made only when none exists, so a repeated available callback keeps the
        // current one.
        if (this.surface == null && surface != null) {
            this.surface = new Surface(surface);
        }
        if (openPending && this.surface != null) {
            openPending = false;
            openVideo();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Logger2.debug(TAG, "onSurfaceTextureDestroyed()");
        // Pausing before releasing the Surface stops the player from rendering into it; returning
        // true leaves release of the SurfaceTexture to the TextureView.
        pause();
        this.surface.release();
        this.surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        updateTransform(width, height);
        if (stateListener != null) {
            stateListener.onVideoSizeChanged(mp, width, height);
        }
    }

    /**
     * Replaces TextureView's default stretch with a center crop. Example: a 1000x1000 view and a
     * 1920x1080 video give scale max(0.52, 0.93)=0.93; preScale (1.92, 1.08) restores the native
     * size, the translation (-460, -40) centers it, and postScale about (500, 500) shrinks it to
     * about 1777x1000, filling the height and cropping the sides.
     */
    private void updateTransform(int w, int h) {
        float widthRatio = getWidth();
        float heightRatio = getHeight();
        float scale = Math.max(widthRatio / w, heightRatio / h); // 以铺满容器为最小标准, 所以取大值
        Matrix m = new Matrix();
        m.preTranslate((getWidth() - w) / 2, (getHeight() - h) / 2); // 左乘平移, 使视频居中显示
        m.preScale(w / (float) getWidth(), h / (float) getHeight());
        m.postScale(scale, scale, getWidth() / 2, getHeight() / 2); // 重新设置缩放大小, 将中心点作为缩放中心
        setTransform(m);
        postInvalidate();
    }

    public void releasePlayer() {
        openPending = false;
        if (mediaPlayer != null) {
            // Stop and reset run only while playing, release runs in every case, and nulling the
            // field makes the next initPlayer create a fresh player.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void openVideo() {
        if (surface == null) {
            Logger2.debug(TAG, "video surface is null");
            openPending = true;
            return;
        }
        if (completed) {
            Logger2.debug(TAG, "mCompletion");
            return;
        }
        // A null or empty source, as left by setDataSource(null), aborts before any player is
        // created or reset.
        if (TextUtils.isEmpty(dataSource)) {
            Logger2.debug(TAG, "video url is null");
            return;
        }
        initPlayer();
        Uri uri = Uri.parse(dataSource);
        try {
            // Looping and source are set after initPlayer's reset has put the player back in the
            // idle state; if setDataSource or prepareAsync throws, the error is only logged and
            // onPreparing is not sent.
            mediaPlayer.setLooping(loopPlay);
            mediaPlayer.setDataSource(getContext().getApplicationContext(), uri);
            mediaPlayer.prepareAsync();
            if (stateListener != null) {
                stateListener.onPreparing();
            }
            Logger2.debug(TAG, "video preparing");
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error(TAG, "open video error " + e.getMessage());
        }
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void resume() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            // The Surface may have been recreated since the player was prepared, so it is attached
            // again before start.
            mediaPlayer.setSurface(surface);
            mediaPlayer.start();
        }
    }

    /**
     * Notifies onStop first, then stops and resets without releasing, so a later openVideo can
     * reuse the player through initPlayer.
     */
    public void stop(){
        openPending = false;
        if (mediaPlayer != null) {
            if (stateListener != null) {
                stateListener.onStop();
            }
            MediaPlayer tempPlayer = mediaPlayer;
            tempPlayer.stop();
            tempPlayer.reset();
        }
    }

    public int getCurrentPosition(){
        if(mediaPlayer!=null){
            return mediaPlayer.getCurrentPosition();
        }else {
            return 0;
        }
    }

    public int getDuration(){
        if(mediaPlayer!=null){
            return mediaPlayer.getDuration();
        }else {
            return 0;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        completed=true;
        mp.stop();
        mp.reset();
        if (stateListener != null) {
            stateListener.onCompletion(mp);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        if (stateListener != null) {
            stateListener.onPrepared(mp);
        }
    }

    /**
     * Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (stateListener != null) {
            stateListener.onError(mp, what, extra);
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releasePlayer();
    }

    /**
     * The listener's return value is ignored; this always returns false.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (stateListener != null) {
            stateListener.onInfo(mp, what, extra);
        }
        return false;
    }

    /**
     * An existing player is stopped if playing and reset rather than recreated; the surface,
     * stream type, optional mute and all five listeners are then set again on every open.
     */
    private void initPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
        }
        mediaPlayer.setSurface(surface);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        if (mutePlay) {
            mediaPlayer.setVolume(0, 0);
        }
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setLoopPlay(boolean loopPlay) {
        this.loopPlay = loopPlay;
    }

    /**
     * 是否静音播放
     */
    public void setMutePlay(boolean mutePlay) {
        this.mutePlay = mutePlay;
    }

    public void setVideoStateListener(VideoStateListener stateListener) {
        this.stateListener = stateListener;
    }
}
