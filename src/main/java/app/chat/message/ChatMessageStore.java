/*
 * Holds the in-memory message list of one chat, filled in pages from ChatMessageDispatcher and
 * edited through ChatStoreRegistry. The constructor calls reload, which fetches a page of 10 with
 * a zero cursor and replaces the list. loadMore fetches 20 using lastSeqId and lastLeaveDt, taken
 * from element 0 of the last page, trims overlap, and inserts the result at the front. Every
 * access to the list synchronizes on the list itself. Many edits post a MessageProxy message
 * carrying the chat id, and several write the changed message back through the dispatcher.
 */
package app.chat.message;

import android.content.ContentValues;

import callback.SendCallback;
import app.chat.ChatMessageDispatcher;
import app.chat.util.TipsMessageFactory;
import app.context.AppContext;
import logging.Logger2;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import im.api.model.YWMessageListGetOption;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import message.OfficialChatUI;
import message.model.BestFriendInviteMessageData;
import message.model.BestFriendLimitInviteMessageData;
import message.model.ExpectData;
import message.model.Message;
import message.model.OfficialFeedbackQuestionData;
import message.model.RandomMatchGameMessageData;
import message.model.TipsData;
import message.model.VoiceAttachmentData;
import message.model.VoiceMp3AttachmentData;

import message.sender.MessageManager;

public class ChatMessageStore {
    /**
     * Static, so it is shared by all stores. The type 53 branch of updateInviteState and both
     * branches of updateInviteStateByType act only on the message whose seqId equals this one's,
     * and they set it back to null after a match.
     */
    public static Message pendingInviteMessage;

    private final int chatId;

    private final List<Message> messages;

    /**
     * True only when the last page came back full: 10 for reload, 20 for loadMore, or the value
     * passed to setMessages.
     */
    private boolean hasMore;

    /**
     * Together with lastSeqId this is the loadMore cursor, taken from element 0 of the last
     * non-empty page. setMessages sets lastSeqId but leaves this field as it was.
     */
    private int lastLeaveDt;

    private int lastSeqId;

    /**
     * The list stays empty until the reload callback started here has run.
     */
    public ChatMessageStore(int chatId) {
        this.messages = new ArrayList();
        this.chatId = chatId;
        loadLatest();
    }

    /**
     * Resets OfficialChatUI.isMatch and builds an official text message for chat 10002, adding it
     * to that chat's store only if one exists. It then sends the original message before the auto
     * comment, so that order is kept, and posts 40070036 for this chat.
     */
    private void sendTeamAutoComment(final Message message) {
        OfficialChatUI.isMatch = 0;
        Message autoComment = OfficialMessageHelper.createOfficialTextMessage(10002, R.string.vst_string_team_auto_comment_msg);
        ChatStoreRegistry.addMessage(10002, autoComment);
        MessageManager.Companion.getInstance().sendMessage(message);
        MessageManager.Companion.getInstance().sendMessage(autoComment);
        MessageProxy.sendMessage(40070036, this.chatId);
    }

    /**
     * Keeps the first occurrence of each message by equals and preserves order. Each later copy is
     * logged with its seqId and smsId under the caller's name; for example, [A, B, A] becomes [A,
     * B] with one warning.
     */
    private List removeDuplicates(String caller, List<Message> list) {
        List arrayList = new ArrayList();
        Iterator<Message> iterator = list.iterator();
        while (true) {
            if (!iterator.hasNext())
                return arrayList;
            Message message = iterator.next();
            if (!arrayList.contains(message)) {
                arrayList.add(message);
                continue;
            }
            Logger2.warn("ChatInstance", "\u65b9\u6cd5\uff1a" + caller + "\u83b7\u53d6\u5230\u7684\u6d88\u606f\u6709\u91cd\u590d----seqId:::" + message.getSeqId() + "::::smsId::::" + message.getSmsId());
        }
    }

    /**
     * Static and independent of any store: it queries count messages for chatId from the
     * dispatcher and copies them. A synthetic expect message is inserted before every message
     * carrying ExpectData except the first such one. For example, [M1(expect), M2, M3(expect)]
     * gives [M1, M2, E3, M3]. An empty query gives an empty list.
     */
    public static List<Message> getMessagesWithExpect(int chatId, int count) {
        List<Message> loaded = ChatMessageDispatcher.Companion.getInstance(AppContext.getApplication()).queryMessageList(new YWMessageListGetOption(1, 2, chatId, count, 0, null, 0L, null));
        List arrayList = new ArrayList();
        if (loaded.isEmpty())
            return arrayList;
        boolean seenExpect = false;
        Iterator iterator = loaded.iterator();
        while (iterator.hasNext()) {
            Message message = (Message) iterator.next();
            ExpectData expectData = message.getData(ExpectData.class);
            if (expectData != null) {
                if (seenExpect)
                    arrayList.add(ChatMessageManager.createExpectMessage(message.getUserId(), expectData));
                seenExpect = true;
            }
            arrayList.add(message);
        }
        return arrayList;
    }

    /**
     * Runs on the common thread. A page of exactly 20 sets hasMore, and a non-empty page moves the
     * cursor to its first element. Messages that are already held are trimmed from the page's end.
     * Then an expect message is placed before every message with ExpectData (the first one
     * included, unlike getMessagesWithExpect), and the result is deduplicated and inserted at
     * index 0.
     */
    private void onLoadMoreResult(List<Message> page) {
        this.hasMore = (page.size() == 20);
        if (page.size() > 0) {
            this.lastSeqId = page.get(0).getSeqId();
            this.lastLeaveDt = page.get(0).getLeaveDT();
        }
        synchronized (this.messages) {
            List<Message> list = new ArrayList();
            // Walk the page from its end and stop at the first message that is not already held at the head
            for (int i = page.size() - 1; i >= 0; i--) {
                Message pageMessage = page.get(i);
                boolean alreadyHeld = false;
                // The scan over the held list only continues while leaveDT equals the page
                // message's; the first held message with a different leaveDT ends it. So overlap
                // is found only in the run of same-leaveDT messages at the head, matched by smsId.
                for (Message message : this.messages) {
                    if (message.getLeaveDT() != pageMessage.getLeaveDT())
                        break;
                    if (message.getSmsId() == pageMessage.getSmsId()) {
                        list.add(pageMessage);
                        alreadyHeld = true;
                        break;
                    }
                }
                if (!alreadyHeld)
                    break;
            }
            // removeAll uses Message.equals and changes the caller's page, so the size posted in
            // the notification below counts only the messages that were not already held.
            page.removeAll(list);
            list = new ArrayList();
            if (!page.isEmpty()) {
                for (Message message : page) {
                    ExpectData expectData = message.getData(ExpectData.class);
                    if (expectData != null)
                        list.add(ChatMessageManager.createExpectMessage(message.getUserId(), expectData));
                    list.add(message);
                }
            }
            List deduplicated = removeDuplicates("handleLoadMoreResult", list);
            this.messages.addAll(0, deduplicated);
        }
        MessageProxy.sendMessage(40070021, this.chatId, page.size(), Boolean.valueOf(false));
    }

    /**
     * With an empty list there is no cursor to page from, so it falls back to reload. Otherwise
     * the fetched page is handed to onLoadMoreResult through Dispatcher.runOnCommonThread.
     */
    public void loadMore() {
        synchronized (this.messages) {
            if (this.messages.isEmpty()) {
                reload();
                return;
            }
        }
        YWMessageListGetOption yWMessageListGetOption = new YWMessageListGetOption(1, 2, this.chatId, 20, this.lastSeqId, null, this.lastLeaveDt, null);
        ChatMessageDispatcher.Companion.getInstance(AppContext.getApplication()).fetchNewerMessages(yWMessageListGetOption, new SendCallback() {
            public void dispatchSuccess(final List<Message> page) {
                Dispatcher.runOnCommonThread(new Runnable() {
                    public void run() {
                        onLoadMoreResult(page);
                    }
                });
            }

            @Override
            public void onSuccess(Object result) {
                dispatchSuccess((List<Message>) result);
            }
        });
    }

    /**
     * Replaces the whole list with a deduplicated page of 10; hasMore is true only when exactly 10
     * arrive. Unlike loadMore, the callback is applied on whatever thread the dispatcher calls it
     * on, and no expect messages are inserted. Posts 40070021 with true.
     */
    public void reload() {
        YWMessageListGetOption yWMessageListGetOption = new YWMessageListGetOption(1, 2, this.chatId, 10, 0, null, 0L, null);
        ChatMessageDispatcher.Companion.getInstance(AppContext.getApplication()).fetchNewerMessages(yWMessageListGetOption, new SendCallback() {

            public void applyReload(List<Message> messages) {
                ChatMessageStore.this.hasMore = (messages.size() == 10);
                synchronized (ChatMessageStore.this.messages) {
                    ChatMessageStore.this.messages.clear();
                    List deduplicated = ChatMessageStore.this.removeDuplicates("reloadMessage", messages);
                    ChatMessageStore.this.messages.addAll(deduplicated);
                    // On an empty result the previous cursor is kept.
                    if (messages.size() > 0) {
                        ChatMessageStore.this.lastSeqId = messages.get(0).getSeqId();
                        ChatMessageStore.this.lastLeaveDt = messages.get(0).getLeaveDT();
                    }
                }
                MessageProxy.sendMessage(40070021, chatId, Boolean.valueOf(true));
            }

            @Override
            public void onSuccess(Object messages) {
                applyReload((List<Message>) messages);
            }
        });
    }

    public void clearMessages() {
        synchronized (this.messages) {
            this.messages.clear();
            return;
        }
    }

    /**
     * Removes only the first element equal to message, and posts 40070001 even when nothing
     * matched.
     */
    public void removeMessage(Message message) {
        synchronized (this.messages) {
            for (Iterator iterator = this.messages.iterator(); iterator.hasNext();) {
                if (((Message)iterator.next()).equals(message) == true) {
                    iterator.remove();
                    break;
                }
            }
            MessageProxy.sendMessage(40070001, this.chatId);
            return;
        }
    }

    /**
     * Replaces every element with this smsId, not just the first, and posts 40070001 whether or
     * not any matched.
     */
    public void replaceBySmsId(long smsId, Message message) {
        synchronized (this.messages) {
            for (int i = 0; i < this.messages.size(); i++) {
                if (this.messages.get(i).getSmsId() == smsId)
                    this.messages.set(i, message);
            }
            MessageProxy.sendMessage(40070001, this.chatId);
            return;
        }
    }

    /**
     * Same rule as replaceBySmsId, matching on seqId.
     */
    public void replaceBySeqId(long seqId, Message message) {
        synchronized (this.messages) {
            for (int i = 0; i < this.messages.size(); i++) {
                if (this.messages.get(i).getSeqId() == seqId)
                    this.messages.set(i, message);
            }
            MessageProxy.sendMessage(40070001, this.chatId);
            return;
        }
    }

    /**
     * Installs the caller's list as given, with no deduplication and no expect messages;
     * lastLeaveDt is not changed here.
     */
    public void setMessages(List<Message> newMessages, boolean hasMore, int lastSeqId) {
        synchronized (this.messages) {
            this.messages.clear();
            this.messages.addAll(newMessages);
            this.hasMore = hasMore;
            this.lastSeqId = lastSeqId;
            MessageProxy.sendMessage(40070034, this.chatId);
            return;
        }
    }

    /**
     * Appends at the end only when no equal message is held, so adding the same message again does
     * nothing. For media type 53 it first logs the user, IO type and invite data, writing "null"
     * when that data is missing. Nothing is posted.
     */
    public void addMessage(Message message) {
        synchronized (this.messages) {
            if (message != null && message.getMediaType() == 53) {
                BestFriendLimitInviteMessageData bestFriendLimitInviteMessageData = message.getData(BestFriendLimitInviteMessageData.class);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("chat add userId=");
                stringBuilder.append(message.getUserId());
                stringBuilder.append(", ioType=");
                stringBuilder.append(message.getIOType());
                stringBuilder.append(", data=");
                String dataText;
                if (bestFriendLimitInviteMessageData == null) {
                    dataText = "null";
                } else {
                    dataText = bestFriendLimitInviteMessageData.buildData();
                }
                stringBuilder.append(dataText);
                Logger2.log("LimitRelationMessage", stringBuilder.toString());
            }
            if (!this.messages.contains(message))
                this.messages.add(message);
            return;
        }
    }

    /**
     * Unlike addMessage, this inserts at the front with no duplicate check and posts nothing.
     */
    public void addMessageFirst(Message message) {
        synchronized (this.messages) {
            this.messages.add(0, message);
            return;
        }
    }

    /**
     * Scans from the end and stops at the first type 1013 message with TipsData, so only that one
     * changes; nothing is written back or posted.
     */
    public void updateTipsAgreeFlag(int agreeFlag) {
        synchronized (this.messages) {
            for (int i = this.messages.size() - 1; i >= 0; i--) {
                if (this.messages.get(i).getMediaType() == 1013) {
                    TipsData tipsData = this.messages.get(i).getData(TipsData.class);
                    if (tipsData != null) {
                        tipsData.setAgreeFlag(agreeFlag);
                        break;
                    }
                }
            }
            return;
        }
    }

    /**
     * Scans from the end and stops at the first match. Type 41 matches on applyId and maps state
     * 0→2, 1→1, 2→3 and any other value→0. Type 53 matches pendingInviteMessage by seqId, maps
     * 0→2, 1→1 and anything else→3, then clears the pending message. A matched message is written
     * back with insertMessageFront. 40070001 is posted whether or not anything matched.
     */
    public void updateInviteState(long applyId, int state) {
        synchronized (this.messages) {
            int i = this.messages.size();
            while (--i >= 0) {
                Message message = this.messages.get(i);
                if (message.getMediaType() == 41) {
                    BestFriendInviteMessageData bestFriendInviteMessageData = message.getData(BestFriendInviteMessageData.class);
                    if (bestFriendInviteMessageData != null && bestFriendInviteMessageData.applyId == applyId) {
                        if (state != 0) {
                            if (state != 1) {
                                if (state != 2) {
                                    state = 0;
                                } else {
                                    state = 3;
                                }
                            } else {
                                state = 1;
                            }
                        } else {
                            state = 2;
                        }
                        bestFriendInviteMessageData.agreeFlag = state;
                        ChatMessageDispatcher.Companion.getInstance(AppContext.getApplication()).insertMessageFront(message.getUserId(), message, null);
                        break;
                    }
                    continue;
                }
                if (message.getMediaType() == 53) {
                    BestFriendLimitInviteMessageData bestFriendLimitInviteMessageData = message.getData(BestFriendLimitInviteMessageData.class);
                    if (pendingInviteMessage != null && bestFriendLimitInviteMessageData != null && pendingInviteMessage.getSeqId() == message.getSeqId()) {
                        if (state != 0) {
                            if (state != 1) {
                                state = 3;
                            } else {
                                state = 1;
                            }
                        } else {
                            state = 2;
                        }
                        bestFriendLimitInviteMessageData.agreeFlag = state;
                        pendingInviteMessage = null;
                        ChatMessageDispatcher.Companion.getInstance(AppContext.getApplication()).insertMessageFront(message.getUserId(), message, null);
                        break;
                    }
                }
            }
            MessageProxy.sendMessage(40070001, this.chatId);
            return;
        }
    }

    /**
     * Like updateInviteState, but both branches match only pendingInviteMessage by seqId, type 41
     * also needs inviteType 2, and both use the mapping 0→2, 1→1, 2→3, other→0. With no pending
     * message nothing changes, but 40070001 is still posted.
     */
    public void updateInviteStateByType(int state) {
        synchronized (this.messages) {
            int i = this.messages.size();
            while (--i >= 0) {
                Message message = this.messages.get(i);
                if (message.getMediaType() == 41) {
                    BestFriendInviteMessageData bestFriendInviteMessageData = message.getData(BestFriendInviteMessageData.class);
                    if (pendingInviteMessage != null && bestFriendInviteMessageData != null && bestFriendInviteMessageData.inviteType == 2 && pendingInviteMessage.getSeqId() == message.getSeqId()) {
                        if (state != 0) {
                            if (state != 1) {
                                if (state != 2) {
                                    state = 0;
                                } else {
                                    state = 3;
                                }
                            } else {
                                state = 1;
                            }
                        } else {
                            state = 2;
                        }
                        bestFriendInviteMessageData.agreeFlag = state;
                        pendingInviteMessage = null;
                        ChatMessageDispatcher.Companion.getInstance(AppContext.getApplication()).insertMessageFront(message.getUserId(), message, null);
                        break;
                    }
                    continue;
                }
                if (message.getMediaType() == 53) {
                    BestFriendLimitInviteMessageData bestFriendLimitInviteMessageData = message.getData(BestFriendLimitInviteMessageData.class);
                    if (pendingInviteMessage != null && bestFriendLimitInviteMessageData != null && pendingInviteMessage.getSeqId() == message.getSeqId()) {
                        if (state != 0) {
                            if (state != 1) {
                                if (state != 2) {
                                    state = 0;
                                } else {
                                    state = 3;
                                }
                            } else {
                                state = 1;
                            }
                        } else {
                            state = 2;
                        }
                        bestFriendLimitInviteMessageData.agreeFlag = state;
                        pendingInviteMessage = null;
                        ChatMessageDispatcher.Companion.getInstance(AppContext.getApplication()).insertMessageFront(message.getUserId(), message, null);
                        break;
                    }
                }
            }
            MessageProxy.sendMessage(40070001, this.chatId);
            return;
        }
    }

    /**
     * Unlike updateTipsAgreeFlag, this updates every type 1200 message with TipsData, not just
     * one. agree 1 gives FLAG_AGREE and any other value gives FLAG_DISAGREE. Each changed message
     * is written back, then one 40070001 is posted.
     */
    public void updateRelationTipsAgree(int agree) {
        synchronized (this.messages) {
            for (int i = this.messages.size() - 1; i >= 0; i--) {
                if (this.messages.get(i).getMediaType() == 1200) {
                    Message message = this.messages.get(i);
                    TipsData tipsData = message.getData(TipsData.class);
                    if (tipsData != null) {
                        int flag;
                        if (agree == 1) {
                            flag = TipsMessageFactory.FLAG_AGREE;
                        } else {
                            flag = TipsMessageFactory.FLAG_DISAGREE;
                        }
                        tipsData.setAgreeFlag(flag);
                        ChatMessageDispatcher.Companion.getInstance(AppContext.getApplication()).insertMessageFront(message.getUserId(), message, null);
                    }
                }
            }
            MessageProxy.sendMessage(40070001, this.chatId);
            return;
        }
    }

    /**
     * Scanning from the end, only the first type 1208 message with this seqId is handled. Its
     * canTransfer flag is cleared under the lock, and sendTeamAutoComment is queued on the DB
     * single thread with that message. No notification is posted here.
     */
    public void transferOfficialFeedback(int seqId) {
        synchronized (this.messages) {
            for (int i = this.messages.size() - 1; i >= 0; i--) {
                if (this.messages.get(i).getMediaType() == 1208) {
                    Message message = this.messages.get(i);
                    if (message.getSeqId() == seqId) {
                        message.getData(OfficialFeedbackQuestionData.class).setCanTransfer(false);
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("data", message.buildDataString());
                        Dispatcher.runOnDBSingleThread(new Runnable() {
                            public void run() {
                                sendTeamAutoComment(message);
                            }
                        });
                        break;
                    }
                }
            }
            return;
        }
    }

    /**
     * Every type 8 message whose TipsData has tips type 17 gets the friend-apply-success text and
     * an empty highlight, and is appended through the dispatcher. Each success callback posts
     * 40070001 whatever the Boolean result.
     */
    public void markFriendApplySuccess() {
        synchronized (this.messages) {
            Iterator<Message> iterator = this.messages.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    Message message = iterator.next();
                    if (message.getMediaType() == 8) {
                        TipsData tipsData = message.getData(TipsData.class);
                        if (tipsData != null && tipsData.getTipsType() == 17) {
                            tipsData.setText(AppContext.getApplication().getString(R.string.vst_string_message_friend_apply_success));
                            tipsData.setHighlightText("");
                            ChatMessageDispatcher.Companion.getInstance(AppContext.getApplication()).appendMessage(message.getUserId(), message, new SendCallback() {
                                public void notifyResult(Boolean success) {
                                    MessageProxy.sendMessage(40070001, chatId);
                                }

                                @Override
                                public void onSuccess(Object result) {
                                    notifyResult((Boolean) result);
                                }
                            });
                        }
                    }
                    continue;
                }
                break;
            }
            return;
        }
    }

    /**
     * Moves every type 45 message whose anim status is 1 to status 2 and writes it back with
     * insertMessageAt. 40720006 is posted once per changed message.
     */
    public void updateRandomMatchAnim() {
        synchronized (this.messages) {
            Iterator<Message> iterator = this.messages.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    Message message = iterator.next();
                    if (message.getMediaType() == 45) {
                        RandomMatchGameMessageData randomMatchGameMessageData = message.getData(RandomMatchGameMessageData.class);
                        if (randomMatchGameMessageData != null && randomMatchGameMessageData.getAnimStatus() == 1) {
                            randomMatchGameMessageData.setAnimStatus(2);
                            ChatMessageDispatcher.Companion.getInstance(AppContext.getApplication()).insertMessageAt(message.getUserId(), message, null);
                            MessageProxy.sendMessage(40720006, this.chatId);
                        }
                    }
                    continue;
                }
                break;
            }
            return;
        }
    }

    /**
     * Callers can iterate the copy without holding the lock; the Message objects inside are the
     * same instances as in the store.
     */
    public List<Message> getMessagesCopy() {
        synchronized (this.messages) {
            return new ArrayList<Message>(this.messages);
        }
    }

    public Message findMessageBySeqId(int seqId) {
        synchronized (this.messages) {
            for (Message message : this.messages) {
                if (message.getSeqId() == seqId)
                    return message;
            }
            return null;
        }
    }

    public Message findMessageBySmsId(long smsId) {
        synchronized (this.messages) {
            for (Message message : this.messages) {
                if (message.getSmsId() == smsId)
                    return message;
            }
            return null;
        }
    }

    // Finds the first unplayed incoming voice message after the one with the given smsId
    public Message findVoiceAfter(long smsId) {
        synchronized (this.messages) {
            int count = this.messages.size();
            int start = -1;
            for (int index = 0; index < count; index++) {
                if (this.messages.get(index).getSmsId() == smsId) {
                    start = index + 1;
                    break;
                }
            }
            // Returns null when smsId is not held or is the last element, since nothing follows
            // it.
            if (start == -1 || start >= this.messages.size())
                return null;
            for (int index = start; index < count; index++) {
                Message message = this.messages.get(index);
                // A candidate must not have state 4, must have IO type 1 and media type 31 or 1,
                // and must carry VoiceMp3AttachmentData or VoiceAttachmentData.
                if (message.getState() != 4) {
                    if (message.getIOType() == 1 && (
                            message.getMediaType() == 31 || message.getMediaType() == 1)) {
                        VoiceMp3AttachmentData voiceMp3AttachmentData = message.getData(VoiceMp3AttachmentData.class);
                        VoiceAttachmentData voiceAttachmentData = message.getData(VoiceAttachmentData.class);
                        if (voiceMp3AttachmentData != null || voiceAttachmentData != null)
                            return message;
                    }
                }
            }
            return null;
        }
    }

    public boolean hasMoreMessages() {
        return this.hasMore;
    }

    /**
     * createStore calls this when it reuses an existing store.
     */
    public void loadLatest() {
        reload();
    }
}
