/*
 * Keeps the whole state of one chat hall in static fields and is where incoming and outgoing hall
 * messages meet. Server callbacks feed onNewMessage, onHistoryLoaded and onSmsResult. The send
 * methods choose between a free send, a coin-mode send and a cost confirmation dialog, and every
 * send that goes ahead ends in addSentMessage, which stamps and uploads the message. Most access
 * to the message list synchronizes on the list itself, while room and coin fields are set under
 * the class monitor. The UI learns of changes only through numbered MessageProxy events, and
 * enterRoom must run before history is loaded because it clears the list.
 */
package app.chat.callback;

import account.AccountManager;

import app.analytics.CachePaths;
import app.analytics.UserCardManager;
import app.chat.message.MessageUtils;
import app.chat.message.OfficialMessageHelper;
import app.context.AppContext;
import app.request.PublicRoomApi;
import scheduling.TaskScheduler;

import bubble.BubbleCache;

import toast.ToastUtils;

import android.content.Context;
import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;

import api.web.MessageWebApi;
import api.web.chatroom.ChatRoomReportApi;

import pelnefen.LoginManager2;

import zalvira.model.IPublishMsg;

import cn.velmeria.common.support.transmgr.ClientTransaction;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.config.sharedprefs.SettingsObject;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.model.LimitMessageQueue;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.widget.dialog.CustomDialog;
import common.widget.dialog.CustomDialogController;

import numberformat.CoinShop;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.TimerTask;

import message.model.AttachmentData;
import message.model.BubbleData;
import message.model.ZalviRaPublishData;
import message.model.GiftNotifyData;
import message.model.GiftSpreadData;
import message.model.LongTextAttachmentData;
import message.model.Message;
import message.model.VoiceAttachmentData;

public abstract class ZalviRaManager {
    /**
     * Gift now on display. Each new gift's leaveDT is compared with its leaveDT to decide whether
     * the new gift waits in pendingQueue.
     */
    private static Message currentMessage;
    private static TaskScheduler displayTimer;
    /**
     * Set to 3 when a message with new content is sent, and lowered by one for each following send
     * with the same content. Three identical sends therefore leave it at 1.
     */
    private static int duplicateCount;
    private static List giftNotifyList;
    /**
     * Takes the finished flag of the last history page; while it is true, isSendAllowed returns
     * false.
     */
    private static boolean hasMoreHistory;
    /**
     * Last sent message whose content differed from the one before it, the comparison base for
     * duplicateCount.
     */
    private static Message lastSentMessage;
    /**
     * Time in ms of the last upload, mirrored into sendTimeSettings under the key lastSendTime.
     */
    private static long lastSendTimeMillis;
    private static SettingsObject sendTimeSettings;
    /**
     * Holds the freeCount given to updateSpendCoin. While it is above zero, sends skip the coin
     * check and are uploaded with flag 1.
     */
    private static int sendLockCount;
    /**
     * Coin cost given to updateSpendCoin. It is shown in the confirmation dialog and checked
     * against the balance before a paid send.
     */
    private static int spendCoinAmount;
    /**
     * Gift with the highest productCoin seen so far; an equal value replaces it, so the later gift
     * wins a tie. The display timer falls back to it once the queue is empty.
     */
    private static Message topGiftMessage;
    /**
     * Hall messages, oldest first: history is inserted at index 0 and new messages are appended.
     */
    private static final LinkedList messageList = new LinkedList();
    /**
     * Member count per room id, written by putStatus.
     */
    private static SparseArray statusByKey = new SparseArray();
    /**
     * Time in ms of the last member-count query per room, read by notifyIfDue.
     */
    private static SparseArray lastNotifyTimes = new SparseArray();
    /**
     * Gift session of the latest gift-spread message, which isCurrentGiftSession compares against.
     */
    private static long currentGiftSessionId = 0;
    /**
     * Gifts that arrived within 3 seconds of the displayed one, shown one per timer tick; created
     * with a limit of 10.
     */
    private static Queue pendingQueue = new LimitMessageQueue(10);
    /**
     * Once the user confirms a paid send, later sends skip the dialog and run only the balance
     * check.
     */
    private static boolean coinPayMode = false;
    private static int roomId = 1;
    /**
     * Counts ordinary messages down to the next member-count refresh; enterRoom sets it to 50.
     */
    private static int pendingCount;
    private static IPublishMsg publishMsg;

    static {
        sendTimeSettings = new SettingsObject(AppContext.getApplication(), "lastSendTime");
        lastSendTimeMillis = 0;
        hasMoreHistory = false;
        currentMessage = null;
        topGiftMessage = null;
        giftNotifyList = new ArrayList();
        spendCoinAmount = 0;
        sendLockCount = 0;
    }

    /**
     * Marks the message as the user's own outgoing message and appends it. A fresh seqId lets
     * onSmsResult find it again; leaveDT is in seconds. A BubbleData with the current level is
     * added unless that level is 1 or the message already has one.
     */
    private static void addSentMessage(Message message) {
        synchronized (messageList) {
            message.setSeqId(OfficialMessageHelper.generateSeqId());
            message.setIOType(0);
            message.setState(2);
            message.setUserId(MasterManager.getMasterId());
            message.setUserName(MasterManager.getMasterName());
            message.setLeaveDT((int) (System.currentTimeMillis() / 1000));
            if (!(BubbleCache.getBubbleLevel() == 1 || message.hasData(BubbleData.class))) {
                message.addData(new BubbleData(BubbleCache.getBubbleLevel()));
            }
            messageList.add(message);
            if (lastSentMessage == null || !lastSentMessage.isSameContent(message)) {
                lastSentMessage = message;
                duplicateCount = 3;
            } else {
                duplicateCount--;
            }
            // A message with no attachment data is uploaded at once. A voice message is uploaded
            // from setVoiceWebPath once its file has a web path. A long text is uploaded after its
            // attachment upload below succeeds.
            if (message.getData(AttachmentData.class) == null) {
                uploadMessage(roomId, message);
                lastSendTimeMillis = System.currentTimeMillis();
                sendTimeSettings.setLong("lastSendTime", lastSendTimeMillis);
            }
            // The list-changed event goes out before any server answer, so the message shows with
            // state 2 until onSmsResult changes it.
            MessageProxy.sendEmptyMessage(40220002);
        }
        // This runs outside the list lock because the attachment upload is asynchronous. If that
        // upload fails, the message itself is never uploaded.
        if (message.getData(LongTextAttachmentData.class) != null) {
            MessageWebApi.uploadSmsAttach(message.getData(LongTextAttachmentData.class), (result) -> {
                if (result.isSuccess()) {
                    uploadMessage(roomId, message);
                    lastSendTimeMillis = System.currentTimeMillis();
                    sendTimeSettings.setLong("lastSendTime", lastSendTimeMillis);
                }
            });
        }
    }

    /**
     * Returns false without sending when the grade check blocks the user; otherwise returns what
     * sendMessageWithCallback returns.
     */
    public static boolean checkGradeThenSend(Message message, Context context, Callback callback) {
        if (checkUserGrade(message)) {
            return false;
        }
        return sendMessageWithCallback(message, context, callback);
    }

    /**
     * Returns true, meaning the send is blocked, when the account is not grade-qualified, after
     * queuing a toast on the UI thread. With integer division, a gap of 135 shows 2 in the hour
     * string, and a gap of 45 shows 45 in the minutes string.
     */
    public static boolean checkUserGrade(Message message) {
        if (!AccountManager.getInstance().isGradeQualified()) {
            Dispatcher.runOnUiThread(() -> {
                int roomLimitGap = UserCardManager.getRoomLimitGap(MasterManager.getMasterId());
                if (roomLimitGap >= 60) {
                    int hours = roomLimitGap / 60;
                    ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.chat_hall_check_grade_failed_hour, new Object[]{Integer.valueOf(hours)}));
                    return;
                }
                ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.vst_string_chat_hall_check_grade_failed_minutes, new Object[]{Integer.valueOf(roomLimitGap)}));
            });
            return true;
        }
        return false;
    }

    /**
     * Searches from the newest end, where recently sent messages sit. Returns the first message
     * with a matching seqId, or null.
     */
    private static Message findMessageBySeqId(long seqId) {
        synchronized (messageList) {
            Iterator descendingIterator = messageList.descendingIterator();
            while (descendingIterator.hasNext()) {
                Message message = (Message) descendingIterator.next();
                if (message.getSeqId() == seqId) {
                    return message;
                }
            }
            return null;
        }
    }

    /**
     * Newest-first search for the message whose voice attachment has this local path; null if none
     * has it.
     */
    public static Message findVoiceMessage(String localPath) {
        synchronized (messageList) {
            Iterator descendingIterator = messageList.descendingIterator();
            while (descendingIterator.hasNext()) {
                Message message = (Message) descendingIterator.next();
                VoiceAttachmentData voiceAttachmentData = message.getData(VoiceAttachmentData.class);
                if (voiceAttachmentData != null && voiceAttachmentData.getLocalPath().equals(localPath)) {
                    return message;
                }
            }
            return null;
        }
    }

    /**
     * Called only from onNewMessage under the messageList lock, the same lock the display timer's
     * task takes. Changes here therefore never interleave with a tick.
     */
    static void handleGiftMessage(Message message) {
        GiftNotifyData giftNotifyData = message.getData(GiftNotifyData.class);
        if (giftNotifyData != null) {
            if (topGiftMessage != null) {
                if (giftNotifyData.getProductCoin() >= topGiftMessage.getData(GiftNotifyData.class).getProductCoin()) {
                    topGiftMessage = message;
                }
            } else {
                topGiftMessage = message;
            }
            if (currentMessage != null) {
                // The timer starts whenever a gift arrives while another is shown, even if the new
                // gift is then displayed at once. Example: with the shown gift at leaveDT 100, a
                // new gift at 102 is queued, and one at 105 replaces the shown gift.
                if (displayTimer == null) {
                    startDisplayTimer();
                }
                // Gifts arriving within 3 seconds of the displayed one wait in the queue
                if (message.getLeaveDT() - currentMessage.getLeaveDT() <= 3) {
                    pendingQueue.offer(message);
                    return;
                }
            }
            currentMessage = message;
            MessageProxy.sendEmptyMessage(40220005);
        }
    }

    /**
     * Level 1 only posts an event. Level 2 also stays in giftNotifyList until removeGiftNotify
     * takes it out. Other levels and null messages are ignored.
     */
    static void handleGiftNotify(Message message) {
        if (message != null) {
            GiftNotifyData giftNotifyData = message.getData(GiftNotifyData.class);
            if (giftNotifyData != null) {
                if (giftNotifyData.getLevel() == 1) {
                    MessageProxy.sendEmptyMessage(40220009);
                } else if (giftNotifyData.getLevel() == 2) {
                    giftNotifyList.add(message);
                    MessageProxy.sendEmptyMessage(40220008);
                }
            }
        }
    }

    public static boolean isCoinPayMode() {
        return coinPayMode;
    }

    public static boolean isCurrentGiftSession(long giftSessionId) {
        return giftSessionId == currentGiftSessionId;
    }

    public static boolean isCurrentRoom(int room) {
        return room == getRoomId2();
    }

    public static boolean isLocked() {
        return sendLockCount > 0;
    }

    public static boolean isMessageListFull() {
        // A threshold checked by isSendAllowed; this class does not trim the list to it.
        return messageList.size() >= 1000;
    }

    public static boolean isSendAllowed() {
        return !hasMoreHistory && !isMessageListFull();
    }

    public static boolean loadPublicRoomHistory() {
        // While a transaction with this key is still open, for up to 15000 ms, this call returns
        // false without a request. onHistoryLoaded ends the transaction.
        if (TransactionManager.newTransaction("transaction_key_load_public_room_history_msg", null, 15000, new ClientTransaction.SimpleTransactionListener()).isRepeated()) {
            return false;
        }
        // The anchor is the first message, from the oldest end, that has a server smsId; own
        // messages still waiting for onSmsResult are skipped. With no such message, Long.MAX_VALUE
        // is sent.
        long anchorSmsId = Long.MAX_VALUE;
        synchronized (messageList) {
            Iterator it = messageList.iterator();
            while (true) {
                if (it.hasNext()) {
                    Message message = (Message) it.next();
                    if (message.getSmsId() > 0) {
                        anchorSmsId = message.getSmsId();
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        PublicRoomApi.getPublicRoomHistoryMsg(roomId, anchorSmsId);
        return true;
    }

    /**
     * Every gift-spread message with this session id is updated, not only the first.
     */
    public static void markGiftGot(int room, long giftSessionId, boolean got) {
        if (isCurrentRoom(room)) {
            synchronized (messageList) {
                Iterator it = messageList.iterator();
                while (it.hasNext()) {
                    Message message = (Message) it.next();
                    GiftSpreadData giftSpreadData = message.getData(GiftSpreadData.class);
                    if (giftSpreadData != null && giftSpreadData.getGiftSessionId() == giftSessionId) {
                        giftSpreadData.setIsGot(got);
                    }
                }
            }
        }
    }

    public static void notifyIfDue(int room) {
        // A missing entry counts as 0, so the first call for a room always queries. Example: a
        // query at time t blocks calls until t+60000 ms, and a call at t+61000 queries again.
        if (System.currentTimeMillis() - ((Long) lastNotifyTimes.get(room, 0L)).longValue() > 60000) {
            lastNotifyTimes.put(room, System.currentTimeMillis());
            PublicRoomApi.queryPublicRoomMemberCount(room);
        }
    }

    static void onHistoryLoaded(int room, List list, boolean finished) {
        // A page for another room is dropped and leaves the transaction open until its timeout.
        if (isCurrentRoom(room)) {
            TransactionManager.endTransaction("transaction_key_load_public_room_history_msg", null);
            synchronized (messageList) {
                // The page goes in front of the existing messages; the listener has already
                // reversed it.
                messageList.addAll(0, list);
            }
            Iterator it = list.iterator();
            while (it.hasNext()) {
                prepareAttachments((Message) it.next());
            }
            // Attachments are prepared outside the lock, and the event carries the page size.
            hasMoreHistory = finished;
            MessageProxy.sendMessage(40220003, list.size());
        }
    }

    public static void onNewMessage(int room, Message message) {
        if (isCurrentRoom(room) && message != null) {
            prepareAttachments(message);
            // A message with a last at-user id other than -1 gets its own event before the type
            // handling.
            if (MessageUtils.getLastAtUserId(message) != -1) {
                MessageProxy.sendMessage(40220010, message);
            }
            synchronized (messageList) {
                // Type 5 expects GiftNotifyData and is handled only for a positive room id; level
                // 1 or above also enters the list. Type 2 goes to the gift display rotation and is
                // not listed. Type 10 replaces the publish info.
                if (message.getMsgType() == 5) {
                    if (message.getData(GiftNotifyData.class).getRoomId() > 0) {
                        if (message.getData(GiftNotifyData.class).getLevel() >= 1) {
                            messageList.add(message);
                        }
                        handleGiftNotify(message);
                    }
                } else if (message.getMsgType() == 2) {
                    handleGiftMessage(message);
                } else if (message.getMsgType() == 10) {
                    setPublishMsg((ZalviRaPublishData) message.getData(ZalviRaPublishData.class));
                } else if (message.getMsgType() == 6) {
                    // A gift-spread message becomes the current gift session, so
                    // isCurrentGiftSession now matches only its id.
                    messageList.add(message);
                    GiftSpreadData giftSpreadData = message.getData(GiftSpreadData.class);
                    currentGiftSessionId = giftSpreadData.getGiftSessionId();
                    MessageProxy.sendMessage(40220011, room, giftSpreadData.getGiftId(), giftSpreadData);
                    MessageProxy.sendEmptyMessage(40220002);
                } else {
                    messageList.add(message);
                    // Uses the manager's roomId rather than room; isCurrentRoom has already made them
                    // equal. Every 50th ordinary message asks for a refresh, still subject to
                    // notifyIfDue's one-minute limit.
                    pendingCount = pendingCount - 1;
                    if (pendingCount == 0) {
                        pendingCount = 50;
                        notifyIfDue(roomId);
                    }
                    MessageProxy.sendEmptyMessage(40220002);
                }
            }
        }
    }

    /**
     * Type 1 gets a path from zalviRaVoicePath. Type 3 gets a path from zalviRaTextPath plus a
     * download request keyed by the message's smsId. Other types are left as they are.
     */
    private static void prepareAttachments(Message message) {
        List<AttachmentData> dataList = message.getDataList(AttachmentData.class);
        for (AttachmentData attachmentData : dataList) {
            switch (attachmentData.getAttachType()) {
                case 1:
                    attachmentData.setLocalPath(CachePaths.zalviRaVoicePath(attachmentData.getFileName()));
                    break;
                case 3:
                    attachmentData.setLocalPath(CachePaths.zalviRaTextPath(attachmentData.getFileName()));
                    MessageWebApi.downloadAttachIfNeed(message.getSmsId(), attachmentData);
                    break;
                default:
            }
        }
    }

    /**
     * Returns to room 1 with an empty list and ends the gift rotation, stopping the timer before
     * its queue is cleared.
     */
    public static synchronized void reset() {
        synchronized (ZalviRaManager.class) {
            roomId = 1;
            messageList.clear();
            lastSentMessage = null;
            lastSendTimeMillis = 0;
            currentMessage = null;
            stopDisplayTimer();
            pendingQueue.clear();
        }
    }

    /**
     * Returns true only when the message was sent right away. Sends while locked, and messages of
     * media type 1, skip coins entirely. In coin mode, the send goes ahead only when CoinShop's
     * check returns false. With a null context, nothing is sent.
     */
    private static boolean sendMessageIfAllowed(Message message, Context context) {
        if (isLocked() || message.getMediaType() == 1) {
            addSentMessage(message);
            return true;
        } else if (isCoinPayMode()) {
            if (!CoinShop.checkTotalCoinsOrShowDialog(context, spendCoinAmount)) {
                addSentMessage(message);
                return true;
            }
            return false;
        } else if (context == null) {
            return false;
        } else {
            // The dialog shows spendCoinAmount, and this method returns false even if the user
            // later confirms. Confirming reruns the balance check, sends, and turns on coin mode
            // so later sends skip the dialog. The cast in show requires context to be a
            // FragmentActivity.
            CustomDialog.Builder builder = new CustomDialog.Builder(context).setExitBtnVisible2(false).setCancelable6(false).setWidth2(ViewHelper.dp2px(context, 270.0f)).addTextView(String.format(Locale.ENGLISH, AppContext.getString2(R.string.vst_string_chat_hall_spend_coin), new Object[]{Integer.valueOf(spendCoinAmount)}), false, new CustomDialogController.TextViewElement(AppContext.getTopActivity()).setTextColor(AppContext.getColorOfTop(R.color.common_text_black)).setMargins(ViewHelper.dp2px(AppContext.getApplication(), 10.0f), ViewHelper.dp2px(context, 20.0f), ViewHelper.dp2px(AppContext.getApplication(), 10.0f), ViewHelper.dp2px(AppContext.getApplication(), 10.0f)).setTextSize(12.0f)).setNeutralButton(R.string.common_cancel, (customDialog) -> {
                customDialog.dismiss();
            });
            String okText = AppContext.getString2(R.string.vst_string_common_ok);
            builder.setNegativeButton(okText, true, (customDialog) -> {
                if (!CoinShop.checkTotalCoinsOrShowDialog(context, spendCoinAmount)) {
                    addSentMessage(message);
                    setCoinPayMode(true);
                }
                customDialog.dismiss();
            }).show((FragmentActivity) context, "");
            return false;
        }
    }

    /**
     * Same decision chain as sendMessageIfAllowed, but without the media type 1 bypass. The
     * callback receives (0, 0, true) only when a send is confirmed in the dialog; immediate sends
     * report only through the true return value.
     */
    public static boolean sendMessageWithCallback(Message message, Context context, Callback callback) {
        if (isLocked()) {
            addSentMessage(message);
            return true;
        } else if (isCoinPayMode()) {
            if (!CoinShop.checkTotalCoinsOrShowDialog(context, spendCoinAmount)) {
                addSentMessage(message);
                return true;
            }
            return false;
        } else if (context == null) {
            return false;
        } else {
            CustomDialog.Builder builder = new CustomDialog.Builder(context).setExitBtnVisible2(false).setCancelable6(false).setWidth2(ViewHelper.dp2px(context, 270.0f)).addTextView(String.format(Locale.ENGLISH, AppContext.getString2(R.string.vst_string_chat_hall_spend_coin), new Object[]{Integer.valueOf(spendCoinAmount)}), false, new CustomDialogController.TextViewElement(AppContext.getTopActivity()).setTextColor(AppContext.getColorOfTop(R.color.common_text_black)).setMargins(ViewHelper.dp2px(AppContext.getApplication(), 10.0f), ViewHelper.dp2px(context, 20.0f), ViewHelper.dp2px(AppContext.getApplication(), 10.0f), ViewHelper.dp2px(AppContext.getApplication(), 10.0f)).setTextSize(12.0f)).setNeutralButton(R.string.common_cancel, (customDialog) -> {
                customDialog.dismiss();
            });
            String okText = AppContext.getString2(R.string.vst_string_common_ok);
            builder.setNegativeButton(okText, true, (customDialog) -> {
                if (!CoinShop.checkTotalCoinsOrShowDialog(context, spendCoinAmount)) {
                    addSentMessage(message);
                    if (callback != null) {
                        callback.onCallback(0, 0, true);
                    }
                    setCoinPayMode(true);
                }
                customDialog.dismiss();
            }).show((FragmentActivity) context, "");
            return false;
        }
    }

    public static void sendMessageWithCoin(Message message, Context context) {
        // The sent-or-not result is discarded.
        sendMessageIfAllowed(message, context);
    }

    public static void setCoinPayMode(boolean enabled) {
        coinPayMode = enabled;
    }

    public static void setCurrentGiftSessionId(long giftSessionId) {
        currentGiftSessionId = giftSessionId;
    }

    public static void setPublishMsg(IPublishMsg iPublishMsg) {
        publishMsg = iPublishMsg;
        MessageProxy.sendEmptyMessage(40220013);
    }

    /**
     * Completes a send that was held back for its attachment: once the file has a web path, the
     * message is found by its local path and uploaded. Nothing happens if the message is no longer
     * in the list, for example after enterRoom cleared it.
     */
    public static void setVoiceWebPath(String localPath, String webPath) {
        Message message = findVoiceMessage(localPath);
        if (message != null) {
            VoiceAttachmentData voiceAttachmentData = message.getData(VoiceAttachmentData.class);
            if (voiceAttachmentData != null) {
                voiceAttachmentData.setWebPath(webPath);
                uploadMessage(roomId, message);
                lastSendTimeMillis = System.currentTimeMillis();
                sendTimeSettings.setLong("lastSendTime", lastSendTimeMillis);
            }
        }
    }

    /**
     * Clears the list and resets the counters for a new room; the gift display timer and
     * pendingQueue are left untouched.
     */
    public static synchronized void enterRoom(int room) {
        synchronized (ZalviRaManager.class) {
            roomId = room;
            pendingCount = 50;
            duplicateCount = 3;
            messageList.clear();
            hasMoreHistory = false;
        }
    }

    public static Message getDisplayedMessage() {
        return currentMessage;
    }

    public static List getGiftNotifyList() {
        return giftNotifyList;
    }

    /**
     * A snapshot taken under the lock, so callers can iterate it without the lock while new
     * messages keep arriving.
     */
    public static List getMessagesCopy() {
        synchronized (messageList) {
            return new ArrayList(messageList);
        }
    }

    public static IPublishMsg getPublishMsg() {
        return publishMsg;
    }

    // Cost of the active publish plus 10 while it is still running, otherwise 10
    public static int getPublishCost() {
        IPublishMsg current = publishMsg;
        // Example: an active publish costing 30 gives 40; once calculateCurrentLeftTime reaches 0,
        // the result is 10.
        if (current != null && current.calculateCurrentLeftTime() > 0) {
            return current.getCost() + 10;
        }
        return 10;
    }

    public static int getRoomId2() {
        return roomId;
    }

    public static void onSmsResult(int result, int room, long seqId, long smsId) {
        // On success the server smsId is stored, which loadPublicRoomHistory later uses as its
        // anchor; on failure the message moves to state 3. The event is posted even when no
        // message matches the seqId.
        if (isCurrentRoom(room)) {
            Message message = findMessageBySeqId(seqId);
            if (message != null) {
                if (result == 0) {
                    message.setSmsId(smsId);
                } else {
                    message.setState(3);
                }
            }
            MessageProxy.sendMessage(40220006, result);
        }
    }

    public static void putStatus(int key, int value) {
        statusByKey.put(key, value);
    }

    public static void removeGiftNotify(Message message) {
        giftNotifyList.remove(message);
    }

    public static void reportUser(int type, int userId, String userName, String content, long msgId) {
        // The room id is read before the work moves to the common thread, so a room change in
        // between does not alter the report.
        int currentRoomId = roomId;
        String roomName = AppContext.getApplication().getString(R.string.vst_string_commom_chat_hall_title);
        String masterName = AppContext.getApplication().getString(R.string.vst_string_commom_chat_hall_title);
        Dispatcher.runOnCommonThread(() -> {
            ChatRoomReportApi.reportRoomImgText(type, currentRoomId, roomName, 0, currentRoomId, masterName, userId, userName, content, LoginManager2.getRsaPrivateKey(), msgId, (result) -> {
                // A null result object counts as -1. The value -4 gets its own toast before
                // success is even checked.
                int intValue = result.getObject() != null ? ((Integer) result.getObject()).intValue() : -1;
                if (intValue == -4) {
                    ToastUtils.showResourceDefault(R.string.vst_string_accuse_user_feedbacking);
                } else if (result.isSuccess()) {
                    ToastUtils.showResourceDefault(R.string.vst_string_accuse_success);
                } else {
                    ToastUtils.showResourceDefault(R.string.vst_string_accuse_failed);
                }
            });
        });
    }

    // Every 3 seconds shows the next queued gift, then the top gift, then stops
    private static void startDisplayTimer() {
        // Any running timer is replaced, so at most one is active.
        stopDisplayTimer();
        displayTimer = new TaskScheduler();
        displayTimer.schedulePeriodic(new TimerTask() {
            @Override
            public void run() {
                synchronized (messageList) {
                    if (!pendingQueue.isEmpty()) {
                        currentMessage = (Message) pendingQueue.poll();
                        // Resetting leaveDT to the moment of display makes the 3-second window in
                        // handleGiftMessage count from when a gift appears, not from when it was
                        // sent.
                        currentMessage.setLeaveDT((int) (System.currentTimeMillis() / 1000));
                    } else if (currentMessage != topGiftMessage) {
                        currentMessage = topGiftMessage;
                        currentMessage.setLeaveDT((int) (System.currentTimeMillis() / 1000));
                    } else {
                        // The tick after the top gift is shown stops the timer from inside its own
                        // task, yet still posts the display event.
                        stopDisplayTimer();
                    }
                    MessageProxy.sendEmptyMessage(40220005);
                }
            }
        }, 3000, 3000);
    }

    private static void stopDisplayTimer() {
        if (displayTimer != null) {
            displayTimer.shutdownExecutor();
            displayTimer = null;
        }
    }

    public static void updateSpendCoin(int spendCoin, int lockCount) {
        // Both values change together under the class lock, and the event carries them to the UI.
        synchronized (ZalviRaManager.class) {
            spendCoinAmount = spendCoin;
            sendLockCount = lockCount;
            MessageProxy.sendMessage(40220017, spendCoin, lockCount);
        }
    }

    public static void uploadMessage(int room, Message message) {
        // The flag is 1 while isLocked is true, and 0 otherwise.
        PublicRoomApi.sendPublicRoomMsg(room, message, isLocked() ? 1 : 0);
    }
}
