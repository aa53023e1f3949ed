/*
 * Handles focus for moment recording: losing focus pauses background music and the recording.
 * pauseRecording requests focus mode 3 at most once until wasPaused is cleared. resumeRecording
 * abandons focus only after such a request, and only while neither the music state nor the record
 * state is 1. Wired is reported true and Bluetooth follows SCO.
 */
package app.audio.route;

import app.moment2.MomentRecordManager;

import common.audio.audioroute.AudioModule;

import app.prefs.UserSettings;

public class MomentRecordAudio extends FocusAudio {
    private boolean wasPaused = false;

    private void stopRecorder() {
        MomentRecordManager.pauseBgMusicInternal();
        MomentRecordManager.pauseRecord();
    }

    @Override
    public AudioModule getAudioRoute() {
        return AudioModule.MODULE_MOMENT_RECORD;
    }

    @Override
    public boolean isWiredOn() {
        return true;
    }

    @Override
    public boolean isBluetoothOn() {
        return UserSettings.isKeyScoEnabled();
    }

    @Override
    public void onFocusGained() {

    }

    @Override
    public void onFocusLost() {
        stopRecorder();
    }

    @Override
    public void abandonFocus() {
        // Cleared here so a direct abandonFocus lets the next recording request focus again.
        wasPaused = false;
        super.abandonFocus();
    }

    public void startAudio() {
        registerRouteListener();
    }

    public void pauseRecording() {
        if (!wasPaused) {
            // The flag keeps repeated pause calls from stacking focus requests.
            requestFocusMode(3);
            wasPaused = true;
        }
    }

    public void stopAudio() {
        unregisterRouteListener();
    }

    public void resumeRecording() {
        // Example: after one pauseRecording, a record state of 1 keeps the focus held.
        if (MomentRecordManager.getBgMusicState() != 1
                && MomentRecordManager.getRecordState() != 1
                && wasPaused) {
            abandonFocus();
        }
    }
}
