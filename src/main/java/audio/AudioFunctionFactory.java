/*
 * Maps a function name to the AudioFunction subclass that performs it, passing the name and value
 * through unchanged.
 */
package audio;

import android.media.AudioManager;

/**
 * <b>Description:</b> Audio 功能工厂
 */
public abstract class AudioFunctionFactory {

    public static AudioFunction create(String name, int value) {
        AudioFunction func;
        // The switch matches the exact string, so letter case must agree, and a null name throws
        // NullPointerException. The result is never null: an unrecognised name such as "setVolume"
        // gets an anonymous function whose doFunction does nothing, though toString still shows
        // its name and value.
        switch (name) {
            case "setSpeakerphoneOn" :
                func = new SetSpeakerphoneFunction(name, value);
                break;
            case "requestAudioFocus" :
                func = new RequestAudioFocusFunction(name, value);
                break;
            case "setForceUse" :
                func = new SetForceUseFunction(name, value);
                break;
            case "setMode" :
                func = new SetModeFunction(name, value);
                break;
            case "setStreamSolo" :
                func = new SetStreamSoloFunction(name, value);
                break;
            default:
                // unknown functions do nothing
                func  = new AudioFunction(name, value) {
                    @Override
                    public void doFunction(AudioConfig config, AudioManager audioManager) {

                    }
                };
                break;
        }

        return  func;
    }
}
