/*
 * Gives one shared instance of each route audio class through the holder idiom. Each getter reads
 * a static field of its own nested holder class. The JVM initializes that class, and so builds the
 * instance, on the first getter call, and does it only once even across threads. Holders are
 * separate, so one getter never builds another route's object. The classes are abstract and never
 * instantiated; only their static fields are used.
 */
package common.audio;

import app.audio.route.CallAudio;
import app.audio.route.MatchGameAudio;
import app.audio.route.MatchGameCallAudio;
import app.audio.route.MessageVoiceAudio;
import app.audio.route.MomentRecordAudio;
import app.audio.route.NormalRoomAudio;
import app.audio.route.RandomCallAudio;

public abstract class AudioSingletonProvider {

    public static final CallAudio getCallAudio() {
        return AudioSingletonProvider.CallAudioHolder.instance;
    }

    public static final MatchGameAudio getMatchGameAudio() {
        return AudioSingletonProvider.MatchGameAudioHolder.instance;
    }

    public static final MatchGameCallAudio getMatchGameCallAudio() {
        return AudioSingletonProvider.MatchGameCallAudioHolder.instance;
    }

    public static final MomentRecordAudio getMomentRecordAudio() {
        return AudioSingletonProvider.MomentRecordAudioHolder.instance;
    }

    public static final RandomCallAudio getRandomCallAudio() {
        return AudioSingletonProvider.RandomCallAudioHolder.instance;
    }

    public static final NormalRoomAudio getNormalRoomAudio() {
        return AudioSingletonProvider.NormalRoomAudioHolder.instance;
    }

    public static final MessageVoiceAudio getMessageVoiceAudio() {
        return AudioSingletonProvider.MessageVoiceAudioHolder.instance;
    }

    /**
     * Loaded on the first getNormalRoomAudio call, not when AudioSingletonProvider itself loads.
     */
    private static abstract class NormalRoomAudioHolder {

        static final NormalRoomAudio instance = new NormalRoomAudio();
    }

    private static abstract class CallAudioHolder {

        static final CallAudio instance = new CallAudio();
    }

    private static abstract class MatchGameAudioHolder {

        static final MatchGameAudio instance = new MatchGameAudio();
    }

    private static abstract class MatchGameCallAudioHolder {

        static final MatchGameCallAudio instance = new MatchGameCallAudio();
    }

    private static abstract class RandomCallAudioHolder {

        static final RandomCallAudio instance = new RandomCallAudio();
    }

    private static abstract class MomentRecordAudioHolder {

        static final MomentRecordAudio instance = new MomentRecordAudio();
    }

    private static abstract class MessageVoiceAudioHolder {

        static final MessageVoiceAudio instance = new MessageVoiceAudio();
    }
}
