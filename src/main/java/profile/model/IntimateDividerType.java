/*
 * Four divider kinds with codes 1 to 4, each one more than its ordinal: DIVIDER_LIMIT has ordinal
 * 2 and value 3.
 */
package profile.model;

import app.collection.EnumEntriesFactory;
import app.collection.ObservableList;

public enum IntimateDividerType {
    DIVIDER_COMMON(1),
    DIVIDER_COMMON_EDIT(2),
    DIVIDER_LIMIT(3),
    DIVIDER_OTHER_COMMON(4);

    private final int value;

    /**
     * Created once at class initialization from values(); getEntries hands out this single shared
     * object.
     */
    private static final ObservableList $ENTRIES = EnumEntriesFactory.create(values());

    IntimateDividerType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static ObservableList getEntries() {
        return $ENTRIES;
    }
}
