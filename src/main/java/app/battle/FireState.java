package app.battle;

public enum FireState {
    NONE(0),
    READY(1),
    FIRE(2);

    /**
     * Each value equals its ordinal: NONE 0, READY 1, FIRE 2.
     */
    private final int value;

    FireState(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    private static final ue.a_2 VALUE_LOOKUP = ue.b_2.a(values());
}
