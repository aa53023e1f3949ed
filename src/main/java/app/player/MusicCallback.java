package app.player;

import common.audio.audioroute.MusicAudioRouteController;

import playback.SpeakerSwitch;

/**
 * Routes an AudioPlayer's output: speaker on sends it to the loudspeaker, speaker off to the
 * earpiece.
 */
public class MusicCallback implements SpeakerSwitch {

    @Override
    public void speakerOn() {
        MusicAudioRouteController.setSpeakerphone(true);
    }

    @Override
    public void speakerOff() {
        MusicAudioRouteController.setSpeakerphone(false);
    }
}
