package chatroom.debug;

/**
 * Debug choices of the room debug screen: the sound pitch and the reverberation of the room's
 * voice. The audio engine of this build takes no such setting, so the choices are kept here (for
 * the process) and only shown by {@link RoomDebugInfoUI}.
 */
public final class RoomDebugManager {

    private static final String[] SOUND_PITCH_ITEMS = {"-2", "-1", "0", "+1", "+2"};
    private static final String[] REVERBERATION_ITEMS = {"off", "room", "hall", "stage"};

    /** Index into SOUND_PITCH_ITEMS; starts at the unchanged pitch. */
    private static int soundPitch = 2;
    /** Index into REVERBERATION_ITEMS; starts with no reverberation. */
    private static int reverberation = 0;

    private RoomDebugManager() {
    }

    public static String[] getSoundPitchItems() {
        return SOUND_PITCH_ITEMS.clone();
    }

    /** An index outside the items is ignored. */
    public static void setSoundPitch(int index) {
        if (index >= 0 && index < SOUND_PITCH_ITEMS.length) {
            soundPitch = index;
        }
    }

    public static String getSoundPitch() {
        return SOUND_PITCH_ITEMS[soundPitch];
    }

    public static String[] getReverberationItems() {
        return REVERBERATION_ITEMS.clone();
    }

    /** An index outside the items is ignored. */
    public static void setReverberation(int index) {
        if (index >= 0 && index < REVERBERATION_ITEMS.length) {
            reverberation = index;
        }
    }

    public static String getReverberation() {
        return REVERBERATION_ITEMS[reverberation];
    }
}
