/*
 * Reports the message-voice route; wired follows the exclusive flag and Bluetooth follows the SCO
 * setting.
 */
package app.audio.route;

import common.audio.audioroute.AudioModule;

import app.prefs.UserSettings;

public final class MessageVoiceAudio extends FocusAudio {
    private boolean exclusive;

    @Override
    public AudioModule getAudioRoute() {
        return AudioModule.MODULE_MESSAGE_VOICE;
    }

    @Override
    public boolean isWiredOn() {
        return exclusive;
    }

    @Override
    public boolean isBluetoothOn() {
        return UserSettings.isKeyScoEnabled();
    }

    public final void setExclusive(boolean exclusive) {
        this.exclusive = exclusive;
        // Each call registers the route listener, whichever value is given; stop unregisters it.
        registerRouteListener();
    }

    public final void stop() {
        unregisterRouteListener();
    }

}
