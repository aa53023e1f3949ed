/*
 * Keeps the message list of one chat in memory, filled asynchronously from ImMessageManager. The
 * constructor starts a first-page fetch whose callback replaces the list on the common thread;
 * loadMore later prepends older pages after dropping entries that overlap the list head. Every
 * read and write of the list locks on the list itself. Most changes post a MessageProxy event
 * carrying the chat id. The paging state (hasMore, lastSeqId, lastLeaveTime) is written only
 * inside the fetch callbacks.
 */
package message.cache;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;

import im.api.model.YWMessageListGetOption;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import message.model.Message;
import message.model.RandomMatchAddFriendMessageData;
import message.model.RandomMatchGameMessageData;

import callback.SendCallback;
import app.chat.ImMessageManager;
import app.context.AppContext;

/**
 * 单个会话的消息缓存
 *
 * 内部持有独立的 Message 列表，负责：
 * - 拉取最近 2000 条消息（loadFirstPage）
 * - 加载更早消息（loadMore）
 * - 追加新消息（addMessage）
 *
 * 列表的修改均在 synchronized(messages) 中进行。
 * 事件通知：操作完成后通过 MessageProxy 发送事件。
 */
public class ConversationMessageCache {

    private int chatId;
    /**
     * True only when the last fetch returned exactly pageSize items, counted before duplicates are
     * removed.
     */
    private boolean hasMore;
    /**
     * Paging anchors taken from element 0 of the most recently fetched page; loadMore sends them
     * so that the next request continues from there.
     */
    private int lastSeqId;
    private int lastLeaveTime;
    private final int pageSize = 2000;
    private final List<Message> messages = new ArrayList<>();

    public ConversationMessageCache(int chatId) {
        this.chatId = chatId;
        // Field initializers have already run, so the list exists when the callback locks it. The
        // fetch is asynchronous, so a new cache stays empty until the callback fires.
        refresh();
    }

    /** 向缓存尾部追加一条消息 */
    public void addMessage(Message message) {
        synchronized (messages) {
            messages.add(message);
        }
    }

    /**
     * mediaType=46 的消息：状态设为 1 并写入时长，
     * 通过 ImMessageManager 落库后通知 UI 刷新。
     */
    public void setRandomMatchDuration(long duration) {
        synchronized (messages) {
            for (Message message : messages) {
                // Each matching type-46 message is persisted and triggers its own event, so three
                // such messages produce three database writes and three notifications.
                if (message.getMediaType() == 46) {
                    RandomMatchAddFriendMessageData randomMatchData = message.getData(RandomMatchAddFriendMessageData.class);
                    if (randomMatchData != null) {
                        randomMatchData.setStatus(1);
                        randomMatchData.setDuration(duration);
                        ImMessageManager.Companion.getInstance(AppContext.getApplication()).insertMessageFront(message.getUserId(), message, null);
                        MessageProxy.sendMessage(40900012, chatId);
                    }
                }
            }
        }
    }

    /**
     * mediaType=45 且 animStatus=1 → 更新为 animStatus=2，落库并通知 UI。
     */
    public void advanceGameAnimation() {
        synchronized (messages) {
            for (Message message : messages) {
                if (message.getMediaType() == 45) {
                    RandomMatchGameMessageData gameData = message.getData(RandomMatchGameMessageData.class);
                    // Only status 1 advances, so calling this again does not rewrite messages that
                    // are already at 2.
                    if (gameData != null && gameData.getAnimStatus() == 1) {
                        gameData.setAnimStatus(2);
                        ImMessageManager.Companion.getInstance(AppContext.getApplication()).insertMessageFront(message.getUserId(), message, null);
                        MessageProxy.sendMessage(40900012, chatId);
                    }
                }
            }
        }
    }

    public List<Message> getMessagesCopy() {
        synchronized (messages) {
            // The copy is taken under the lock so that callers can iterate it without holding the
            // lock; the Message objects themselves are still shared with the cache.
            return new ArrayList<>(messages);
        }
    }

    public Message findBySeqId(int seqId) {
        synchronized (messages) {
            // Linear scan that returns the first match in list order, or null.
            for (Message m : messages) {
                if (m.getSeqId() == seqId) {
                    return m;
                }
            }
            return null;
        }
    }

    public Message findBySmsId(long smsId) {
        synchronized (messages) {
            for (Message m : messages) {
                if (m.getSmsId() == smsId) {
                    return m;
                }
            }
            return null;
        }
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /** 刷新缓存：等价于重新加载第一页 */
    public void refresh() {
        loadFirstPage();
    }

    /**
     * 加载更早的历史消息。
     * 以 lastSeqId、lastLeaveTime 为分页锚点拉取 pageSize 条消息，
     * 去除与缓存开头重复的消息后插入列表头部，并通知 UI 刷新。
     * 缓存为空时改为加载第一页。hasMore=true 表示还有更多数据。
     */
    public void loadMore() {
        if (messages.isEmpty()) {
            loadFirstPage();
            return;
        }
        // The stored anchors locate the page; if no earlier fetch returned data they are still 0.
        YWMessageListGetOption option = new YWMessageListGetOption(1, 2, chatId,
                pageSize, lastSeqId, null, lastLeaveTime, null);
        ImMessageManager.Companion.getInstance(AppContext.getApplication()).fetchNewerMessages(option,
                new SendCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        postLoadMoreResult((List<Message>) object);
                    }

                    public void postLoadMoreResult(List<Message> list) {
                        // Results are applied on the common thread, not on the callback's thread.
                        Dispatcher.runOnCommonThread(() -> applyLoadMoreResult(list));
                    }

                    private void applyLoadMoreResult(List<Message> list) {
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        hasMore = list.size() == pageSize;
                        if (list.size() > 0) {
                            // Element 0 of the returned page becomes the anchor for the next
                            // loadMore, even if that element is later dropped as a duplicate.
                            lastSeqId = list.get(0).getSeqId();
                            lastLeaveTime = list.get(0).getLeaveDT();
                        }
                        List<Message> newMessages;
                        synchronized (messages) {
                            // 从结果末尾起收集已在缓存中的消息，遇到第一条非重复消息即停止
                            List<Message> filtered = new ArrayList<>();
                            // Walks the page from its end, because that end meets the cache head.
                            // For each candidate, the cache is scanned from its head only while
                            // leaveDT equals the candidate's, and an smsId match marks it as a
                            // duplicate. For example, with cache [A(t5), B(t5)] and page [X(t3),
                            // A(t5)]: A matches and is filtered; X stops at A because 5≠3, so only
                            // X is prepended.
                            for (int i = list.size() - 1; i >= 0; i--) {
                                Message m = list.get(i);
                                boolean dup = false;
                                for (Message old : messages) {
                                    if (old.getLeaveDT() != m.getLeaveDT()) {
                                        break;
                                    }
                                    if (old.getSmsId() == m.getSmsId()) {
                                        dup = true;
                                        break;
                                    }
                                }
                                if (dup) {
                                    filtered.add(m);
                                } else {
                                    break;
                                }
                            }
                            // removeAll compares with equals, so an equal entry elsewhere in the
                            // page is removed as well, not only the trailing run.
                            list.removeAll(filtered);
                            newMessages = new ArrayList<>();
                            if (!list.isEmpty()) {
                                newMessages.addAll(list);
                            }
                            messages.addAll(0, newMessages);
                        }
                        // The count reported is the size after duplicates were removed, and the
                        // flag is false to tell this apart from the first-page event. The event is
                        // sent outside the lock.
                        MessageProxy.sendMessage(40900011,
                                chatId, list.size(), false);
                    }
                });
    }

    /**
     * 加载第一页（pageSize 条消息）并替换缓存中原有数据，完成后发送通知。
     */
    public void loadFirstPage() {
        YWMessageListGetOption option = new YWMessageListGetOption(1, 2, chatId,
                pageSize, 0, null, 0L, null);
        ImMessageManager.Companion.getInstance(AppContext.getApplication()).fetchNewerMessages(option,
                new SendCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        postFirstPageResult((List<Message>) object);
                    }

                    public void postFirstPageResult(List<Message> list) {
                        Dispatcher.runOnCommonThread(() -> applyFirstPageResult(list));
                    }

                    private void applyFirstPageResult(List<Message> list) {
                        synchronized (messages) {
                            // A null or short result clears hasMore. A null result also leaves the
                            // anchors unchanged and still empties the cache.
                            hasMore = list != null && list.size() == pageSize;
                            List<Message> result = new ArrayList<>();
                            if (list != null && !list.isEmpty()) {
                                lastSeqId = list.get(0).getSeqId();
                                lastLeaveTime = list.get(0).getLeaveDT();
                                result.addAll(list);
                            }
                            // The list is replaced, not merged, so messages added with addMessage
                            // after the fetch started and before this callback runs are discarded.
                            messages.clear();
                            messages.addAll(result);
                            MessageProxy.sendMessage(40900011,
                                    chatId, true);
                        }
                    }
                });
    }

    public void clearMessages() {
        synchronized (messages) {
            messages.clear();
        }
    }

    /** 从缓存中移除第一条 equals 匹配的消息，并通知 UI 刷新 */
    public void removeMessage(Message message) {
        synchronized (messages) {
            Iterator<Message> it = messages.iterator();
            while (it.hasNext()) {
                Message m = it.next();
                // Matching uses equals and stops at the first hit. The event is sent even when
                // nothing was removed.
                if (m.equals(message)) {
                    it.remove();
                    break;
                }
            }
            MessageProxy.sendMessage(40900010, chatId);
        }
    }

    /**
     * 将缓存中 smsId 匹配的消息替换为 newMessage，并通知 UI 刷新。
     */
    public void replaceMessage(long targetSmsId, Message newMessage) {
        synchronized (messages) {
            // There is no break, so every entry with that smsId is replaced. The event is sent
            // even when nothing matched.
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getSmsId() == targetSmsId) {
                    messages.set(i, newMessage);
                }
            }
            MessageProxy.sendMessage(40900010, chatId);
        }
    }
}
