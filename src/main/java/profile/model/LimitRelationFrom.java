/*
 * Two sources for a limit relation, with codes 0 and 1 that match their ordinals.
 */
package profile.model;

import app.collection.EnumEntriesFactory;
import app.collection.ObservableList;

public enum  LimitRelationFrom {
    FROM_PROFILE(0),
    FROM_DETAIL(1);

    private final int value;

    /**
     * Built once from values() when the class loads; getEntries returns it unchanged.
     */
    private static final ObservableList $ENTRIES = EnumEntriesFactory.create(values());

    LimitRelationFrom(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static ObservableList getEntries() {
        return $ENTRIES;
    }
}
