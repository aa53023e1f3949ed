/*
 * Two delete-tip kinds whose int codes, 0 and 1, equal their ordinals.
 */
package profile.model;

import app.collection.EnumEntriesFactory;
import app.collection.ObservableList;

public enum IntimateDeleteTipsType {
    DIVIDER_FRIEND(0),
    DIVIDER_LIMIT(1);

    private final int value;

    /**
     * Built once from values() in declaration order when the class initializes; getEntries returns
     * that same object on every call.
     */
    private static final ObservableList $ENTRIES = EnumEntriesFactory.create(values());

    IntimateDeleteTipsType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static ObservableList getEntries() {
        return $ENTRIES;
    }
}
