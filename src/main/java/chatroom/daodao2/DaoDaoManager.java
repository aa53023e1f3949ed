/*
 * Keeps the static message state of the chat room the user is in and moves messages between it,
 * the send pipeline and the UI. Incoming messages from the dispatcher pass through
 * onReceiveMessage, are filtered, get a local sequence id and land in bounded queues: the main
 * room queue, a visible queue, danmaku and highlight queues, and a cross-room queue. Outgoing
 * messages go through sendMessageInternal, which checks the send cooldown, may queue the message
 * and then hands it to the dispatcher; the results come back through onSendCallback,
 * onUploadResult and onSendResult. enterRoom must run before the mask and favorite sets are used,
 * because it assigns them. Listeners are told of each change through MessageProxy events.
 */
package chatroom.daodao2;

import android.text.TextUtils;
import android.util.SparseArray;

import api.web.MessageWebApi;

import bubble.BubbleCache;

import callback.ConversationListener;
import callback.MessageCallback;

import app.chat.ChatMessageDispatcher;
import app.chat.MessageBuilder;

import chatroom.core.model.MemberBean;
import chatroom.core.model.MemberInfo;
import chatroom.core.model.RoomLikeModel;
import chatroom.roomtopic.model.RoomTopicLabel;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.danmaku.DanmakuPlugin;
import cn.velmeria.lmkit.model.LimitMessageQueue;
import cn.velmeria.pengpeng.R;

import common.widget.EntryWidgetHelper;

import app.context.AppContext;

import couple.model.QueryCoupleBean;

import app.chat.util.CoupleState;

import gift.spreadgift.model.GrabGiftEntity;
import gift.spreadgift.model.SpreadGIftStateModel;


import app.gift.ImageLoader2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import app.zalvonor.ZalvonorConfigManager;

import logging.Logger2;

import message.model.AltData;
import message.model.AttachmentData;
import message.model.BubbleData;
import message.model.DaoDaoMessage;
import message.model.EmojiData;
import message.model.GiftSpreadData;
import message.model.Message;
import message.model.MessageMarkData;
import message.model.MultiUserTipsData;
import message.model.PictureAttachmentData;
import message.model.RevokeData;
import message.model.TextData;
import message.model.TipsData;

import app.chat.message.OfficialMessageHelper;
import app.chat.message.MessageUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.request.ChatRoomRequest;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomManagerHub;
import app.chatroom.room.RoomMsgHolder;
import app.chatroom.room.RoomUIManager;

import app.analytics.CachePaths;

import toast.ToastUtils;

/**
 * 聊天室队列消息管理
 */
public abstract class DaoDaoManager {

    // 队列消息（应用内存）
    private final static Queue<DaoDaoMessage> roomMessages = new LimitMessageQueue<DaoDaoMessage>(200);
    /**
     * Copy of the member list last passed to reorderMemberList; it is emptied on enterRoom and
     * resetRoom.
     */
    private static List<MemberInfo> memberList = new ArrayList<>();
    /**
     * Messages shown in the filtered view used when chatMode is 2: favorite users, mentions of the
     * current user, local tips and the user's own messages.
     */
    private final static Queue<DaoDaoMessage> visibleMessages = new LimitMessageQueue<DaoDaoMessage>(200);
    /**
     * Messages of the media types picked by classifyMessage; clearRoomMessages empties it only in
     * chat mode 0.
     */
    private final static Queue<DaoDaoMessage> danmakuMessages = new LimitMessageQueue<DaoDaoMessage>(200);
    /**
     * Gets the same media types as the danmaku queue plus media type 13.
     */
    private static final Queue<DaoDaoMessage> highlightMessages = new LimitMessageQueue<DaoDaoMessage>(200);
    /**
     * Cross-room match messages, kept apart from roomMessages; onSendResult looks for results only
     * here.
     */
    private static final Queue<DaoDaoMessage> crossRoomMessages = new LimitMessageQueue<DaoDaoMessage>(200);
    /**
     * Local sequence ids: incrementAndGet means the first nextSeqId call returns 2.
     */
    private static AtomicInteger seqIdGenerator = new AtomicInteger(1);
    /**
     * Queue the UI lists right now. It is null until enterRoom and after resetRoom; setChatMode
     * points it at roomMessages or visibleMessages.
     */
    private static Queue currentQueue;

    //当前进入房间
    private static int roomId;

    /**
     * Room id to favorite user-id set. Entries stay across enterRoom and resetRoom, so favorites
     * come back when a room is entered again.
     */
    private static Map favoriteSessionMap = new HashMap();
    /**
     * Room id to masked user-id set, kept per room the same way as the favorites.
     */
    private static Map maskSessionMap = new HashMap();
    private static final RoomMsgHolder roomSession = new RoomMsgHolder();
    /**
     * Only modes 0 and 2 change currentQueue; mode 2 also stops the unread and mention counters
     * from growing.
     */
    private static int chatMode = 0;
    private static int atMeCount = 0;
    private static int unreadCount = 0;
    /**
     * Set for the current room, taken from favoriteSessionMap in enterRoom.
     */
    private static Set favoriteUserIds;
    /**
     * Set for the current room, taken from maskSessionMap; isMasked needs enterRoom to have run
     * first.
     */
    private static Set maskedUserIds;
    /**
     * Only the most recent revoked smsId is kept, so isRevokedSmsId knows just one.
     */
    private static long lastRevokedSmsId = 0;
    /**
     * Send cooldown in seconds between two messages in one room; 65535 means sending is disabled.
     */
    private static int sendTimeLimit = 5;
    private static int speakerOnlyMode = 0;
    /**
     * Room id to the millisecond time of the last send, read by checkSendLimit.
     */
    private static SparseArray<Long> lastSendTimes = new SparseArray<>();
    private static final RoomLikeModel roomLikeModel = new RoomLikeModel();

    /**
     * Scans snapshots of the room and cross-room queues in that order and returns the first
     * message with a matching seqId, or null if none matches.
     */
    public static Message findAnyBySeqId(long seqId) {
        List<DaoDaoMessage> roomMessagesCopy = new ArrayList<>(roomMessages);
        for (Message message : roomMessagesCopy) {
            if (message.getSeqId() == seqId) {
                return message;
            }
        }
        List<DaoDaoMessage> crossRoomMessagesCopy = new ArrayList<>(crossRoomMessages);
        for (Message message : crossRoomMessagesCopy) {
            if (message.getSeqId() == seqId) {
                return message;
            }
        }
        return null;
    }

    /**
     * Looks in roomMessages first and then in crossRoomMessages; unlike findAnyBySeqId it walks
     * the live queues without copying them.
     */
    private static DaoDaoMessage findBySeqId(int seqId) {
        DaoDaoMessage found = findInQueue(roomMessages, seqId);
        if (found != null) {
            return found;
        }
        return findInQueue(crossRoomMessages, seqId);
    }

    private static DaoDaoMessage findInQueue(Queue queue, int seqId) {
        Iterator iterador = queue.iterator();
        while (iterador.hasNext()) {
            DaoDaoMessage message = (DaoDaoMessage) iterador.next();
            if (message.getSeqId() == seqId) {
                return message;
            }
        }
        return null;
    }

    /**
     * Attachment type 3 gets a path under the text cache directory and a download request. Type 2
     * only gets a path under the picture directory. Other types, and names that resolveLocalPath
     * rejects, stay unchanged.
     */
    private static void downloadAttachmentIfNeed(Message message) {
        Logger2.verbose("onMemberDaoDaoSMS", "downloadAttachIfNeed");
        List<AttachmentData> attachments = message.getDataList(AttachmentData.class);
        for (AttachmentData attachment : attachments) {
            switch (attachment.getAttachType()) {
                case 3: {
                    String textPath = resolveLocalPath(CachePaths.daodaoTextDir(), attachment.getFileName());
                    if (textPath == null) {
                        break;
                    }
                    attachment.setLocalPath(textPath);
                    MessageWebApi.downloadAttachIfNeed(message.getSmsId(), attachment);
                    break;
                }
                case 2: {
                    String picPath = resolveLocalPath(CachePaths.daodaoPicsDir(), attachment.getFileName());
                    if (picPath == null) {
                        break;
                    }
                    attachment.setLocalPath(picPath);
                    break;
                }
            }
        }
    }

    /**
     * Returns dir/fileName only when the canonical file really lies below the canonical dir. For
     * example, "sub/a.png" passes, while "../a.png" resolves outside dir, so the result is null.
     * An IOException also gives null.
     */
    private static String resolveLocalPath(String dir, String fileName) {
        String path = dir + "/" + fileName;
        try {
            // Canonical forms resolve ".." and links, so the ancestor test compares real
            // locations.
            File base = new File(dir + "/").getCanonicalFile();
            File target = new File(path).getCanonicalFile();
            // Walks up every ancestor, so files in nested subfolders of dir are accepted too.
            for (File parent = target.getParentFile(); parent != null; parent = parent.getParentFile()) {
                if (parent.equals(base)) {
                    return path;
                }
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }

    /**
     * Media type 35 becomes 4 and all other values pass through; cross-room sends and results use
     * this.
     */
    private static int convertMediaType(int type) {
        return type == 35 ? 4 : type;
    }

    /**
     * The first string wins when it parses to a non-empty object; otherwise the second string is
     * used. The result is never null, and it is empty when both fail.
     */
    private static JSONObject parseExtraJson(String string1, String string2) {
        JSONObject pathObj = parseJsonSafe(string1);
        if (pathObj.length() > 0) {
            return pathObj;
        }
        return parseJsonSafe(string2);
    }

    /**
     * Empty or malformed input gives an empty JSONObject instead of null or an exception.
     */
    private static JSONObject parseJsonSafe(String json) {
        if (TextUtils.isEmpty(json)) {
            return new JSONObject();
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Returns the value of the first key present. With {"id":5,"i":7} and keys "p","id","i" the
     * result is 5. A null object, null keys or no matching key gives 0.
     */
    private static int optFirstInt(JSONObject obj, String... keys) {
        if (obj != null && keys != null) {
            for (String key : keys) {
                if (obj.has(key)) {
                    return obj.optInt(key);
                }
            }
        }
        return 0;
    }

    /**
     * Handles send results for both normal messages and revoke requests: a seqId registered in
     * revokingMessages marks a revoke.
     */
    static void onSendCallback(Message sourceMessage, boolean success) {
        if (sourceMessage == null) {
            return;
        }

        // A revoke is applied to the local copies only after the server accepts it. Either way the
        // pending entry is removed.
        DaoDaoMessage revokeMessage = revokingMessages.get(sourceMessage.getSeqId());
        if (revokeMessage != null) {
            //撤回消息
            revokingMessages.remove(sourceMessage.getSeqId());
            if (success) {
                applyRevoke(revokeMessage.getData(RevokeData.class));
            }
        } else {
            // The server's smsId is copied onto the local message, which is what revokeMessage and
            // applyRevoke match on later.
            DaoDaoMessage curMessage = findBySeqId(sourceMessage.getSeqId());
            if (curMessage != null) {
                curMessage.setSmsId(sourceMessage.getSmsId());
                // State 2 (sent) is the only state revokeMessage accepts; 3 marks a failure.
                curMessage.setState(success ? 2 : 3);
                if (curMessage.isCrossRoomMatchMessage()) {
                    MessageProxy.sendMessage(40120376, curMessage);
                } else if (!success) {
                    MessageProxy.sendEmptyMessage(40120064);
                }
            }
        }
    }

    /**
     * Returns the message stored by setPendingMessage; enterRoom leaves it alone and resetRoom
     * clears it.
     */
    public static Message getPendingMessage() {
        return pendingMessage;
    }

    public static void setPendingMessage(DaoDaoMessage message) {
        pendingMessage = message;
    }

    private static DaoDaoMessage pendingMessage;

    /**
     * Revoke messages waiting for a send result, keyed by their seqId; filled by revokeMessage and
     * emptied by onSendCallback.
     */
    private static final SparseArray<DaoDaoMessage> revokingMessages = new SparseArray<>();
    /**
     * Set by addMessage for a message whose last mentioned user id is not -1; isSmsSlotFree checks
     * against it.
     */
    private static DaoDaoMessage lastSmsMessage;

    /**
     * Empties the queues and per-room state on leaving a room. The favorite and mask maps,
     * revokingMessages, the counters and chatMode are kept.
     */
    public synchronized static void resetRoom() {
        roomLikeModel.clear();
        roomId = 0;
        roomMessages.clear();
        danmakuMessages.clear();
        highlightMessages.clear();
        crossRoomMessages.clear();
        visibleMessages.clear();
        currentQueue = null;
        lastSmsMessage = null;
        pendingMessage = null;
        memberList.clear();
        ImageLoader2.getInstance().clear();
    }

    public static void logDebug(String message) {
        Logger2.debug("DaoDao", message, false);
    }

    /**
     * Registered with the dispatcher in enterRoom. Normal and revoke messages both go through
     * onReceiveMessage's filters, room messages are shown directly, and tips are added as local
     * tip messages.
     */
    private static ConversationListener messageListener = new ConversationListener() {

        @Override
        public void onMessage(Message message) {
            handleMessage((DaoDaoMessage) message);
        }

        @Override
        public void onRevoke(Message message) {
            handleMessageUpdate((DaoDaoMessage) message);
        }

        @Override
        public void onRoomMessage(Message message) {
            DaoDaoManager.addAndSendMessage((DaoDaoMessage) message);
        }

        @Override
        public void onTipsMessage(Message message) {
            DaoDaoManager.addSelfMessage((DaoDaoMessage) message);
        }

        public void handleMessage(DaoDaoMessage message) {
            DaoDaoManager.onReceiveMessage(message);
        }

        public void handleMessageUpdate(DaoDaoMessage message) {
            DaoDaoManager.onReceiveMessage(message);
        }
    };

    /**
     * 进入闪聊房间
     */
    public synchronized static void enterRoom(int newRoomId) {
        // Synchronized on the class, like resetRoom, so entering and resetting a room do not
        // interleave.
        roomId = newRoomId;
        currentQueue = roomMessages;
        chatMode = 0;
        unreadCount = 0;
        atMeCount = 0;

        // Reuses the room's earlier favorite set, or stores a new one so later calls in this room
        // share it.
        if (!favoriteSessionMap.containsKey(newRoomId)) {
            favoriteUserIds = new HashSet();
            favoriteSessionMap.put(newRoomId, favoriteUserIds);
        } else {
            favoriteUserIds = (Set) favoriteSessionMap.get(newRoomId);
        }

        // A map entry holding null gets a fresh set that is not stored back in the map.
        if (favoriteUserIds == null) {
            favoriteUserIds = new HashSet();
        }

        if (!maskSessionMap.containsKey(newRoomId)) {
            maskedUserIds = new HashSet();
            maskSessionMap.put(newRoomId, maskedUserIds);
        } else {
            maskedUserIds = (Set) maskSessionMap.get(newRoomId);
        }

        if (maskedUserIds == null) {
            maskedUserIds = new HashSet();
        }

        // The cooldown goes back to the 5-second default until updateTimeLimit or
        // onSetTimeLimitResult changes it.
        sendTimeLimit = 5;
        roomMessages.clear();
        danmakuMessages.clear();
        highlightMessages.clear();
        crossRoomMessages.clear();
        visibleMessages.clear();
        memberList.clear();
        ChatMessageDispatcher messageDispatcher = ChatMessageDispatcher.Companion.getInstance(AppContext.getApplication());
        // From here on, dispatcher events reach this class through messageListener.
        messageDispatcher.setCallback(messageListener);
        clearLastSms();
    }

    public static boolean isRevokedSmsId(long smsId) {
        return smsId == lastRevokedSmsId;
    }

    public static void setLastRevokedSmsId(long smsId) {
        lastRevokedSmsId = smsId;
    }

    /**
     * Thread-safe through AtomicInteger; each call returns a new value.
     */
    public static int nextSeqId() {
        return seqIdGenerator.incrementAndGet();
    }

    public static int getUnreadCount() {
        return unreadCount;
    }

    public static DaoDaoMessage getLastSmsMessage() {
        return lastSmsMessage;
    }

    /**
     * A mode other than 0 or 2 is stored but leaves currentQueue unchanged.
     */
    public static void setChatMode(int mode) {
        if (chatMode == mode) {
            return;
        }

        chatMode = mode;
        if (chatMode == 0) {
            currentQueue = roomMessages;
        } else if (chatMode == 2) {
            currentQueue = visibleMessages;
        }
    }

    /**
     * True when no message is recorded in lastSmsMessage, or when the given message equals it.
     */
    public static boolean isSmsSlotFree(DaoDaoMessage message) {
        return lastSmsMessage == null || (lastSmsMessage != null && lastSmsMessage.equals(message));
    }

    public static void clearLastSms() {
        lastSmsMessage = null;
    }

    //自己添加到本地消息
    public static void addSelfMessage(DaoDaoMessage message) {
        // Outside room type two, a copy built with new Message(message, true) is posted before the
        // message is changed below.
        if (!ChatRoomManager.isRoomTypeTwo()) {
            MessageProxy.sendMessage(40120233, 0, new Message(message, true));
        }

        // Media type 8 is forced, so classifyMessage also puts the message into the danmaku and
        // highlight queues.
        message.setMediaType(8);
        visibleMessages.add(message);
        classifyMessage(message);
        MessageProxy.sendMessage(40120118, message);

    }

    /**
     * Like addSelfMessage, but the message keeps its own media type and no copy is posted.
     */
    public static void addAndSendMessage(DaoDaoMessage message) {
        visibleMessages.add(message);
        classifyMessage(message);
        MessageProxy.sendMessage(40120118, message);
    }

    public static boolean isCurrentQueueEmpty() {
        return currentQueue == null || currentQueue.isEmpty();
    }

    public static int getAtMeCount() {
        return atMeCount;
    }

    public static Queue getCurrentQueue() {
        return currentQueue;
    }

    public static Queue getHighlightQueue() {
        return highlightMessages;
    }

    /**
     * Moves the first member for whom isRoomManager is true to index 1, mutating the given list.
     * For example, [M,A,B] becomes [A,B] and then [A,M,B], while [M,A] becomes [A,M]. The result
     * is also copied into memberList.
     */
    public static List reorderMemberList(List list) {
        MemberBean owner = null;
        if (!list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                MemberInfo memberInfo = (MemberInfo) iterator.next();
                if (ChatRoomManager.isRoomManager(memberInfo.getUserId())) {
                    // Removing inside the iterator loop works only because the loop breaks right
                    // after.
                    list.remove(memberInfo);
                    owner = memberInfo;
                    break;
                }
            }
        }

        // A single remaining member makes index 1 the end of the list, so the owner is appended.
        if (owner != null) {
            if (list.size() > 1) {
                list.add(1, owner);

            } else {
                list.add(owner);

            }
        }

        memberList.clear();
        memberList.addAll(list);

        return list;
    }

    public static Queue getCrossRoomQueue() {
        return crossRoomMessages;
    }

    public static Queue getDanmakuQueue() {
        return danmakuMessages;
    }

    public static RoomMsgHolder getRoomSession() {
        return roomSession;
    }

    /**
     * Accepts the new limit and mode only when resultId is 0, without a toast;
     * onSetTimeLimitResult does the same and also reports the outcome.
     */
    public static void updateTimeLimit(int resultId, int timeLimitValue, int mode) {
        if (resultId == 0) {
            sendTimeLimit = timeLimitValue;
            speakerOnlyMode = mode;
        }
    }

    public static void onSetTimeLimitResult(int resultId, int timeLimitValue, int mode) {
        if (resultId == 0) {
            sendTimeLimit = timeLimitValue;
            speakerOnlyMode = mode;
            ToastUtils.showResourceDefault(R.string.chat_room_daodao_set_time_limit_success);
            return;
        }
        ToastUtils.showResourceDefault(R.string.chat_room_daodao_set_time_limit_fail);
    }

    public static int getSendTimeLimit() {
        return sendTimeLimit;
    }

    public static int getSpeakerOnlyMode() {
        return speakerOnlyMode;
    }

    /**
     * Updates the first room message whose gift spread has the entity's session id and stops
     * there.
     */
    public static void updateGiftSpread(GrabGiftEntity entity) {
        long giftId = entity.getGiftSessionId();
        boolean isGot = entity.isGotRedEnvelop();
        List<DaoDaoMessage> roomMessagesCopy = new ArrayList<>(roomMessages);
        for (int i = 0; i < roomMessagesCopy.size(); i++) {
            DaoDaoMessage message = roomMessagesCopy.get(i);
            GiftSpreadData spreadData = message.getData(GiftSpreadData.class);
            if (spreadData != null && spreadData.getGiftSessionId() == giftId) {
                spreadData.setState(entity.getCurState());
                spreadData.setIsGot(isGot);
                // The index sent is the message's position in the snapshot, and -1 is the second
                // argument; notifyGiftGrabResult sends the grab result there instead.
                MessageProxy.sendMessage(40120358, i, -1, giftId);
                return;
            }
        }

    }


    /** The gift session (room red packet) whose grab info was last asked for. */
    private static long currentGiftSessionId = 0L;

    /** Remembers the gift session the user tapped, before its grab info is requested. */
    public static void setGiftSessionId(long sessionId) {
        currentGiftSessionId = sessionId;
    }

    /** True when [sessionId] is the gift session last set with setGiftSessionId. */
    public static boolean isValidGiftSession(long sessionId) {
        return sessionId != 0L && sessionId == currentGiftSessionId;
    }

    /** True when one of the room messages carries a gift spread with this session id. */
    public static boolean containsGiftSession(long giftSessionId) {
        List<DaoDaoMessage> roomMessagesCopy = new ArrayList<>(roomMessages);
        for (DaoDaoMessage message : roomMessagesCopy) {
            GiftSpreadData spreadData = message.getData(GiftSpreadData.class);
            if (spreadData != null && spreadData.getGiftSessionId() == giftSessionId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Like updateGiftSpread but changes no data; it only posts the matching index with the grab
     * result.
     */
    public static void notifyGiftGrabResult(long sessionId, int result) {
        List<DaoDaoMessage> roomMessagesCopy = new ArrayList<>(roomMessages);
        for (int i = 0; i < roomMessagesCopy.size(); i++) {
            DaoDaoMessage message = roomMessagesCopy.get(i);
            GiftSpreadData spreadData = message.getData(GiftSpreadData.class);
            if (spreadData != null && spreadData.getGiftSessionId() == sessionId) {
                MessageProxy.sendMessage(40120358, i, result, sessionId);
                return;
            }
        }
    }

    /**
     * Walks the live roomMessages, skips null entries and updates only the first match's state,
     * without any notification.
     */
    public static void updateGiftSpreadState(SpreadGIftStateModel model) {
        if (model == null) {
            return;
        }

        for (Message message : roomMessages) {
            if (message == null) {
                continue;
            }

            GiftSpreadData spreadData = message.getData(GiftSpreadData.class);
            if (spreadData != null && spreadData.getGiftSessionId() == model.getGiftSessionId()) {
                spreadData.setState(model.getState());
                return;
            }

        }
    }

    public static int getChatMode() {
        return chatMode;
    }

    public static void clearAtMeCount() {
        atMeCount = 0;
    }

    public static void clearUnreadCount() {
        unreadCount = 0;
    }

    /**
     * Turns the matching message into a revoke notice: it adds the RevokeData and a TipsData(10)
     * and sets media type 17. Only the first match in each queue changes.
     */
    private static void applyRevoke(RevokeData revokeData) {
        if (revokeData == null) {
            return;
        }
        boolean isRevoked = false;
        // roomMessages, visibleMessages, danmakuMessages and highlightMessages are scanned;
        // crossRoomMessages is not.
        for (Message message : roomMessages) {
            if (message.getSmsId() == revokeData.getRevokeSmsID()) {
                message.addData(revokeData);
                message.addData(new TipsData(10));
                message.setMediaType(17);
                isRevoked = true;
                Logger2.info("A/pengpeng", "replace message 1");
                break;
            }
        }
        for (Message message : visibleMessages) {
            if (message.getSmsId() == revokeData.getRevokeSmsID()) {
                message.addData(revokeData);
                message.addData(new TipsData(10));
                message.setMediaType(17);
                isRevoked = true;
                Logger2.info("A/pengpeng", "replace message 2");
                break;
            }
        }
        for (Message message : danmakuMessages) {
            if (message.getSmsId() == revokeData.getRevokeSmsID()) {
                message.addData(revokeData);
                message.addData(new TipsData(10));
                message.setMediaType(17);
                isRevoked = true;
                Logger2.info("A/pengpeng", "replace message 3");
                break;
            }
        }
        for (Message message : highlightMessages) {
            if (message.getSmsId() == revokeData.getRevokeSmsID()) {
                message.addData(revokeData);
                message.addData(new TipsData(10));
                message.setMediaType(17);
                isRevoked = true;
                Logger2.info("A/pengpeng", "replace message 3");
                break;
            }
        }
        // One notification is sent however many queues matched, and none when nothing matched.
        if (isRevoked) {
            MessageProxy.sendMessage(40120355, revokeData);
        }
    }

    /**
     * Removes the head of roomMessages and signals only when isSmsSlotFree accepts that head. An
     * empty queue gives null, so the signal then depends on lastSmsMessage also being null.
     */
    public static void sendNextQueued() {
        DaoDaoMessage nextMessage = roomMessages.poll();
        boolean canSend = isSmsSlotFree(nextMessage);
        if (canSend) {
            MessageProxy.sendEmptyMessage(40120205);
        }
    }

    /**
     * 不走队列立刻发送消息
     */
    public static void sendMessageNow(DaoDaoMessage message) {
        // With sendAtOnce true the message goes into none of the local queues, and the refresh is
        // posted even when checkSendLimit blocked it.
        sendMessageInternal(message, true);
        MessageProxy.sendEmptyMessage(40120064);
    }

    /**
     * Adds a message to the main room queue and then to the danmaku and highlight queues through
     * classifyMessage.
     */
    public static void addMessage(DaoDaoMessage message) {
        if (MessageUtils.getLastAtUserId(message) != -1) {
            lastSmsMessage = message;
        }
        // When the bounded queue refuses the offer, sendNextQueued removes the head and the offer
        // is tried again.
        if (!roomMessages.offer(message)) {
            sendNextQueued();
            roomMessages.offer(message);
        }

        classifyMessage(message);

    }

    /**
     * Finishes a send that waited for its attachment upload; the message is found by seqId in the
     * room or cross-room queue.
     */
    public static void onUploadResult(int seqId, String webPath, int resultCode) {
        DaoDaoMessage message = findBySeqId(seqId);
        if (message == null) {
            return;
        }
        // The literal text "null" counts as a failed upload, the same as an empty path.
        if (!TextUtils.isEmpty(webPath) && !webPath.equals("null")) {
            AttachmentData attachmentData = message.getData(AttachmentData.class);
            if (attachmentData != null) {
                attachmentData.setWebPath(webPath);
                // Picture attachments also take the web path as their file name.
                if (attachmentData instanceof PictureAttachmentData) {
                    attachmentData.setFileName(webPath);
                }
            }
            Dispatcher.runOnCommonThread(() -> {
                message.setState(1);
                ChatMessageDispatcher messageDispatcher = ChatMessageDispatcher.Companion.getInstance(AppContext.getApplication());
                messageDispatcher.sendDaoDaoMessage(message, new UploadCallback());
                lastSendTimes.put((int) ChatRoomManager.getRoom().getId(), System.currentTimeMillis());
            });
            return;
        }
        // Result code -1000 also marks the message illegal; any failure sets state 3 and refreshes
        // the list.
        if (resultCode == -1000) {
            message.setIllegal(true);
        }
        message.setState(3);
        MessageProxy.sendEmptyMessage(40120064);
    }

    /**
     * The listed media types go into both the danmaku and highlight queues, type 13 goes only into
     * highlights, and every other type into neither. When a queue is full its oldest entry is
     * dropped first.
     */
    public static void classifyMessage(DaoDaoMessage message) {
        if (message.getMediaType() == 0
                || message.getMediaType() == 3
                || message.getMediaType() == 2
                || message.getMediaType() == 4
                || message.getMediaType() == 35
                || message.getMediaType() == 29
                || message.getMediaType() == 8
                || message.getMediaType() == 1311
                || message.getMediaType() == 1312
                || message.getMediaType() == 27
                || message.getMediaType() == 42
                || message.getMediaType() == 48
                || message.getMediaType() == 1301
                || message.getMediaType() == 47
                || message.getMediaType() == 50
                || message.getMediaType() == 52
                || message.getMediaType() == 54) {
            // If a full queue refuses the message, it is polled once and offered again.
            if (!danmakuMessages.offer(message)) {
                danmakuMessages.poll();
                danmakuMessages.offer(message);
            }
            if (!highlightMessages.offer(message)) {
                highlightMessages.poll();
                highlightMessages.offer(message);
            }
            MessageProxy.sendMessage(40120411, message);
            MessageProxy.sendMessage(40120422, message);
        } else if (message.getMediaType() == 13) {
            if (!highlightMessages.offer(message)) {
                highlightMessages.poll();
                highlightMessages.offer(message);
            }
            MessageProxy.sendMessage(40120422, message);
        }
    }

    /**
     * Adds to the bounded cross-room queue, dropping the oldest entry when it is full, and
     * refreshes the cross-room list.
     */
    public static void addCrossRoomMessage(DaoDaoMessage message) {
        Queue<DaoDaoMessage> failedQueue = crossRoomMessages;
        if (!failedQueue.offer(message)) {
            failedQueue.poll();
            failedQueue.offer(message);
        }

        //通知跨房间消息刷新
        MessageProxy.sendMessage(40120376, message);
        // A copy, not the queued instance, goes to the temporary danmaku display.
        if (DanmakuPlugin.isDanmakuTempOpen()) {
            MessageProxy.sendMessage(40120396, new DaoDaoMessage(message, true));
        }
    }

    public static void addTipsMessage(String content, String linkText) {
        addTipsMessageWithType(content, linkText, 0);
    }

    /**
     * Builds a local tip with sender id 10000, incoming direction and the current time in seconds.
     * It goes into visibleMessages and the classified queues but never into roomMessages, so it is
     * not in the chat-mode-0 list.
     */
    public static void addTipsMessageWithType(String content, String linkText, int type) {
        DaoDaoMessage message = new DaoDaoMessage();
        message.setSeqId(nextSeqId());
        message.setMsgType(0);
        message.setMediaType(8);
        message.setLeaveDT(((int) (System.currentTimeMillis() / 1000)));
        message.setIOType(1);
        // The sender id is fixed here and is not the current user, so the tip is not shown as the
        // user's own message.
        message.setUserId(10000);
        TipsData tipsData = new TipsData();
        tipsData.setTipsType(type);
        tipsData.setText(content);
        tipsData.setHighlightText(linkText);
        tipsData.setHighlightColor(AppContext.getColorOfTop(R.color.red_layer_mask));
        tipsData.setTextColor(AppContext.getColorOfTop(R.color.white));
        message.addData(tipsData);
        message.setMediaType(8);

        visibleMessages.add(message);
        classifyMessage(message);
        MessageProxy.sendMessage(40120118, message);
    }

    /**
     * Posts the room topic as a local notice. A null label, a showNotify of 0 or an empty topic
     * skips it.
     */
    public static void addTopicNotice(RoomTopicLabel roomTopicLabel) {
        //没有主题或无需通知时不显示
        if (roomTopicLabel == null || roomTopicLabel.getShowNotify() == 0 || roomTopicLabel.getTopic().isEmpty()) {
            return;
        }

        DaoDaoMessage message = new DaoDaoMessage();
        message.setSeqId(nextSeqId());
        message.setMsgType(0);
        // Media type 1315 is neither in classifyMessage's list nor 13, so the notice stays in
        // visibleMessages only.
        message.setMediaType(1315);
        message.setLeaveDT(((int) (System.currentTimeMillis() / 1000)));
        message.setIOType(1);
        message.setUserId(10004);
        TextData textData = new TextData(roomTopicLabel.getTopic());
        message.addData(textData);
        visibleMessages.add(message);
        classifyMessage(message);
        if (!ChatRoomManager.isRoomTypeTwo()) {
            DanmakuPlugin.onDanmaku(message);
        }
        MessageProxy.sendMessage(40120118, message);
    }


    /**
     * Builds a tip naming several users. Null or empty names are skipped, and each user kept gets
     * id -1.
     */
    public static void addMultiUserTips(String content, List<String> users) {
        DaoDaoMessage message = new DaoDaoMessage();
        message.setSeqId(nextSeqId());
        message.setMsgType(0);
        message.setMediaType(8);
        message.setLeaveDT(((int) (System.currentTimeMillis() / 1000)));
        message.setIOType(1);
        message.setUserId(10000);
        MultiUserTipsData tipsData = new MultiUserTipsData();
        tipsData.setAlignmentType(1);
        tipsData.setText(content);
        tipsData.setHighlightColor(AppContext.getColorOfTop(R.color.system_message_hight_content_color));
        tipsData.setTextColor(AppContext.getColorOfTop(R.color.white));
        // A null list gives a tip with no users.
        if (users != null) {
            for (String user : users) {
                if (!TextUtils.isEmpty(user)) {
                    tipsData.addUser(new MultiUserTipsData.User(-1, user));
                }
            }
        }
        message.addData(tipsData);
        message.setMediaType(8);

        visibleMessages.add(message);
        classifyMessage(message);
        MessageProxy.sendMessage(40120118, message);
    }

    /**
     * The entry point for live messages: it filters, applies revokes, assigns a local seqId and
     * fans the message out to the queues and listeners.
     */
    public static void onReceiveMessage(DaoDaoMessage message) {
        // Messages for another room are dropped unless they are cross-room match messages.
        if (message.getRoomId() != roomId && !message.isCrossRoomMatchMessage()) {
            return;
        }
        // Masked senders are hidden, except when the message carries a gift spread.
        if (isMasked(message.getUserId()) && message.getData(GiftSpreadData.class) == null) {
            return;
        }
        // Revoke messages are never stored; they only change the message they target.
        if (message.getMediaType() == 17 && message.hasData(RevokeData.class)) {
            RevokeData revokeData = message.getData(RevokeData.class);
            // The revoke applies only within 120 seconds of the original. With the original at
            // 1000 and the revoke at 1100 it applies, while a revoke at 1130 is ignored.
            if ((message.getLeaveDT() - revokeData.getLeaveDT()) <= 120) {
                message.setState(4);
                applyRevoke(revokeData);
            }
            return;
        }
        // The incoming seqId is replaced with a local one, so findBySeqId and the send callbacks
        // use local numbering.
        message.setSeqId(nextSeqId());
        downloadAttachmentIfNeed(message);
        //跨房间消息单独放入跨房间队列
        if (message.isCrossRoomMatchMessage()) {
            addCrossRoomMessage(message);
        } else {
            addMessage(message);
            addAtMeMessage(message);
            addFavoriteMessage(message);
            if(!ChatRoomManager.isRoomTypeTwo()) {
                DanmakuPlugin.onDanmaku(message);
            }
            MessageProxy.sendMessage(40120118, message);
        }
    }

    /**
     * Loads history using the same mask filter and queue routing as onReceiveMessage. It checks no
     * room id, handles no revokes and feeds no danmaku, and it notifies once after the whole
     * batch.
     */
    public static void addHistoryMessages(List messages) {
        Iterator iterador = messages.iterator();
        while (iterador.hasNext()) {
            DaoDaoMessage message = (DaoDaoMessage) iterador.next();
            // The same rule as live messages: masked senders are hidden unless the message carries
            // a gift spread.
            if (isMasked(message.getUserId()) && message.getData(GiftSpreadData.class) == null) {
                continue;
            }
            message.setSeqId(nextSeqId());
            downloadAttachmentIfNeed(message);
            //跨房间消息单独放入跨房间队列
            if (message.isCrossRoomMatchMessage()) {
                addCrossRoomMessage(message);
                continue;
            }
            addMessage(message);
            addAtMeMessage(message);
            addFavoriteMessage(message);
            AltData altData = message.getData(AltData.class);
            // Mention data updates the entry widget only while the room UI is active.
            if (altData != null && RoomUIManager.isRoomActive()) {
                EntryWidgetHelper.updateAltUser(altData);
            }
        }

        MessageProxy.sendEmptyMessage(40120345);
        MessageProxy.sendEmptyMessage(40120074);
    }

    /**
     * enterRoom must have run first, or maskedUserIds is still unset.
     */
    public static boolean isMasked(int sourceId) {
        return maskedUserIds.contains(sourceId);
    }

    /**
     * Masking a user drops them from favorites first, so a user is never in both sets; addFavorite
     * keeps the same rule.
     */
    public static void addMask(int sourceId) {
        if (isFavorite(sourceId)) {
            removeFavorite(sourceId);
        }

        maskedUserIds.add(sourceId);
        ToastUtils.showResourceDefault(R.string.vst_string_chat_room_mask_success);
    }

    public static boolean removeMask(int sourceId) {
        return maskedUserIds.remove(sourceId);
    }

    public static boolean isFavorite(int sourceId) {
        return favoriteUserIds.contains(sourceId);
    }

    /**
     * Favoriting a user removes their mask first.
     */
    public static void addFavorite(int sourceId) {
        if (isMasked(sourceId)) {
            removeMask(sourceId);
        }

        favoriteUserIds.add(sourceId);
        ToastUtils.showResourceDefault(R.string.vst_string_chat_room_favorite_success);
    }

    public static boolean removeFavorite(int sourceId) {
        return favoriteUserIds.remove(sourceId);
    }

    /**
     * Copies a favorite user's message into visibleMessages once; a message already there is
     * skipped.
     */
    static void addFavoriteMessage(DaoDaoMessage message) {
        if (!isFavorite(message.getUserId())) {
            return;
        }
        if (visibleMessages.contains(message)) {
            return;
        }
        // The unread count grows only while the user is not viewing the filtered mode 2.
        if (chatMode != 2) {
            ++unreadCount;
        }
        visibleMessages.add(message);
        MessageProxy.sendMessage(40120201, message);
    }

    /**
     * For every mention entry whose user id is non-zero and equals the current user, the message
     * is added to visibleMessages, the mention count grows outside mode 2 and an event is posted.
     */
    static void addAtMeMessage(DaoDaoMessage source) {
        AltData altData = source.getData(AltData.class);
        if (altData != null) {
            List<AltData.AltUser> altUsers = altData.getAltUsers();
            if (altUsers != null && !altUsers.isEmpty()) {
                for (AltData.AltUser user : altUsers) {
                    if (user.userId != 0 && user.userId == MasterManager.getMasterId()) {
                        visibleMessages.add(source);

                        if (chatMode != 2) {
                            ++atMeCount;
                        }
                        MessageProxy.sendEmptyMessage(40120200);
                    }
                }
            }
        }
    }

    /**
     * 清空聊天记录。通知观察者更新界面
     */
    public static void clearRoomMessages() {
        // Clears whichever queue the UI is showing: roomMessages in mode 0 or visibleMessages in
        // mode 2.
        if (currentQueue != null) {
            currentQueue.clear();
        }
        clearFailedMessages();
        // The danmaku and highlight queues are cleared only from the main mode 0 view.
        if (chatMode == 0 && danmakuMessages != null) {
            danmakuMessages.clear();

            MessageProxy.sendEmptyMessage(40120417);
        }
        if (chatMode == 0 && highlightMessages != null) {
            highlightMessages.clear();
            MessageProxy.sendEmptyMessage(40120427);
        }
        MessageProxy.sendEmptyMessage(40120064);
    }

    /**
     * 清空跨房间消息列表
     */
    public static void clearFailedMessages() {
        // Empties crossRoomMessages and refreshes the cross-room list.
        crossRoomMessages.clear();
        MessageProxy.sendEmptyMessage(40120376);
    }

    /**
     * 直接发送文字消息，不经过队列
     */
    public static void sendTextMessage(CharSequence sendContent) {
        // Uses OfficialMessageHelper's sequence ids instead of nextSeqId, and skips checkSendLimit
        // and all local queues.
        int seqId = OfficialMessageHelper.generateSeqId();
        DaoDaoMessage message = (DaoDaoMessage) MessageBuilder.INSTANCE.buildTextMessage(sendContent.toString(), seqId);
        ChatMessageDispatcher messageDispatcher = ChatMessageDispatcher.Companion.getInstance(AppContext.getApplication());
        messageDispatcher.updateMessageState(4, seqId, message, new MessageCallback() {

            @Override
            public void onFailure(int resultCode, String message, Object result) {
                // Known failure codes get their own toast; any other code shows the general status
                // error.
                if (resultCode == 26) {
                    ToastUtils.showResourceDefault(R.string.chat_room_lock_golden_coin_not_enough_tip);
                } else if (resultCode == 1100053) {
                    ToastUtils.showResourceDefault(R.string.vst_string_room_user_broadcast_limit);
                } else if (resultCode == 1020047) {
                    ToastUtils.showResourceDefault(R.string.vst_string_room_user_broadcast_sensitive);
                } else {
                    ToastUtils.showResourceDefault(R.string.vst_string_chat_room_status_error_tip);
                }
            }
        });
    }

    public static void revokeMessage(DaoDaoMessage message) {
        // Revoke is allowed only when there is no speaker-only mode and sending is not disabled
        // (time limit 65535).
        if (speakerOnlyMode == 1 || sendTimeLimit == 65535) {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_daodao_daodao_is_disable_and_cannot_revoke);
            return;
        }
        // The 120-second window is measured from the message's leaveDT to now, in seconds,
        // matching the window onReceiveMessage uses for incoming revokes.
        if ((int) (System.currentTimeMillis() / 1000L) - message.getLeaveDT() > 120) {
            ToastUtils.showResourceDefault(R.string.message_revoke_overtime_failed);
            return;
        }
        // Only state 2 passes, which onSendCallback sets on success, so the message has its server
        // smsId.
        if (message.getState() != 2) {
            return;
        }
        DaoDaoMessage revokeMsg = MessageBuilder.INSTANCE.buildRevokeMessage(message.getUserId(), message.getSmsId(), message.getLeaveDT());
        RevokeData revokeData = revokeMsg.getData(RevokeData.class);
        TextData textData = message.getData(TextData.class);
        // For plain text messages (media type 0), the text and mention data are kept on the revoke
        // so they can be edited again.
        if (revokeData != null && message.getMediaType() == 0 && textData != null) {
            revokeData.setReeditText(textData.getText());
            AltData altData = message.getData(AltData.class);
            if (altData != null) {
                revokeData.setReeditAltData(altData.buildData());
            }
        }
        // Registered before sending, so onSendCallback sees this seqId and treats the result as a
        // revoke.
        revokingMessages.put(revokeMsg.getSeqId(), revokeMsg);
        ChatMessageDispatcher messageDispatcher = ChatMessageDispatcher.Companion.getInstance(AppContext.getApplication());
        messageDispatcher.sendDaoDaoMessage(revokeMsg, new MessageCallback() {

            @Override
            public void onFailure(int resultCode, String msg, Object result) {
                DaoDaoManager.onSendCallback((DaoDaoMessage) result, false);
            }

            @Override
            public void onSuccess(Object result) {
                DaoDaoManager.onSendCallback((DaoDaoMessage) result, true);
            }
        });
    }

    /**
     * With sendAtOnce false the message is also queued locally; with true it is only sent.
     */
    private static void sendMessageInternal(DaoDaoMessage message, boolean sendAtOnce) {
        // When checkSendLimit blocks, nothing is stamped or sent; the check shows its own toast.
        if (checkSendLimit()) {
            return;
        }
        // Stamps the message as outgoing from the current user in the current room, with the
        // current time in seconds and state 1.
        message.setRoomId(roomId);
        message.setIOType(0);
        message.setUserId(MasterManager.getMasterId());
        message.setUserName(MasterManager.getMasterName());
        message.setLeaveDT((int) (System.currentTimeMillis() / 1000L));
        message.setState(1);
        // Bubble data is added only when the bubble level is not 1 and the message has none.
        if (BubbleCache.getBubbleLevel() != 1) {
            if (!message.hasData(BubbleData.class)) {
                message.addData(new BubbleData(BubbleCache.getBubbleLevel(), true));
            }
        }

        Dispatcher.runOnCommonThread(() -> {

            // At 200 room messages, the head is sent on through sendNextQueued first, making room
            // for this message.
            if (!sendAtOnce && roomMessages.size() == 200) {
                DaoDaoManager.sendNextQueued();
            }
            // 跨房间匹配消息存入跨房间队列
            if (!sendAtOnce) {
                if (message.isCrossRoomMatchMessage()) {
                    DaoDaoManager.addCrossRoomMessage(message);
                } else {
                    if(!ChatRoomManager.isRoomTypeTwo()) {
                        DanmakuPlugin.onSendDanmaku(message);
                    }
                    DaoDaoManager.addMessage(message);
                    DaoDaoManager.visibleMessages.add(message);
                }
            }
            AttachmentData attachmentData = message.getData(AttachmentData.class);

            // With no attachment, or one already uploaded, the message goes out now.
            if (attachmentData == null || !TextUtils.isEmpty(attachmentData.getWebPath())) {
                if (message.isCrossRoomMatchMessage()) {
                    // 上报前转换 mediaType
                    message.setMediaType(convertMediaType(message.getMediaType()));
                    ChatRoomRequest.sendCrossRoomGameSMS(message);
                } else {
                    //普通房间
                    ChatMessageDispatcher messageDispatcher = ChatMessageDispatcher.Companion.getInstance(AppContext.getApplication());
                    messageDispatcher.sendDaoDaoMessage(message, new SendCallback());
                }
                lastSendTimes.put((int) ChatRoomManager.getRoom().getId(), System.currentTimeMillis());
            } else if (!sendAtOnce && attachmentData.getAttachType() == 1) {
                // 附件尚未上传，此处不发送
            } else {

                // The remaining cases, a sendAtOnce message with an attachment not yet uploaded or
                // a queued attachment of a type other than 1, get state 5 and go through
                // sendDaoDaoMessageAlt. A queued type-1 attachment waits for onUploadResult
                // instead.
                message.setState(5);
                ChatMessageDispatcher messageDispatcher = ChatMessageDispatcher.Companion.getInstance(AppContext.getApplication());
                messageDispatcher.sendDaoDaoMessageAlt(message, null);
            }

            MessageProxy.sendEmptyMessage(40120074);
        });
    }

    /**
     * Returns true to block a send. The owner of the room (the room id equals the current user's
     * id) is never blocked; otherwise come the speaker-only seat check, the disabled value 65535
     * and the per-room cooldown.
     */
    public static boolean checkSendLimit() {
        if (roomId == MasterManager.getMasterId()) {
            return false;
        }

        if (speakerOnlyMode == 1 && !RoomManagerHub.getZenlaRioManager().isOnSeat(MasterManager.getMasterId())) {
            ToastUtils.showResourceIfNotEmpty(R.string.vst_string_chat_room_daodao_limit_only_speaker_usable);
            return true;
        }

        if (sendTimeLimit == 65535) {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_daodao_daodao_is_disable);
            return true;
        }

        // A room with no recorded send reads 0, so the first message passes the cooldown.
        long lastTime = lastSendTimes.get((int) ChatRoomManager.getRoom().getId(), 0L);
        if (System.currentTimeMillis() - lastTime <= sendTimeLimit * 1000) {
            // Remaining seconds, rounded down. With a 5-second limit and 2.3 s gone it is 5 - 2 =
            // 3; with 300 s and 10 s gone it is 290, split into 4 and 50.
            int leftTimeInSec = sendTimeLimit - ((int) ((System.currentTimeMillis() - lastSendTimes.get((int) ChatRoomManager.getRoom().getId(), 0L)) / 1000));

            // A remaining time of 65535 or more is reported as sending disabled instead of a
            // countdown.
            if (leftTimeInSec >= 65535) {
                ToastUtils.showResourceDefault(R.string.vst_string_chat_room_daodao_daodao_is_disable);
                return true;
            }

            // Below 60 seconds both the minute value and its unit are blank, so only the seconds
            // show.
            String rhour = String.valueOf(leftTimeInSec / 60);
            String hourUnit = AppContext.getApplication().getString(R.string.chat_room_daodao_minute);
            int rminu = leftTimeInSec % 60;
            if (leftTimeInSec < 60) {
                rhour = "";
                hourUnit = "";
            }
            String timeLeftStr = String.format(AppContext.getApplication().getString(R.string.chat_room_daodao_send_text_time_limit), rhour, hourUnit, rminu);

            ToastUtils.showTextDefault(timeLeftStr);
            return true;
        }
        return false;
    }

    public static RoomLikeModel getRoomLikeModel() {
        return roomLikeModel;
    }

    public static void setRoomLikeModel(RoomLikeModel entity) {
        roomLikeModel.setRoomLikeModel(entity);
    }

    /**
     * Handles results for cross-room sends only; the message is found by seqId in
     * crossRoomMessages.
     */
    public static void onSendResult(int resultId, long seqId, long smsId, long leaveDT, int mediaType, String mediaContent, String extendData) {
        DaoDaoMessage message = findInQueue(crossRoomMessages, (int) seqId);
        if (message == null) {
            return;
        }

        message.setLeaveDT((int) leaveDT);
        message.setMediaType(convertMediaType(mediaType));
        // Success needs both resultId 0 and a positive smsId; any other combination marks the
        // message failed.
        if (resultId == 0 && smsId > 0) {
            message.setSmsId(smsId);
            message.setState(2);
            applyEditText(message, mediaContent, extendData);
        } else {
            message.setState(3);
        }
        MessageProxy.sendMessage(40120376, message);
    }

    /**
     * Replaces the message content with the server's version: the text for media type 0, and emoji
     * data for type 4.
     */
    private static void applyEditText(DaoDaoMessage message, String mediaContent, String extendData) {
        if (message == null) {
            return;
        }

        // The old text data is removed first, so the message carries only the server's text.
        if (message.getMediaType() == 0) {
            message.removeData(TextData.class);
            message.addData(new TextData(mediaContent));
        } else if (message.getMediaType() == 4) {

            // An empty result, from both strings failing to parse or being empty, leaves the emoji
            // unchanged.
            JSONObject json = parseExtraJson(mediaContent, extendData);
            if (json.length() == 0) {
                return;
            }

            EmojiData emojiData = new EmojiData();
            // Each field accepts several alternative keys, and the first key present wins, as in
            // optFirstInt.
            emojiData.setEmojiPkgId(optFirstInt(json, "p", "id", "i"));
            emojiData.setEmojiId(optFirstInt(json, "f", "nm", "n"));
            emojiData.setEmojiType(optFirstInt(json, "st", "type"));

            message.removeData(EmojiData.class);
            message.addData(emojiData);
        }
    }

    /**
     * Queued send that first adds couple mark data when the user has a couple that qualifies.
     */
    public static void sendMessageWithCouple(DaoDaoMessage message) {
        QueryCoupleBean coupleInfoBean = CoupleState.getCouple();
        // All five conditions must hold: a couple exists, its id is positive, it is shown, and
        // both its level and its privilege id are positive.
        if (coupleInfoBean != null && coupleInfoBean.getCoupleID() > 0 && coupleInfoBean.getCpIsShow() == 1 && coupleInfoBean.getZalvonorLevel() > 0 && coupleInfoBean.getCpPrivilegeID() > 0) {
            MessageMarkData markData = new MessageMarkData();
            markData.setKsl(coupleInfoBean.getZalvonorLevel());
            markData.setKsc(ZalvonorConfigManager.getZalvonorEditHint());
            markData.setKspid(coupleInfoBean.getPeerID());
            markData.setKspl(coupleInfoBean.getCpPrivilegeID());
            markData.setNew(true);
            message.addData(markData);
        }
        // The seqId is assigned before the queued send, so later callbacks can find the message
        // with findBySeqId.
        message.setSeqId(nextSeqId());
        sendMessageInternal(message, false);
    }
}
