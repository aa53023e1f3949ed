package app.battle;

import app.collection.EnumEntriesFactory;
import app.collection.ObservableList;

/**
 * Four roles, each holding a fixed integer from 0 to 3 that getValue returns, matching declaration
 * order.
 */
public enum RoleType {
    NONE(0),
    VIEWER(1),
    ATTACK(2),
    DEFENSE(3);

    private final int value;

    RoleType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    private static final ObservableList VALUE_LOOKUP = EnumEntriesFactory.create(values());
}
