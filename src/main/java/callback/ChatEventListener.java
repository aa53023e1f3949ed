package callback;

import chat.message.ChatListItem;

/**
 * Changes of the conversation list.
 */
public interface ChatEventListener {

    default void onConversationAdded(ChatListItem item) {
    }

    default void onConversationChanged(ChatListItem item) {
    }
}
