/*
 * Keeps one ChatMessageStore per chat id in a SparseArray of Reference wrappers with retain and
 * release, and forwards chat-level calls to the matching store. createStore either builds and
 * retains a store or retains and reloads an existing one, and releaseStore removes the entry.
 * Methods built on getOrCreateStore may create a store, and with it start a reload, while those
 * built on getStore act only when a store already exists. The three search methods check each live
 * store in key order and return the first hit.
 */
package app.chat.message;

import android.util.SparseArray;

import common.model.Reference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import message.model.Message;

public abstract class ChatStoreRegistry {

    public static Map sessionExtraMap = new HashMap();

    public static Map sessionFlagMap = new HashMap<>();

    /**
     * An entry can outlive its store. When Reference.get() returns null, getStore and
     * getOrCreateStore return null, and createStore replaces that entry.
     */
    private static SparseArray<Reference> chatStoreRefs = new SparseArray();

    /**
     * Adds only to an existing store; no store is created.
     */
    public static void addMessage(int paramInt, Message paramMessage) {
        ChatMessageStore stroe = getStore(paramInt);
        if (stroe != null)
            stroe.addMessage(paramMessage);
    }

    public static void addMessageFirst(int paramInt, Message paramMessage) {
        ChatMessageStore stroe = getStore(paramInt);
        if (stroe != null)
            stroe.addMessageFirst(paramMessage);
    }

    /**
     * SparseArray keeps keys in ascending order, so when several chats hold a matching message,
     * the one with the lowest chat id is returned.
     */
    public static Message findMessageBySeqId(int paramInt) {
        for (int i = 0; i < chatStoreRefs.size(); i++) {
            Reference reference = chatStoreRefs.valueAt(i);
            if (reference != null && reference.get() != null) {
                Message message = ((ChatMessageStore) reference.get()).findMessageBySeqId(paramInt);
                if (message != null)
                    return message;
            }
        }
        return null;
    }

    public static Message findMessageBySmsId(long paramLong) {
        for (int i = 0; i < chatStoreRefs.size(); i++) {
            Reference<ChatMessageStore> reference = chatStoreRefs.valueAt(i);
            if (reference != null && reference.get() != null) {
                Message message = reference.get().findMessageBySmsId(paramLong);
                if (message != null)
                    return message;
            }
        }
        return null;
    }

    public static Message findVoiceAfter(long paramLong) {
        for (int i = 0; i < chatStoreRefs.size(); i++) {
            Reference<ChatMessageStore> reference = chatStoreRefs.valueAt(i);
            if (reference != null && reference.get() != null) {
                Message message = reference.get().findVoiceAfter(paramLong);
                if (message != null)
                    return message;
            }
        }
        return null;
    }

    /**
     * An existing entry is returned as is, even when its Reference.get() is null, and it is not
     * retained. Only a missing entry leads to createStore.
     */
    public static ChatMessageStore getOrCreateStore(int paramInt) {
        if (chatStoreRefs.get(paramInt) != null)
            return (ChatMessageStore)chatStoreRefs.get(paramInt).get();
        return createStore(paramInt);
    }

    public static ChatMessageStore getStore(int paramInt) {
        if (chatStoreRefs.get(paramInt) != null)
            return (ChatMessageStore)chatStoreRefs.get(paramInt).get();
        return null;
    }

    /**
     * A newly created store starts empty, so the copy can be empty until its reload callback fills
     * the list.
     */
    public static List<Message> getMessages(int paramInt) {
        ChatMessageStore instance = getOrCreateStore(paramInt);
        if (instance != null)
            return instance.getMessagesCopy();
        return new ArrayList();
    }

    public static List<Message> getMessagesWithExpect(int paramInt1, int paramInt2) {
        return ChatMessageStore.getMessagesWithExpect(paramInt1, paramInt2);
    }

    public static boolean hasStore(int paramInt) {
        return (chatStoreRefs.get(paramInt) != null);
    }

    /**
     * Defaults to true when no live store is found.
     */
    public static boolean hasMoreMessages(int paramInt) {
        ChatMessageStore instance = getOrCreateStore(paramInt);
        if (instance != null)
            return instance.hasMoreMessages();
        return true;
    }

    /**
     * A new store is retained once right after it is wrapped. A reused one is retained again and
     * reloaded, so each call adds a retain that a matching releaseStore must undo.
     */
    public static ChatMessageStore createStore(int chatId) {
        ChatMessageStore store;
        Reference<ChatMessageStore> reference = chatStoreRefs.get(chatId);
        if (reference == null || reference.get() == null) {
            store = new ChatMessageStore(chatId);
            reference = new Reference(store, true);
            reference.retain();
            chatStoreRefs.put(chatId, reference);
            return store;
        }
        store = reference.retain();
        store.loadLatest();
        return store;
    }

    public static void loadMore(int paramInt) {
        ChatMessageStore instance = getOrCreateStore(paramInt);
        if (instance != null)
            instance.loadMore();
    }

    public static void reload(int paramInt) {
        ChatMessageStore instance = getOrCreateStore(paramInt);
        if (instance != null)
            instance.reload();
    }

    public static void clearAndReload(int paramInt) {
        ChatMessageStore instance = getStore(paramInt);
        if (instance != null) {
            instance.clearMessages();
            instance.reload();
        }
    }

    public static void clear(int paramInt) {
        ChatMessageStore instance = getStore(paramInt);
        if (instance != null)
            instance.clearMessages();
    }

    /**
     * Uses getOrCreateStore, so removing from a chat with no store creates one and starts its
     * reload.
     */
    public static void removeMessage(int paramInt, Message paramMessage) {
        ChatMessageStore instance = getOrCreateStore(paramInt);
        if (instance != null)
            instance.removeMessage(paramMessage);
    }

    /**
     * Without an existing store, a store is created just to apply the replace and is then removed
     * with a forced release.
     */
    public static void replaceBySmsId(int paramInt, long paramLong, Message paramMessage) {
        ChatMessageStore store = getStore(paramInt);
        if (store != null) {
            store.replaceBySmsId(paramLong, paramMessage);
        } else {
            createStore(paramInt).replaceBySmsId(paramLong, paramMessage);
            releaseStore(paramInt, true);
        }
    }

    public static void replaceBySeqId(int paramInt, long paramLong, Message paramMessage) {
        ChatMessageStore store = getStore(paramInt);
        if (store != null) {
            store.replaceBySeqId(paramLong, paramMessage);
        } else {
            createStore(paramInt).replaceBySeqId(paramLong, paramMessage);
            releaseStore(paramInt, true);
        }
    }

    // Removes the store when forced or when its last reference has been released
    public static void releaseStore(int paramInt, boolean paramBoolean) {
        Reference reference = chatStoreRefs.get(paramInt);
        // A forced removal skips release() and drops the entry directly.
        if (!paramBoolean)
            if (reference == null || !reference.release())
                return;
        chatStoreRefs.remove(paramInt);
    }
}
