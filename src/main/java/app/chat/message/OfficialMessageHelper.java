/*
 * Builds the local messages the app adds to chats itself and hands them to the message pipeline. A
 * chat menu is fed in as if it had been received from sender 10002. Reward notices from user 10000
 * go through MessageManager.sendMessage on the common thread. Each Message object built here takes
 * a sequence id from generateSeqId, which counts up from a value that initSeqId restores from
 * TableMessageSeq and the prefs and that syncSeqIdFromDb can raise to the message table's maximum.
 * Sms ids come from generateSmsId, which counts down through negative numbers kept in
 * UserSettings.
 */
package app.chat.message;

import farm.friend.diff.AppDatabase;

import app.context.ClipboardUtils;
import app.context.AppContext;
import app.context.FileUtils;

import app.chatroom.room.FunRoomManager;
import app.chatroom.manager.PetShardManager;
import app.common.util.TimeFormatter;
import app.prefs.PrefsStore;
import app.prefs.UserSettings;

import message.sender.MessageManager;

import toast.ToastUtils;

import ornament.cache.OrnamentCache2;

import api.cpp.response.MessageResponse;

import chatroom.core.model.NotifyPraiseRankReward;
import chatroom.core.model.PraiseRankReward;

import cn.velmeria.common.torvedor.base.db.TableMessageSeq;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;

import common.configtable.model.OfficialChatMenu;

import database.DbConfig;
import database.table.function.MessageTable;

import java.util.List;

import message.model.ChatExpectPagerData;
import message.model.LongTextAttachmentData;
import message.model.Message;
import message.model.OfficialBackData;
import message.model.OfficialFeedbackQuestionData;
import message.model.TextData;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public abstract class OfficialMessageHelper {

    /**
     * Last sequence id handed out, read and written only under seqLock. It stays 0 until initSeqId
     * loads it, so without that call the first generated id is 1.
     */
    private static int seqId;

    /**
     * Guards seqId only. generateSmsId locks on the class instead, so the two counters do not wait
     * on each other.
     */
    private static final Object seqLock = new Object();

    /**
     * Builds a JSON record shaped like a received message from sender 10002 and passes it to
     * MessageResponse.onLocalRecvMsg, so the menu enters the chat along the same path as server
     * messages. If the menu text is not a valid JSON object, the JSONException is printed and
     * nothing is delivered.
     */
    public static void sendOfficialChatMenu(OfficialChatMenu officialChatMenu) {
        try {
            JSONObject json = new JSONObject();
            // The default leave time is ten minutes before now, in seconds. It is used only when
            // the 10002 chat holds no messages yet.
            long leaveDT = System.currentTimeMillis() / 1000 - 600;
            List<Message> temp = ChatStoreRegistry.getMessages(10002);
            // Places the menu one second after the newest message so it sorts last: a last leaveDT
            // of 5000 gives 5001.
            if (temp.size() != 0) leaveDT = temp.get(temp.size() - 1).getLeaveDT() + 1;
            json.put("_leaveDT", leaveDT);
            json.put("_senderID", 10002);
            // The sequence and sms ids here come from the clocks (milliseconds and nanoseconds),
            // not from generateSeqId or generateSmsId.
            json.put("_seqID", System.currentTimeMillis());
            json.put("_senderName", 10002);
            json.put("_smsID", System.nanoTime());
            json.put("_smsType", 0);
            json.put("_mediaType", 11);
            JSONObject exInfo = new JSONObject(officialChatMenu.getText());
            // Tags the menu payload with the current user's id before it is nested as _exInfo.
            exInfo.put("uid", MasterManager.getMasterId());
            json.put("_exInfo", exInfo);
            json.put("_smsState", 0);
            // Delivery is posted to the common thread, so the method returns before the menu is
            // processed.
            Dispatcher.runOnCommonThread(() -> MessageResponse.onLocalRecvMsg(0, json.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // Moves the sequence id past the highest one stored in the message table.
    public static void syncSeqIdFromDb() {
        // The message table is queried on the calling thread, so on the UI thread the call returns
        // at once and the counter is left as is.
        if (Dispatcher.isOnUiThread()) {
            return;
        }
        MessageTable messageTable = DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class);
        if (messageTable != null) {
            // Read outside the lock so the query does not hold seqLock; only the compare and store
            // below are guarded.
            int realMaxSeqId = messageTable.getMaxSeqId();
            synchronized (seqLock) {
                Logger2.log("initSeqId: realMaxSeqId = " + realMaxSeqId + ", sSeqId = " + seqId);
                // The counter only ever moves up. With a table maximum of 50 and seqId 40, seqId
                // becomes 51 and the next generateSeqId returns 52.
                if (realMaxSeqId > seqId) {
                    seqId = realMaxSeqId + 1;
                }
            }
        }
    }

    /**
     * Copies the first text found, checked in the order TextData, long-text attachment (read from
     * its local file), ChatExpectPagerData. With none of them, or an unreadable attachment file,
     * an empty string is copied and the copy toast is still shown.
     */
    public static void copyMessageText(Message message) {
        String text = "";
        if (message.getData(TextData.class) != null) {
            text = message.getData(TextData.class).getText();
        } else if (message.getData(LongTextAttachmentData.class) != null) {
            text = FileUtils.readText(message.getData(LongTextAttachmentData.class).getLocalPath());
        } else if (message.getData(ChatExpectPagerData.class) != null) {
            text = message.getData(ChatExpectPagerData.class).getInputContent();
        }
        ClipboardUtils.copyText(text);
        ToastUtils.showResourceDefault(R.string.vst_string_message_copy_tip);
    }

    public static void copyMessage(Message message) {
        copyMessageText(message);
    }

    /**
     * The create methods build a message with IOType 1 and state 4 for the given account and
     * return it without storing or sending it. Each takes fresh ids from both generators, so a
     * call advances the persisted counters even if the message is later dropped.
     */
    public static Message createOfficialBackMessage(int virtualAccountId, OfficialBackData officialBackData) {
        Message message = new Message();
        message.setSmsId(generateSmsId());
        message.setSeqId(generateSeqId());
        message.setMediaType(1207);
        message.setUserId(virtualAccountId);
        message.setIOType(1);
        message.setState(4);
        // Times are epoch seconds cast to int. Leave and reach each read the clock separately, so
        // they can differ by one second at a boundary.
        message.setLeaveDT((int) (System.currentTimeMillis() / 1000));
        message.setReachDT((int) (System.currentTimeMillis() / 1000));
        message.addData(officialBackData);
        return message;
    }

    public static Message createOfficialFeedbackQuestionMessage(int virtualAccountId, OfficialFeedbackQuestionData officialFeedbackQuestionData) {
        Message message = new Message();
        message.setSmsId(generateSmsId());
        message.setSeqId(generateSeqId());
        message.setMediaType(1208);
        message.setUserId(virtualAccountId);
        message.setIOType(1);
        message.setState(4);
        message.setLeaveDT((int) (System.currentTimeMillis() / 1000));
        message.setReachDT((int) (System.currentTimeMillis() / 1000));
        message.addData(officialFeedbackQuestionData);
        return message;
    }

    /**
     * The text is resolved from the resource id once, when the message is created.
     */
    public static Message createOfficialTextMessage(int virtualAccountId, int textResId) {
        Message message = new Message();
        message.setSmsId(generateSmsId());
        message.setSeqId(generateSeqId());
        message.setMediaType(1206);
        message.setUserId(virtualAccountId);
        message.setIOType(1);
        message.setState(4);
        message.setLeaveDT((int) (System.currentTimeMillis() / 1000));
        message.setReachDT((int) (System.currentTimeMillis() / 1000));
        message.addData(new TextData(AppContext.getString(textResId)));
        return message;
    }

    /**
     * TimeFormatter.toDays turns the duration in seconds into a day count, which fills the
     * day-unit string resource.
     */
    public static String formatDayUnit(int second) {
        int days = TimeFormatter.toDays(second);
        return AppContext.getFormattedString(R.string.vst_string_common_day_unit, days);
    }

    /**
     * The three key helpers use distinct prefixes so equal numeric ids of a group, a match and a
     * user never clash: 5 gives sendGroupMessage_5, sendMatchMessage_5 and sendMessage_5.
     */
    public static String groupMessageKey(int groupId) {
        return "sendGroupMessage_" + groupId;
    }

    public static String matchMessageKey(int matchId) {
        return "sendMatchMessage_" + matchId;
    }

    public static String messageKey(int userId) {
        return "sendMessage_" + userId;
    }

    public static int generateSeqId() {
        synchronized (seqLock) {
            // Increments and persists under one lock, so two threads can't get the same id or
            // store them out of order in the prefs.
            ++seqId;
            Logger2.log("initSeqId: generateSeqId = " + seqId);
            // Local copy for the lambda: seqId may move on before the DB task runs, and each task
            // must write the value it was issued for.
            int tempSeqId = seqId;
            // The id is written to the prefs here and to TableMessageSeq later on the DB single
            // thread. initSeqId takes the larger of the two stores when restoring.
            PrefsStore.setBaseMessageSeqId(tempSeqId);
            Dispatcher.runOnDBSingleThread(() -> DatabaseManager.getDataTable(DbConfig.class, TableMessageSeq.class).updateMaxSeqId(tempSeqId));
            return seqId;
        }
    }

    // Locally created messages get decreasing negative sms ids.
    public static synchronized long generateSmsId() {
        // Starts from -10000 when nothing is stored, so the first id is -10001, then -10002 and so
        // on. The static synchronized keeps the read, decrement and write together on the class
        // lock.
        int temp = UserSettings.getLastGenerateSmsId(-10000) - 1;
        UserSettings.setLastGenerateSmsId(temp);
        return temp;
    }

    /**
     * A negative sms id for a message made on this device.
     */
    public static long generateLocalSmsId() {
        return generateSmsId();
    }

    /**
     * Restores seqId from the larger of the TableMessageSeq maximum and the prefs value. Calling
     * it after ids were generated overwrites the in-memory counter with the stored values.
     */
    public static void initSeqId() {
        synchronized (seqLock) {
            seqId = DatabaseManager.getDataTable(DbConfig.class, TableMessageSeq.class).getMaxSeqId();
            Logger2.log("initSeqId: messageSeqId read from TableMessageSeq is " + seqId);
            int tempSeqId = PrefsStore.getBaseMessageSeqId();
            if (seqId < tempSeqId) {
                Logger2.log("initSeqId: sSeqId = " + seqId + " < baseSeqId = " + tempSeqId);
                seqId = tempSeqId;
            }
            // Nothing usable is stored in either place, so TableMessageSeq is asked to create its
            // row; seqId keeps the value just read.
            if (seqId <= 0) {
                DatabaseManager.getDataTable(DbConfig.class, TableMessageSeq.class).insertIfNeeded();
            }
        }
    }

    /**
     * Runs only once the room types are loaded, since the reward names come from FunRoomManager. A
     * null type list, or a null or empty reward list, sends nothing.
     */
    public static void sendPraiseRankReward(NotifyPraiseRankReward notifyPraiseRankReward) {
        FunRoomManager.getRoomTypes(roomTypes -> {
            if (roomTypes != null) {
                StringBuilder rewardName = new StringBuilder();
                String rewardText;
                List<PraiseRankReward> rewardList = notifyPraiseRankReward.getRewardList();
                if (rewardList == null || rewardList.isEmpty()) {
                    return null;
                }
                // Joins each reward as room name, "X" and its day text, with a comma before every
                // entry but the first, e.g. "RoomAX7 days,RoomBX3 days" when the day string reads
                // that way.
                for (int i = 0; i < rewardList.size(); i++) {
                    String roomName = FunRoomManager.getRoomTypeName(rewardList.get(i).getRewardId());
                    if (i == 0) {
                        rewardName.append(roomName + "X" + formatDayUnit(rewardList.get(i).getRewardDuration()));
                    } else {
                        rewardName.append("," + roomName + "X" + formatDayUnit(rewardList.get(i).getRewardDuration()));
                    }
                }
                rewardText = rewardName.toString();

                rewardText = AppContext.getFormattedString(R.string.vst_string_room_praise_reward_new_week, rewardText);
                // Reward notices go out as messages from user 10000 with msgType 102. The leave
                // time is copied from the reach time so the two match.
                Message message = new Message();
                message.setSeqId(generateSeqId());
                message.setSmsId(generateSmsId());
                message.setUserId(10000);
                message.setIOType(1);
                message.setState(0);
                message.setMediaType(0);
                message.setMsgType(102);
                message.setReachDT((int) (System.currentTimeMillis() / 1000));
                message.setLeaveDT(message.getReachDT());
                message.addData(new TextData(rewardText));
                // Sending is posted to the common thread, so this callback does not wait for it.
                Dispatcher.runOnCommonThread(() -> MessageManager.Companion.getInstance().sendMessage(message));
            }
            return null;
        });
    }

    public static void sendCosmicBlinkingMessage(boolean fromUnlock, String unlockUserNickname, String senderNickname, int starry) {
        // The ornament is loaded first because its name goes into the text. When no ornament comes
        // back, nothing is sent, whatever success and code say.
        OrnamentCache2.loadOrnamentWithCallback(starry, (success, code, ornament) -> {
            if (ornament != null) {
                String rewardText;
                // fromUnlock picks the get text with the ornament and sender names. Otherwise the
                // shared text is used, which also names unlockUserNickname.
                if (fromUnlock) {
                    rewardText = AppContext.getFormattedString(R.string.vst_string_cosmic_blinking_get_msg, ornament.getName(), senderNickname);
                } else {
                    rewardText = AppContext.getFormattedString(R.string.vst_string_cosmic_blinking_shared_msg, unlockUserNickname, ornament.getName(), senderNickname);
                }
                Message message = new Message();
                message.setSeqId(generateSeqId());
                message.setSmsId(generateSmsId());
                message.setUserId(10000);
                message.setIOType(1);
                message.setState(0);
                message.setMediaType(0);
                message.setMsgType(102);
                message.setReachDT((int) (System.currentTimeMillis() / 1000));
                message.setLeaveDT(message.getReachDT());
                message.addData(new TextData(rewardText));
                Dispatcher.runOnCommonThread(() -> MessageManager.Companion.getInstance().sendMessage(message));
            }
        });
    }

    /**
     * The text is built from the shard name for petId and the part number, then sent like the
     * other reward notices.
     */
    public static void sendPetShardMessage(int part, int petId, int petCount) {
        String petName = PetShardManager.getShardName(petId);
        String rewardText = AppContext.getFormattedString(R.string.vst_string_pet_shard_msg, petName, part);

        Message message = new Message();
        message.setSeqId(generateSeqId());
        message.setSmsId(generateSmsId());
        message.setUserId(10000);
        message.setIOType(1);
        message.setState(0);
        message.setMediaType(0);
        message.setMsgType(102);
        message.setReachDT((int) (System.currentTimeMillis() / 1000));
        message.setLeaveDT(message.getReachDT());
        message.addData(new TextData(rewardText));
        Dispatcher.runOnCommonThread(() -> MessageManager.Companion.getInstance().sendMessage(message));
    }

    /**
     * Same notice shape as the other reward messages, with a fixed text from resources.
     */
    public static void sendGameRankRewardMessage() {
        String rewardText = AppContext.getString(R.string.vst_string_game_rank_reward_msg);
        Message message = new Message();
        message.setSeqId(generateSeqId());
        message.setSmsId(generateSmsId());
        message.setUserId(10000);
        message.setIOType(1);
        message.setState(0);
        message.setMediaType(0);
        message.setMsgType(102);
        message.setReachDT((int) (System.currentTimeMillis() / 1000));
        message.setLeaveDT(message.getReachDT());
        message.addData(new TextData(rewardText));
        Dispatcher.runOnCommonThread(() -> MessageManager.Companion.getInstance().sendMessage(message));
    }

}
