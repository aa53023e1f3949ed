/*
 * Relation kinds with codes 0 to 3, plus Placeholder at 1000, far outside that range; the code is
 * read through getType, not getValue.
 */
package profile.model;

import app.collection.EnumEntriesFactory;
import app.collection.ObservableList;

public enum RelativeType {
    CP(0),
    LIMIT(1),
    BestFriend(2),
    BONDCARD(3),
    Placeholder(1000);

    private final int type;

    /**
     * Built once from values() at class initialization; getEntries returns the same instance every
     * time.
     */
    private static final ObservableList $ENTRIES = EnumEntriesFactory.create(values());

    RelativeType(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }

    public static ObservableList getEntries() {
        return $ENTRIES;
    }
}
