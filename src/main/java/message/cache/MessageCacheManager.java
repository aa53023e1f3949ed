/*
 * Static registry of per-chat ConversationMessageCache instances keyed by chat id, each wrapped in
 * a Reference. Creating a window retains its reference and registers it; releaseWindow drops the
 * entry when forced or when release() reports true. getIfCached never creates a window, while
 * getOrCreateWindow creates one when the id has no entry, which also starts a first-page fetch.
 * The lookups by seqId or smsId search every registered window.
 */
package message.cache;

import android.util.SparseArray;

import common.model.Reference;

import java.util.ArrayList;
import java.util.List;

import message.model.Message;

/**
 * 消息窗口缓存管理器
 *
 * 维护 chatId -> Reference<ConversationMessageCache> 的映射表，
 * 并提供跨会话的消息操作入口。
 */
public abstract class MessageCacheManager {

    /** chatId -> ConversationMessageCache 引用映射 */
    private static final SparseArray<Reference<ConversationMessageCache>> windowCache = new SparseArray<>();

    /**
     * 将新消息追加到对应会话的缓存窗口。
     * 若该会话窗口不存在则忽略。
     */
    public static void addMessageToCache(int chatId, Message message) {
        ConversationMessageCache window = getIfCached(chatId);
        if (window != null) {
            window.addMessage(message);
        }
    }

    /**
     * 根据 seqId 跨所有缓存窗口查找消息。
     * 遍历所有已建立的会话窗口，返回首个匹配项；未找到返回 null。
     */
    public static Message findMessageBySeqId(int seqId) {
        // SparseArray iterates in ascending key order, so when several chats hold a match, the one
        // with the lowest chat id wins. Entries whose referent is gone are skipped.
        for (int i = 0; i < windowCache.size(); i++) {
            Reference<ConversationMessageCache> ref = windowCache.valueAt(i);
            if (ref != null && ref.get() != null) {
                Message msg = ref.get().findBySeqId(seqId);
                if (msg != null) {
                    return msg;
                }
            }
        }
        return null;
    }

    /** 根据 smsId 跨所有缓存窗口查找消息 */
    public static Message findMessageBySmsId(long smsId) {
        for (int i = 0; i < windowCache.size(); i++) {
            Reference<ConversationMessageCache> ref = windowCache.valueAt(i);
            if (ref != null && ref.get() != null) {
                Message msg = ref.get().findBySmsId(smsId);
                if (msg != null) {
                    return msg;
                }
            }
        }
        return null;
    }

    /** 获取对应会话的缓存窗口；映射中没有条目时创建 */
    public static ConversationMessageCache getOrCreateWindow(int chatId) {
        Reference<ConversationMessageCache> ref = windowCache.get(chatId);
        // If an entry exists but get() returns null, this returns null without creating a window,
        // and callers then take their fallback branch.
        return ref != null ? ref.get() : createWindow(chatId);
    }

    public static ConversationMessageCache getIfCached(int chatId) {
        Reference<ConversationMessageCache> ref = windowCache.get(chatId);
        return ref != null ? ref.get() : null;
    }

    /** 获取指定会话消息列表的浅拷贝（保证非空） */
    public static List<Message> getWindowMessages(int chatId) {
        ConversationMessageCache window = getOrCreateWindow(chatId);
        // A null window happens only for an entry whose referent is gone; the caller still gets an
        // empty list rather than null.
        return window != null ? window.getMessagesCopy() : new ArrayList<>();
    }

    /** 判断指定会话是否还有更早的历史消息可加载（无窗口时返回 true） */
    public static boolean isWindowHasMore(int chatId) {
        ConversationMessageCache window = getOrCreateWindow(chatId);
        return window != null ? window.isHasMore() : true;
    }

    /**
     * 创建（或复用）指定会话的消息缓存窗口。
     * 若已存在有效引用，retain 后重新拉取第一页并返回；否则新建窗口并登记。
     */
    public static ConversationMessageCache createWindow(int chatId) {
        Reference<ConversationMessageCache> ref = windowCache.get(chatId);
        // The reference is present and still holds a cache, so it is retained again and refreshed,
        // which discards the current list once the new first page arrives.
        if (ref != null && ref.get() != null) {
            ConversationMessageCache existing = ref.retain();
            existing.refresh();
            return existing;
        }
        ConversationMessageCache window = new ConversationMessageCache(chatId);
        // Retained once right after creation; each later createWindow call for the same id retains
        // it again.
        Reference<ConversationMessageCache> newRef = new Reference<>(window, true);
        newRef.retain();
        windowCache.put(chatId, newRef);
        return window;
    }

    /** 触发指定会话加载更早的历史消息 */
    public static void loadMoreForWindow(int chatId) {
        ConversationMessageCache window = getOrCreateWindow(chatId);
        if (window != null) {
            window.loadMore();
        }
    }

    /** 清空并重新加载指定会话的第一页消息 */
    public static void resetAndReload(int chatId) {
        // Uses getIfCached, so resetting a chat that has no window does nothing instead of
        // creating one.
        ConversationMessageCache window = getIfCached(chatId);
        if (window != null) {
            window.clearMessages();
            window.loadFirstPage();
        }
    }

    /** 从指定会话缓存中移除指定消息（按 equals 判断），并通知 UI 刷新 */
    public static void removeMessageFromCache(int chatId, Message message) {
        // Uses getOrCreateWindow, so removing from an unregistered chat creates a window and
        // leaves it registered.
        ConversationMessageCache window = getOrCreateWindow(chatId);
        if (window != null) {
            window.removeMessage(message);
        }
    }

    /**
     * 替换缓存中 smsId 匹配的消息。
     * 若窗口不存在，则临时创建窗口，替换后立即释放。
     */
    public static void replaceMessageInCache(int chatId, long smsId, Message newMessage) {
        // An entry that is present but whose referent is gone makes this a no-op; only a missing
        // entry takes the temporary-window path.
        if (windowCache.get(chatId) != null) {
            ConversationMessageCache cached = windowCache.get(chatId).get();
            if (cached != null) {
                cached.replaceMessage(smsId, newMessage);
            }
        } else {
            ConversationMessageCache window = createWindow(chatId);
            window.replaceMessage(smsId, newMessage);
            // The forced release removes the entry whatever the reference's own count says.
            releaseWindow(chatId, true);
        }
    }

    /**
     * 释放指定会话的缓存窗口引用。
     * force=true 时直接清除条目；否则仅在 release() 返回 true 时清除。
     */
    public static void releaseWindow(int chatId, boolean force) {
        Reference<ConversationMessageCache> ref = windowCache.get(chatId);
        // With force set, the || short-circuits and release() is never called on the reference
        // before the entry is removed.
        if (force || (ref != null && ref.release())) {
            windowCache.remove(chatId);
        }
    }
}
