package audio3;

import common.audio.audioroute.MusicAudioRouteController;
import player.PlayerCallback;

/**
 * <p>
 * Changes speaker.
 * </p>
 */
public class SpeakerRouteListener implements PlayerCallback {

    /**
     * Enable passes true and disable passes false to the same route call.
     */
    @Override
    public void enable() {
        MusicAudioRouteController.setSpeakerphoneIfNoHeadset(true);
    }

    @Override
    public void disable() {
        MusicAudioRouteController.setSpeakerphoneIfNoHeadset(false);
    }
}
