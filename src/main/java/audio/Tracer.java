package audio;

import common.audio.mode.AudioModeHelper;

/**
 * Applies, at a point of a call or a room voice session, the audio settings that the current audio
 * config gives for it (its module: "processIncall", "afterVoice", "ringBack", "reset", ...).
 */
public final class Tracer {

    private Tracer() {
    }

    public static void trace(String moduleName) {
        AudioAdapter.logInfo("trace:" + moduleName);
        AudioModeHelper.getAdapter().setRightMode(moduleName);
    }
}
