package callback;

/**
 * Observer of a message store: a message arrived or was added, changed, or was revoked. The
 * message is the store's own type (Message or GroupMessage).
 */
public interface MessageListener {

    default void onMessageReceived(Object message) {
    }

    default void onMessageAdded(Object message) {
    }

    default void onMessageUpdated(Object message) {
    }

    default void onMessageChanged(Object message) {
    }

    default void onMessageRevoked(Object message) {
    }
}
