/*
 * Plays one audio stream at a time for the moment screens and fans its player events out to
 * registered listeners. The one instance comes from getInstance and owns a single AudioPlayer
 * whose route handler turns each player callback into a dispatch method. Each dispatch method
 * passes the event to a PlaybackControl set with setControl (start on start or resume, stop on
 * pause, completion or error) and then to every listener. Completion and error also report to the
 * call module when a call is active. A percent stored through setSeekPercent is where togglePlay
 * and seekToCurrent seek to when they resume a player in state 5.
 */
package app.moment2;

import app.call.CallManager;
import app.context.AppContext;

import audio3.AudioRouteHandler;
import player.PlayerEventListener;

import android.media.AudioManager;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.ixtetor.callconvert.CallMgrInterfaceConvert;

import common.audio.audioroute.MusicAudioRouteController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import media.player.AudioPlayer;

/**
 * 发现音频播放
 */
public class AudioPlaybackManager {

    /**
     * Percent of the duration (0 to 100 gives 0 to full length) used as the resume point. It is
     * only written by setSeekPercent and only read when the player is in state 5.
     */
    private int seekPercent;

    /**
     * AudioPlayer reports through app.player4.PlaybackListener, whose callback names differ from
     * the events they carry (see media.player.AudioPlayer): onOpen = preparing (buffering),
     * onPause = prepared, onStop = started, onClose = resumed, onError = paused, onResume =
     * completed (idle or ended), onFormatChanged = error, onProgress = position tick. AudioPlayer
     * reports no buffered percent, so dispatchProgress is not reached from here.
     * Start, resume, pause, completion and error call the base handler (audio route) before
     * notifying listeners; preparing, prepared and position go straight to dispatch.
     */
    private final AudioPlayer player = new AudioPlayer(AppContext.getApplication(), new AudioRouteHandler() {

        @Override
        public void onOpen(Object token) {
            super.onOpen(token);
            dispatchPreparing(token);
        }

        @Override
        public void onPause(Object token) {
            super.onPause(token);
            dispatchPrepared(token);
        }

        @Override
        public void onStop(Object token) {
            super.onStop(token);
            dispatchStart(token);
        }

        @Override
        public void onClose(Object token) {
            super.onClose(token);
            dispatchResume(token);
        }

        @Override
        public void onError(Object token) {
            super.onError(token);
            dispatchPause(token);
        }

        @Override
        public void onResume(Object token) {
            super.onResume(token);
            dispatchCompletion(token);
        }

        @Override
        public void onFormatChanged(Object token, int extra, int what, ExoPlaybackException error) {
            super.onFormatChanged(token, extra, what, error);
            // Only extra and what go on to listeners; the ExoPlaybackException is dropped here.
            dispatchError(token, extra, what);
        }

        @Override
        public void onProgress(Object token, long position, long duration) {
            super.onProgress(token, position, duration);
            dispatchPosition(token, position, duration);
        }
    });
    /**
     * Holder idiom: INSTANCE, and with it the AudioPlayer, is built on the first getInstance call.
     * The JVM's class initialization makes that creation happen once even when threads race, and
     * AppContext.getApplication() must already return the application by then.
     */
    private final static class SingletonHolder {
        private static final AudioPlaybackManager INSTANCE = new AudioPlaybackManager();

        static AudioPlaybackManager getInstance() {
            return INSTANCE;
        }
    }
    /**
     * Only one control is held; setControl replaces it, and null turns the start and stop calls
     * off.
     */
    private PlaybackControl controlListener;
    public static AudioPlaybackManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Does nothing unless CallManager.isCallActive2() is true. It then passes the flag with a
     * second argument of 0.
     */
    private void interruptCall(int flag) {
        if (CallManager.isCallActive2()) {
            CallMgrInterfaceConvert.getInstance().selfInterrupted(flag, 0);
        }
    }

    /**
     * Copy-on-write, so dispatch loops run over a snapshot, and a listener that adds or removes
     * itself inside a callback raises no ConcurrentModificationException.
     */
    private final List<PlayerEventListener> listeners = new CopyOnWriteArrayList<>();


    /**
     * Sets the route before play so that the first audio already goes to the chosen output. The
     * url plays on STREAM_MUSIC, and the token comes back as the token argument of every
     * dispatched event.
     */
    private void startPlay(String url, Object object) {
        // Speaker unless a headset or Bluetooth device is connected.
        MusicAudioRouteController.setSpeakerphoneIfNoHeadset(true);
        player.play(url, AudioManager.STREAM_MUSIC, false, object);
    }

    /**
     * Asks the player to reset on its own schedule; nothing is dispatched from here.
     */
    public void stopPlayback() {
        player.resetAsync();

    }


    public synchronized void removeListener(PlayerEventListener listener) {
        listeners.remove(listener);
    }

    public long getDuration() {
        return player.getDuration();
    }

    public int getSeekPercent() {
        return seekPercent;
    }

    public int getState() {
        return player.getPlaybackState();
    }

    public Object getCurrentMedia() {
        return player.getPlayToken();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void dispatchPrepared(Object token) {
        for (PlayerEventListener listener : listeners) {
            listener.onPrepared(token);
        }
    }

    /**
     * Same fan-out as the other dispatchers, with the percent passed through unchanged.
     */
    public synchronized void dispatchProgress(Object token, int percent) {
        for (PlayerEventListener listener : listeners) {
            listener.onProgress(token, percent);
        }
    }

    /**
     * The control is stopped before listeners hear the error, and the call module is told last,
     * with flag 2.
     */
    public synchronized void dispatchError(Object token, int extra, int what) {
        if (controlListener != null) {
            controlListener.stop();
        }
        for (PlayerEventListener listener : listeners) {
            listener.onError(token, extra, what);
        }
        interruptCall(2);
    }

    /**
     * Same order as dispatchError: stop the control, notify listeners, then interruptCall(2).
     */
    public synchronized void dispatchCompletion(Object token) {
        if (controlListener != null) {
            controlListener.stop();
        }
        for (PlayerEventListener listener : listeners) {
            listener.onCompletion(token);
        }
        interruptCall(2);
    }

    public synchronized void dispatchPreparing(Object token) {
        for (PlayerEventListener listener : listeners) {
            listener.onPreparing(token);
        }
    }

    /**
     * Position and duration are narrowed from long to int for the listener API.
     */
    public synchronized void dispatchPosition(Object token, long position, long duration) {
        for (PlayerEventListener listener : listeners) {
            listener.onPosition(token, (int) position, (int) duration);
        }
    }

    public synchronized void dispatchStart(Object o) {
        if (controlListener != null) {
            controlListener.start();
        }
        for (PlayerEventListener listener : listeners) {
            listener.onStart(o);
        }
    }

    public synchronized void dispatchResume(Object o) {
        if (controlListener != null) {
            controlListener.start();
        }
        for (PlayerEventListener listener : listeners) {
            listener.onResume(o);
        }
    }

    public synchronized void dispatchPause(Object o) {
        if (controlListener != null) {
            controlListener.stop();
        }
        for (PlayerEventListener listener : listeners) {
            listener.onPause(o);
        }
    }

    /**
     * Only pauses a player that reports it is playing, so calling it while idle does nothing.
     */
    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void play(String url, Object token) {
        startPlay(url, token);
    }

    /**
     * Three cases: a playing player is paused; a player in state 5 resumes and seeks to the stored
     * percent; any other state starts url from the beginning, so url and token are only used in
     * that last case.
     */
    public void togglePlay(String url, Object token) {
        if (player == null) {
            return;
        }

        if (player.isPlaying()) {
            player.pause();
        } else if (player.getPlaybackState() == 5) {
            // 暂停状态下恢复播放并跳到记录的进度
            player.resumeIfPaused();
            seekToPercent(getSeekPercent());
        } else {
            startPlay(url, token);
        }
    }

    /**
     * Null is ignored and a listener that is already registered is not added twice, so each
     * registered listener gets each event once.
     */
    public synchronized void addListener(PlayerEventListener listener) {
        if (listener == null) {
            return;
        }

        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Only turns off the player's headset receiver; no looping setting is changed here.
     */
    public void setLooping() {
        if (player == null) {
            return;
        }
        player.setHeadsetReceiverEnabled(false);
    }

    /**
     * Same resume-and-seek step as togglePlay's state 5 case; in every other state it does
     * nothing.
     */
    public void seekToCurrent() {
        if (player == null) {
            return;
        }

        if (player.getPlaybackState() == 5) {
            player.resumeIfPaused();
            seekToPercent(getSeekPercent());
        }
    }

    /**
     * Math is done in long because getDuration is long; for example a duration of 240000 at 25
     * percent seeks to 240000 * 25 / 100 = 60000.
     */
    public void seekToPercent(int percent) {
        player.seekTo((player.getDuration() * percent / 100L));
    }

    public void setControl(PlaybackControl control) {
        this.controlListener = control;
    }

    public void setSeekPercent(int seekPercent) {
        this.seekPercent = seekPercent;
    }

    private AudioPlaybackManager() {
    }

    /**
     * Receives start when playback starts or resumes, and stop on pause, completion or error.
     */
    public interface PlaybackControl {
        void start();
        void stop();
    }
}
