package permission;

import app.call.CallManager;
import app.call.MeetRoomLimitGuard;
import app.call.MeetRoomLimitRule;
import app.call.RandomMatchRule;
import app.chatroom.room.ChatRoomManager;
import app.log.CallSwitch;
import app.log.MatchGameManager;

import singlematch.SingleMatchManager;

/**
 * Which voice scene holds the audio now, and the rules that keep other features out while one
 * does. Scene modes: 1 voice room, 4 random match call, 5 match game, 6 one-to-one call, 7 match
 * game call. A rule's type is the mode of the scene it guards.
 */
public final class PermissionHelper {

    public static final int MODE_ROOM = 1;
    public static final int MODE_RANDOM_CALL = 4;
    public static final int MODE_MATCH_GAME = 5;
    public static final int MODE_CALL = 6;
    public static final int MODE_MATCH_GAME_CALL = 7;

    /**
     * A feature limit: while isLimited() holds, the guarded action is refused with showLimitTips().
     */
    public abstract static class Rule {
        public abstract int getType();

        public abstract boolean isLimited();

        public abstract void showLimitTips();
    }

    /**
     * The scene that holds the audio.
     */
    public static final class State {
        private final int mode;

        State(int mode) {
            this.mode = mode;
        }

        public int getMode() {
            return mode;
        }

        /**
         * A state handed out is always the live scene.
         */
        public boolean isActive() {
            return true;
        }
    }

    private static final Rule[] RULES = {
            MeetRoomLimitGuard.INSTANCE,
            RandomMatchRule.INSTANCE,
            MeetRoomLimitRule.INSTANCE,
    };

    private PermissionHelper() {
    }

    /**
     * Calls go before rooms, since a call keeps the audio while the room stays open.
     *
     * @return the current scene, or null when no voice scene runs
     */
    public static State getState() {
        if (CallSwitch.isSwitchOn()) {
            return new State(MODE_MATCH_GAME_CALL);
        }
        if (SingleMatchManager.isCalling()) {
            return new State(MODE_RANDOM_CALL);
        }
        if (CallManager.isCallActive2()) {
            return new State(MODE_CALL);
        }
        if (MatchGameManager.isVoiceActive()) {
            return new State(MODE_MATCH_GAME);
        }
        if (ChatRoomManager.isInRoomActive()) {
            return new State(MODE_ROOM);
        }
        return null;
    }

    /**
     * @param types     the rule types to check
     * @param showTips  whether the first limiting rule shows its tip
     * @return true when one of the rules limits the action
     */
    public static boolean checkPermission(int[] types, boolean showTips) {
        for (int type : types) {
            for (Rule rule : RULES) {
                if (rule.getType() == type && rule.isLimited()) {
                    if (showTips) {
                        rule.showLimitTips();
                    }
                    return true;
                }
            }
        }
        return false;
    }
}
