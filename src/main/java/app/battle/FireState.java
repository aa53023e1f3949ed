/*
 * Three firing states, each holding a fixed integer from 0 to 2 that getValue returns, matching
 * declaration order.
 */
package app.battle;

import app.collection.EnumEntriesFactory;
import app.collection.ObservableList;

public enum FireState {
    NONE(0),
    READY(1),
    FIRE(2);

    private final int value;

    FireState(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    private static final ObservableList VALUE_LOOKUP = EnumEntriesFactory.create(values());
}
