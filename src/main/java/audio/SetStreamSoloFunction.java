/*
 * Solos the config's stream type for value 1 and removes the solo for 0; other values do nothing,
 * and exceptions are not caught here.
 */
package audio;

import android.media.AudioManager;

/**
 * <b>Description:</b> Audio 功能
 */
public class SetStreamSoloFunction extends AudioFunction {
    public SetStreamSoloFunction(String name, int value) {
        super(name, value);
    }

    @Override
    public void doFunction(AudioConfig config, AudioManager audioManager) {
        if (getValue() == 1) {

            AudioAdapter.logInfo("doFunction--->audioManager.setStreamSolo:true");
            // The stream type is read when the function runs, so a config loaded later changes
            // which stream is affected.
            audioManager.setStreamSolo(config.getStreamType(), true);
            return;
        }

        if (getValue() == 0) {

            AudioAdapter.logInfo("doFunction--->audioManager.setStreamSolo:false");
            audioManager.setStreamSolo(config.getStreamType(), false);
        }
    }
}
