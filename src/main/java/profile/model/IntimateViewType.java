/*
 * View kinds with unique codes that do not follow declaration order: the tip variants take
 * two-digit codes after their base code, such as 21 and 22 after 2, and 31 and 32 after 3.
 */
package profile.model;

import app.collection.EnumEntriesFactory;
import app.collection.ObservableList;

public enum IntimateViewType {
    INTIMATE_CP(0),
    INTIMATE_LIMIT(1),
    INTIMATE_FRIEND(2),
    INTIMATE_FRIEND_TIPS(21),

    INTIMATE_FRIEND_ME_TIPS(22),

    /**
     * Its ordinal is 5 but its value is 3, so mapping must use getValue and never ordinal().
     */
    INTIMATE_FRIEND_LOCK(3),
    INTIMATE_FRIEND_LOCK_TIPS(31),
    INTIMATE_FRIEND_HIDDEN_TIPS(32),
    INTIMATE_FRIEND_DELETE(4),
    INTIMATE_FRIEND_DELETE_TIPS(41),
    INTIMATE_FRIEND_DIVIDER(5),
    INTIMATE_FRIEND_UNLOCK(6),
    INTIMATE_FRIEND_INVITED(7),
    INTIMATE_LATTER(8),
    INTIMATE_FRIEND_HIGH_CARD(10);
    private final int value;

    /**
     * Made once from values() at class initialization and shared by every getEntries call.
     */
    private static final ObservableList $ENTRIES = EnumEntriesFactory.create(values());

    IntimateViewType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static ObservableList getEntries() {
        return $ENTRIES;
    }
}
