/*
 * Shared base for the route-specific audio classes: it holds the active, paused and mute flags and
 * one focus listener that forwards gain and loss to overridable hooks, which do nothing by
 * default. Every request and abandon made through this class passes that listener. While
 * ignoreFocusChange is set, the listener drops onAudioFocusChange events before the inherited
 * handling sees them. On API 26 and later the constructor tags the audio as voice-communication
 * speech.
 */
package app.audio.route;

import android.os.Build;

import androidx.media.AudioAttributesCompat;

import audio2.RoutableAudio;

import focus.AudioFocusListener;

public abstract class FocusAudio extends RoutableAudio {
    private boolean active;
    protected boolean paused;
    private boolean muteEnabled;
    private boolean ignoreFocusChange = false;
    private AudioFocusListener focusListener = new AudioFocusListener() {
        @Override
        public void onFocusGain() {
            onFocusGained();
        }

        @Override
        public void onFocusLoss() {
            onFocusLost();
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            // When ignoring, the change is dropped without calling the inherited handler.
            if (!isIgnoringFocusChange()) {
                super.onAudioFocusChange(focusChange);
            }
        }
    };

    public FocusAudio() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributesCompat audioAttributes = new AudioAttributesCompat.Builder().
                    setUsage(AudioAttributesCompat.USAGE_VOICE_COMMUNICATION).
                    setContentType(AudioAttributesCompat.CONTENT_TYPE_SPEECH).
                    build();
            setAudioAttributes(audioAttributes);
        }
    }

    public void abandonFocus() {
        super.abandonFocus(focusListener);
    }

    public boolean isIgnoringFocusChange() {
        return ignoreFocusChange;
    }

    /**
     * While set, focus changes are ignored, so another app's audio (a music player) can play
     * along without pausing or muting this one.
     */
    protected void setIgnoreFocusChange(boolean ignore) {
        ignoreFocusChange = ignore;
    }

    public boolean isActive() {
        return active;
    }

    protected void onFocusGained() {

    }

    protected void onFocusLost() {

    }

    /**
     * Returns the inherited request's result unchanged; MatchGameAudio sets its gameFocused flag
     * from whether this equals 1.
     */
    public int requestFocusMode(int focusMode) {
        return super.requestFocus(focusMode, focusListener);
    }

    public void reset() {

    }

    public void setMuteEnabled(boolean enabled) {
        muteEnabled = enabled;
    }

    public void setEnabled(boolean enabled) {
        // Active state is set before the speaker, so an overriding setActive runs before
        // setSpeakerOn.
        setActive(enabled);
        setSpeakerOn(enabled);
    }

    protected void setActive(boolean active) {
        this.active = active;
    }
}
