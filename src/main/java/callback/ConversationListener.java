package callback;

import message.model.Message;

/**
 * Receives the messages that the IM senders broadcast: chat messages, revokes, room messages and
 * local tips.
 */
public interface ConversationListener {

    void onMessage(Message message);

    default void onRevoke(Message message) {
    }

    default void onRoomMessage(Message message) {
    }

    default void onTipsMessage(Message message) {
    }
}
