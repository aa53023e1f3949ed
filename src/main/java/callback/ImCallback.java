package callback;

/**
 * Result of an IM operation (send, revoke, load, save). onSuccess carries the operation's data (a
 * MessageSendResult, a message list, a flag ...); a send also reports onStart when it is handed to
 * the server and onMessageSaved once the message is stored locally.
 */
public interface ImCallback {

    void onSuccess(Object data);

    default void onStart(Object data) {
    }

    default void onMessageSaved(Object data) {
    }

    default void onFailure(int code, String msg, Object data) {
    }
}
