/*
 * Wraps a single AudioPlayer built with the application context and an empty AudioRouteHandler,
 * and plays local audio files through it. Every start goes through playFile, which silently
 * ignores empty, missing or directory paths and, once playback is requested, asks for the
 * speakerphone when no headset is attached. togglePlay resumes a paused player or starts the file
 * anew, and switchAndPlay resets a player that is still playing before starting the next file.
 */
package app.chat.message;

import audio3.AudioRouteHandler;

import android.text.TextUtils;

import app.context.AppContext;
import app.context.FileUtils;

import common.audio.audioroute.MusicAudioRouteController;

import media.player.AudioPlayer;

public class AudioPlayerHelper {
    private boolean looping = false;
    private String tag;
    private AudioPlayer player;

    public AudioPlayerHelper() {
        player = new AudioPlayer(AppContext.getApplication(), new AudioRouteHandler() {
        });
    }

    /**
     * Each rejected path returns without touching the player, so whatever was playing keeps
     * playing and the caller gets no signal.
     */
    private void playFile(String filePath, boolean looping) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        if (!FileUtils.isFileExists(filePath)) {
            return;
        }
        if (FileUtils.isDirectory(filePath)) {
            return;
        }
        player.play(filePath, 3, looping, filePath);
        MusicAudioRouteController.setSpeakerphoneIfNoHeadset(true);
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void stop() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * Unlike stop, this pauses even when nothing is playing, and it first disables the headset
     * receiver.
     */
    public void pause() {
        if (player != null) {
            player.setHeadsetReceiverEnabled(false);
            player.pause();
        }
    }

    public void togglePlay(String filePath) {
        if (player != null) {
            // 5: paused
            if(player.getPlaybackState() == 5) {
                player.resumeIfPaused();
            } else {
                play(filePath);
            }
        }
    }

    public void setPlayParams(boolean looping,String tag){
        this.looping = looping;
        this.tag = tag;
    }

    /**
     * Always plays looped; switchAndPlay is the entry point that lets the caller choose.
     */
    public void play(String filePath) {
        playFile(filePath, true);
    }

    public void switchAndPlay(String filePath, boolean looping) {
        if (player != null && player.isPlaying()) {
            player.resetAsync();
        }
        playFile(filePath, looping);
    }

    public void reset(){
        looping = false;
        player.resetAsync();
    }

}
