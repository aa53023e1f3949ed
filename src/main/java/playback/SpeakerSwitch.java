package playback;

/**
 * Where an AudioPlayer sends its sound when the headset comes or goes: speakerOn when it plays
 * through the loudspeaker, speakerOff when it goes back to the earpiece or headset.
 */
public interface SpeakerSwitch {

    void speakerOn();

    void speakerOff();
}
