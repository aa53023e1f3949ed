/*
 * Routes speaker switching to the message-voice audio from the singleton provider, setting its
 * speakerphone flag on or off.
 */
package audio3;

import common.audio.AudioSingletonProvider;
import playback.SpeakerSwitch;

/**
 * <p>
 * Changes audio on the fly.
 * </p>
 */
public class AudioRouteListener implements SpeakerSwitch {

    @Override
    public void speakerOn() {
        // The audio object is fetched again on every call rather than kept in a field.
        AudioSingletonProvider.getMessageVoiceAudio().setSpeakerOn(true);
    }

    @Override
    public void speakerOff() {
        AudioSingletonProvider.getMessageVoiceAudio().setSpeakerOn(false);
    }

}
