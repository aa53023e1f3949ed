package moment.video;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.Timer;
import java.util.TimerTask;

import audio.AudioPlayer2;

/**
 * The overlay that YwVideoPlayer lays over its video (cover, progress, buttons). The player reports
 * each change of its state through onPlayStateChanged and clears the overlay through reset(); while
 * the progress timer runs, updateProgress() is called on the UI thread once a second.
 */
public abstract class YwVideoPlayerController extends FrameLayout {
    private static final long PROGRESS_PERIOD_MS = 1000;

    protected AudioPlayer2 videoPlayer;
    private Timer updateProgressTimer;
    private TimerTask updateProgressTimerTask;

    public YwVideoPlayerController(Context context) {
        super(context);
    }

    /** Called by the player when this overlay is set on it. */
    public void setVideoPlayer(AudioPlayer2 videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    public abstract void setTitle(String title);

    public abstract void setImage(int resId);

    public abstract void setLenght(long length);

    /** @param playState the player's state: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused,
     *                   5 buffering while playing, 6 buffering while paused, 7 completed */
    protected abstract void onPlayStateChanged(int playState);

    /** @param playMode 10 normal, 11 full screen */
    protected abstract void onPlayModeChanged(int playMode);

    /** Back to the look before playing (the player calls it when it is released or gets a new source). */
    protected abstract void reset();

    /** Shows the played position; runs while the progress timer runs. */
    protected abstract void updateProgress();

    protected abstract void showChangePosition(long duration, int newPositionProgress);

    protected abstract void hideChangePosition();

    protected abstract void showChangeVolume(int newVolumeProgress);

    protected abstract void hideChangeVolume();

    protected abstract void hideChangeBrightness();

    protected void startUpdateProgressTimer() {
        cancelUpdateProgressTimer();
        updateProgressTimer = new Timer();
        updateProgressTimerTask = new TimerTask() {
            @Override
            public void run() {
                post(YwVideoPlayerController.this::updateProgress);
            }
        };
        updateProgressTimer.schedule(updateProgressTimerTask, 0, PROGRESS_PERIOD_MS);
    }

    protected void cancelUpdateProgressTimer() {
        if (updateProgressTimer != null) {
            updateProgressTimer.cancel();
            updateProgressTimer = null;
        }
        if (updateProgressTimerTask != null) {
            updateProgressTimerTask.cancel();
            updateProgressTimerTask = null;
        }
    }
}
