/*
 * Handles chat events pushed by the server and turns each one into local effects: stored messages,
 * read-state updates, scene changes, toasts and broadcasts through MessageProxy. Incoming chat
 * messages are checked for duplicates first. They then get local cache paths for their
 * attachments, and downloads where needed. They are marked read when their chat is open and are
 * handed to MessageManager, routed by the sender id. Several callbacks also build local tip or
 * system messages from tutor, invitation or feedback data, using generated smsId and seqId values.
 * These are stored the same way and usually followed by a 40070001 broadcast carrying the user id.
 * The only instance state is recentSmsIds, which is shared across calls and guarded by locking on
 * the list itself.
 */
package app.chat.message;

import message.sender.MessageManager;

import toast.ToastUtils;

import app.moment2.MomentManager;

import android.content.ContentValues;

import api.web.MessageWebApi;
import api.web.HttpResult;

import app.context.AppContext;
import app.analytics.CachePaths;
import app.analytics.UserCardManager;
import farm.friend.diff.AppDatabase;
import app.prefs.UserSettings;
import app.task2.TaskPopManager;
import randommatch2.RandomMatchController;
import randommatch2.RandomMatchNotifier;
import chat.message.ChatRepository;
import session.ChatSessionTracker;

import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.GenderManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import database.table.function.MessageTable;
import database.table.function.ReadMessageTable;

import java.util.ArrayList;
import java.util.List;

import message.OfficialChatUI;
import message.model.ActionData;
import message.model.AttachmentData;
import message.model.BestFriendLimitInviteMessageData;
import message.model.CallRecordBean;
import message.model.InteractionNotify;
import message.model.Message;
import message.model.OfficialBackData;
import message.model.OfficialFeedbackQuestionData;
import message.model.RoomUriData;
import message.model.TextData;
import message.model.TipsData;
import message.model.TutorData;
import message.model.TutorMessageData;
import message.model.VideoAttachmentData;
import message.model.chatscene.ChatSceneInfo;
import message.model.chatscene.ChatSceneNotifyEntity;

import logging.Logger2;

import task.model.ApprenticeGoldModel;

public class ServerMessageHandler implements ChatMessageListener {

    /**
     * Log tag used by the duplicate check.
     */
    private static final String TAG = "MessageResponseTag";

    /**
     * Holds recently accepted smsIds as boxed Long values in a raw list, in the order they were
     * added. It is a bounded memory window that is trimmed from the front, not a full history.
     */
    private final ArrayList recentSmsIds = new ArrayList();

    /**
     * Checks in two stages. A quick memory lookup comes first, then a database lookup that runs
     * outside the lock so database I/O never holds it. A final locked step re-checks memory and
     * records the id. It returns true if memory already had the id at either check; otherwise it
     * returns what the database reported.
     */
    private boolean isDuplicateMessage(Message message) {
        long smsId = message.getSmsId();
        synchronized (recentSmsIds) {
            if (recentSmsIds.contains(smsId)) {
                Logger2.log(TAG, "memory repeat --> smsId: = " + smsId);
                return true;
            }
        }

        boolean isInMessageTable = false;
        // If the table lookup throws, the failure is logged and the message counts as not stored,
        // so it is delivered rather than dropped.
        try {
            MessageTable messageTable = DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class);
            if (messageTable != null) {
                isInMessageTable = messageTable.isMessageExist(message);
            }

            if (isInMessageTable) {
                Logger2.log(TAG, "database repeat --> smsId: = " + smsId);
            }
        } catch (Exception e) {
            Logger2.log(TAG, "check duplicate message failed: " + e.getMessage());
            Logger2.exception(e, "onRecvMsg", true);
        }

        // Another thread may have recorded the same smsId while the database was being checked.
        // Re-checking under the lock lets only one of two concurrent calls with one smsId get past
        // memory. The id is recorded even when the database already had it, so later repeats stop
        // at the cheap memory check.
        synchronized (recentSmsIds) {
            if (!recentSmsIds.contains(smsId)) {
                // 内存中的smsId超过200条时移除最早的100条
                if (recentSmsIds.size() > 200) {
                    // With 201 ids held, clearing indices 0 to 99 leaves 101, and the add makes
                    // 102. Trimming only happens just before an add, so the list peaks at 201
                    // entries.
                    recentSmsIds.subList(0, 100).clear();
                }
                recentSmsIds.add(smsId);
            } else {
                return true;
            }
        }
        return isInMessageTable;
    }

    /**
     * Logs media type 53 (with its invite data) before the duplicate check, so repeats of it are
     * logged too. A non-null message that is not a duplicate is then prepared and routed. A
     * RoomUriData payload first triggers a 40000042 broadcast of the whole message.
     */
    @Override
    public void onMessageUpdated(Message message) {
        if (message != null && message.getMediaType() == 53) {
            BestFriendLimitInviteMessageData data = message.getData(BestFriendLimitInviteMessageData.class);
            Logger2.log("LimitRelationMessage", "receive callback" +
                    " userId=" + message.getUserId() +
                    ", smsId=" + message.getSmsId() +
                    ", seqId=" + message.getSeqId() +
                    ", ioType=" + message.getIOType() +
                    ", msgType=" + message.getMsgType() +
                    ", data=" + (data == null ? "null" : data.buildData()));
        }
        // The duplicate check also records the smsId, so any later delivery of this id is rejected
        // from memory.
        if (message != null && !isDuplicateMessage(message)) {
            if (message.getData(RoomUriData.class) != null) {
                MessageProxy.sendMessage(40000042, message);
            }
            List<AttachmentData> list = message.getDataList(AttachmentData.class);
            // Paths are built from the sender id and the attachment file name. Types 1, 3 and 9
            // get a path and a download request keyed by smsId, while type 2 only gets a path.
            // Type 6 changes only when it is a VideoAttachmentData: the thumbnail goes in
            // localPath and the video in its own path. Any other type is left untouched.
            for (AttachmentData item : list) {
                switch (item.getAttachType()) {
                    case 1:
                        item.setLocalPath(CachePaths.chatPicPath(message.getUserId(), item.getFileName()));
                        MessageWebApi.downloadAttachIfNeed(message.getSmsId(), item);
                        break;
                    case 2:
                        item.setLocalPath(CachePaths.chatVoicePath(message.getUserId(), item.getFileName()));
                        break;
                    case 3:
                        item.setLocalPath(CachePaths.chatTextPath(message.getUserId(), item.getFileName()));
                        MessageWebApi.downloadAttachIfNeed(message.getSmsId(), item);
                        break;
                    case 6:
                        if (item instanceof VideoAttachmentData) {
                            VideoAttachmentData data = (VideoAttachmentData) item;
                            data.setLocalPath(CachePaths.chatVideoThumbFile(message.getUserId(), data.getFileName()));
                            data.setVideoLocalPath(CachePaths.chatVideoPath(message.getUserId(), data.getFileName()));
                        }
                        break;
                    case 9:
                        item.setLocalPath(CachePaths.chatPicPath(message.getUserId(), item.getFileName()));
                        MessageWebApi.downloadAttachIfNeed(message.getSmsId(), item);
                        break;
                }
            }

            // Arrival time in whole seconds: dividing the millisecond clock by 1000 drops the
            // fraction before the cast to int.
            int reachDT = (int) (System.currentTimeMillis() / 1000);
            message.setReachDT(reachDT);

            // When the chat with the sender is open, the message is stored already marked: state 6
            // for media types 1 and 31, state 4 for all others. The builders below repeat this
            // block.
            if (ChatSessionTracker.isChattingWith(message.getUserId())) {
                if (message.getMediaType() == 1 || message.getMediaType() == 31) {
                    message.setState(6);
                } else {
                    message.setState(4);
                }
            }

            // Routes by sender id. For 10000, the message is stored only when
            // InviteNotifier.isPrivilegeMessage returns false. For 10003, it is never passed to
            // MessageManager; the pending official message is deleted and 40070001 is broadcast
            // instead. Every other sender is stored directly.
            int userId = message.getUserId();
            if (userId == 10000) {
                if (!InviteNotifier.isPrivilegeMessage(message)) {
                    MessageManager.Companion.getInstance().sendMessage(message);
                }
            } else if (userId == 10003){
                PendingOfficialMessage.deleteOfficialMessage(message);
                MessageProxy.sendMessage(40070001, message.getUserId());
            } else {
                MessageManager.Companion.getInstance().sendMessage(message);
            }

        }
    }

    /**
     * Forwards the send result unchanged, in the same argument order.
     */
    @Override
    public void onSessionUpdated(int userId, int msgId, long smsId, int rspIdx, int errCode) {
        MessageManager.Companion.getInstance().onSendResult(userId, msgId, smsId, rspIdx, errCode);
    }

    /**
     * On success, updates the last-read position in two places. The database write is queued on
     * the single DB thread, while ReadMessageCache is updated at once on the calling thread, so
     * the cache can be ahead of the table for a moment. The two calls take the same three values
     * in different orders.
     */
    @Override
    public void onUserJoined(int result, int userId, int targetId, int smsId) {
        if (result == 0) {
            Dispatcher.runOnDBSingleThread(() -> {
                ReadMessageTable table = DatabaseManager.getDataTable(AppDatabase.class, ReadMessageTable.class);
                if (table != null) {
                    table.updateLastRead(targetId, smsId, userId);
                }
            });
            ReadMessageCache.getInstance().updateReadTime(userId, targetId, smsId);
        }
    }

    /**
     * The body is empty, so this event has no effect.
     */
    @Override
    public void onStatusChanged(int result, int userId, int status) {
    }

    /**
     * Only logs; result 0 is success, any other value is logged as the failure code.
     */
    @Override
    public void onUserLeft(int result) {
        if (result == 0) {    // 设置已读消息成功
            Logger2.log("onSetReadMessage success");
        } else {
            Logger2.log("onSetReadMessage fail code:" + result);
        }
    }

    /**
     * Rebroadcasts the raw result code, whether success or failure.
     */
    @Override
    public void onMessageRead(int result) {
        MessageProxy.sendMessage(40070028, result);
    }

    /**
     * Only records whose called id equals the master id become call-record messages; the bean is
     * dereferenced, so it must be non-null.
     */
    @Override
    public void onCallRecord(CallRecordBean callRecordBean) {
        if (callRecordBean.getCalledId() == MasterManager.getMasterId()) {
            ChatMessageManager.addCallRecordMessage(callRecordBean);
        }
    }

    @Override
    public void onLevelChanged(int result, int userId, int rankType, int targetId, int level) {
        if (result == 0) {
            // A chat-scene action of the peer (userId carries its send time, rankType the module,
            // level the action): listeners are notified before the action message is stored.
            MessageProxy.sendMessage(40070303, targetId, rankType, level);
            // Passes 1 where onRankChanged passes 0. The slot that onRankChanged fills with the
            // current time in seconds takes the server's userId value here.
            ChatMessageManager.sendDoubleClickAnimation(targetId, 1, userId, level, rankType);
        }
    }

    @Override
    public void onRankChanged(int result, int level, int rankType, int targetId) {
        if (result == 0) {
            // The result of the user's own chat-scene action: only module 1 stores the action
            // message, stamped with the current time in seconds. Every successful result is
            // still broadcast.
            if (rankType == 1) {
                int sessionTimer = (int) (System.currentTimeMillis() / 1000);
                ChatMessageManager.sendDoubleClickAnimation(targetId, 0, sessionTimer, level, rankType);
            }
            MessageProxy.sendMessage(40070303, targetId, rankType, level);
        } else {
            // On failure nothing is stored or broadcast; 1020063 shows its own toast and any other
            // nonzero code shows the generic error toast.
            if (result == 1020063) {
                ToastUtils.showResourceDefault(R.string.vst_string_single_chat_scene_non_friend_limit);
            } else {
                ToastUtils.showResourceDefault(R.string.vst_string_chat_room_status_error_tip);
            }
        }
    }

    /**
     * The body is empty, so this event has no effect.
     */
    @Override
    public void onTimedEvent(int result, final int userId, final int moment, int sta, long balance) {
    }

    /**
     * A nonzero result is ignored entirely. The entity is built from all five arguments, and its
     * scene id and reason decide the branch below.
     */
    @Override
    public void onNotifyWithText(int result, String text, int userId, int eid, int notifyType, String senderId) {
        if (result == 0) {
            ChatSceneNotifyEntity entity = new ChatSceneNotifyEntity(text, userId, eid, notifyType, senderId);
            // A scene id of 0 means the peer's scene went back to the default, and the reason says
            // why (ChatSceneNotifyEntity.REASON_TYPE_*): 0 the peer changed it (the tip names the
            // peer), 1 the friendship was deleted, 2 the couple was dissolved, 3 the peer
            // blacklisted. Any other reason is dropped without a broadcast.
            if (entity.getSceneId() == 0) {
                if (entity.getReason() == 0) {
                    ChatSceneManager.cancelSceneWithName(userId, text);
                    return;
                } else if (entity.getReason() == 1) {
                    ChatSceneManager.deleteFriendScene(userId);
                    return;
                } else if (entity.getReason() == 2) {
                    ChatSceneManager.deleteCpScene(userId);
                    return;
                } else if (entity.getReason() == 3) {
                    ChatSceneManager.cancelSceneByBlack(userId, true);
                    return;
                } else {
                    return;
                }
            } else {
                // While that user's chat is not open, the peer's new scene is saved for it, so the
                // chat shows it when opened. The broadcast below runs immediately, before any
                // asynchronous scene load finishes.
                if (!ChatSessionTracker.isChattingWith(userId)) {
                    ChatSceneInfo sceneInfo = ChatSceneManager.findSceneById(eid);
                    if (sceneInfo == null) {
                        // 拉取不到对应eid的缓存
                        ChatSceneManager.loadSceneList(callback -> {
                            if (callback.isSuccess()) {
                                ChatSceneInfo loadedInfo = ChatSceneManager.findSceneById(eid);
                                if (loadedInfo != null) {
                                    ChatSceneManager.saveSceneInfo(loadedInfo, userId);
                                }
                            }
                        }, true);
                    } else {
                        ChatSceneManager.saveSceneInfo(sceneInfo, userId);
                    }
                }

                MessageProxy.sendMessage(40070302, entity);
            }
        }
    }

    /**
     * Starts the match invite for any result, with the server values in the same order.
     */
    @Override
    public void onSceneUpdated(int result, int userId, int chatId, int roomId, int maximum) {
        RandomMatchController.startMatchInvite(userId, chatId, roomId, maximum);
    }

    /**
     * Same two-step read update as onUserJoined, with to and from in the positions that targetId
     * and smsId take there.
     */
    @Override
    public void onSceneSwitched(int result, int userId, int to, int from) {
        if (result == 0) {
            Dispatcher.runOnDBSingleThread(() -> {
                ReadMessageTable table = DatabaseManager.getDataTable(AppDatabase.class, ReadMessageTable.class);
                if (table != null) {
                    table.updateLastRead(to, from, userId);
                }
            });
            ReadMessageCache.getInstance().updateReadTime(userId, to, from);
        }
    }

    /**
     * Orients the values around the master. If userId is the master, the other side is targetId
     * and apId leads; otherwise userId is the other side and tpId leads. With master 5, (userId 5,
     * targetId 9, apId 100, tpId 200) gives startMatchGame(9, 100, 200, gameId), while userId 9
     * gives (9, 200, 100, gameId).
     */
    @Override
    public void onAlbumChanged(int result, int userId, int targetId, int apId, int tpId, int gameId) {
        boolean isFemale = userId == MasterManager.getMasterId();
        int fromId = isFemale ? targetId : userId;
        int result2 = isFemale ? apId : tpId;
        int tid = isFemale ? tpId : apId;
        RandomMatchNotifier.startMatchGame(fromId, result2, tid, gameId);
    }

    /**
     * Queues a pop built from gold, content and shard for any result code.
     */
    @Override
    public void onTutorAdded(int result, TutorData tutorData) {
        TaskPopManager.addPop(new ApprenticeGoldModel(tutorData.getGold(),tutorData.getContent(),tutorData.getShard()));
    }

    /**
     * Builds a local msgType 102 message addressed to the other party. When the master is the
     * tutor this is the rookie, otherwise the tutor; with tutor 7 and master 7, the rookie id is
     * used. Step 6 with state 0, when the master is the rookie, gives media type 1013 with a
     * type-15 tip and agree flag 2. Every other case gives media type 8 with a type-11 tip. The
     * leave time comes from the server.
     */
    @Override
    public void onTutorRemoved(int result, TutorData tutorData) {
        Message message = new Message();
        int seqId = OfficialMessageHelper.generateSeqId();
        int userId = tutorData.getTutorID() == MasterManager.getMasterId() ? tutorData.getRookieID() : tutorData.getTutorID();
        int leaveDt = tutorData.getLeaveDt();
        message.setMsgType(102);
        message.setSmsId(OfficialMessageHelper.generateSmsId());
        message.setSeqId(seqId);
        message.setUserId(userId);
        message.setUserName(UserCardManager.getUserName(userId));
        message.setLeaveDT(leaveDt);
        if (tutorData.getStep() == 6 && tutorData.getState() == 0 && tutorData.getRookieID() == MasterManager.getMasterId()) {
            message.setMediaType(1013);
            TipsData tipsData = new TipsData();
            tipsData.setText(tutorData.getContent());
            tipsData.setAgreeFlag(2);
            tipsData.setTipsType(15);
            message.addData(tipsData);
        } else {
            message.setMediaType(8);
            TipsData tipsData2 = new TipsData();
            tipsData2.setText(tutorData.getContent());
            tipsData2.setTipsType(11);
            message.addData(tipsData2);
        }
        // Media type here is 1013 or 8, so an open chat always sets state 4.
        int userId2 = message.getUserId();
        if (ChatSessionTracker.isChattingWith(userId2)) {
            if (message.getMediaType() == 1 || message.getMediaType() == 31) {
                message.setState(6);
            } else {
                message.setState(4);
            }
        }
        // isPrivilegeMessage runs only for state 0 and its result is not used; the message is
        // stored and broadcast in every case.
        if (tutorData.getState() == 0) {
            InviteNotifier.isPrivilegeMessage(message);
        }
        MessageManager.Companion.getInstance().sendMessage(message);
        MessageProxy.sendMessage(40070001, message.getUserId());
    }

    /**
     * Builds a local msgType 102 message to the rookie, stamped with the current time in seconds.
     * Steps 1 to 5 map to media types 1002, 1006, 1007, 1008 and 1009, each carrying the
     * TutorMessageData. Any other step, including 0 or 6, becomes a type-8 message with a type-11
     * tip holding the server content.
     */
    @Override
    public void onTutorUpdate(int result, TutorData tutorData) {
        Message message = new Message();
        int seqId = OfficialMessageHelper.generateSeqId();
        int userId = tutorData.getRookieID();
        message.setMsgType(102);
        message.setSmsId(OfficialMessageHelper.generateSmsId());
        message.setSeqId(seqId);
        message.setUserId(userId);
        message.setUserName(UserCardManager.getUserName(userId));
        message.setLeaveDT((int) (System.currentTimeMillis() / 1000));
        TutorMessageData data = new TutorMessageData();
        data.setStep(tutorData.getStep());
        data.setRookieID(tutorData.getRookieID());
        data.setTitle(tutorData.getTitle());
        data.setFooters(tutorData.getFooters());
        data.setExInfo(tutorData.getExInfo());
        data.setContent("");
        data.setListData(tutorData.getListData());
        data.setShard(tutorData.getShard());
        //分步骤展示不同消息
        switch (tutorData.getStep()) {
            case 1:
                message.setMediaType(1002);
                message.addData(data);
                break;
            case 2:
                message.setMediaType(1006);
                message.addData(data);
                break;
            case 3:
                message.setMediaType(1007);
                message.addData(data);

                break;
            case 4:
                message.setMediaType(1008);
                message.addData(data);
                break;
            case 5:
                message.setMediaType(1009);
                message.addData(data);
                break;
            default:
                message.setMediaType(8);
                TipsData tipsData0 = new TipsData();
                tipsData0.setText(tutorData.getContent());
                tipsData0.setTipsType(11);
                message.addData(tipsData0);
                break;
        }
        // None of these media types is 1 or 31, so an open chat always sets state 4.
        int userId2 = message.getUserId();
        if (ChatSessionTracker.isChattingWith(userId2)) {
            if (message.getMediaType() == 1 || message.getMediaType() == 31) {
                message.setState(6);
            } else {
                message.setState(4);
            }
        }
        MessageManager.Companion.getInstance().sendMessage(message);
        MessageProxy.sendMessage(40070001, message.getUserId());
    }

    /**
     * Builds a local msgType 102, media type 1012 message to the tutor, stamped with the current
     * time. The title is one of two strings, chosen by whether GenderManager.isMail returns true
     * for the master card's gender type.
     */
    @Override
    public void onTutorInfo(int result, TutorData tutorData) {
        Message message = new Message();
        int seqId = OfficialMessageHelper.generateSeqId();
        int userId = tutorData.getTutorID();
        message.setMsgType(102);
        message.setSmsId(OfficialMessageHelper.generateSmsId());
        message.setSeqId(seqId);
        message.setUserId(userId);
        message.setUserName(UserCardManager.getUserName(userId));
        message.setLeaveDT((int) (System.currentTimeMillis() / 1000));
        message.setMediaType(1012);
        TutorMessageData tutorMessageData = new TutorMessageData();
        tutorMessageData.setTitle(GenderManager.isMail(UserCardManager.getMasterCard().getGenderType()) ? AppContext.getApplication().getString(R.string.vst_string_apprentice_brother_fate) : AppContext.getApplication().getString(R.string.vst_string_apprentice_sister_fate));
        tutorMessageData.setTutorID(tutorData.getTutorID());
        tutorMessageData.setContent(tutorData.getContent());
        tutorMessageData.setFooters(tutorData.getFooters());
        message.addData(tutorMessageData);
        int userId2 = message.getUserId();
        if (ChatSessionTracker.isChattingWith(userId2)) {
            if (message.getMediaType() == 1 || message.getMediaType() == 31) {
                message.setState(6);
            } else {
                message.setState(4);
            }
        }
        // The result of isPrivilegeMessage is ignored, and the message is always stored.
        InviteNotifier.isPrivilegeMessage(message);
        MessageManager.Companion.getInstance().sendMessage(message);
        MessageProxy.sendMessage(40070001, message.getUserId());
    }

    /**
     * Only shows a toast: one for 1020050, one for success (0), and one shared by every other
     * code.
     */
    @Override
    public void onVoiceStateChanged(int result, int rsp) {
        if (result == 1020050) {
            ToastUtils.showResourceDefault(R.string.invitation_had_yours);
        } else if (result == 0) {
            ToastUtils.showResourceDefault(R.string.vst_string_invitation_add_invitation_ok);
        } else {
            ToastUtils.showResourceDefault(R.string.invitation_had_others);
        }
    }

    /**
     * On success, point selects the action. Point 1 deletes the friend scene and point 2 the cp
     * scene. Point 0 broadcasts 40070019 with the scene, using the default scene for sceneId 0 and
     * a lookup otherwise; nothing is sent when the lookup finds none. Point 3 cancels through
     * cancelSceneByBlack with false, where onNotifyWithText passes true. Other points, and
     * failures other than the two codes below, do nothing.
     */
    @Override
    public void onCallStateChanged(int result, int eid, int sceneId, int point) {
        if (result == 0) {
            if (point == 1) {
                ChatSceneManager.deleteFriendScene(eid);
                return;
            } else if (point == 2) {
                ChatSceneManager.deleteCpScene(eid);
                return;
            } else if (point == 0) {
                ChatSceneInfo sceneInfo;
                if (sceneId == 0) {
                    sceneInfo = ChatSceneManager.createDefaultScene();
                } else {
                    sceneInfo = ChatSceneManager.findSceneById(sceneId);
                }
                if (sceneInfo != null) {
                    MessageProxy.sendMessage(40070019, eid, sceneInfo);
                    return;
                }
                return;
            } else if (point == 3) {
                ChatSceneManager.cancelSceneByBlack(eid, false);
                return;
            }
        } else if (result == 1040006) {
            ToastUtils.showText(AppContext.getApplication().getString(R.string.vst_string_cancel_scene_fail_by_black));
            return;
        } else if (result == 1040003) {
            ToastUtils.showText(AppContext.getApplication().getString(R.string.vst_string_cancel_scene_fail_by_be_black));
            return;
        }
    }

    /**
     * Applies the agree flag for every result code before choosing a toast. It updates the open
     * chat's in-memory store when eid is nonzero and its chat is open, then the stored message for
     * eid, and always broadcasts 40070001. A result of 0 shows no toast.
     */
    @Override
    public void onGiftReceived(int result, int eid, int flag) {
        if (eid != 0 && ChatSessionTracker.isChattingWith(eid)) {
            ChatMessageStore store = ChatStoreRegistry.getStore(eid);
            if (store != null) {
                store.updateTipsAgreeFlag(flag);
            }
        }
        MessageTable table = DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class);
        Message message = table.queryByUserId(eid);
        if (message != null) {
            TipsData tipsData = message.getData(TipsData.class);
            if (tipsData != null) {
                tipsData.setAgreeFlag(flag);
                // Only the data column is rewritten, matched by seqId. The flag must be set before
                // buildDataString runs, or the old flag would be written back.
                ContentValues values = new ContentValues();
                values.put("data", message.buildDataString());
                DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class).updateBySeqId(message.getSeqId(), values);
            }
        }
        MessageProxy.sendMessage(40070001, eid);
        if (result == 0) {
        } else if (result == 1020051) {
            ToastUtils.showResourceDefault(R.string.invitation_agree_fail);
        } else if (result == 1020063) {
            ToastUtils.showResourceDefault(R.string.vst_string_invitation_prentice_max_count);
        } else {
            ToastUtils.showResourceDefault(R.string.invitation_add_invitation_fail);
        }
    }

    /**
     * Acts only when tid is 0. It builds a type-8 message with a type-16 tip that has highlight
     * text and color, and uses sn as the leave time. The media type is 8, so an open chat sets
     * state 4.
     */
    @Override
    public void onRewardReceived(int tid, int eid, int sn) {
        if (tid == 0) {
            Message message = new Message();
            message.setSmsId(OfficialMessageHelper.generateSmsId());
            message.setSeqId(OfficialMessageHelper.generateSeqId());
            message.setMediaType(8);
            message.setUserId(eid);
            message.setLeaveDT(sn);
            TipsData data = new TipsData();
            data.setTipsType(16);
            data.setText(AppContext.getApplication().getString(R.string.vst_invitation_give_up_task_tips));
            data.setHighlightText(AppContext.getApplication().getString(R.string.vst_string_invitation_give_up_task_high_light_tips));
            data.setHighlightColor(AppContext.getApplication().getResources().getColor(R.color.common_text_yellow));

            message.addData(data);

            if (ChatSessionTracker.isChattingWith(message.getUserId())) {
                if (message.getMediaType() == 1 || message.getMediaType() == 31) {
                    message.setState(6);
                } else {
                    message.setState(4);
                }
            }
            InviteNotifier.isPrivilegeMessage(message);
            MessageManager.Companion.getInstance().sendMessage(message);
            MessageProxy.sendMessage(40070001, message.getUserId());
        }

    }

    /**
     * On success, stores a tip message stamped with the current time, then broadcasts 40070001
     * with the user id and 40140048 with no arguments. On failure it only shows a toast.
     */
    @Override
    public void onFlagChanged(int result, int userId) {
        if (result == 0) {
            Message message = new Message();
            message.setSmsId(OfficialMessageHelper.generateSmsId());
            message.setSeqId(OfficialMessageHelper.generateSeqId());
            message.setMediaType(8);
            message.setUserId(userId);
            message.setLeaveDT((int) (System.currentTimeMillis() / 1000));
            TipsData data = new TipsData();
            data.setText(AppContext.getApplication().getString(R.string.vst_string_invitation_apprentice_task_fail));
            message.addData(data);

            if (ChatSessionTracker.isChattingWith(message.getUserId())) {
                if (message.getMediaType() == 1 || message.getMediaType() == 31) {
                    message.setState(6);
                } else {
                    message.setState(4);
                }
            }
            InviteNotifier.isPrivilegeMessage(message);
            MessageManager.Companion.getInstance().sendMessage(message);
            MessageProxy.sendMessage(40070001, message.getUserId());
            MessageProxy.sendMessage(40140048);
        } else {
            ToastUtils.showResourceDefault(R.string.vst_string_invitation_give_up_rookie_terminator);
        }
    }

    /**
     * Builds a system message for user 10000 with IOType 1, msgType 10001 and media type 0. No
     * duplicate check or read state is applied. The leave and reach times come from two separate
     * clock reads, so they can differ by one second across a second boundary.
     */
    @Override
    public void onRequestFinished(int tid) {
        Message message = new Message();
        message.setSeqId(OfficialMessageHelper.generateSeqId());
        message.setSmsId(OfficialMessageHelper.generateSmsId());
        message.setUserId(10000);
        message.setIOType(1);
        message.setMsgType(10001);
        int sn = (int) (System.currentTimeMillis() / 1000);
        message.setLeaveDT(sn);
        message.setReachDT((int) (System.currentTimeMillis() / 1000));
        message.setMediaType(0);
        // The click string is formatted into the text, and the same string is passed as the
        // ActionData highlight.
        String tipText = AppContext.getFormattedString(R.string.vst_string_sys_tag_receive, AppContext.getString2(R.string.vst_string_sys_msg_go_edit_tag_click));
        TextData textData = new TextData(tipText);
        message.addData(textData);
        ActionData data = new ActionData();
        data.setHighlight(AppContext.getString2(R.string.vst_string_sys_msg_go_edit_tag_click));
        data.setTid(12);
        message.addData(data);
        MessageManager.Companion.getInstance().sendMessage(message);
    }

    @Override
    public void onCountChanged(int dataType, int unread, int count) {
        // The peer's input state (MessageResponse.onInputStateNotify: receiver, state, peer); no
        // screen of this version shows it.
        Logger2.log("input state of " + count + ": " + unread);
    }

    /**
     * Toasts first: 1020048 has its own toast, any other nonzero code the generic error, and
     * success none. The join-dice transaction is then always ended. Success is result == 0, and
     * total carries the raw code, so 1020048 ends it as failed with total 1020048.
     */
    @Override
    public void onMessageDeleted(int result, int count) {
        if (result == 1020048) {
            ToastUtils.showResourceDefault(R.string.vst_string_random_text_accelerate);
        } else if (result != 0) {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_status_error_tip);
        }

        HttpResult httpResult = new HttpResult(result == 0);
        httpResult.setTotal(result);
        TransactionManager.endTransaction(RandomMatchController.getKEY_JOIN_FRIEND_DICE(), httpResult);
    }

    /**
     * On success, records a type-0 interaction notify: userId as the praise id, text as the name,
     * uid as the time.
     */
    @Override
    public void onTextReceived(int result, int userId, String text, int uid) {
        if (result == 0) {
            InteractionNotify notify = new InteractionNotify();
            notify.setNotifyType(0);
            notify.setPraiseID(userId);
            notify.setPraiseName(text);
            notify.setPraiseDt(uid);
            ChatRepository.Companion.getInstance().updateNotify(notify);
        }
    }

    /**
     * Same system-message shape as onRequestFinished, but the leave time is the server's userId
     * value and the action tid is 11. targetId is formatted into the text as a string.
     */
    @Override
    public void onMediaReceived(int userId, int leaveDT, int targetId) {
        Message message = new Message();
        message.setSeqId(OfficialMessageHelper.generateSeqId());
        message.setSmsId(OfficialMessageHelper.generateSmsId());
        message.setUserId(10000);
        message.setIOType(1);
        message.setMsgType(10001);
        message.setLeaveDT(userId);
        int sn = (int) (System.currentTimeMillis() / 1000);
        message.setReachDT(sn);
        message.setMediaType(0);
        String tipText = String.format(AppContext.getApplication().getString(R.string.vst_string_sys_msg_go_exclusive_tip_an), targetId + "");
        TextData textData = new TextData(tipText);
        message.addData(textData);
        ActionData data = new ActionData();
        data.setHighlight(AppContext.getString2(R.string.vst_string_sys_msg_go_exclusive_tip_click_an));
        data.setTid(11);
        message.addData(data);
        MessageManager.Companion.getInstance().sendMessage(message);
    }

    /**
     * Building and storing the feedback message runs on the single DB thread. The 40070036
     * broadcast for 10002 is sent from that thread after the store call.
     */
    @Override
    public void onOfficialFeedbackQuestion(int tid, OfficialFeedbackQuestionData data) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Message message = OfficialMessageHelper.createOfficialFeedbackQuestionMessage(10002, data);
                MessageManager.Companion.getInstance().sendMessage(message);
                MessageProxy.sendMessage(40070036, 10002);
            }
        };

        Dispatcher.runOnDBSingleThread(task);
    }

    /**
     * Broadcasts only on success, with the user id and privacy value unchanged.
     */
    @Override
    public void onPrivacyChanged(int resultCode, int userId, int privacy) {
        if (resultCode == 0) {
            MessageProxy.sendMessage(40070301, userId, privacy);
        }
    }

    /**
     * The long passed in is saved as the max received message id, with no comparison against the
     * current value.
     */
    @Override
    public void onTimeUpdated(long time) {
        UserSettings.setMaxRecvMsgId(time);
    }

    /**
     * Only type 2 is forwarded, with the raw list unchanged; every other type is dropped.
     */
    @Override
    public void onListReceived(int result, int type, int page, int total, List moments) {
        if (type == 2) {
            MomentManager.setRecommendedMoments(result, page, total, moments);
        }
    }

    /**
     * Looks up the original message by tid before anything else. A non-empty problem list stores a
     * back message. A null or empty list increments the shared static officialSendNum, and only
     * its first and second increments store auto-comment texts 3 and 4. The counter is not reset
     * here, so later empty lists store nothing. The send result is reported last, using the found
     * message's smsId or a newly generated one when tid matches none.
     */
    @Override
    public void onOfficialBack(int resultCode, int tid, int userId, int listSize, OfficialBackData officialBackData) {
        Message message = ChatStoreRegistry.findMessageBySeqId(tid);
        List<OfficialBackData.ListProblem> list = officialBackData.getList();
        if (list != null && list.size() > 0) {
            Message backMessage = OfficialMessageHelper.createOfficialBackMessage(listSize, officialBackData);
            MessageManager.Companion.getInstance().sendMessage(backMessage);
        } else {
            ++OfficialChatUI.officialSendNum;
            if (OfficialChatUI.officialSendNum == 1) {
                Message mesG = OfficialMessageHelper.createOfficialTextMessage(10002, R.string.vst_string_team_auto_comment_msg_3);
                MessageManager.Companion.getInstance().sendMessage(mesG);
            } else if (OfficialChatUI.officialSendNum == 2) {
                Message mesH = OfficialMessageHelper.createOfficialTextMessage(10002, R.string.vst_string_team_auto_comment_msg_4);
                MessageManager.Companion.getInstance().sendMessage(mesH);
            }
        }
        MessageManager.Companion.getInstance().onSendResult(resultCode, tid, message != null ? message.getSmsId() : OfficialMessageHelper.generateSmsId(), userId, listSize);
    }


}
