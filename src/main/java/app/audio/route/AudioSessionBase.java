/*
 * Connects the inherited focus calls to two abstract hooks: one listener forwards gain and loss to
 * onFocusGained and onFocusLost. Both requestVolume and activate pass that same listener, so a
 * release matches the earlier request, and activate releases focus before calling
 * PlaybackDispatcher.dispatch.
 */
package app.audio.route;

import common.audio.base.BaseAudio;

import app.context.AppContext;

import focus.AudioFocusListener;

import app.playback.PlaybackDispatcher;

public abstract class AudioSessionBase extends BaseAudio {
    private AudioFocusListener focusListener = new AudioFocusListener() {
        @Override
        public void onFocusGain() {
            AudioSessionBase.this.onFocusGained();
        }

        @Override
        public void onFocusLoss() {
            AudioSessionBase.this.onFocusLost();
        }
    };

    public AudioSessionBase() {
        super(AppContext.getApplication());
    }

    public void activate() {
        abandonFocus(focusListener);
        PlaybackDispatcher.dispatch();
    }

    public int requestVolume(int type) {
        return requestFocus(type, focusListener);
    }

    protected abstract void onFocusGained();
    protected abstract void onFocusLost();
}
