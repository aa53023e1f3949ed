/*
 * Plays a local audio file for the single-match screen through one lazily created shared
 * AudioPlayer and asks for speaker output when a file starts. play resumes a paused player or
 * restarts the given file, stopPlaying pauses, and restartPlayback and stop reset the player. The
 * stopped flag, set by stop and cleared when startLoad really starts a file, is read by the route
 * handler: while it is set, three callbacks skip the parent handler, and two of those also skip it
 * during a call reported by SingleMatchManager.isCalling().
 */
package call.singlematch.ui;

import app.context.AppContext;
import app.context.FileUtils;

import android.text.TextUtils;

import audio3.AudioRouteHandler;
import audio3.SpeakerRouteListener;

import common.audio.audioroute.MusicAudioRouteController;

import media.player.AudioPlayer;

import singlematch.SingleMatchManager;

import logging.Logger2;

public class SingleMatchAudioManager {

    private final AudioPlayer player;
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile SingleMatchAudioManager instance;
    private boolean stopped = false;


    public static SingleMatchAudioManager getInstance(){
        if (instance == null){
            synchronized (SingleMatchAudioManager.class){
                // Checked again under the lock because another thread may have created the
                // instance between the first check and taking the lock.
                if (instance == null){
                    instance = new SingleMatchAudioManager();
                }
            }
        }
        return instance;
    }

    public SingleMatchAudioManager(){
        // AudioPlayer reports through app.player4.PlaybackListener, whose callback names differ
        // from the events they carry (see app.moment2.AudioPlaybackManager): onClose = resumed,
        // onStop = started, onResume = completed (stopped), onError = paused.
        player = new AudioPlayer(AppContext.getApplication(), new AudioRouteHandler() {
            @Override
            public void onClose(Object tag) {
                Logger2.log("SingleMatch", "SingleMatchRecordPlayer onResume mStopped = " + stopped);
                if (!stopped && !SingleMatchManager.isCalling()) {
                    super.onClose(tag);
                }
            }

            @Override
            public void onStop(Object tag) {
                Logger2.log("SingleMatch", "SingleMatchRecordPlayer onStart mStopped = " + stopped);
                if (!stopped && !SingleMatchManager.isCalling()) {
                    super.onStop(tag);
                }
            }

            @Override
            public void onResume(Object tag) {
                Logger2.log("SingleMatch", "SingleMatchRecordPlayer onStop mStopped = " + stopped);
                // Not guarded by stopped or by an active call, so this event always reaches the
                // parent handler.
                super.onResume(tag);
            }

            @Override
            public void onError(Object tag) {
                Logger2.log("SingleMatch", "SingleMatchRecordPlayer onPause mStopped = " + stopped);
                if (!stopped) {
                    super.onError(tag);
                }
            }
        });
        player.setSpeakerSwitch(new SpeakerRouteListener());
    }

    private void startLoad(String url){
        // A null or empty path, or one with no file behind it, returns before the flag or the
        // player is touched.
        if(TextUtils.isEmpty(url)||!FileUtils.exists(url)){
            return;
        }
        stopped = false;
        /**
         * 这里是往扬声器播放
         * */
        player.play(url,3,true,url);
        Logger2.log("SingleMatch","setSpeakerphoneOn from startLoad: " + url);
        MusicAudioRouteController.setSpeakerphoneIfNoHeadset(true);
    }

    public boolean isPlaying(){
        return player != null && player.isPlaying();
    }

    public void stopPlaying(){
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void setPaused(){
        if (player != null) {
            player.setHeadsetReceiverEnabled(false);
        }
    }

    public void play(String voice){
        if (player != null) {
            // State 5 takes the resume branch and ignores voice; every other state restarts voice
            // from the beginning.
            if (player.getPlaybackState() == 5){
                player.resumeIfPaused();
            } else {
                restartPlayback(voice);
            }
        }
    }

    public void restartPlayback(String voice){
        Logger2.log("SingleMatch", true);
        // Resets only a player that is playing; if startLoad then rejects the path, nothing plays
        // afterwards.
        if (player != null && player.isPlaying()) {
            player.resetAsync();
        }
        startLoad(voice);
    }

    public void stop(){
        // Set before the reset so callbacks arriving from now on skip the parent handler.
        stopped = true;
        player.resetAsync();
    }

}
