/*
 * Builds, sends, revokes and records private chat messages, keeping the per-conversation stores in
 * ChatStoreRegistry, the message table and the server send pipeline in step. Outgoing messages
 * pass through dispatchMessage or sendMessageAsync into sendMessageInternal. That method stamps
 * state, time and decorations, registers online sends by seq id, and hands a copy to
 * ChatMessageDispatcher, whose callbacks end in handleSendResult or handleSendFailure. A revoke of
 * an unsent message waits in pendingRevokeMessages until its send result arrives, and revoke sends
 * are tracked in revokeSendingMessages. init must run first: it clears these maps and registers
 * the two listeners that feed incoming messages and revokes into the same paths.
 */
package app.chat.message;

import chat.message.ChatListItem;
import chat.message.ChatRepository;

import app.message.cache.RankedItem;

import ornament.cache.OrnamentCache2;

import farm.friend.diff.AppDatabase;

import app.context.AppContext;

import android.content.ContentValues;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import api.web.MomentApi;
import api.web.StrangerPrologueApi;
import api.web.TaskWebApi;

import call.model.CallLog;

import app.device.ResultCallback;

import chatroom.core.model.Room;

import cn.velmeria.common.support.transmgr.ClientTransaction;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.pengpeng.R;

import common.ui.UserDisplayUtils;

import couple.model.QueryCoupleBean;

import database.table.function.MessageTable;

import message.sender.MessageManager;

import family.model.FamilyMsg;

import friend.model.FriendApplyInfo;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomUIManager;

import group.model.FriendSelectModel;

import im.api.model.MessageSendResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import message.OfficialChatUI;
import message.SystemChatUI;
import message.model.AltData;
import message.model.AttachmentData;
import message.model.BestFriendInviteMessageData;
import message.model.BestFriendLimitInviteMessageData;
import message.model.BubbleData;
import message.model.CallRecordBean;
import message.model.CallRecordData;
import message.model.ChatExpectPagerData;
import message.model.CommonContentData;
import message.model.ExpectData;
import message.model.FamilyMessage;
import message.model.FromModuleData;
import message.model.InteractionNotify;
import message.model.Message;
import message.model.MessageData;
import message.model.MessageExInfo;
import message.model.MessageMarkData;
import message.model.OrnamentGiftMessageData;
import message.model.RevokeData;
import message.model.RoomUriData;
import message.model.SceneActionData;
import message.model.SendCardData;
import message.model.ShareLinkData;
import message.model.ShareMomentData;
import message.model.StrangerPrologue;
import message.model.TextData;
import message.model.TipsData;
import message.model.TopicInviteData;
import message.model.VoiceAttachmentData;

import moment.model.AttachInfo;
import moment.model.MomentInfo;

import ornament.model.IOrnament;

import app.analytics.BadgeManager;
import app.analytics.NotificationHelper;
import app.analytics.UserCardManager;

import analytics2.StatisticsReporter;

import app.friend.manager.FriendManager;

import app.request.ChatRequests;
import app.request.FriendApi;

import app.chat.ChatMessageDispatcher;

import app.chat.util.CoupleState;

import app.prefs.AppCache;
import app.prefs.NotifySettings;
import app.prefs.UserSettings;

import app.common.util.TimeFormatter;

import app.zalvonor.ZalvonorConfigManager;

import bubble.BubbleCache;

import home.manager.OfficialUserConfig;

import chat.message2.MessageHelper;
import chat.message2.QuoteMessageData;

import logging.Logger2;

import callback.ChatEventListener;
import callback.MessageListener;
import callback.SendCallback;

/** 私聊消息管理器：发送、接收、缓存由该类统一处理。 */
public abstract class ChatMessageManager {
    /**
     * Outgoing messages handed to the server while online, keyed by seq id. An entry means a send
     * result is still awaited, which is what hasSendingMessage and revokeMessage test. Entries are
     * removed on a result, a failure, a retry or a failed voice upload.
     */
    private static final SparseArray sendingMessages = new SparseArray();
    private static final Map messageCache = new ConcurrentHashMap();
    /**
     * Messages the user asked to revoke before their send finished, keyed by seq id.
     * handleSendResult revokes them once the send reports success, and both result paths report
     * failure otherwise.
     */
    private static final SparseArray pendingRevokeMessages = new SparseArray();
    /**
     * Revoke messages accepted for sending, keyed by the revoke message's seq id. They are filled
     * in by revokeMessage's onStart callback and read by handleRevokeSendResult to choose between
     * success and the two failure texts.
     */
    private static final SparseArray revokeSendingMessages = new SparseArray();
    /**
     * Status codes to report, per seq id. SparseIntArray returns 0 for a missing key, so
     * handleSendResult treats a stored 0 the same as no entry and reports nothing.
     */
    private static final SparseIntArray sendStatusCodes = new SparseIntArray();
    /**
     * Users marked with value 1 after their first counted incoming stranger message. A missing key
     * reads as 0, which means not yet marked. Marking stops processIncomingMessage from counting
     * that user again until removeRestrictedUser runs.
     */
    private static final SparseIntArray restrictedUserIds = new SparseIntArray();
    private static boolean enabled = true;
    public static volatile boolean ready = true;
    /**
     * Epoch seconds of the last recorded day boundary. init loads it from AppCache and
     * shouldSyncToday writes it back.
     */
    public static volatile long lastSyncTime = 0;

    // 开场白
    private static final SparseArray strangerProloguesByGender = new SparseArray();
    /**
     * Prologues that carry a peer constellation id, grouped under keys built by buildPrologueKey,
     * such as "3-2". Those without one go into strangerProloguesByGender under 1 or 2. Both caches
     * are rebuilt from scratch on each successful load.
     */
    private static final HashMap strangerProloguesByKey = new HashMap();

    /**
     * Routes conversation list events by item type 5, 7, 4 and 1. Other types are ignored. A
     * conversation that is added is routed like one that changed.
     */
    private static ChatEventListener connectionListener = new ChatEventListener() {
        @Override
        public void onConversationChanged(ChatListItem item) {
            if (item.getType() == 5) {
                ChatMessageManager.onSentEvent(item);
            } else if (item.getType() == 7) {
                ChatMessageManager.onSentRecordEvent(item);
            } else if (item.getType() == 4) {
                ChatMessageManager.onInteractionEvent(item);
            } else if (item.getType() == 1) {
                ChatMessageManager.onSendingEvent(item);
            }
        }

        @Override
        public void onConversationAdded(ChatListItem item) {
            onConversationChanged(item);
        }

        @Override
        public void onConversationsCleared() {
        }

        // After a reload the badge is recomputed and 40000025 is broadcast.
        @Override
        public void onConversationsReloaded() {
            BadgeManager.refreshMessageBadge();
            MessageProxy.sendEmptyMessage(40000025);
        }
    };
    /**
     * Feeds MessageManager events into this class. Both handlers do their work on the common
     * thread.
     */
    private static MessageListener revokeListener = new MessageListener() {

        @Override
        public void onMessageReceived(Object received) {
            final Message message = (Message) received;
            // The message enters the store before the unread count and stranger checks run.
            // processIncomingMessage ends by broadcasting 40070001 for this user.
            Dispatcher.runOnCommonThread(() -> {
                ChatStoreRegistry.addMessage(message.getUserId(), message);
                ChatMessageManager.onUnreadMessage(message);
                ChatMessageManager.onIncomingMessage(message);
            });
        }

        /** MessageManager reports a revoke as an update of the revoke message. */
        @Override
        public void onMessageUpdated(Object revoked) {
            final Message message = (Message) revoked;
            Dispatcher.runOnCommonThread(() -> {
                boolean isExist = false;
                // The id of the revoked original, used to find the messages that quoted it.
                long revokeSmsID1 = message.getData(RevokeData.class).getRevokeSmsID();
                MessageTable messageTable = DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class);
                if (messageTable != null) {
                    // These are the messages in this conversation that quote another. Each one
                    // quoting the revoked message gets quote type -1, is saved, and is replaced in
                    // the store. isExist records that at least one changed, so that 40070037 is
                    // sent.
                    List csidMessages = messageTable.findCsidMessages(message.getUserId());
                    if (csidMessages != null && csidMessages.size() > 0) {
                        for (Message csidMessage : (List<Message>) csidMessages) {
                            QuoteMessageData quoteMessageData = csidMessage.getData(QuoteMessageData.class);
                            if (quoteMessageData != null && quoteMessageData.getCsid() == revokeSmsID1) {
                                quoteMessageData.setQuoteType(-1);
                                messageTable.updateMessageData(csidMessage);
                                ChatStoreRegistry.replaceBySmsId(message.getUserId(), csidMessage.getSmsId(), csidMessage);
                                isExist = true;
                            }
                        }
                    }
                }
                //更新数据
                ChatStoreRegistry.replaceBySmsId(message.getUserId(), message.getData(RevokeData.class).getRevokeSmsID(), message);
                BadgeManager.refreshMessageBadge();
                if (isExist) {
                    MessageProxy.sendMessage(40070037, message.getUserId());
                }
                // A draft quoting the revoked message is dropped before 40070001 is broadcast.
                MessageHelper.clearQuotedDraft(message.getUserId(), revokeSmsID1);
                MessageProxy.sendMessage(40070001, message.getUserId());
            });
        }
    };

    static void onSendFailure(int errorCode, String requestId, MessageSendResult result) {
        handleSendFailure(errorCode, requestId, result);
    }

    private static void onSendingMessage(ChatListItem chatListItem) {
        Message message = chatListItem.getMessage();
        // Only unread items in state 0 count, and media type 17 revoke notices are excluded. For
        // example, an incoming text in state 0 with unread 2 refreshes the badge and posts a
        // notification; the same item in state 2 does nothing.
        if (message == null || message.getState() != 0 || message.getMediaType() == 17) {
            return;
        }
        BadgeManager.refreshMessageBadge();
        if (message.getIOType() == 1 && chatListItem.getUnreadCount() > 0) {
            // The notification is built on the common thread, and only for incoming messages with
            // a positive unread count.
            Dispatcher.runOnCommonThread(() -> NotificationHelper.showChatMessageNotification(chatListItem));
        }
    }

    static void onSendResult(MessageSendResult result) {
        handleSendResult(result);
    }

    private static void notifySentMessage(ChatListItem chatListItem) {
        Message message = chatListItem.getMessage();
        // Type 5 items: only incoming messages that are not media type 17 pass. The badge is left
        // alone while OfficialChatUI is open, but showOfficialUnread runs either way with the
        // item's unread count.
        if (message == null || message.getIOType() != 1 || message.getMediaType() == 17) {
            return;
        }
        if (!OfficialChatUI.open) {
            BadgeManager.refreshMessageBadge();
        }
        NotificationHelper.showOfficialUnread(message, chatListItem.getUnreadCount());
    }

    static void onSendingEvent(ChatListItem item) {
        onSendingMessage(item);
    }

    private static void notifySentRecord(ChatListItem chatListItem) {
        Message message = chatListItem.getMessage();
        if (message == null || message.getIOType() != 1 || message.getMediaType() == 17) {
            return;
        }
        // Type 7 items follow notifySentMessage but check SystemChatUI instead, and notify only
        // when the unread count is above zero.
        if (!SystemChatUI.isOpen()) {
            BadgeManager.refreshMessageBadge();
        }
        if (chatListItem.getUnreadCount() > 0) {
            NotificationHelper.showChatMessageNotification(chatListItem);
        }
    }

    static void onSentEvent(ChatListItem item) {
        notifySentMessage(item);
    }

    public static void sendFamilyMessage(final FamilyMsg familyMsg) {
        // Family messages are stored as incoming (ioType 1) with media type 1205 and msg type
        // 2001.
        ChatMessageManager.addFamilyMessage(1205, 1, 2001, familyMsg);
    }

    static void onSentRecordEvent(ChatListItem item) {
        notifySentRecord(item);
    }

    public static void addFamilyMessage(final int mediaType, final int ioType, final int msgType,
                                        final FamilyMsg familyMsg) {
        Dispatcher.runOnCommonThread(() -> {
            Message message = new Message();
            message.setSmsId(OfficialMessageHelper.generateSmsId());
            message.setSeqId(OfficialMessageHelper.generateSeqId());
            // The conversation is the inviter for type 500 and the user for type 501; for any
            // other type this method sets no user id. The (int) cast keeps only the low 32 bits of
            // the long id.
            if (familyMsg.getFamilyMessageType() == 500) {
                message.setUserId((int) familyMsg.getInviteID());
            } else if (familyMsg.getFamilyMessageType() == 501) {
                message.setUserId((int) familyMsg.getUserID());
            }

            message.setLeaveDT(DateUtil.getNowTime());
            message.setMediaType(mediaType);
            message.setIOType(ioType);
            message.setMsgType(msgType);
            message.addData(new FamilyMessage(familyMsg));

            // The local message goes through MessageManager, and then 40070001 is broadcast with
            // its user id, the same pair the other local builders in this class use.
            MessageManager.Companion.getInstance().sendMessage(message);
            MessageProxy.sendMessage(40070001, message.getUserId());
        });
    }

    static void onUnreadMessage(Message message) {
        increaseUnreadCount(message);
    }

    /**
     * 生成提示消息并分发到本地会话
     */
    public static void sendTipsMessage(final int userId, final String text) {
        // Unlike addTipsMessage, this path hands the tip to MessageManager instead of writing to
        // the store directly.
        Dispatcher.runOnCommonThread(() -> {
            Message tips = buildTextTipsMessage(userId, text);
            MessageManager.Companion.getInstance().sendMessage(tips);
            MessageProxy.sendMessage(40070001, tips.getUserId());
        });
    }

    /**
     * 在会话顶部插入陌生人私信限制提示，已存在时不重复插入
     */
    public static void sendStrangerLimitTips(int userId) {
        // Only the first message is checked, so the tip is skipped when it already sits at
        // position 0. A tip further down does not stop another one being inserted at the top.
        List messages = ChatStoreRegistry.getMessages(userId);
        if (messages != null && !messages.isEmpty() && ChatMessageManager.isStrangerLimitTips((Message) messages.get(0))) {
            return;
        }
        Message message = new Message();
        message.setSmsId(OfficialMessageHelper.generateSmsId());
        message.setSeqId(OfficialMessageHelper.generateSeqId());
        message.setMediaType(8);
        message.setUserId(userId);
        message.setIOType(0);
        // State 3 with ioType 0 and tips type 9. isStrangerLimitTips recognises this tip by
        // comparing its text with the same string resource.
        message.setState(3);
        message.setLeaveDT((int) (System.currentTimeMillis() / 1000));
        TipsData tipsData = new TipsData();
        tipsData.setTipsType(9);
        tipsData.setText(AppContext.getApplication().getString(R.string.vst_string_stranger_sms_limit_tips));
        message.addData(tipsData);
        // The tip is inserted first rather than appended, and only in the store; nothing is
        // written to the message table.
        ChatStoreRegistry.addMessageFirst(userId, message);
        MessageProxy.sendEmptyMessage(40070022);
    }

    /**
     * 添加提示消息到会话缓存
     */
    public static void addTipsMessage(final int userId, final String text) {
        Dispatcher.runOnCommonThread(() -> {
            Message tipsMsg = buildTextTipsMessage(userId, text);
            // The tip is appended to the store only when handleRevokeNotice returns false for it.
            if (!handleRevokeNotice(tipsMsg)) {
                ChatStoreRegistry.addMessage(tipsMsg.getUserId(), tipsMsg);
            }
            MessageProxy.sendMessage(40070001, tipsMsg.getUserId());
        });
    }

    /**
     * 添加期待信消息
     */
    public static void addExpectMessage(final int userId, ExpectData expectData) {
        // Only the in-memory store gets the message, and 40070022 is broadcast without a user id.
        Message expectMessage = createExpectMessage(userId, expectData);
        ChatStoreRegistry.addMessage(userId, expectMessage);
        MessageProxy.sendEmptyMessage(40070022);
    }

    /**
     * 将收到的消息标记为状态4，并在数据库中同步处理
     */
    public static void deleteMessageById(long smsId) {
        // If the store copy is found, it must be an incoming message not yet in state 4; an
        // outgoing or already state-4 message returns at once. A message not found in the store
        // still gets the table update.
        Message toRemove = ChatStoreRegistry.findMessageBySmsId(smsId);
        if (toRemove != null && (toRemove.getIOType() != 1 || toRemove.getState() == 4)) {
            return;
        }
        if (toRemove != null) {
            toRemove.setState(4);
        }
        Dispatcher.runOnCommonThread(() -> {
            MessageTable messageTable = DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class);
            // The table update runs on the common thread, keyed by sms id, after the store copy
            // has changed on the calling thread.
            messageTable.markSendingFailedBySmsId(smsId);
        });
    }

    /**
     * 发送期待信
     */
    public static void sendExpectPager(int userId, ChatExpectPagerData chatExpectPagerData) {
        // The pager is always incoming (ioType 1), goes through MessageManager, and triggers the
        // 40070022 broadcast. addExpectPagerOnce skips it when a pager with the same prologue id
        // is found.
        addExpectPagerOnce(userId, 1, chatExpectPagerData.getInputContent(),
                chatExpectPagerData.getProgolueId(), true, true);
    }

    /**
     * 移除该用户的会话记录并刷新消息角标，在UI线程调用时切到公共线程执行
     */
    public static void refreshChatState(final int userId) {
        Runnable runnable = () -> {
            ChatMessageDispatcher uiMessageDispatcher = ChatMessageDispatcher.Companion.create(AppContext.getApplication());
            uiMessageDispatcher.removeMessageAt(userId, null);
            BadgeManager.refreshMessageBadge();
        };
        // Off the UI thread the work runs synchronously on the calling thread.
        if (Dispatcher.isOnUiThread()) {
            Dispatcher.runOnCommonThread(runnable);
        } else {
            runnable.run();
        }
    }

    /* 向10002会话添加一条官方文本消息并保存 */
    public static void sendOfficialText(String text) {
        // Built and saved on the calling thread into conversation 10002, with state 3 and ioType
        // 1. Unlike sendSystemTip, it skips MessageManager and writes to the store and the table
        // itself.
        Message message = new Message();
        message.setSmsId(OfficialMessageHelper.generateSmsId());
        message.setSeqId(OfficialMessageHelper.generateSeqId());
        message.setMsgType(8);
        message.setMediaType(0);
        message.setLeaveDT(TimeFormatter.toUnixSeconds(new Date()));
        message.setUserId(10002);
        message.setIOType(1);
        message.setState(3);
        TextData textData = new TextData(text);
        message.addData(textData);
        ChatStoreRegistry.addMessage(message.getUserId(), message);
        MessageTable messageTable = DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class);
        messageTable.saveMessage(message);
        MessageProxy.sendEmptyMessage(40070022);
    }

    /**
     * 记录消息的发送状态码，发送结果返回时上报
     */
    public static void setSendStatusCode(int seqId, int type) {
        // handleSendResult reads and clears this entry under the same lock. A later call with the
        // same seq id replaces the earlier code, and a type of 0 is never reported.
        synchronized (sendStatusCodes) {
            sendStatusCodes.put(seqId, type);
        }
    }

    /**
     * 发送消息
     */
    public static void sendMessage(int userId, Message message) {
        // Module 0, so dispatchMessage gives the message fresh sms and seq ids.
        ChatMessageManager.dispatchMessage(userId, message, 0);
    }

    /**
     * 网络已连接且用户在线时发送消息
     */
    public static void sendOnlineMessage(int userId, Message message) {
        // When offline nothing happens: the message is neither stored nor queued. When online, it
        // bypasses sendMessageInternal and goes straight to the honor lookup and
        // ChatRequests.sendMsg.
        if (NetworkHelper.isConnected(AppContext.getApplication()) && MasterManager.isUserOnline()) {
            message.setSmsId(OfficialMessageHelper.generateSmsId());
            message.setSeqId(OfficialMessageHelper.generateSeqId());
            message.setUserId(userId);
            message.setIOType(0);
            message.setLeaveDT((int) (System.currentTimeMillis() / 1000));
            // Bubble data is added only when the bubble level is not 1, and only if the message
            // has none yet.
            if (BubbleCache.getBubbleLevel() != 1 && !message.hasData(BubbleData.class)) {
                BubbleData BubbleData = new BubbleData(BubbleCache.getBubbleLevel());
                message.addData(BubbleData);
            }
            sendMessageToUser(userId, message, 0);
        }
    }

    /**
     * 缓存发送中的消息
     */
    public static void cacheSendingMessage(Message message) {
        // Keyed by seq id, so a later message with the same seq id replaces the earlier entry.
        synchronized (sendingMessages) {
            sendingMessages.put(message.getSeqId(), message);
        }
    }

    /**
     * 该方法会自动带上发送者的荣耀信息
     */
    public static void sendMessageToUser(int userId, Message message, int fromModule) {
        sendWithHonorInfo(userId, message, 0, fromModule);
    }

    /**
     * 该方法会自动带上发送者的荣耀信息
     */
    public static void sendWithHonorInfo(final int userId, final Message message, final int needCheckFriend, final int fromModule) {
        // The honor lookup is asynchronous. The module data and the send both happen in its
        // callback, so nothing is sent until the lookup answers. The four values read from the
        // result are passed to sendMsg in this order.
        UserDisplayUtils.queryHonorOnly(MasterManager.getMasterId(), (data, data1) -> {
            long wealthLevel = data1.getWealth();
            int dynamicLevel = data1.getOnlineMinutes();
            int glamourLevel = data1.getCharm();
            int onlineState = data1.getGender();
            message.addData(new FromModuleData(fromModule));// 消息来源
            ChatMessageManager.attachFromModule(message);
            // Module 6 goes to sendFeedback instead of sendMsg, and the honor values are not used.
            if (fromModule == 6) {
                ChatRequests.sendFeedback(message);
                return;
            }
            ChatRequests.sendMsg(userId, message, needCheckFriend, wealthLevel, dynamicLevel, glamourLevel, onlineState, fromModule);
        }, false);
    }

    /**
     * 重新生成消息ID后按指定来源发送
     */
    public static void dispatchLocalMessage(int userId, Message message, int fromModule, boolean sendToDb) {
        // Fresh ids are always generated here, even for module 5, unlike in dispatchMessage.
        message.setSmsId(OfficialMessageHelper.generateSmsId());
        message.setSeqId(OfficialMessageHelper.generateSeqId());
        sendMessageInternal(userId, message, false, fromModule);
    }

    /**
     * 向10000会话添加一条文本消息
     */
    public static void sendSystemTip(final String text) {
        // A text in conversation 10000 with msg type 8 and text data type 1, delivered through
        // MessageManager on the common thread.
        Dispatcher.runOnCommonThread(() -> {
            Message message = new Message();
            message.setSmsId(OfficialMessageHelper.generateSmsId());
            message.setSeqId(OfficialMessageHelper.generateSeqId());
            message.setUserId(10000);
            message.setLeaveDT(DateUtil.getNowTime());
            message.setMediaType(0);
            message.setMsgType(8);

            TextData mediaTextData = new TextData();
            mediaTextData.setText(text);
            mediaTextData.setDataType(1);
            message.addData(mediaTextData);
            MessageManager.Companion.getInstance().sendMessage(message);
            MessageProxy.sendMessage(40070001, message.getUserId());

        });
    }

    /**
     * 移除发送中的消息
     */
    private static void removeSendingMessage(int messageId) {
        // The seq id is logged before removal. Removing a key that is absent changes nothing.
        Logger2.log("message.manager.MessageManager::removeSendingMsg seqId = " + messageId);
        synchronized (sendingMessages) {
            sendingMessages.remove(messageId);
        }
    }

    /**
     * 会话已有扩展信息时，更新其中的消息来源
     */
    private static void attachFromModule(final Message message) {
        // The conversation's type 0 extra info is updated only when it already exists, so this
        // method never creates it. The module comes from the FromModuleData that sendWithHonorInfo
        // adds just before this call.
        if (ChatRepository.Companion.getInstance().getExtraInfo(message.getUserId(), 0) != null) {
            FromModuleData fromModuleData = message.getData(FromModuleData.class);
            if (fromModuleData != null) {
                ChatRepository.Companion.getInstance().updateExtraInfo(new MessageExInfo(message.getUserId(), 0,
                        fromModuleData.getFromModule(), message.getSeqId()));
            }
        }
    }


    /**
     * 该用户是否尚未被标记
     */
    private static boolean isNotRestricted(int userId) {
        synchronized (restrictedUserIds) {
            // A missing key reads as 0, so a user never marked counts as not restricted.
            return (restrictedUserIds.get(userId) == 0);
        }
    }

    /**
     * 标记该用户
     */
    private static void markUserRestricted(int userId) {
        synchronized (restrictedUserIds) {
            restrictedUserIds.put(userId, 1);
        }
    }

    /**
     * 清除该用户的标记
     */
    public static void removeRestrictedUser(int userId) {
        synchronized (restrictedUserIds) {
            restrictedUserIds.delete(userId);
        }
    }

    /**
     * 设置项未完成时处理消息表
     */
    public static void clearMessageTable() {
        // Starts the table's sms content backfill only while UserSettings reports the check as
        // unfinished.
        if (!UserSettings.isCheckSqlUpdateSmsContentFinished()) {
            MessageTable messageTable = DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class);
            if (messageTable != null) {
                messageTable.startSmsContentBackfill();
            }
        }
    }

    /**
     * 收到非好友消息时标记该用户，首次时插入举报提示
     */
    private static void processIncomingMessage(final Message message) {
        MessageTable messageTable = DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class);
        // Conversations 10000 to 10003 and messages of msg type 102 skip the stranger check, but
        // still get the 40070001 broadcast at the end.
        boolean excluded = (10000 == message.getUserId() || 10001 == message.getUserId()
                || 10002 == message.getUserId()
                || 10003 == message.getUserId() || 102 == message.getMsgType());
        if (messageTable != null && !excluded) {
            // Only unmarked non-friends are counted. With a count of 1 the user is marked and a
            // report tip is saved and added; with a count of 4 the user is only marked. A count of
            // 0 leaves the user unmarked, so the next message is counted again.
            if (ChatMessageManager.isNotRestricted(message.getUserId()) && !FriendManager.isFriend(message.getUserId())) {
                int leaveDT = messageTable.countIncomingMessages(message.getUserId());
                if (leaveDT > 0) {
                    markUserRestricted(message.getUserId());
                    if (leaveDT == 1) {
                        Message report = createReportTipsMessage(message.getUserId());
                        messageTable.saveMessage(report);
                        ChatStoreRegistry.addMessage(report.getUserId(), report);
                    }
                }
            }
        }
        MessageProxy.sendMessage(40070001, message.getUserId());
    }

    /**
     * 创建期待信消息
     */
    public static Message createExpectPagerMessage(int userId, int ioType, String inputContent, long progolueId,
                                                   boolean isSend) {
        Message message = new Message();
        message.setSmsId(OfficialMessageHelper.generateSmsId());
        message.setSeqId(OfficialMessageHelper.generateSeqId());
        message.setMediaType(1314);
        message.setUserId(userId);
        // The card from getCard is used without a null check.
        message.setUserName(UserCardManager.getCard(userId).getUserName());
        message.setIOType(ioType);
        message.setState(0);
        message.setLeaveDT((int) (System.currentTimeMillis() / 1000));
        // Module 7 marks the pager's source. Media type 1314 is what addExpectPagerOnce looks for
        // when it scans stored messages.
        FromModuleData fromModuleData = new FromModuleData(7);
        message.addData(fromModuleData);
        ChatExpectPagerData data = new ChatExpectPagerData(inputContent, progolueId, isSend);
        message.addData(data);
        Logger2.log("expect pager userid:" + userId);
        return message;
    }

    private static boolean containsUserId(int userId, List userIds) {
        // List.contains compares against an autoboxed Integer, so ids stored as another numeric
        // type never match.
        return userIds.contains(userId);
    }

    /**
     * 删除被撤回的原消息并保存撤回通知
     */
    private static void applyRevokeMessage(Message message) {
        RevokeData revokeData = message.getData(RevokeData.class);
        long revokeSmsId = revokeData.getRevokeSmsID();
        // The original's state is read before its row is deleted, because it cannot be looked up
        // afterwards.
        int revokeState = DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class)
                .getStateBySmsId(revokeSmsId);
        DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class).deleteMessageBySmsId(revokeSmsId);
        // The notice takes the original's send time, so it sorts where the original was.
        message.setLeaveDT(revokeData.getLeaveDT());
        DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class).saveMessage(message);
        // The conversation shows the notice in the original's place; revoking a message still in
        // state 0 (unread) takes one off its unread count.
        ChatRepository.Companion.getInstance().updateMessageStatus(message, revokeState == 0 ? -1 : 0);
        if (revokeState == 0) {
            MessageProxy.sendEmptyMessage(40000025);
        }
        // The store swaps the original for the notice, found by the revoked sms id.
        ChatStoreRegistry.replaceBySmsId(message.getUserId(), revokeSmsId, message);
        BadgeManager.refreshMessageBadge();
    }

    /**
     * 以来源6发送消息
     */
    public static void sendBackendMessage(int userId, Message message) {
        // Module 6 ends in sendMessageInternal like the other modules; only sendWithHonorInfo
        // gives module 6 a separate path.
        ChatMessageManager.dispatchMessage(userId, message, 6);
    }

    /**
     * 消息发送，来源为5时保留原有消息ID
     *
     * @param fromType msg_module
     */
    public static void dispatchMessage(int remoteUserId, Message outgoingMessage, int fromType) {
        // Module 5 keeps the caller's ids, and sendMessageInternal also keeps its nonzero send
        // time.
        if (fromType != 5) {
            outgoingMessage.setSmsId(OfficialMessageHelper.generateSmsId());
            outgoingMessage.setSeqId(OfficialMessageHelper.generateSeqId());
        }
        sendMessageInternal(remoteUserId, outgoingMessage, false, fromType);

    }

    /**
     * Returns true for every media type 17 message that has RevokeData, so the caller does not
     * append it, but the revoke is applied only within 120 seconds. For example, with the original
     * sent at 1000, a notice at 1100 (100 seconds later) is applied in state 4, while a notice at
     * 1200 (200 seconds later) is not applied and still returns true.
     */
    private static boolean handleRevokeNotice(Message message) {
        if (message.getMediaType() != 17 || !message.hasData(RevokeData.class)) {
            return false;
        }
        RevokeData revokeData = message.getData(RevokeData.class);
        if (message.getLeaveDT() - revokeData.getLeaveDT() <= 120) {
            message.setState(4);
            applyRevokeMessage(message);
        }
        return true;
    }

    /**
     * 重新发送消息
     */
    public static void retryMessage(Message message) {
        // The old seq id is captured before a new one is generated, because both the sending map
        // entry and the table row are keyed by it.
        int oldSeqId = message.getSeqId();
        ChatMessageManager.removeSendingMessage(oldSeqId);
        ChatStoreRegistry.removeMessage(message.getUserId(), message);
        message.setSeqId(OfficialMessageHelper.generateSeqId());
        ContentValues values = new ContentValues();
        values.put("seq_id", message.getSeqId());
        // On the common thread, the table row is found by the old seq id and given the new one;
        // the sending map and the store change at once on the calling thread.
        Dispatcher.runOnCommonThread(() -> DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class)
                .updateBySeqId(oldSeqId, values));
        cacheSendingMessage(message);
        // isResend true makes sendMessageInternal remove the message from the store again before
        // re-adding it.
        sendMessageAsync(message.getUserId(), message, true);
    }

    public static List queryUserMessages(int userId) {
        MessageTable messageTable = DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class);
        return messageTable.loadSmsIdGroupedMessages(userId);
    }

    /**
     * Returns null when no send is pending for this seq id.
     */
    private static Message getSendingMessage(int seqId) {
        synchronized (sendingMessages) {
            return (Message) sendingMessages.get(seqId);
        }
    }

    /**
     * nonText true builds an outgoing tip in state 4, and false builds an incoming one in state 0.
     * A leaveDT of -1 means now. Whenever a store exists for the user the state becomes 4, so
     * state 0 only remains for a user with no store.
     */
    public static Message buildTipsMessage(int userId, String text, int leaveDT,
                                           boolean nonText) {
        Message message = new Message();
        int userHashCode = OfficialMessageHelper.generateSeqId();
        message.setMsgType(102);
        message.setSmsId(OfficialMessageHelper.generateSmsId());
        message.setSeqId(userHashCode);
        message.setUserId(userId);
        message.setUserName(UserCardManager.getUserName4(userId));
        message.setIOType(nonText ? 0 : 1);
        message.setState(nonText ? 4 : 0);
        message.setLeaveDT(leaveDT == -1 ? DateUtil.getNowTime() : leaveDT);
        message.setMediaType(8);
        TipsData messageData = new TipsData();
        messageData.setText(text);
        messageData.setTipsType(0);
        message.addData(messageData);
        if (ChatStoreRegistry.hasStore(userId)) {
            message.setState(4);
        }
        return message;
    }

    /**
     * 以来源6重新发送消息
     */
    public static void retryMessageWithMode(final Message originalMessage) {
        // Follows the same steps as retryMessage but with module 6, and it leaves the store
        // removal to sendMessageInternal's resend branch.
        final int userHashCode = originalMessage.getSeqId();
        ChatMessageManager.removeSendingMessage(userHashCode);
        originalMessage.setSeqId(OfficialMessageHelper.generateSeqId());
        ContentValues PrivateMsgId = new ContentValues();
        PrivateMsgId.put("seq_id", originalMessage.getSeqId());
        Dispatcher.runOnCommonThread(new Runnable() {
            @Override
            public void run() {
                DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class)
                        .updateBySeqId(userHashCode, PrivateMsgId);
            }
        });
        ChatMessageManager.cacheSendingMessage(originalMessage);
        sendMessageInternal(originalMessage.getUserId(), originalMessage, true, 6);
    }

    /**
     * 发送分享链接
     */
    public static void sendShareLink(final int userId, String title, String iconurl, String url) {
        // Media type 25 carries both ShareLinkData and a TextData holding the title; iconurl is
        // stored in the link's content field.
        Message message = new Message();
        message.setMediaType(25);
        message.setMsgType(0);
        final ShareLinkData shareLinkData = new ShareLinkData();
        shareLinkData.setTitle(title);
        shareLinkData.setContent(iconurl);
        shareLinkData.setUrl(url);
        message.addData(shareLinkData);

        TextData textData = new TextData(title);
        message.addData(textData);
        message.setSmsId(OfficialMessageHelper.generateSmsId());
        message.setSeqId(OfficialMessageHelper.generateSeqId());
        sendMessageAsync(userId, message, false);
    }

    /**
     * 发送名片消息
     *
     * @param cardUserId 名片对应的用户ID
     */
    public static void sendCard(final int remoteUserId, final int cardUserId) {
        // Media type 43 with msg type 102. The ids, state and send time are filled in by the
        // sendMessage path.
        Message message = new Message();
        message.setIOType(0);
        message.addData(new SendCardData(cardUserId));
        message.setUserId(remoteUserId);
        message.setMsgType(102);
        message.setMediaType(43);
        sendMessage(remoteUserId, message);
    }

    /**
     * Counts Unicode code points, not chars, so a surrogate pair such as an emoji counts once and
     * is never split. For example, a 25 code point string with a maximum of 20 keeps its first 20
     * code points, and a 20 code point string is returned as is. Null text throws
     * NullPointerException.
     */
    public static String truncateText(String text, int maxCodePoint) {
        int end = text.codePointCount(0, text.length());
        if (end <= maxCodePoint) {
            return text;
        } else {
            return text.substring(0, text.offsetByCodePoints(0, maxCodePoint));
        }
    }

    /**
     * Tip type 24 in state 4 with one highlighted keyword; the reach and send times are the same
     * second.
     */
    private static Message createReportTipsMessage(int remoteUserId) {
        Message bean = new Message();
        bean.setUserId(remoteUserId);
        bean.setMsgType(0);
        bean.setMediaType(8);
        bean.setSmsId(OfficialMessageHelper.generateSmsId());
        bean.setSeqId(OfficialMessageHelper.generateSeqId());
        bean.setLeaveDT((int) (System.currentTimeMillis() / 1000));
        bean.setReachDT(bean.getLeaveDT());
        bean.setState(4);
        TipsData data = new TipsData(24);
        data.setText(AppContext.getApplication().getString(R.string.vst_string_msg_report_tips));
        data.setHighlightText(AppContext.getApplication().getString(R.string.vst_string_new_msg_report_tips_keyword));
        data.setHighlightColor(AppContext.getApplication().getResources().getColor(R.color.common_text_yellow));
        bean.addData(data);
        return bean;
    }

    /**
     * 添加通话记录消息
     */
    public static void addCallRecordMessage(CallRecordBean callRecord) {
        Message message = new Message();
        int peerId;
        // The peer is whichever side of the call is not the master. The same test later makes the
        // record outgoing (ioType 0) when the master placed the call.
        if (callRecord.getCallerId() == MasterManager.getMasterId()) {
            peerId = callRecord.getCalledId();
        } else {
            peerId = callRecord.getCallerId();
        }
        message.setSmsId(OfficialMessageHelper.generateSmsId());
        message.setSeqId(OfficialMessageHelper.generateSeqId());
        message.setUserId(peerId);
        message.setUserName(UserCardManager.getUserName4(peerId));
        message.setState(0);
        message.setMediaType(24);
        message.setLeaveDT(callRecord.getCallTime());
        // 发送出的通话记录
        if (callRecord.getCallerId() == MasterManager.getMasterId()) {
            message.setIOType(0);
        } else {
            message.setIOType(1);
        }
        CallRecordData messageData = new CallRecordData(callRecord);
        message.addData(messageData);
        // State 0 becomes 4 when a store exists for the peer.
        if (ChatStoreRegistry.hasStore(message.getUserId())) {
            message.setState(4);
        }
        MessageManager.Companion.getInstance().sendMessage(message);
        MessageProxy.sendMessage(40070001, message.getUserId());
    }

    /**
     * 处理好友申请
     */
    public static void sendNotice(int remoteUserId, String spid) {
        FriendApi.dealFriendApply(remoteUserId, spid, true, 5);
    }

    private static void handleInteractionNotify(ChatListItem chatListItem) {
        // Both notification switches are turned on before the counts refresh. A system
        // notification follows only for notify types 3 and 4 with unread messages.
        NotifySettings.setInteractionNotify(true);
        NotifySettings.setMessageNotify(true);
        BadgeManager.refreshCounts();
        InteractionNotify notifyInfo = chatListItem.getNotify();
        boolean promptEnabled = notifyInfo != null
                && (notifyInfo.getNotifyType() == 3
                || notifyInfo.getNotifyType() == 4);
        if (promptEnabled && chatListItem.getUnreadCount() > 0) {
            NotificationHelper.showInteractionNotification(chatListItem);
        }
    }

    /**
     * 保存通话记录
     */
    public static void saveCallRecord(CallLog callLog, CallRecordData callRecordData) {
        Message message = new Message();
        // The result of getOrCreateStore is null-checked before use; the message is saved to the
        // table on the calling thread either way.
        ChatMessageStore userMessageCache = ChatStoreRegistry.getOrCreateStore(callLog.getUserId());
        message.setSmsId(OfficialMessageHelper.generateSmsId());
        message.setUserId(callLog.getUserId());
        message.setUserName(callLog.getUserName());
        message.setSeqId(OfficialMessageHelper.generateSeqId());
        message.setState(2);
        message.setMediaType(24);
        message.setLeaveDT(callLog.getDateTime());
        // Call log type 2 gives an outgoing record and any other type an incoming one. The record
        // is created in state 2.
        if (callLog.getType() == 2) {
            message.setIOType(0);
        } else {
            message.setIOType(1);
        }
        message.addData(callRecordData);
        if (userMessageCache != null) {
            userMessageCache.addMessage(message);
        }
        DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class).saveMessage(message);
        ChatRepository.Companion.getInstance().removeMessage(message);
        MessageProxy.sendMessage(40070001, message.getUserId());
    }

    /**
     * Same steps as saveCallRecord, but the CallRecordData is built from the call log itself.
     */
    public static void saveCallLogRecord(CallLog callLog) {
        Message savedMessage = new Message();
        ChatMessageStore savedMessages = ChatStoreRegistry.getOrCreateStore(callLog.getUserId());
        savedMessage.setSmsId(OfficialMessageHelper.generateSmsId());
        savedMessage.setUserId(callLog.getUserId());
        savedMessage.setUserName(callLog.getUserName());
        savedMessage.setSeqId(OfficialMessageHelper.generateSeqId());
        savedMessage.setState(2);
        savedMessage.setMediaType(24);
        savedMessage.setLeaveDT(callLog.getDateTime());
        if (callLog.getType() == 2) {
            savedMessage.setIOType(0);
        } else {
            savedMessage.setIOType(1);
        }
        CallRecordData callRecordData = new CallRecordData(callLog);
        savedMessage.addData(callRecordData);
        if (savedMessages != null) {
            savedMessages.addMessage(savedMessage);
        }
        DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class).saveMessage(savedMessage);

        ChatRepository.Companion.getInstance().removeMessage(savedMessage);

        MessageProxy.sendMessage(40070001, savedMessage.getUserId());

    }

    /**
     * 删除最近消息记录
     */
    public static void clearUserMessages(final int userId) {
        // Clearing also drops the stranger mark, so processIncomingMessage counts the next
        // stranger message from this user again.
        Dispatcher.runOnCommonThread(() -> {
            ChatStoreRegistry.clearAndReload(userId);
            removeRestrictedUser(userId);
        });
    }

    /**
     * 收到消息时增加该用户的未读数
     */
    private static void increaseUnreadCount(final Message message) {
        // Ids 10000 to 10002, media type 17 and outgoing msg type 7 never count. A muted friend's
        // message drops the friend's room entry instead of raising the count.
        if (message.getUserId() == 10002 || message.getUserId() == 10000
                || message.getUserId() == 10001
                || message.getMediaType() == 17
                || (message.getMsgType() == 7 && message.getIOType() == 0)) {
            return;
        }
        if (FriendManager.isFriend(message.getUserId())) {
            Friend friend = FriendManager.getFriend(message.getUserId());
            if (friend != null && friend.getFriendMessageMute() == 1) {
                RoomUIManager.removeRoomState(message.getUserId());
                return;
            }
        }
        // A room state of 0 takes the count from the conversation list item as is, or starts at 1
        // when there is no item. A nonzero state is incremented, so 3 becomes 4.
        int unreadCount = RoomUIManager.getRoomState(message.getUserId());
        if (unreadCount == 0) {
            ChatListItem item = ChatMessageDispatcher.Companion.create(AppContext.getApplication())
                    .getMessageItem(1, message.getUserId());
            if (item != null) {
                unreadCount = item.getUnreadCount();
            } else {
                unreadCount += 1;
            }
        } else {
            unreadCount += 1;
        }
        RoomUIManager.putRoomState(message.getUserId(), unreadCount);
        // Statistics are reported only while a room is current.
        Room chatReportCore = ChatRoomManager.getRoom();
        if (chatReportCore != null) {
            StatisticsReporter.report(1, (int) chatReportCore.getId());
        }
        MessageProxy.sendMessage(40720003, message.getUserId());
    }

    /**
     * 添加新消息到会话缓存
     */
    public static void addMessageAndNotify(int userId, Message message) {
        ChatStoreRegistry.addMessage(userId, message);
        MessageProxy.sendEmptyMessage(40070022);
    }

    public static void markMessageRecalled(final Message message) {
        // The message leaves the store at once on the calling thread; everything else runs on the
        // common thread.
        ChatStoreRegistry.removeMessage(message.getUserId(), message);
        Dispatcher.runOnCommonThread(() -> {
            boolean isChanged = false;
            MessageTable messageTable = DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class);
            if (messageTable != null) {
                List csidMessages = messageTable.findCsidMessages(message.getUserId());
                if (csidMessages != null && csidMessages.size() > 0) {
                    for (Message csidMessage : (List<Message>) csidMessages) {
                        QuoteMessageData quoteMessageData = csidMessage.getData(QuoteMessageData.class);
                        // Quotes of the recalled message get quote type -2, while the revoke paths
                        // in onMessageUpdated and handleRevokeResult use -1.
                        if (quoteMessageData != null && quoteMessageData.getCsid() == message.getSmsId()) {
                            quoteMessageData.setQuoteType(-2);
                            messageTable.updateMessageData(csidMessage);
                            ChatStoreRegistry.replaceBySmsId(message.getUserId(), csidMessage.getSmsId(), csidMessage);
                            isChanged = true;
                        }
                    }
                }
            }
            ChatMessageDispatcher.Companion dispatcherCompanion = ChatMessageDispatcher.Companion;
            dispatcherCompanion.create(AppContext.getApplication()).cacheMessage(message);
            if (isChanged) {
                MessageProxy.sendMessage(40070037, message.getUserId());
            }
            MessageHelper.clearQuotedDraft(message.getUserId(), message.getSmsId());
            dispatcherCompanion.create(AppContext.getApplication()).cacheMessage(message);
            // The row is deleted by sms id before insertMessage updates the conversation list.
            DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class).deleteMessageBySmsId(message.getSmsId());
            // The conversation shows the latest message left.
            ChatRepository.Companion.getInstance().insertMessage(message);
        });
    }

    public static void saveMessageAsync(final Message message) {
        Dispatcher.runOnCommonThread(() -> {
            MessageTable messageTable = DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class);
            // The save is skipped without error when the table is unavailable.
            if (messageTable != null) {
                messageTable.saveMessage(message);
            }
        });
    }

    /**
     * 添加好友申请相关的提示消息并保存
     */
    public static void addFriendApplyTips(FriendApplyInfo friendApplyInfo) {
        // An incoming tip of type 17 in state 4, written to both the store and the table on the
        // calling thread.
        Message message = new Message();
        message.setSmsId(OfficialMessageHelper.generateSmsId());
        message.setSeqId(OfficialMessageHelper.generateSeqId());
        message.setMediaType(8);
        message.setUserId(friendApplyInfo.getUserId());
        message.setIOType(1);
        message.setState(4);
        message.setLeaveDT((int) (System.currentTimeMillis() / 1000));
        message.setReachDT((int) (System.currentTimeMillis() / 1000));
        TipsData tipsData = new TipsData();
        tipsData.setTipsType(17);
        tipsData.setText(AppContext.getApplication().getString(R.string.vst_string_message_friend_apply));
        tipsData.setHighlightText(AppContext.getApplication().getString(R.string.vst_string_new_friend_apply_pass_an));
        tipsData.setHighlightColor(AppContext.getApplication().getResources().getColor(R.color.common_text_yellow));
        message.addData(tipsData);
        ChatStoreRegistry.addMessage(friendApplyInfo.getUserId(), message);
        DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class).saveMessage(message);
        MessageProxy.sendEmptyMessage(40070022);
    }

    /**
     * 发送可带图片的分享链接
     */
    public static void sendShareLinkWithImage(int userId, String title, String content, String url,
                                              String imageUrl) {
        Message message = new Message();
        message.setMediaType(25);
        message.setMsgType(0);
        final ShareLinkData shareLinkData = new ShareLinkData();
        shareLinkData.setTitle(title);
        shareLinkData.setContent(content);
        shareLinkData.setUrl(url);
        // A null or empty image url leaves the field unset.
        if (!TextUtils.isEmpty(imageUrl)) {
            shareLinkData.setShareImageUrl(imageUrl);
        }

        message.addData(shareLinkData);
        TextData textData = new TextData(title);
        message.addData(textData);
        message.setSmsId(OfficialMessageHelper.generateSmsId());
        message.setSeqId(OfficialMessageHelper.generateSeqId());
        sendMessageAsync(userId, message, false);
    }

    /**
     * 距给定时间不足一天时返回true；满一天后记录当前时间并返回false
     */
    public static boolean shouldSyncToday(int today) {
        // today is in epoch seconds. With today at 1000 the boundary is 87400. A lastSyncTime of
        // 90000 returns false at once. Otherwise, a current time of 88000 is recorded and
        // persisted and false is returned, and a current time of 50000 returns true.
        if (lastSyncTime >= (today + 86400)) {
            return false;
        }
        long currentTime = System.currentTimeMillis() / 1000;
        if (currentTime >= (today + 86400)) {
            lastSyncTime = currentTime;
            AppCache.setRoomInviteEx(lastSyncTime);
            return false;
        }
        return true;
    }

    /**
     * 分享动态
     */
    public static void sendShareMoment(int userId, MomentInfo data) {
        sendShareMomentWithMode(userId, data, 0);
    }

    /**
     * 按指定来源分享动态
     */
    public static void sendShareMomentWithMode(int userId, MomentInfo data, int fromModule) {
        // Null moment data sends nothing.
        if (data == null) {
            return;
        }
        Message message = new Message();
        message.setMediaType(16);
        message.setMsgType(0);
        ShareMomentData shareMomentData = new ShareMomentData();
        shareMomentData.setUserId(data.getUserId());
        shareMomentData.setMomentId(data.getMomentId());
        shareMomentData.setType(data.getType());
        // The content is cut to 20 code points. The first attachment, if any, supplies the image
        // path; otherwise the image is an empty string.
        shareMomentData.setContent(truncateText(data.getContent(), 20));
        List list = data.getMomentAttach().getAttachList();
        if (list != null && !list.isEmpty()) {
            shareMomentData.setImage(MomentApi.buildAttachPath((AttachInfo) list.get(0)));
        } else {
            shareMomentData.setImage("");
        }
        message.addData(shareMomentData);
        message.setSmsId(OfficialMessageHelper.generateSmsId());
        message.setSeqId(OfficialMessageHelper.generateSeqId());
        sendMessageInternal(userId, message, false, fromModule);

    }

    /**
     * An incoming tip of type 11 with msg type 102. When a store exists for the user the state is
     * set to 4, because the media type is 8; otherwise the state is left as created.
     */
    private static Message buildTextTipsMessage(int userId, String text) {
        Message message = new Message();
        int seqId = OfficialMessageHelper.generateSeqId();
        int leaveDT = DateUtil.getNowTime();
        message.setMsgType(102);
        message.setSmsId(OfficialMessageHelper.generateSmsId());
        message.setSeqId(seqId);
        message.setUserId(userId);
        message.setUserName(UserCardManager.getUserName4(userId));
        message.setLeaveDT(leaveDT);
        message.setMediaType(8);
        TipsData messageData = new TipsData();
        messageData.setText(text);
        messageData.setTipsType(11);
        message.addData(messageData);
        if (ChatStoreRegistry.hasStore(message.getUserId())) {
            if (message.getMediaType() != 1 && message.getMediaType() != 31) {
                message.setState(4);
                return message;
            }
            message.setState(6);
        }
        return message;
    }

    /**
     * 去掉气泡数据后发送
     */
    public static void resendWithoutBubble(int userId, Message energyMessage) {
        // The bubble is removed first, so sendMessageInternal adds a fresh one when the current
        // bubble level is not 1.
        energyMessage.removeData(BubbleData.class);
        sendMessage(userId, energyMessage);
    }

    /**
     * 同一用户只执行一次：更新序号并拉取消息缓存
     */
    private static void refreshSeqIdsOnce() {
        // The transaction key includes the master id and has a 3000 ms timeout. When the manager
        // reports the key as repeated, the method returns without syncing. The listener callbacks
        // do nothing.
        if (TransactionManager.newTransaction("getMessageCache_" + MasterManager.getMasterId(), null, 3000L, new ClientTransaction.TransactionListener() {
                    @Override
                    public void onTransactionCompleted(Object obj, Object result) {
                    }

                    @Override
                    public void onTransactionCreated(Object obj, boolean timedOut) {
                    }

                    @Override
                    public void onTransactionTimeout(Object obj) {
                    }
                }).isRepeated()) {
            return;
        }
        if (Dispatcher.isOnUiThread()) {
            Logger2.log("updateSeqId Dispatcher.isOnUiThread");
            Dispatcher.runOnCommonThread(() -> {
                // syncSeqIdFromDb runs before updateMessageSeqIds, so any seq ids that method
                // hands out are generated after the sync; the message cache request comes last.
                OfficialMessageHelper.syncSeqIdFromDb();
                ChatMessageManager.updateMessageSeqIds();
                ChatRequests.getMsgCache(MasterManager.getMasterId());
            });
        } else {
            OfficialMessageHelper.syncSeqIdFromDb();
            ChatMessageManager.updateMessageSeqIds();
            ChatRequests.getMsgCache(MasterManager.getMasterId());
        }
    }

    /**
     * 清空缓存、注册监听并初始化序号
     */
    public static void init() {
        // Each map is cleared under its own lock before the dispatcher listeners are added, so the
        // first events see empty maps.
        synchronized (sendingMessages) {
            sendingMessages.clear();
        }
        synchronized (pendingRevokeMessages) {
            pendingRevokeMessages.clear();
        }
        synchronized (revokeSendingMessages) {
            revokeSendingMessages.clear();
        }
        synchronized (sendStatusCodes) {
            sendStatusCodes.clear();
        }
        restrictedUserIds.clear();
        ChatMessageDispatcher.Companion dispatcherCompanion = ChatMessageDispatcher.Companion;
        dispatcherCompanion.create(AppContext.getApplication()).addListener(connectionListener);
        dispatcherCompanion.create(AppContext.getApplication()).notifyMessageChanged(1, revokeListener);
        refreshSeqIdsOnce();
        // lastSyncTime is restored last, after the seq id work has started.
        lastSyncTime = AppCache.getRoomInviteEx();
    }

    /**
     * 发送挚友邀请
     */
    public static void sendBestFriendInvite(int remoteUserId, long inviteId, int startLevel,
                                            int endLevel, int buyNum, int orderId, int goodsId) {
        Message message = new Message();
        message.setIOType(0);
        message.addData(new BestFriendInviteMessageData(inviteId, startLevel, endLevel, buyNum, orderId,
                goodsId));
        message.setUserId(remoteUserId);
        message.setMsgType(102);
        message.setMediaType(41);
        sendMessage(remoteUserId, message);
    }

    /**
     * 将本地路径对应的发送中语音消息标记为发送失败
     */
    public static void markVoiceSendFailed(String filePath) {
        // The first sending message whose voice attachment has this local path is taken. The lock
        // is held for the search, but not for the updates after it.
        Message match = null;
        synchronized (sendingMessages) {
            for (int i = 0; i < sendingMessages.size(); i++) {
                Message message = (Message) sendingMessages.valueAt(i);
                VoiceAttachmentData att = message.getData(VoiceAttachmentData.class);
                if (att != null && att.getLocalPath().equals(filePath)) {
                    match = message;
                    break;
                }
            }
        }
        if (match != null) {
            ChatMessageManager.removeSendingMessage(match.getSeqId());
            // The sending instance and the store copy both go to state 3, since they may be
            // separate objects; the store copy is found by sms id, then by seq id.
            match.setState(3);
            ChatMessageStore store = ChatStoreRegistry.getOrCreateStore(match.getUserId());
            if (store != null) {
                Message targetMsg = store.findMessageBySmsId(match.getSmsId());
                if (targetMsg == null) {
                    targetMsg = store.findMessageBySeqId(match.getSeqId());
                }
                if (targetMsg != null) {
                    targetMsg.setState(3);
                }
            }
            MessageProxy.sendMessage(40070001, match.getUserId());
            ChatRepository.Companion.getInstance().removeMessage(match);
        }
    }

    public static void addExpectPagerOnce(final int userId, final int ioType, final String inputContent,
                                          final long progolueId, final boolean isSend, final boolean isSaveDataBase) {
        Dispatcher.runOnCommonThread(() -> {
            MessageTable messageTable = DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class);
            if (messageTable != null) {
                // The method returns before creating anything when a returned message of media
                // type 1314 has the same prologue id.
                List storedMessages = messageTable.loadMessagesBefore(userId, 0, 0L, 30);
                if (storedMessages != null && !storedMessages.isEmpty()) {
                    int i = 0;
                    while (i < storedMessages.size()) {
                        Message storedMessage = (Message) storedMessages.get(i);
                        if (storedMessage.getMediaType() == 1314) {
                            ChatExpectPagerData data = storedMessage.getData(ChatExpectPagerData.class);
                            if (data != null && data.getProgolueId() == progolueId) {
                                return;
                            }
                        }
                        i += 1;
                    }
                }
                // With no table nothing is created. isSaveDataBase only decides whether 40070022
                // is broadcast; the message goes to MessageManager either way.
                Message message = createExpectPagerMessage(userId, ioType, inputContent, progolueId, isSend);
                MessageManager.Companion.getInstance().sendMessage(message);
                if (isSaveDataBase) {
                    MessageProxy.sendEmptyMessage(40070022);
                }
            }
        });
    }

    /**
     * 加载陌生人开场白，按星座和性别分组缓存
     */
    public static void loadStrangerPrologues(int gender, ResultCallback resultCallback) {
        // Only a weak reference to the callback is kept, so the pending request does not hold it,
        // and a collected callback is simply not called.
        WeakReference callBackWea = new WeakReference(resultCallback);
        StrangerPrologueApi.loadStrangerPrologueConfig(gender, vResult -> {
            // On failure or null data, both caches keep their previous contents and the callback
            // is not called.
            if (!vResult.isSuccess() || vResult.getData() == null) {
                return;
            }
            synchronized (strangerProloguesByKey) {
                strangerProloguesByKey.clear();
            }
            List prologues = (List) vResult.getData();
            List noConstellation = new ArrayList();
            List maleConstellation = new ArrayList();
            for (int i = 0; i < prologues.size(); i++) {
                StrangerPrologue pro = (StrangerPrologue) prologues.get(i);
                // Prologues with a constellation id go into the keyed map. The rest are split by
                // peer gender: gender 2 goes to list 2 and any other value to list 1.
                if (pro.getPeerConstellationId() != 0) {
                    synchronized (strangerProloguesByKey) {
                        String key = buildPrologueKey(pro.getPeerConstellationId(), pro.getPeerGender());
                        List list = (List) strangerProloguesByKey.get(key);
                        if (list == null) {
                            list = new ArrayList();
                            strangerProloguesByKey.put(key, list);
                        }
                        list.add(pro);
                    }
                } else if (pro.getPeerGender() == 2) {
                    maleConstellation.add(pro);
                } else {
                    noConstellation.add(pro);
                }
            }
            // The gender lists are replaced under their own lock once the loop has finished.
            synchronized (strangerProloguesByGender) {
                strangerProloguesByGender.clear();
                strangerProloguesByGender.put(1, noConstellation);
                strangerProloguesByGender.put(2, maleConstellation);
            }
            if (callBackWea.get() != null) {
                // The callback runs on the UI thread with a new Object as its result, and only if
                // it has not been collected.
                Dispatcher.runOnUiThread(() -> {
                    ResultCallback resultCallbackas = (ResultCallback) callBackWea.get();
                    if (resultCallbackas != null) {
                        resultCallbackas.onResult(new Object());
                    }
                });
            }
        });
    }

    /**
     * For example, constellation 5 and gender 1 give "5-1".
     */
    private static String buildPrologueKey(int constellationId, int gender) {
        return constellationId + "-" + gender;
    }

    /**
     * 随机选取最多5条开场白
     */
    public static List pickRandomPrologues(int gender) {
        List allPrologues;
        synchronized (strangerProloguesByGender) {
            allPrologues = (List) strangerProloguesByGender.get(gender);
        }
        List pickedPrologues = new ArrayList();
        if (allPrologues != null) {
            UserCard card = UserCardManager.getCard(MasterManager.getMasterId());
            // An empty list, or a master whose gender type equals the requested gender, gives an
            // empty result. With 8 entries, 5 distinct ones are drawn at random from a copy; with
            // 5 or fewer, all are returned in order.
            if (!allPrologues.isEmpty() && card.getGenderType() != gender) {
                if (allPrologues.size() > 5) {
                    final Random random = new Random();
                    List tempPrologues = new ArrayList(allPrologues);
                    int count = 5;
                    while (count-- > 0) {
                        pickedPrologues.add(tempPrologues.remove(random.nextInt(tempPrologues.size())));
                    }
                } else {
                    pickedPrologues.addAll(allPrologues);
                }
            }
        }
        return pickedPrologues;
    }

    /**
     * 根据星座和性别随机获取开场白
     */
    public static List pickProloguesByGender(int constellationId, int gender) {
        // Returns null when no prologue has this constellation and gender. With more than 3
        // matches, 3 distinct ones are drawn from a copy; otherwise the cached list itself is
        // returned, not a copy.
        synchronized (strangerProloguesByKey) {
            String key = buildPrologueKey(constellationId, gender);
            List matchedData = (List) strangerProloguesByKey.get(key);
            if (matchedData != null) {
                List result = new ArrayList();
                int maxCount = 3;
                if (matchedData.size() > maxCount) {
                    Random random = new Random();
                    List tempData = new ArrayList(matchedData);
                    int count = maxCount;
                    while (count-- > 0) {
                        int index = random.nextInt(tempData.size());
                        Object poped = tempData.remove(index);
                        result.add(poped);
                    }
                    return result;
                } else {
                    return matchedData;
                }
            }
        }
        return null;
    }

    /**
     * Codes 2 to 6 map down by one, 7 to 9 map to themselves, and any other code, including 1,
     * gives 0. For example, 4 gives 3 and 8 gives 8.
     */
    public static int mapSceneCode(int code) {
        switch (code) {
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            case 6:
                return 5;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 9;
            default:
                return 0;
        }
    }

    /**
     * 添加进房邀请消息
     */
    public static void sendJoinRoomInvite(int roomId, int remoteUserId) {
        // An outgoing message of msg type 7, already in state 2; increaseUnreadCount skips
        // outgoing msg type 7. It is delivered through MessageManager, not sendMessageInternal.
        Message bean = new Message();
        bean.setMediaType(0);
        bean.setMsgType(7);
        bean.setUserId(remoteUserId);
        bean.setIOType(0);
        bean.setState(2);
        bean.setLeaveDT((int) (System.currentTimeMillis() / 1000));
        TextData data = new TextData(
                AppContext.getApplication().getString(R.string.vst_string_join_room_invite_self_introduce));
        bean.addData(data);
        RoomUriData roomData = new RoomUriData();
        roomData.setRoomId(roomId);
        roomData.setRoomType(0);
        roomData.setPcmsAddr(0L);
        roomData.setPcmsPort(0);
        bean.addData(roomData);
        bean.setSmsId(OfficialMessageHelper.generateSmsId());
        bean.setSeqId(OfficialMessageHelper.generateSeqId());
        MessageManager.Companion.getInstance().sendMessage(bean);
        MessageProxy.sendMessage(40070001, bean.getUserId());
    }

    static void onInteractionEvent(ChatListItem item) {
        handleInteractionNotify(item);
    }

    /**
     * 发送装扮礼物消息
     */
    public static void sendOrnamentGift(IOrnament ornament, int remoteId) {
        Message message = new Message();
        message.setIOType(0);
        message.addData(new OrnamentGiftMessageData(ornament.getOrnamentType(), ornament.getOrnamentId(), (int) ornament.getDuration()));
        message.setMsgType(0);
        // Ornament type 5 uses media type 34, and every other type uses 26.
        if (ornament.getOrnamentType() == 5) {
            message.setMediaType(34);
        } else {
            message.setMediaType(26);
        }

        sendMessage(remoteId, message);
    }

    /**
     * 加载装扮后发送装扮礼物消息
     */
    public static void sendOrnamentGiftAsync(int ornamentId, int duration, final int userId, int reserved) {
        // Sends only when the ornament loads. The media type is always 26, and the id and duration
        // come from the arguments, not from the loaded ornament.
        OrnamentCache2.loadOrnamentWithCallback(ornamentId, (success, code, ornament) -> {
            if (success && ornament != null) {
                Message message = new Message();
                message.setIOType(0);
                message.addData(new OrnamentGiftMessageData(ornament.getOrnamentType(), ornamentId, duration));
                message.setMsgType(0);
                message.setMediaType(26);
                sendMessage(userId, message);
            }
        });
    }

    /**
     * query近期聊天消息
     */
    public static List queryRecentMessages(int userId) {
        MessageTable messageTable = DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class);
        return messageTable.loadSmsIdGroupedPairs(userId);
    }

    /**
     * 创建期待消息
     */
    public static Message createExpectMessage(int userId, ExpectData contentData) {
        Message message = new Message();
        message.setSmsId(OfficialMessageHelper.generateSmsId());
        message.setSeqId(OfficialMessageHelper.generateSeqId());
        message.setMediaType(1204);
        message.setUserId(userId);
        message.setUserName(UserCardManager.getCard(userId).getUserName());
        message.setIOType(0);
        message.setState(4);
        message.setLeaveDT((int) (System.currentTimeMillis() / 1000));
        message.addData(contentData);
        return message;
    }

    public static void updateMessageSeqIds() {
        // Runs once: every stored message gets a fresh seq id, written to its row by sms id, and
        // then the flag is cleared. Each row is updated separately.
        if (UserSettings.isNotUpdateMessageSeqId()) {
            MessageTable messageTable = DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class);
            List<Message> messages = messageTable.loadAllMessages();
            Logger2.log("updateMessageSeqIdIfNeed true message count = " + messages.size());
            for (Message message : messages) {
                message.setSeqId(OfficialMessageHelper.generateSeqId());
                ContentValues values = new ContentValues();
                values.put("seq_id", message.getSeqId());
                DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class)
                        .updateBySmsId(message.getSmsId(), values);
            }
            UserSettings.setNotUpdateMessageSeqId(false);
        }
    }

    /**
     * 向10000会话添加礼包通知
     */
    public static void sendGiftNotice(String name, int quantity) {
        // An unread incoming text (state 0, msg type 102) for conversation 10000, with the reach
        // and send time set to the same second. Only the MessageManager call runs on the common
        // thread.
        String title = AppContext.getFormattedString(R.string.vst_string_gift_package_new_notify_an, name, quantity);
        Message message = new Message();
        message.setSeqId(OfficialMessageHelper.generateSeqId());
        message.setSmsId(OfficialMessageHelper.generateSmsId());
        message.setUserId(10000);
        message.setIOType(1);
        message.setState(0);
        message.setMediaType(0);
        message.setMsgType(102);
        message.setReachDT((int) (System.currentTimeMillis() / 1000));
        message.setLeaveDT(message.getReachDT());
        TextData textData = new TextData(title);
        message.addData(textData);
        Dispatcher.runOnCommonThread(() -> MessageManager.Companion.getInstance().sendMessage(message));
    }

    /**
     * 发送系统消息（固定为系统通知ID）
     */
    public static void sendSystemNotice(String spid) {
        // Null or empty text sends nothing.
        if (spid == null || spid.isEmpty()) {
            return;
        }
        Message bean = new Message();
        bean.setSeqId(OfficialMessageHelper.generateSeqId());
        bean.setSmsId(OfficialMessageHelper.generateSmsId());
        bean.setUserId(10000);
        bean.setIOType(1);
        bean.setState(0);
        bean.setMediaType(0);
        bean.setMsgType(102);
        bean.setReachDT((int) (System.currentTimeMillis() / 1000));
        bean.setLeaveDT(bean.getReachDT());
        TextData TextData = new TextData(spid);
        bean.addData(TextData);
        Dispatcher.runOnCommonThread(() -> MessageManager.Companion.getInstance().sendMessage(bean));
    }

    /**
     * Hours appear only when nonzero and are not padded; minutes and seconds are always two
     * digits. For example, 65 gives "01:05" and 3725 gives "1:02:05".
     */
    public static String formatDuration(int duration) {
        String dateStr;
        int hour = duration / 3600;
        int minute = (duration % 3600) / 60;
        int second = (duration % 3600) % 60;
        if (hour == 0) {
            dateStr = "";
        } else {
            dateStr = hour + ":";
        }
        if (minute < 10) {
            dateStr = dateStr + "0" + minute + ":";
        } else {
            dateStr = dateStr + minute + ":";
        }
        if (second < 10) {
            return dateStr + "0" + second;
        }
        return dateStr + second;
    }

    static void onRevokeResult(MessageSendResult result) {
        handleRevokeResult(result);
    }

    static void onRevokeSendResult(MessageSendResult result) {
        handleRevokeSendResult(result);
    }

    private static void handleRevokeResult(MessageSendResult result) {
        // handleRevokeSendResult runs first on the calling thread, and the quote and store updates
        // follow on the common thread.
        final Message resultMessage = result.getData();
        long revokeSmsId = resultMessage.getData(RevokeData.class).getRevokeSmsID();
        handleRevokeSendResult(result);
        Dispatcher.runOnCommonThread(() -> {
            MessageTable messageTable = DatabaseManager.getDataTable(AppDatabase.class,
                    MessageTable.class);
            boolean isChanged = false;
            if (messageTable != null) {
                List csidMessages = messageTable.findCsidMessages(resultMessage.getUserId());
                if (csidMessages != null && csidMessages.size() > 0) {
                    for (Message csidMessage : (List<Message>) csidMessages) {
                        QuoteMessageData chatMessageData = csidMessage
                                .getData(QuoteMessageData.class);
                        if (chatMessageData != null && chatMessageData.getCsid() == revokeSmsId) {
                            chatMessageData.setQuoteType(-1);
                            messageTable.updateMessageData(csidMessage);
                            ChatStoreRegistry.replaceBySmsId(resultMessage.getUserId(), csidMessage.getSmsId(), csidMessage);
                            isChanged = true;
                        }
                    }
                }
            }
            ChatStoreRegistry.replaceBySmsId(resultMessage.getUserId(), revokeSmsId, resultMessage);
            BadgeManager.refreshMessageBadge();
            MessageProxy.sendMessage(40070024);
            if (isChanged) {
                MessageProxy.sendMessage(40070037, resultMessage.getUserId());
            }
            MessageHelper.clearQuotedDraft(resultMessage.getUserId(), revokeSmsId);
        });
    }

    private static void handleRevokeSendResult(MessageSendResult result) {
        int resultCode = result.getResultCode();
        Message resultMessage = result.getData();
        int seqId = resultMessage.getSeqId();
        // A registered revoke with code 0 replaces the original with the revoke message. A
        // registered one with any other code drops its entry and shows the overtime text. An
        // unregistered one, as when onStart never ran, shows the send failed text.
        if (revokeSendingMessages.get(seqId) != null) {
            if (resultCode == 0) {
                RevokeData revokeData = resultMessage.getData(RevokeData.class);

                ChatStoreRegistry.replaceBySmsId(resultMessage.getUserId(), revokeData.getRevokeSmsID(), resultMessage);
                BadgeManager.refreshMessageBadge();
                MessageProxy.sendMessage(40070024);
            } else {
                synchronized (revokeSendingMessages) {
                    revokeSendingMessages.remove(seqId);
                }
                MessageProxy.sendMessage(40070024, R.string.message_revoke_overtime_failed);
            }
        } else {
            synchronized (revokeSendingMessages) {
                revokeSendingMessages.remove(seqId);
            }
            MessageProxy.sendMessage(40070024, R.string.vst_string_message_revoke_send_failed);
        }
    }

    /**
     * False for an empty official list; otherwise, whether the master id is in it.
     */
    public static boolean isMasterInHomeList() {
        int masterId = MasterManager.getMasterId();
        List officialIds = OfficialUserConfig.INSTANCE.getOfficialUserIds();
        if (officialIds.isEmpty()) {
            return false;
        }
        return ChatMessageManager.containsUserId(masterId, officialIds);
    }

    public static boolean hasSendingMessage(int messageId) {
        return getSendingMessage(messageId) != null;
    }

    public static boolean isStrangerLimitTips(Message message) {
        if (message != null && message.getMediaType() == 8) {
            TipsData tipsData = message.getData(TipsData.class);
            if (tipsData != null) {
                return AppContext.getApplication().getString(R.string.vst_string_stranger_sms_limit_tips).equals(tipsData.getText());
            }
        }
        return false;
    }

    /**
     * 会话中是否有除期待消息和类型39以外的有效内容
     */
    public static boolean hasChatContent(int userId) {
        // True at the first message that is not media type 1204 or 39 and has a data item whose
        // type is not 12 or 43. A message with no data items does not count.
        List messages = ChatStoreRegistry.getMessages(userId);
        if (messages != null && messages.size() != 0) {
            for (Message message : (List<Message>) messages) {
                if (message.getMediaType() != 1204 && message.getMediaType() != 39) {
                    for (MessageData data : message.getDataList()) {
                        if (data.getDataType() != 12 && data.getDataType() != 43) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public static void sendDoubleClickAnimation(int remoteUserId, int ioType,
                                                int time, int scenetype, int module) {
        Message message = new Message();
        int seqId = OfficialMessageHelper.generateSeqId();
        message.setSmsId(OfficialMessageHelper.generateSmsId());
        message.setSeqId(seqId);
        message.setUserId(remoteUserId);
        message.setUserName(UserCardManager.getUserName4(remoteUserId));
        message.setLeaveDT(time);
        message.setMsgType(0);
        message.setMediaType(1203);
        message.setIOType(ioType);
        TipsData tipsData = new TipsData();
        // The user's own animation is outgoing in state 4 with the fixed text. A peer's animation
        // starts with the peer's name and is in state 0, or state 4 when a store exists.
        if (ioType == 0) {
            message.setState(4);
            tipsData.setText(AppContext.getApplication().getString(R.string.vst_string_i_double_click_animation));
        } else {
            tipsData.setText(message.getUserName() + AppContext.getApplication().getString(R.string.vst_string_double_click_animation));
            message.setState(0);
            if (ChatStoreRegistry.hasStore(remoteUserId)) {
                message.setState(4);
            }
        }
        message.addData(tipsData);

        SceneActionData sceneActionData = new SceneActionData();
        sceneActionData.setModule(module);
        sceneActionData.setAction(scenetype);
        message.addData(sceneActionData);

        MessageManager.Companion.getInstance().sendMessage(message);
        MessageProxy.sendMessage(40070001, message.getUserId());
    }

    /**
     * 生成本地限时关系消息并分发
     */
    public static void addLimitRelationMessage(int userId, int limitRelationId, int ioType, int opType) {
        Message message = new Message();
        message.setSmsId(OfficialMessageHelper.generateSmsId());
        message.setSeqId(OfficialMessageHelper.generateSeqId());
        message.setUserId(userId);
        message.setLeaveDT(DateUtil.getNowTime());
        message.setMediaType(53);
        message.setIOType(ioType);
        message.setMsgType(102);
        BestFriendLimitInviteMessageData data = new BestFriendLimitInviteMessageData(limitRelationId, opType);
        message.addData(data);
        // A local media type 53 message with msg type 102, logged before and after delivery with
        // its ids and data.
        Logger2.verbose("LimitRelationMessage",
                "create local message userId=" + userId + ", smsId=" + message.getSmsId() + ", seqId=" + message.getSeqId()
                + ", mediaType=" + message.getMediaType() + ", ioType=" + ioType + ", lid=" + data.limitRelationID
                + ", opType=" + data.opType + ", data=" + data.buildData());
        MessageManager.Companion.getInstance().sendMessage(message);
        MessageProxy.sendMessage(40070001, userId);
        Logger2.verbose("LimitRelationMessage", "local message dispatched userId=" + userId + ", seqId=" + message.getSeqId());
    }

    private static void logImageSendEnd(Message message, int statusCode) {
        if (message == null) {
            return;
        }
        AttachmentData attach = message.getData(AttachmentData.class);
        if (attach != null) {
            int attachType = attach.getAttachType();
            // Only attachment types 2 and 8 are logged.
            if (attachType == 2 || attachType == 8) {
                Logger2.log("ImageSend", "stage=send_end id=" + attach.getFileName() + " seq=" + message.getSeqId() + " code=" + statusCode);
            }
        }
    }

    private static void handleSendResult(MessageSendResult result) {
        final Message resultMessage = result.getData();
        logImageSendEnd(resultMessage, result.getResultCode());
        int seqId = resultMessage.getSeqId();
        synchronized (sendStatusCodes) {
            // A nonzero code recorded by setSendStatusCode is reported with the server's sms id
            // and then removed.
            if (sendStatusCodes.get(seqId) != 0) {
                TaskWebApi.reportTutorSmsStat(resultMessage.getSmsId(), sendStatusCodes.get(seqId), 0);
                sendStatusCodes.delete(seqId);
            }
        }
        // Code 0 means sent (state 2) and any other code means failed (state 3). The store copy
        // found by seq id is updated when present, otherwise the result message itself, and it
        // takes the server's sms id.
        int newState = result.getResultCode() == 0 ? 2 : 3;
        final Message chatMessage = ChatStoreRegistry.findMessageBySeqId(seqId);
        Message messageToUpdate = chatMessage != null ? chatMessage : resultMessage;
        ChatMessageManager.removeSendingMessage(seqId);
        messageToUpdate.setState(newState);
        messageToUpdate.setSmsId(resultMessage.getSmsId());
        MessageProxy.sendMessage(40070001, messageToUpdate.getUserId());
        Message pendingRevokeMessage = (Message) pendingRevokeMessages.get(seqId);
        if (pendingRevokeMessage != null) {
            synchronized (pendingRevokeMessages) {
                pendingRevokeMessages.remove(seqId);
            }
            // A revoke queued while this message was sending now runs only if the send succeeded.
            if (newState == 2) {
                revokeMessage(pendingRevokeMessage);
            } else {
                MessageProxy.sendMessage(40070024, R.string.vst_string_message_revoke_send_failed);
            }
        }
    }

    private static void handleSendFailure(int errorCode, String resId, MessageSendResult result) {
        Message failedMessage = result.getData();
        logImageSendEnd(failedMessage, errorCode);
        int seqId1 = failedMessage.getSeqId();
        Message chatMessage = ChatStoreRegistry.findMessageBySeqId(seqId1);
        Message messageToUpdate = chatMessage != null ? chatMessage : failedMessage;
        ChatMessageManager.removeSendingMessage(seqId1);
        // The illegal flag is copied from the failed result before state 3 is set.
        messageToUpdate.setIllegal(failedMessage.isIllegal());
        messageToUpdate.setState(3);
        MessageProxy.sendMessage(40070001, messageToUpdate.getUserId());
        Message pendingRevokeMessage = (Message) pendingRevokeMessages.get(seqId1);
        if (pendingRevokeMessage != null) {
            synchronized (pendingRevokeMessages) {
                pendingRevokeMessages.remove(seqId1);
            }
            MessageProxy.sendMessage(40070024, R.string.vst_string_message_revoke_send_failed);
        }
    }

    public static void sendTopicInvites(FriendSelectModel.TopicModel invite, ArrayList list) {
        // A null invite or a null or empty list sends nothing. Each id must be an Integer, and
        // each gets its own message and ids.
        if (invite == null || list == null || list.isEmpty()) {
            return;
        }
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            int id = ((Integer) iterator.next()).intValue();
            Message message = new Message();
            message.setMediaType(40);
            message.setMsgType(0);
            message.setUserId(id);
            message.setIOType(0);
            message.setLeaveDT((int) (System.currentTimeMillis() / 1000));
            TextData textData = new TextData(AppContext.getApplication().getString(R.string.vst_string_topic_invite_message_tip));
            message.addData(textData);
            TopicInviteData topicInviteData = new TopicInviteData();
            topicInviteData.setTopicId(invite.getTopic().getThemeId());
            topicInviteData.setAvatar(invite.getTopic().getThemeIcon());
            topicInviteData.setTopicName(invite.getTopic().getThemeTitle());
            message.addData(topicInviteData);
            message.setSmsId(OfficialMessageHelper.generateSmsId());
            message.setSeqId(OfficialMessageHelper.generateSeqId());
            sendMessageAsync(id, message, false);
        }
    }

    /**
     * 向10000会话添加文本消息，时间为0时使用当前时间
     */
    public static void sendSystemTipWithTime(String text, int sendTime) {
        Dispatcher.runOnCommonThread(() -> {
            Message message = new Message();
            message.setSmsId(OfficialMessageHelper.generateSmsId());
            message.setSeqId(OfficialMessageHelper.generateSeqId());
            message.setUserId(10000);
            // A sendTime of 0 means now.
            message.setLeaveDT(sendTime == 0 ? DateUtil.getNowTime() : sendTime);
            message.setMediaType(0);
            message.setMsgType(8);
            TextData mediaTextData = new TextData();
            mediaTextData.setText(text);
            mediaTextData.setDataType(1);
            message.addData(mediaTextData);
            MessageManager.Companion.getInstance().sendMessage(message);
            MessageProxy.sendMessage(40070001, message.getUserId());
        });
    }

    /**
     * Returns the live array, which revokeMessage's callback locks and writes to.
     */
    static SparseArray getRevokeSendingMessages() {
        return revokeSendingMessages;
    }

    public static boolean getEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        ChatMessageManager.enabled = enabled;
    }

    private static void sendMessageAsync(int remoteUserId, Message outgoingMessage,
                                         boolean isResend) {
        sendMessageInternal(remoteUserId, outgoingMessage, isResend, 0);
    }

    /**
     * With custom content, a media type 39 message is inserted that takes over the original's sms
     * and seq ids in state 2, while the original gets fresh ids for its own send. The ids are
     * copied before new ones are made; doing it the other way round would give both messages the
     * same ids.
     */
    private static void sendCustomContent(int userId, Message message, int fromModule) {
        CommonContentData commonContentData = message.getData(CommonContentData.class);
        if (commonContentData != null && commonContentData.getCstObj() != null) {
            Message sendingMessage = new Message();
            sendingMessage.setSmsId(message.getSmsId());
            sendingMessage.setSeqId(message.getSeqId());
            sendingMessage.setState(2);
            message.setSeqId(OfficialMessageHelper.generateSeqId());
            message.setSmsId(OfficialMessageHelper.generateSmsId());
            sendingMessage.setMediaType(39);
            sendingMessage.setUserId(userId);
            sendingMessage.setUserName(MasterManager.getMasterName());
            sendingMessage.setIOType(0);
            sendingMessage.setLeaveDT(message.getLeaveDT());
            sendingMessage.addData(commonContentData.getCstObj());
            sendingMessage.setMsgType(102);
            ChatMessageDispatcher.Companion.create(AppContext.getApplication()).insertMessageAt(userId, sendingMessage, null);
        }
    }

    private static void sendMessageInternal(final int userId, final Message outgoingMessage,
                                            boolean isResend, int fromModule) {
        // State 1 when online, 3 when offline. Module 5 keeps a nonzero send time; any other
        // module is stamped with now.
        boolean isOnline = NetworkHelper.isConnected(AppContext.getApplication()) && MasterManager.isUserOnline();
        outgoingMessage.setState(isOnline ? 1 : 3);
        outgoingMessage.setUserId(userId);
        outgoingMessage.setIOType(0);
        if (fromModule != 5 || outgoingMessage.getLeaveDT() == 0) {
            outgoingMessage.setLeaveDT((int) (System.currentTimeMillis() / 1000));
        }
        outgoingMessage.setFromModule(fromModule);
        QueryCoupleBean data = CoupleState.getCouple();
        // The couple mark needs all five conditions: a couple id, the show flag, a level, and a
        // privilege id.
        if (data != null && data.getCoupleID() > 0 && data.getCpIsShow() == 1 && data.getZalvonorLevel() > 0
                && data.getCpPrivilegeID() > 0) {
            MessageMarkData messageMarkData = new MessageMarkData();
            messageMarkData.setKsl(data.getZalvonorLevel());
            messageMarkData.setKsc(ZalvonorConfigManager.getZalvonorEditHint());
            messageMarkData.setKspid(data.getPeerID());
            messageMarkData.setKspl(data.getCpPrivilegeID());
            messageMarkData.setNew(true);
            outgoingMessage.addData(messageMarkData);
        }
        if (BubbleCache.getBubbleLevel() != 1 && !outgoingMessage.hasData(BubbleData.class)) {
            outgoingMessage.addData(new BubbleData(BubbleCache.getBubbleLevel(), true));
        }
        // A resend drops the store copy first, so the add below does not duplicate it; a first
        // send may split off custom content instead.
        if (isResend) {
            ChatStoreRegistry.removeMessage(outgoingMessage.getUserId(), outgoingMessage);
        } else {
            ChatMessageManager.sendCustomContent(userId, outgoingMessage, fromModule);
        }
        // The dispatcher gets a copy in state 3, while the store and the sending map hold
        // outgoingMessage itself in state 1 or 3. Only online sends enter the sending map, so
        // revokeMessage ignores offline ones.
        Message cacheMessage = new Message(outgoingMessage, false);
        cacheMessage.setFromModule(fromModule);
        cacheMessage.setState(3);
        if (isOnline) {
            ChatMessageManager.cacheSendingMessage(outgoingMessage);
        }
        ChatStoreRegistry.addMessage(outgoingMessage.getUserId(), outgoingMessage);
        ChatMessageDispatcher.Companion.create(AppContext.getApplication()).sendMessageWithFlag(isResend, userId, cacheMessage, new SendCallback() {
            /** The message as stored once its attachment is uploaded. */
            @Override
            public void onMessageSaved(Object result) {
                handleComplete((MessageSendResult) result);
            }

            @Override
            public void onFailure(int errorCode, String requestId, Object result) {
                handleFailure(errorCode, requestId, (MessageSendResult) result);
            }

            public void handleFailure(int errorCode, String requestId, MessageSendResult result) {
                onSendFailure(errorCode, requestId, result);
            }

            public void handleComplete(MessageSendResult result) {
                // After an attachment upload, the saved message is added to the store, 40070022 is
                // broadcast, and the result is handled like a success.
                ChatStoreRegistry.addMessage(result.getData().getUserId(), result.getData());
                MessageProxy.sendEmptyMessage(40070022);
                onSendResult(result);
            }

            public void handleResult(MessageSendResult result) {
                onSendResult(result);
            }

            @Override
            public void onSuccess(Object result) {
                handleResult((MessageSendResult) result);
            }
        });
    }

    static void onIncomingMessage(Message message) {
        ChatMessageManager.processIncomingMessage(message);
    }

    public static void revokeMessage(final Message message) {
        // Only outgoing messages can be revoked. A message not yet sent (any state other than 2)
        // is queued in pendingRevokeMessages while its send is pending, and ignored otherwise.
        if (message.getIOType() != 0) {
            return;
        }
        if (message.getState() != 2) {
            if (!ChatMessageManager.hasSendingMessage(message.getSeqId())) {
                return;
            }
            MessageProxy.sendMessage(40070023);
            synchronized (pendingRevokeMessages) {
                pendingRevokeMessages.put(message.getSeqId(), message);
            }
            return;
        }
        final RevokeData revokeData = new RevokeData(message.getSmsId(), message.getLeaveDT());
        revokeData.setRevokeDT((int) (System.currentTimeMillis() / 1000));
        TextData textData = message.getData(TextData.class);
        // A plain text message (media type 0) keeps its text and alt data in the revoke for
        // re-editing.
        if (message.getMediaType() == 0 && textData != null) {
            revokeData.setReeditText(textData.getText());
            if (message.hasData(AltData.class)) {
                revokeData.setReeditAltData(message.getData(AltData.class).buildData());
            }
        }
        MessageProxy.sendMessage(40070023);
        ChatMessageDispatcher uiMessageDispatcher = ChatMessageDispatcher.Companion.create(AppContext.getApplication());
        SendCallback callback = new SendCallback() {
            /** The revoke tip message, reported when the revoke is handed to the server. */
            @Override
            public void onStart(Object result) {
                handleComplete((MessageSendResult) result);
            }

            @Override
            public void onFailure(int errorCode, String requestId, Object result) {
                handleFailure(errorCode, requestId, (MessageSendResult) result);
            }

            public void handleFailure(int errorCode, String requestId, MessageSendResult item) {
                onRevokeSendResult(item);
            }

            // Copies the revoke time and re-edit fields onto the message from the result, then
            // registers it by seq id, which handleRevokeSendResult checks.
            public void handleComplete(MessageSendResult result) {
                Message resultMessage = result.getData();
                RevokeData resultRevoke = resultMessage.getData(RevokeData.class);
                if (resultRevoke != null) {
                    resultRevoke.setRevokeDT(revokeData.getRevokeDT());
                    resultRevoke.setReeditText(revokeData.getReeditText());
                    resultRevoke.setReeditAltData(revokeData.getReeditAltData());
                }
                synchronized (getRevokeSendingMessages()) {
                    getRevokeSendingMessages().put(resultMessage.getSeqId(), resultMessage);
                }
            }

            public void handleResult(MessageSendResult item) {
                onRevokeResult(item);
            }

            @Override
            public void onSuccess(Object result) {
                handleResult((MessageSendResult) result);
            }
        };
        // The revoke goes straight to the dispatcher; this method writes nothing to the store,
        // which changes only in the callbacks.
        uiMessageDispatcher.sendMessage(message, callback);
    }
}
