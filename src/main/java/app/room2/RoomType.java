/*
 * Enumerates room kinds, each holding a fixed integer code that matches its declaration position,
 * from Room at 0 to FastGame at 4.
 */
package app.room2;

import app.collection.EnumEntriesFactory;
import app.collection.ObservableList;

public enum RoomType {
    Room(0),
    MaskedBall(1),
    SingleMatch(2),
    Call(3),
    FastGame(4);

    private final int code;
    private static final ObservableList LOOKUP = EnumEntriesFactory.create(values());

    private RoomType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
