/*
 * Integer constants for the places from which a user can be focused, with an IntDef annotation
 * over all eight values.
 */
package friend.model;

import androidx.annotation.IntDef;

public class TypeDef {

    /**
     * Annotating an int with this lets lint check that only the eight FocusModule values are
     * passed.
     */
    @IntDef({FocusModule.FOCUS_ROOM, FocusModule.FOCUS_ROOM_INFO, FocusModule.FOCUS_FOCUS_LIST, FocusModule.FOCUS_PROFILE, FocusModule.FOCUS_MOMENT, FocusModule.FOCUS_MOMENT_LIST, FocusModule.FOCUS_FAVORITE_ROOM_LIST, FocusModule.FOCUS_MASK_USER_CARD})
    public @interface FocusModuleDef {
    }

    public static class FocusModule {
        public final static int FOCUS_ROOM = 1;
        public final static int FOCUS_ROOM_INFO = 2;
        public final static int FOCUS_PROFILE = 3;
        public final static int FOCUS_FOCUS_LIST = 4;
        public final static int FOCUS_MOMENT = 5;
        public final static int FOCUS_MOMENT_LIST = 6;
        public final static int FOCUS_FAVORITE_ROOM_LIST = 7;
        public final static int FOCUS_MASK_USER_CARD = 8;
    }
}
