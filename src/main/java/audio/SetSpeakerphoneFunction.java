/*
 * Turns the speakerphone on for value 1 and off for 0; any other value does nothing.
 */
package audio;

import android.media.AudioManager;

/**
 * <b>Description:</b> Audio 功能
 */
public class SetSpeakerphoneFunction extends AudioFunction {
    public SetSpeakerphoneFunction(String name, int value) {
        super(name, value);
    }

    @Override
    public void doFunction(AudioConfig config, AudioManager audioManager) {

        try {
            if (getValue() == 1) {
                AudioAdapter.logInfo("doFunction--->audioManager.setSpeakerphoneOn:true");
                audioManager.setSpeakerphoneOn(true);
                return;
            }

            if (getValue() == 0) {
                AudioAdapter.logInfo("doFunction--->audioManager.setSpeakerphoneOn:false");
                audioManager.setSpeakerphoneOn(false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
