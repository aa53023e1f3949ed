/*
 * Audio modules, with a private unmodifiable list of every constant in declaration order, so a
 * constant's list index equals its ordinal.
 */
package common.audio.audioroute;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum AudioModule {
    MODULE_UNKNOWN,
    MODULE_NORMAL_ROOM,
    MODULE_SINGLE_MATCH,
    MODULE_MATCH_GAME,
    MODULE_MATCH_GAME_CALL,
    MODULE_CALL,
    MODULE_MESSAGE_VOICE,
    MODULE_MOMENT_RECORD;

    private static final List<AudioModule> moduleLookup = Collections.unmodifiableList(Arrays.asList(MODULE_UNKNOWN, MODULE_NORMAL_ROOM, MODULE_SINGLE_MATCH, MODULE_MATCH_GAME, MODULE_MATCH_GAME_CALL, MODULE_CALL, MODULE_MESSAGE_VOICE, MODULE_MOMENT_RECORD));
}
