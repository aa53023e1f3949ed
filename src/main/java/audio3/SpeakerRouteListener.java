package audio3;

import common.audio.audioroute.MusicAudioRouteController;
import playback.SpeakerSwitch;

/**
 * <p>
 * Changes speaker.
 * </p>
 */
public class SpeakerRouteListener implements SpeakerSwitch {

    /**
     * speakerOn passes true and speakerOff passes false to the same route call.
     */
    @Override
    public void speakerOn() {
        MusicAudioRouteController.setSpeakerphoneIfNoHeadset(true);
    }

    @Override
    public void speakerOff() {
        MusicAudioRouteController.setSpeakerphoneIfNoHeadset(false);
    }
}
