package app.gift.wall;

/**
 * Transaction keys of the gift wall requests. GiftWallCache waits on them and GiftResultHandler
 * ends them with the server's answer, so both sides build the key here.
 */
public final class GiftWallKeys {

    private GiftWallKeys() {
    }

    public static String getUserGiftKey(int userId) {
        return "transaction_key_query_user_gift_" + userId;
    }
}
