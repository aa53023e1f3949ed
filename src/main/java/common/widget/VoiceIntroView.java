/*
 * Shows a play icon and swaps to a stop icon once an audio player reports its stream opened. Each
 * constructor sets the two icon ids, then initPlayer shows the play icon and builds an AudioPlayer
 * whose listener callbacks change the icon, routing each change to the main thread through
 * runOnUiThread. The player is released when the view leaves the window.
 */
package common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import app.context.AppContext;
import app.player4.PlaybackListener;

import cn.velmeria.pengpeng.R;

import com.google.android.exoplayer2.ExoPlaybackException;

import media.player.AudioPlayer;

/**
 * Description : <b>录制声音职能展示控件</b>
 */
@SuppressLint("AppCompatCustomView")
public class VoiceIntroView extends ImageView {
    /**
     * Drawable resource ids; the three-argument constructor lets callers supply their own.
     */
    protected int playIcon;
    protected int stopIcon;
    private AudioPlayer player;

    public VoiceIntroView(Context context) {
        super(context);
        playIcon = R.drawable.profile_voiceintro_start_selector;
        stopIcon = R.drawable.profile_voiceintro_stop_selector;
        initPlayer();
    }

    public VoiceIntroView(Context context, int srcPlay, int srcStop) {
        super(context);
        playIcon = srcPlay;
        stopIcon = srcStop;
        initPlayer();
    }

    /**
     * 初始化Player
     */
    private void initPlayer() {
        setImageResource(playIcon);
        // In the layout editor no player is created, so player stays null there.
        if (isInEditMode()) {
            return;
        }
        // Built with the application context rather than the view's.
        player = new AudioPlayer(AppContext.getApplication(), new PlaybackListener() {

            @Override
            public void onProgress(Object playingItem, long positionUs, long durationUs) {
            }

            @Override
            public void onOpen(Object playingItem) {
                // Icon changes go through runOnUiThread because player callbacks need not arrive
                // on the main thread.
                runOnUiThread(this::showStopIcon);
            }

            private void showStopIcon() {
                setImageResource(stopIcon);
            }

            @Override
            public void onResume(Object playingItem) {
                // Runs the interface's default onResume, then restores the play icon.
                PlaybackListener.super.onResume(playingItem);
                runOnUiThread(this::showPlayIconReset);
            }

            private void showPlayIconReset() {
                setImageResource(playIcon);
            }

            @Override
            public void onFormatChanged(Object playingItem, int newFormat, int trackType, ExoPlaybackException oldFormat) {
                runOnUiThread(this::showPlayIconAndReset);
            }

            private void showPlayIconAndReset() {
                setImageResource(playIcon);
            }
        });
    }

    /**
     * 监听播放进度回调
     */
    public interface ProgressChangedListener {

    }

    public void setOnProgressChangedListener(ProgressChangedListener listener) {

    }

    public void setPlayIcon(int srcId) {
        playIcon = srcId;
        if (isPlaying()) {
            setImageResource(playIcon);
        }
    }

    public void setStopIcon(int srcId) {
        stopIcon = srcId;
        if (!isPlaying()) {
            setImageResource(stopIcon);
        }
    }

    public boolean isPlaying() {
        return player.getPlaybackState() == 1;
    }

    /**
     * Runs the action at once on the main thread; from any other thread it is posted to this
     * view's queue.
     */
    public void runOnUiThread(Runnable action) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(action);
        } else {
            action.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Turns off the headset receiver before releasing the player.
        player.setHeadsetReceiverEnabled(false);
        player.release();
    }
}
