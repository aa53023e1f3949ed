/*
 * Plays one video into a TextureView and reports its numeric playback states to an attached
 * controller overlay. Callers set the source with setDataSource and a controller with
 * setController, then call start. From idle, start creates the media player and TextureView and
 * adds the view; openVideo runs once onSurfaceTextureAvailable supplies a surface. Preparation is
 * asynchronous, and the prepared, info, completion and error listeners then move playbackState and
 * notify the controller. release frees the player on a new thread and returns to idle, so a later
 * start builds a new player.
 */
package moment.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import audio.AudioPlayer2;
import audio.AudioPlayerManager;

import cn.velmeria.common.torvedor.thread.Dispatcher;

import java.util.Map;

public class YwVideoPlayer extends FrameLayout implements AudioPlayer2, TextureView.SurfaceTextureListener {
    private Context context;
    private FrameLayout container;      // 添加TextureView
    private YwTextureView textureView;
    /**
     * Null before the first start from idle and again after release; the calls that use it check
     * for that, and the getters return 0 without it.
     */
    private ImInitCallback mediaPlayer;
    private SurfaceTexture surfaceTexture;  // 控制SurfaceTexture
    private Surface surface;            // 处理数据 把SurfaceTexture转化为实质性的
    private AudioManager audioManager;

    /**
     * Set when openVideo starts preparing; start compares it with url to spot a source changed
     * since then.
     */
    private String playedUrl;    //已经播过的路径
    private String url;          // 播放路径
    private Map headers;         // 播放头
    private boolean looping;     // 循环播放
    private boolean needCrop;    // 需要裁剪
    private boolean muted;       // 关闭声音

    private YwVideoPlayerController controller;    // Controller
    private ExceptionListener exceptionListener;

    private int playerType = 222; // 播放器类型
    // 播放器状态：-1 出错，0 空闲，1 准备中，2 准备完成，3 播放中，4 暂停，5 播放时缓冲，6 暂停时缓冲，7 播放完成
    private int playbackState = 0;
    /**
     * isFullScreen compares this with 11, and release sets it back to 10.
     */
    private int screenMode = 10; // 播放器模式，11 为全屏
    private int bufferPercentage;                           // 缓存百分比

    public YwVideoPlayer(Context context) {
        this(context, null);
    }

    public YwVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initContainer();

    }

    /* 初始化Container, 用于添加TextureView*/
    private void initContainer() {
        container = new FrameLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(container, params);
    }

    /* 创建Medieplayer */
    private void initMediaPlayer() {
        // An existing player is reused. A muted flag set earlier is applied here, because setMute
        // could not reach a player that did not exist yet.
        if (mediaPlayer == null) {
            mediaPlayer = new AndroidVideoPlayer();
            if (audioManager == null) {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            }
            if (muted) {
                mediaPlayer.setVolume(0f, 0f);
            }
        }
    }

    private void initTextureView() {
        if (textureView == null) {
            // needCrop is read only at creation, and release keeps this view for reuse, so
            // setNeedCrop must come before the first start to take effect.
            textureView = new YwTextureView(context, needCrop);
            textureView.setSurfaceTextureListener(this);
        }
    }

    /* 添加TextureView,并移除曾经添加的View */
    private void addTextureView() {
        // Removing the view first lets a reused TextureView be added again without throwing
        // because it already has a parent. Index 0 keeps it beneath the controller overlay in the
        // same container.
        container.removeView(textureView);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        container.addView(textureView, 0, params);
    }

    /* 打开播放器 */
    private void openVideo() {
        // Returns quietly until the player, the surface and the url are all present. start,
        // restart and the surface callback call this again, so a missing piece only delays
        // opening.
        if (mediaPlayer == null || surface == null || TextUtils.isEmpty(url)) return;

        try {
            if (!surface.isValid()) return;
            // reset clears any earlier source, so the same player can be reused for a new url or a
            // replay.
            mediaPlayer.reset();
            mediaPlayer.setLooping(looping);
            mediaPlayer.setDataSource(context.getApplicationContext(), Uri.parse(url), headers);
            mediaPlayer.setSurface(surface);
            mediaPlayer.setOnPreparedListener(prepareListener);
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnInfoListener(infoListener);
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();
            playedUrl = url;
            // From here the state moves on only through prepareListener, infoListener or
            // errorListener.
            playbackState = 1;

            if (controller != null) controller.onPlayStateChanged(1);

        } catch (Exception e) {
            if (exceptionListener != null)  exceptionListener.onError(e);
            e.printStackTrace();
            // On failure the controller is not told of the error state; only the exception
            // listener hears of it.
            playbackState = -1;
        }

    }
    /**
     * Only stores the values. Nothing is reopened until start runs (for a url that differs from
     * the one played) or a surface callback calls openVideo.
     */
    public void setDataSource(String url, Map headers, boolean looping) {
        this.url = url;
        this.headers = headers;
        this.looping = looping;
    }

    /**
     * 移除所有资源
     * 并开启新的线程(移除textureView可能会比较耗时)
     */
    public void releaseInBackground() {
        // mediaPlayer is set to null before releaseResources runs, so that method skips the
        // player. The player's release then runs on a new thread and does not block this one.
        container.removeView(textureView);
        final ImInitCallback player = mediaPlayer;
        mediaPlayer = null;
        releaseResources();
        if (player != null) Dispatcher.runOnNewThread(player::release);
    }

    /**
     * 移除资源
     */
    private void releaseResources() {
        if (audioManager != null) {
            // Dropping the manager makes initMediaPlayer fetch it again, so getVolume and
            // getMaxVolume return 0 until the next start from idle.
            audioManager.abandonAudioFocus(null);
            audioManager = null;
        }

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        // 当前播放器状态
        playbackState = 0;
    }

    @Override
    public boolean isCompleted() {
        return playbackState == 7;
    }

    @Override
    public void restart() { // 继续或重新播放
        try {
            // Paused states resume to their playing twin (4 to 3, 6 to 5). Completed or failed
            // playback reopens the same url from the start, and idle falls back to start. States
            // 1, 2, 3 and 5 are left alone.
            if (playbackState == 4) {
                mediaPlayer.start();
                playbackState = 3;
                if (controller != null) controller.onPlayStateChanged(3);

            } else if (playbackState == 6) {
                mediaPlayer.start();
                playbackState = 5;
                if (controller != null) controller.onPlayStateChanged(5);

            } else if (playbackState == 7 || playbackState == -1) {
                mediaPlayer.reset();
                openVideo();
            } else if (playbackState == 0) {
                start();
            }
        } catch (Exception e) {
            if (exceptionListener != null) exceptionListener.onError(e);
            e.printStackTrace();
        }
    }

    @Override
    public boolean isBufferingPaused() {
        return playbackState == 6;
    }

    @Override
    public boolean isFullScreen() {
        return screenMode == 11;
    }

    @Override
    public boolean isPaused() {
        return playbackState == 4;
    }

    @Override
    public boolean isError() {
        return playbackState == -1;
    }

    @Override
    public boolean isPrepared() {
        return playbackState == 2;
    }

    @Override
    public boolean isIdle() {
        return playbackState == 0;
    }

    @Override
    public boolean isPreparing() {
        return playbackState == 1;
    }

    @Override
    public boolean isPlaying() {
        return playbackState == 3;
    }

    @Override
    public boolean isBufferingPlaying() {
        return playbackState == 5;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The Surface is built here when the TextureView provides its texture, which is why
        // opening waits for this callback rather than happening inside start.
        this.surfaceTexture = surface;
        this.surface = new Surface(surfaceTexture);
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    /* TextureView 销毁 */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Once the Surface is released and set to null, openVideo cannot run until a new texture
        // arrives through onSurfaceTextureAvailable.
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        if (this.surfaceTexture != null) {
            this.surfaceTexture.release();
            this.surfaceTexture = null;
        }
        return true;
    }

    /* SurfaceTexture更新*/
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void pause() {
        try {
            if (mediaPlayer != null) {
                // The two checks run in sequence rather than as else-if; the first leaves state 4,
                // so the second cannot also fire. Any other state ignores pause.
                if (playbackState == 3) {
                    mediaPlayer.pause();
                    playbackState = 4;
                    if (controller != null) controller.onPlayStateChanged(4);
                }
                 if (playbackState == 5) {
                    mediaPlayer.pause();
                    playbackState = 6;
                    if (controller != null) controller.onPlayStateChanged(6);
                }

            }
        } catch (Exception e) {
            if (exceptionListener != null) exceptionListener.onError(e);
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        // Release always leaves full-screen mode and clears the exception listener, so callers
        // must set the listener again before the next playback.
        screenMode = 10;
        try {
            releaseInBackground();
        } catch (Exception e) {
            if (exceptionListener != null) {
                exceptionListener.onError(e);
            }
            e.printStackTrace();
        }
        if (controller != null) controller.reset();
        exceptionListener = null;
    }

    @Override
    public void seekTo(long progress) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(progress);
        }
    }

    public void setController(YwVideoPlayerController controller) {
        if (controller == null) return;
        // The container holds one controller at a time: the old one is removed before the new one
        // is reset, bound to this player and added on top of the TextureView.
        if (this.controller != null) container.removeView(this.controller);
        this.controller = controller;
        this.controller.reset();
        this.controller.setVideoPlayer(this);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        container.addView(this.controller, params);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        // The value is pushed to a live player at once and also kept for the next openVideo.
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public void setMute(boolean mute){
        this.muted = mute;
        // Only muting reaches a live player; passing false clears the flag but leaves that
        // player's volume unchanged.
        if (mute){
            if (mediaPlayer != null)
                mediaPlayer.setVolume(0f,0f);
        }
    }

    public void setNeedCrop(boolean needCrop) {
        this.needCrop = needCrop;
    }

    public void setOnExceptionListener(ExceptionListener exceptionListener) {
        this.exceptionListener = exceptionListener;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setSpeed(float speed) {
    }

    @Override
    public void setVolume(int volume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public void start() {
        // The started player becomes the one screens pause, resume or stop through the manager.
        AudioPlayerManager.getInstance().setCurrentPlayer(this);
        // From idle, start only builds the views, and opening waits for the surface callback.
        // Otherwise, a url changed since it was played is reopened on the existing player and
        // surface; calling start again with the same url changes nothing.
        if (playbackState == 0) {
            initMediaPlayer();
            initTextureView();
            addTextureView();
        } else if (playedUrl != null && url != null && !playedUrl.equals(url)) {
            if (controller != null) controller.reset();
            openVideo();
        }
    }

    public void applyExtension() {
        // The extension is applied only when the current player implements it; with no player, or
        // one that does not implement it, nothing happens.
        if (mediaPlayer instanceof PlayerExtensions.AudioSessionBase) {
            ((PlayerExtensions.AudioSessionBase)mediaPlayer).activate();
        }
    }

    public long getTcpSpeed() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    public int getBufferPercentage() {
        return bufferPercentage;
    }

    @Override
    public int getMaxVolume() {
        if (audioManager != null) {
            return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    @Override
    public String getUrl() {
        if (url != null) {
            return url;
        }
        return "";
    }

    @Override
    public int getVolume() {
        if (audioManager != null) {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    public YwTextureView getYwTextureView() {
        return textureView;
    }

    /* 准备完成后开始播放 */
    private ImInitCallback.PreparedListener prepareListener = new ImInitCallback.PreparedListener() {
        @Override
        public void onPrepared(ImInitCallback mp) {
            // State 2 is reported before start. State 3 is set only later, when infoListener
            // receives code 3, so isPlaying stays false until then.
            playbackState = 2;
            if (controller != null) controller.onPlayStateChanged(playbackState);
            try {
                mp.start();
            } catch (Exception e) {
                if (exceptionListener != null) exceptionListener.onError(e);
                e.printStackTrace();
            }
        }
    };

    /* 通过VideoSizeListener得到视频的宽度和高度 */
    private ImInitCallback.VideoSizeListener videoSizeListener = new ImInitCallback.VideoSizeListener() {
        @Override
        public void onVideoSizeChanged(ImInitCallback mp, int width, int height, int sarNum, int sarDen) {
            // In crop mode this sets the transform matrix; otherwise it relayouts the view to the
            // video's aspect ratio.
            textureView.setVideoSize(width, height);
        }
    };

    private ImInitCallback.CompletionListener completionListener = new ImInitCallback.CompletionListener() {
        @Override
        public void onCompletion(ImInitCallback mp) {
            // With looping on, the state stays as it is and the controller is not told of
            // completion.
            if (looping) {
                // 循环播放就不用管completed的回调了
                return;
            }
            playbackState = 7;
            if (controller != null) controller.onPlayStateChanged(playbackState);
            container.setKeepScreenOn(false);
        }
    };

    private ImInitCallback.ErrorListener errorListener = new ImInitCallback.ErrorListener() {
        @Override
        public boolean onError(ImInitCallback mp, int what, int extra) {
            // This code pair sets the error state without notifying the controller. The ignored
            // codes change nothing. Every other error sets -1 and notifies. Returning true in
            // every case marks each error as handled.
            if (what == 260 && extra == -1012) {
                playbackState = -1;
            }else if (what == -38 || what == Integer.MIN_VALUE || extra == -38 || extra ==
                    Integer.MIN_VALUE) {
                // 忽略这几种错误码
                return true;
            } else{
                playbackState = -1;
                if (controller != null) controller.onPlayStateChanged(playbackState);
            }
            return true;
        }
    };

    private ImInitCallback.InfoListener infoListener = new ImInitCallback.InfoListener() {
        @Override
        public boolean onInfo(ImInitCallback mp, int what, int extra) {
            if (what == 3) {
                // 开始渲染
                playbackState = 3;
                if (controller != null) controller.onPlayStateChanged(playbackState);
            } else if (what == 701) {
                // 开始缓冲
                if (playbackState == 4 ||
                        playbackState == 6) {
                    // Buffering that starts while paused (4, or already 6) maps to 6, and
                    // otherwise to 5, so pause and restart keep working during buffering.
                    playbackState = 6;
                } else {
                    playbackState = 5;
                }
                if (controller != null) controller.onPlayStateChanged(playbackState);
            } else if (what == 702) {
                // 缓冲结束
                if (playbackState == 5) {
                    // When buffering ends, each buffering state returns to its non-buffering twin;
                    // all other states are left unchanged.
                    playbackState = 3;
                    if (controller != null) controller.onPlayStateChanged(playbackState);
                }
                if (playbackState == 6) {
                    playbackState = 4;
                    if (controller != null) controller.onPlayStateChanged(playbackState);
                }
            } else if (what == 10001) {
                // 视频旋转角度
                if (textureView != null) {
                    // extra carries the angle. YwTextureView.setRotation relayouts only when the
                    // angle changes, and only 90 or 270 swap the measured sides.
                    textureView.setRotation(extra);
                }
            }
            return true;
        }
    };

    private ImInitCallback.BufferingUpdateListener bufferingListener = new ImInitCallback.BufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(ImInitCallback mp, int percent) {
            // Kept only for getBufferPercentage; nothing in this class passes it on to the
            // controller.
            bufferPercentage = percent;
        }
    };

    public interface ExceptionListener {
        void onError(Exception exception);
    }
}
