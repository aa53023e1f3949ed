/*
 * Passes its value straight to AudioManager.setMode with no range check, so the 0 in the default
 * reset module sets mode 0.
 */
package audio;

import android.media.AudioManager;

/**
 * <b>Description:</b> Audio 功能
 */
public class SetModeFunction extends AudioFunction {
    public SetModeFunction(String name, int value) {
        super(name, value);
    }

    @Override
    public void doFunction(AudioConfig config, AudioManager audioManager) {
        AudioAdapter.logInfo("doFunction--->audioManager.setMode:" + getValue());
        audioManager.setMode(getValue());
    }
}
