package profile.model;

import app.collection.EnumEntriesFactory;
import app.collection.ObservableList;

/**
 * Fixed set of view types, each carrying an int value equal to its declaration position, from 0
 * for the first to 11 for the last.
 */
public enum ViewType {

    ENTRY_GIFT_NOTIFY(0),

    ENTRY_GIFT_GENERATOR(1),

    ENTRY_MY_GIFT_RANK(2),

    TITLE_GIFT_WEEK_RANK(3),

    TITLE_BLIND_BOX(4),

    TITLE_BLIND_BOX_SERIES(5),

    TITLE_RECEIVE_GIFT(6),

    ITEM_GIFT_RANK(7),

    ITEM_BLIND_BOX_DOLL(8),

    ITEM_USER_FLOWER(9),

    ITEM_USER_GIFT(10),

    ITEM_USER_GIFT_BADGE(11);

    private final int value;

    public final int getValue() {
        return value;
    }

    ViewType(int v) {
        value = v;
    }

    public static ObservableList getEntries() {
        return entries;
    }

    /**
     * Built once from values() in declaration order when the class initializes, and getEntries
     * returns this same instance on every call.
     */
    private static final ObservableList entries = EnumEntriesFactory.create(values());
}
