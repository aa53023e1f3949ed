/*
 * Builds string keys by putting a fixed prefix before each name; for example selectHorseIdKey
 * returns "transaction_key_select_horse_id". The prefix is set in the static initializer, so every
 * getter shares it.
 */
package app.ui;

public final class TransactionKeys {
    private static final String keyPrefix;

    public static final TransactionKeys INSTANCE = new TransactionKeys();

    private TransactionKeys() {}

    public static final String selectHorseIdKey() {
        return keyPrefix + "select_horse_id";
    }

    public static final String modifySelvoVexBetKey() {
        return keyPrefix + "modify_horse_race_bet";
    }

    public static final String startSelvoVexGameKey() {
        return keyPrefix + "start_horse_race_game";
    }

    public static final String subscribeSelvoVexGameKey() {
        return keyPrefix + "subscribe_horse_race_game";
    }

    static {
        keyPrefix = "transaction_key_";
    }
}
