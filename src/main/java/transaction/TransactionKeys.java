package transaction;

/**
 * Transaction keys of the family battle (obva nor) requests. The side that waits and the server
 * response that ends the transaction build the key with the same getter.
 */
public final class TransactionKeys {

    private static final String keyPrefix = "transaction_key_";

    private TransactionKeys() {
    }

    /**
     * A null battle id gives a key of its own, which only a null id matches again.
     */
    public static String getOpenBox(Long battleId) {
        return keyPrefix + "open_family_battle_box_" + battleId;
    }

    public static String getBattleUser(int familyId) {
        return keyPrefix + "get_family_battle_user_" + familyId;
    }
}
