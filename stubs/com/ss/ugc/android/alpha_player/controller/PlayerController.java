// Stand-in for AlphaPlayer (com.github.bytedance:AlphaPlayer), not served by any reachable registry: drives the
// app's media player through a DataSource and reports to the app's IPlayerAction and IMonitor. The library draws
// the decoded frames through a GL shader that merges the colour and alpha halves; the stand-in has no such
// renderer and gives the player no surface, so the video plays (and reports size, start, end and errors) unseen.
package com.ss.ugc.android.alpha_player.controller;

import android.view.ViewGroup;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.Configuration;
import com.ss.ugc.android.alpha_player.model.DataSource;
import com.ss.ugc.android.alpha_player.model.ScaleType;
import com.ss.ugc.android.alpha_player.model.VideoInfo;
import com.ss.ugc.android.alpha_player.player.IMediaPlayer;

public class PlayerController {

    private final Configuration configuration;
    private final IMediaPlayer mediaPlayer;
    private IPlayerAction playerAction;
    private IMonitor monitor;
    private ViewGroup container;
    private boolean isPlaying;
    private boolean released;
    private ScaleType scaleType = ScaleType.ScaleToFill;

    public static PlayerController get(Configuration configuration, IMediaPlayer mediaPlayer) {
        return new PlayerController(configuration, mediaPlayer);
    }

    private PlayerController(Configuration configuration, IMediaPlayer mediaPlayer) {
        this.configuration = configuration;
        this.mediaPlayer = mediaPlayer;
        try {
            mediaPlayer.initMediaPlayer();
        } catch (Exception e) {
            report(false, 0, 0, "initMediaPlayer failed: " + e);
        }
        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.setOnPreparedListener(this::onPrepared);
        mediaPlayer.setOnCompletionListener(() -> {
            isPlaying = false;
            if (playerAction != null) {
                playerAction.endAction();
            }
        });
        mediaPlayer.setOnErrorListener((what, extra, desc) -> {
            isPlaying = false;
            report(false, what, extra, desc);
            if (playerAction != null) {
                playerAction.endAction();
            }
        });
        configuration.getLifecycleOwner().getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_PAUSE) {
                pause();
            } else if (event == Lifecycle.Event.ON_RESUME) {
                resume();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                release();
            }
        });
    }

    public void setPlayerAction(IPlayerAction playerAction) {
        this.playerAction = playerAction;
    }

    public void setMonitor(IMonitor monitor) {
        this.monitor = monitor;
    }

    /**
     * Only remembers the parent; the library adds its GL alpha view to it, and detachAlphaView
     * removes it again.
     */
    public void attachAlphaView(ViewGroup parentView) {
        container = parentView;
    }

    public void detachAlphaView(ViewGroup parentView) {
        if (container == parentView) {
            container = null;
        }
    }

    /**
     * Runs on the calling thread, unlike the library, which hands playback commands to its own
     * worker thread.
     */
    public void start(DataSource dataSource) {
        if (released) {
            return;
        }
        int orientation = configuration.getContext().getResources().getConfiguration().orientation;
        if (!dataSource.isValid(orientation)) {
            report(false, 0, 0, "dataSource is invalid");
            return;
        }
        scaleType = dataSource.getScaleType(orientation);
        try {
            mediaPlayer.reset();
            mediaPlayer.setLooping(dataSource.isLooping());
            mediaPlayer.setDataSource(dataSource.getPath(orientation));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            report(false, 0, 0, "setDataSource failed: " + e);
            if (playerAction != null) {
                playerAction.endAction();
            }
        }
    }

    private void onPrepared() {
        try {
            VideoInfo info = mediaPlayer.getVideoInfo();
            if (playerAction != null && info != null) {
                playerAction.onVideoSizeChanged(info.getVideoWidth() / 2, info.getVideoHeight(), scaleType);
            }
        } catch (Exception ignored) {
        }
        mediaPlayer.start();
        isPlaying = true;
        if (playerAction != null) {
            playerAction.startAction();
        }
        report(true, 0, 0, "");
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void pause() {
        if (isPlaying) {
            mediaPlayer.pause();
        }
    }

    public void resume() {
        if (isPlaying) {
            mediaPlayer.start();
        }
    }

    public void stop() {
        isPlaying = false;
        mediaPlayer.stop();
    }

    public void reset() {
        isPlaying = false;
        mediaPlayer.reset();
    }

    public void release() {
        if (released) {
            return;
        }
        released = true;
        isPlaying = false;
        mediaPlayer.release();
    }

    private void report(boolean state, int what, int extra, String errorInfo) {
        if (monitor != null) {
            monitor.monitor(state, mediaPlayer.getPlayerType(), what, extra, errorInfo);
        }
    }
}
