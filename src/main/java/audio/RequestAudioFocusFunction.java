/*
 * Requests audio focus when its value is 1, using the config's stream type; 0 only logs, and any
 * other value does nothing.
 */
package audio;

import android.media.AudioManager;

/**
 * <b>Description:</b> Audio 功能
 */
public class RequestAudioFocusFunction extends AudioFunction {
    public RequestAudioFocusFunction(String name, int value) {
        super(name, value);
    }

    @Override
    public void doFunction(AudioConfig config, AudioManager audioManager) {

        if (getValue() == 1) {

            AudioAdapter.logInfo("doFunction--->audioManager.requestAudioFocus:true");
            // No focus-change listener is passed, and the result of the call is not checked.
            audioManager.requestAudioFocus(null, config.getStreamType(),
                    AudioManager.AUDIOFOCUS_GAIN);
            return;
        }

        if (getValue() == 0) {

            AudioAdapter.logInfo("doFunction--->audioManager.requestAudioFocus:false");
            return;
        }
    }
}
