/*
 * Twelve event kinds with codes 1 to 12, each one above its ordinal: REMOVE has ordinal 3 and
 * value 4.
 */
package profile.model;

import app.collection.EnumEntriesFactory;
import app.collection.ObservableList;

public enum IntimateEventType {
    EDIT(1),
    INVITE(2),
    BUY_SEAT(3),
    REMOVE(4),
    GO_LIMIT(5),
    UPDATE_INTIMATE_DATA(6),
    GO_HELP(7),
    HIDE(8),
    SHOW(9),
    REMOVE_LIMIT(10),
    RESUME_LIMIT(11),
    PIN_LIMIT(12);

    private final int value;


    /**
     * Filled once from values() when the enum loads; every getEntries call returns this same
     * object.
     */
    private static final ObservableList $ENTRIES = EnumEntriesFactory.create(values());

    IntimateEventType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static ObservableList getEntries() {
        return $ENTRIES;
    }
}
