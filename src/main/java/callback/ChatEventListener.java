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

    /** The whole list was read again from the database. */
    default void onConversationsReloaded() {
    }

    /** The list was emptied (logout). */
    default void onConversationsCleared() {
    }
}
