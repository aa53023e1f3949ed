/*
 * Routes callbacks, each carrying an id or result code and a JSON string, to the single shared
 * ChatMessageListener in sIMessageResponse. Most handlers pull named fields from the JSON and pass
 * them to one listener method. A few handlers act directly: they broadcast through MessageProxy,
 * show a notification, upload logs or send a reply request. Incoming chat messages from onRecvMsg,
 * onLocalRecvMsg and onGetMsgCache share one path: a blind-box message (media type 101) first
 * waits for DollCache.fetchBlinkBox, then the message is parsed, possibly marked new, filtered
 * against the active normal room and forwarded. After that, a reply goes back through ChatRequests
 * when one is required. Most JSON failures are caught and logged, and some handlers still notify
 * the listener with zero defaults.
 */
package api.cpp.response;

import app.context.AppContext;

import app.support.DiagnosticLogger;

import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.StealthState;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.utils.DateUtil;

import com.google.gson.Gson;

import app.chatroom.room.DollCache;
import app.chatroom.room.ChatRoomManager;

import app.ping.NetworkPingHelper;

import java.util.ArrayList;
import java.util.List;

import app.apiurl.GsonUtils;

import message.c2c.ChatUINew;
import message.model.BubbleData;
import message.model.CallRecordBean;
import message.model.Message;
import message.model.MessageMarkData;
import message.model.OfficialBackData;
import message.model.OfficialFeedbackQuestionData;
import message.model.RecommendRoomInfo;
import message.model.RoomUriData;
import message.model.TutorData;
import message.model.TutorListData;

import app.request.ChatRequests;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.NotificationHelper;

import logging.Logger2;

import app.chat.message.FeedbackLogHelper;
import app.chat.message.ServerMessageHandler;
import app.chat.message.ChatStoreRegistry;
import app.chat.message.MessageUtils;
import app.chat.message.ChatMessageListener;
import app.chat.message.ReadMessageCache;

import jsonutil.JsonUtils;

import session.ChatSessionTracker;

/**
 * Every member is static, and the only shared state is the listener reference below, which all
 * handlers read.
 */
public class MessageResponse {
    /**
     * Log tag for the receive, cache and reply paths, so one message's smsId can be followed
     * through all of them.
     */
    private static final String TAG = "MessageResponseTag";

    /**
     * Created eagerly as a ServerMessageHandler and never reassigned in this class. Some handlers
     * null-check it before calling and others call it directly.
     */
    private static ChatMessageListener sIMessageResponse = new ServerMessageHandler();

    /**
     * Reads _exInfo as a string, defaulting to "{}" when absent, and parses it as a nested object
     * to get blind_box. A missing key gives 0 through optInt, and an unparsable _exInfo also
     * returns 0 after logging. For example, _exInfo "{\"blind_box\":7}" yields 7.
     */
    private static int getBlinkBoxId(JSONObject jsonObject) {
        String exInfoStr = jsonObject.optString("_exInfo", "{}");
        JSONObject exInfo;
        try {
            exInfo = new JSONObject(exInfoStr);
        } catch (JSONException e) {
            Logger2.log(TAG, "getBlinkBoxId parse _exInfo json error");
            return 0;
        }
        return exInfo.optInt("blind_box");
    }

    /**
     * Gives other code the same listener instance that these callbacks notify.
     */
    public static ChatMessageListener getMessageResponse() {
        return sIMessageResponse;
    }

    /**
     * If _rookieID is missing or not an int, getInt throws, the exception is printed, userID stays
     * 0 and the listener is still called with 0.
     */
    public static void onAddAccompanyInvite(int recverID, String exInfoStr) {
        int userID = 0;
        try {
            JSONObject jsonObject = new JSONObject(exInfoStr);
            userID = jsonObject.getInt("_rookieID");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (sIMessageResponse != null) {
            sIMessageResponse.onVoiceStateChanged(recverID, userID);
        }
    }

    /**
     * _callerID, _calleeID, _recordState, _talkDur and _callDT are read with getInt, so a missing
     * one skips the whole notification. _isVideoBegin is optional, and only the exact value 1
     * counts as video, so 2 or an absent key gives false.
     */
    public static void onCallRecordNotify(int recverID, String callRecord) {
        try {
            CallRecordBean callRecordBean = new CallRecordBean();
            JSONObject jsonObject = new JSONObject(callRecord);
            int callerID = jsonObject.getInt("_callerID");
            int calledID = jsonObject.getInt("_calleeID");
            int state = jsonObject.getInt("_recordState");
            int talkDur = jsonObject.getInt("_talkDur");
            int callDT = jsonObject.getInt("_callDT");
            boolean isVideoCall = jsonObject.optInt("_isVideoBegin") == 1;

            callRecordBean.setState(state);
            callRecordBean.setCalledId(calledID);
            callRecordBean.setCallerId(callerID);
            callRecordBean.setCallTime(callDT);
            callRecordBean.setTalkDuration(talkDur);
            callRecordBean.setStartVideoCall(isVideoCall);

            // Only JSONException is caught, so an exception thrown by the listener propagates to
            // the caller.
            sIMessageResponse.onCallRecord(callRecordBean);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Every field uses optInt, so missing keys become 0. The catch takes any Exception, including
     * one thrown by the listener, and reports it through Logger2.exception.
     */
    public static void onChatsceneAction(int recverID, String exInfoStr) {
        try {
            JSONObject exInfo = new JSONObject(exInfoStr);
            int actionID = exInfo.optInt("_actionID");
            int content = exInfo.optInt("_module");
            int frequency = exInfo.optInt("_peerID");

            sIMessageResponse.onRankChanged(recverID, actionID, content, frequency);
        } catch (Exception e) {
            Logger2.exception(e, "onJoinFriendDice", true);
        }
    }

    /**
     * Both _tutorID and _opType are required; if either is missing, getInt throws and the listener
     * is not called.
     */
    public static void onDealAccompanyInvite(int recverID, String exInfoStr) {
        try {
            Logger2.debug("onDealAccompanyInvite json=" + exInfoStr);
            JSONObject jsonObject = new JSONObject(exInfoStr);
            int opUserID = jsonObject.getInt("_tutorID");
            int opType = jsonObject.getInt("_opType");

            sIMessageResponse.onGiftReceived(recverID, opUserID, opType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener receives recverID, _userID, _peerID, _duration and _sendDT in that order, with
     * 0 for any missing key.
     */
    public static void onFriendDiceNotify(int recverID, String exInfoStr) {
        try {
            JSONObject exInfo = new JSONObject(exInfoStr);
            int userID = exInfo.optInt("_userID");
            int peerID = exInfo.optInt("_peerID");
            int diceCount = exInfo.optInt("_duration");
            int sendDT = exInfo.optInt("_sendDT");

            sIMessageResponse.onSceneUpdated(recverID, userID, peerID, diceCount, sendDT);
        } catch (Exception e) {
            Logger2.exception(e, "onFriendDiceNotify", true);
        }
    }

    /**
     * Same pattern as onFriendDiceNotify. The two dice values go between peerID and sendDT, and
     * any missing key becomes 0.
     */
    public static void onFriendDiceResultNotify(int recverID, String exInfoStr) {
        try {
            JSONObject exInfo = new JSONObject(exInfoStr);
            int userID = exInfo.optInt("_userID");

            int peerID = exInfo.optInt("_peerID");
            int userDice = exInfo.optInt("_userDice");
            int peerDice = exInfo.optInt("_peerDice");
            int sendDT = exInfo.optInt("_sendDT");

            sIMessageResponse.onAlbumChanged(recverID, userID, peerID, userDice, peerDice, sendDT);
        } catch (Exception e) {
            Logger2.exception(e, "onFriendDiceResultNotify", true);
        }
    }

    /**
     * Ends the transaction before res is checked, so it closes on success and failure alike. With
     * master id 1001 the key is "getMessageCache_1001".
     */
    public static void onGetMsgCache(int res, String result) {
        TransactionManager.endTransaction("getMessageCache_" + MasterManager.getMasterId(), null);
        if (res == 0) {
            try {
                JSONObject object = new JSONObject(result);
                int count = object.getInt("_count");
                // A zero _count returns before _list is read, so an empty cache needs no _list
                // key.
                if (count == 0) {
                    return;
                }
                // _list holds a string that is itself a JSON array, so it is read with getString
                // and parsed again. The loop runs over the array's real length, not over _count.
                JSONArray msgArray = new JSONArray(object.getString("_list"));
                for (int i = 0; i < msgArray.length(); i++) {
                    JSONObject jsonObject = msgArray.getJSONObject(i);
                    if (isBlinkBoxMessage(jsonObject)) {
                        // A blind-box element is handled only inside the fetch callback. The
                        // callback ignores fetchResult, so handling goes ahead whatever the fetch
                        // reports, and that element's reply is sent only once the callback runs.
                        DollCache.fetchBlinkBox(getBlinkBoxId(jsonObject), fetchResult -> onGetMsgCacheHandle(jsonObject));
                    } else {
                        onGetMsgCacheHandle(jsonObject);
                    }
                }
            } catch (Exception e) {
                Logger2.log(TAG, "onGetMsgCache error, reason=" + e.getMessage());
                Logger2.exception(e, TAG, true);
            }
        }
    }

    /**
     * Parses with the cache flags (true, false). A message belonging to the currently active
     * normal room is not forwarded.
     */
    private static void onGetMsgCacheHandle(JSONObject jsonObject) {
        try {
            Message message = MessageUtils.parseMessage(jsonObject, true, false);
            if (!isCurrentNormalRoomMessage(message) && sIMessageResponse != null) {
                sIMessageResponse.onMessageUpdated(message);
            }
        } catch (Exception e) {
            Logger2.log(TAG, "onGetMsgCacheHandle error, smsId="
                    + (jsonObject == null ? "unknown" : jsonObject.optString("_smsID"))
                    + ", reason=" + e.getMessage());
            Logger2.exception(e, TAG, true);
        } finally {
            if (jsonObject != null) {
                sendRawMsgReply(jsonObject, true);
            }
        }
    }

    /**
     * _userID is stored in msgsType and _type in from, and from is copied onto every room entry.
     * _list is a JSON string that is parsed again. Each entry needs _userID, _gender and
     * _roomState, so one bad entry drops the whole list.
     */
    public static void onGetRecomRoomList(int recverID, String exInfoStr) {
        try {
            Logger2.debug("onGetRecomRoomList json=" + exInfoStr);
            JSONObject jsonObject = new JSONObject(exInfoStr);
            int msgsType = jsonObject.getInt("_userID");
            int count = jsonObject.getInt("_count");
            int from = jsonObject.optInt("_type");
            String listJson = jsonObject.getString("_list");

            List<RecommendRoomInfo> daRecommendRoomInfos = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(listJson);
            for (int i = 0, len = jsonArray.length(); i < len; i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                RecommendRoomInfo info = new RecommendRoomInfo();
                info.setUserId(jsonObj.getInt("_userID"));
                info.setGender(jsonObj.getInt("_gender"));
                info.setRoomType(jsonObj.getInt("_roomState"));
                info.setFrom(from);
                daRecommendRoomInfos.add(info);
            }
            sIMessageResponse.onListReceived(recverID, from, msgsType, count, daRecommendRoomInfos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * _rookieID is required; without it nothing reaches the listener.
     */
    public static void onGiveUpRookie(int recverID, String exInfoStr) {
        try {
            Logger2.debug("onGiveUpRookie json=" + exInfoStr);
            JSONObject rookie = new JSONObject(exInfoStr);
            int userID = rookie.getInt("_rookieID");

            sIMessageResponse.onFlagChanged(recverID, userID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * A parse failure leaves state and peerID at 0, and the listener is still notified with those
     * zeros.
     */
    public static void onInputState(int recverID, String exInfoStr) {
        int state = 0;
        int peerID = 0;
        try {
            JSONObject jsonObject = new JSONObject(exInfoStr);
            state = jsonObject.optInt("_state");
            peerID = jsonObject.optInt("_peerID");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (sIMessageResponse != null) {
            sIMessageResponse.onStatusChanged(recverID, state, peerID);
        }
    }

    /**
     * Same fallback as onInputState, but reads _userID in place of _peerID and calls a different
     * listener method.
     */
    public static void onInputStateNotify(int recverID, String exInfoStr) {
        int state = 0;
        int userID = 0;
        try {
            JSONObject jsonObject = new JSONObject(exInfoStr);
            state = jsonObject.optInt("_state");
            userID = jsonObject.optInt("_userID");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (sIMessageResponse != null) {
            sIMessageResponse.onCountChanged(recverID, state, userID);
        }
    }

    /**
     * Only _peerID is read; it defaults to 0, and the listener receives it along with recverID.
     */
    public static void onJoinFriendDice(int recverID, String exInfoStr) {
        try {
            JSONObject jsonObject = new JSONObject(exInfoStr);
            int msgsType = jsonObject.optInt("_peerID");

            sIMessageResponse.onMessageDeleted(recverID, msgsType);
        } catch (Exception e) {
            Logger2.exception(e, "onJoinFriendDice", true);
        }
    }

    /**
     * Runs the same receive pipeline as onRecvMsg but with needReplyMsg false, so no reply request
     * is sent.
     */
    public static void onLocalRecvMsg(int recverID, String exInfoStr) {
        onRecvMsgInternal(recverID, exInfoStr, false);
    }

    /**
     * _praiseID, _praiseName and _praiseDT are all required; getString also throws when the name
     * is missing.
     */
    public static void onNotifyCardPraise(int recverID, String exInfoStr) {
        try {
            Logger2.debug("onNotifyCardPraise json=" + exInfoStr);
            JSONObject jsonObject = new JSONObject(exInfoStr);
            int userID = jsonObject.getInt("_praiseID");
            String name = jsonObject.getString("_praiseName");
            int time = jsonObject.getInt("_praiseDT");

            sIMessageResponse.onTextReceived(recverID, userID, name, time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The argument order differs from the read order: recverID, _sendDT, _module, _peerID,
     * _actionID. Since every read uses optInt, only a constructor failure reaches the catch.
     */
    public static void onNotifyChatsceneAction(int recverID, String exInfoStr) {
        try {
            Logger2.debug("onNotifyChatsceneAction json=" + exInfoStr);
            JSONObject jsonObject = new JSONObject(exInfoStr);
            int msgsType = jsonObject.optInt("_module");
            int lastReadDT = jsonObject.optInt("_sendDT");
            int senderID = jsonObject.optInt("_peerID");
            int smsSize = jsonObject.optInt("_actionID");

            sIMessageResponse.onLevelChanged(recverID, lastReadDT, msgsType, senderID, smsSize);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * optString returns "" for a missing name, and optInt returns 0 for a missing number.
     */
    public static void onNotifyChatsceneID(int recverID, String exInfoStr) {
        try {
            JSONObject jsonObject = new JSONObject(exInfoStr);
            String peerName = jsonObject.optString("_peerName");
            int peerID = jsonObject.optInt("_peerID");
            int chatsceneId = jsonObject.optInt("_chatsceneID");
            int reason = jsonObject.optInt("_reason");
            String chatsceneName = jsonObject.optString("_chatsceneName");
            sIMessageResponse.onNotifyWithText(recverID, peerName, peerID, chatsceneId, reason, chatsceneName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * exInfoStr is ignored, and any exception from the listener is dropped without logging.
     */
    public static void onNotifyOfficialLabel(int recverID, String exInfoStr) {
        try {
            sIMessageResponse.onRequestFinished(recverID);
        } catch (Exception e) {
        }
    }

    /**
     * Reads the same three keys as onQueryReadMessage and falls back to 0 on failure, but calls
     * onUserJoined.
     */
    public static void onNotifyReadMessage(int recverID, String result) {
        int userID = 0;
        int msgsType = 0;
        int lastReadDT = 0;
        try {
            JSONObject jsonObject = new JSONObject(result);
            userID = jsonObject.optInt("_userID");
            msgsType = jsonObject.optInt("_msgsType");
            lastReadDT = jsonObject.optInt("_lastReadDT");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (sIMessageResponse != null) {
            sIMessageResponse.onUserJoined(recverID, userID, msgsType, lastReadDT);
        }
    }

    /**
     * The tutor id comes from _tutorID. The leave time is the current time from
     * DateUtil.getNowTime, not a payload field.
     */
    public static void onNotifyRookieTaskStart(int recverID, String mainPage) {
        try {
            JSONObject jsonObject = new JSONObject(mainPage);
            int task = jsonObject.optInt("_tutorID");
            String content = jsonObject.optString("_content", "");
            String footers = jsonObject.optString("_footers", "");

            TutorData tutorData = new TutorData();
            tutorData.setTutorID(task);
            tutorData.setLeaveDt(DateUtil.getNowTime());
            tutorData.setContent(content);
            tutorData.setFooters(footers);
            sIMessageResponse.onTutorInfo(recverID, tutorData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * _rookieID and _sendDT are both required.
     */
    public static void onNotifyTutorGiveUp(int recverID, String tutorData) {
        try {
            Logger2.debug("onNotifyTutorGiveUp json=" + tutorData);
            JSONObject jsonObject = new JSONObject(tutorData);
            int rookieId = jsonObject.getInt("_rookieID");
            int sendDt = jsonObject.getInt("_sendDT");

            sIMessageResponse.onRewardReceived(recverID, rookieId, sendDt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * _tutorID and _rookieID are required and the rest are optional. Unlike
     * onNotifyRookieTaskStart, the leave time here is the payload's _sendDT.
     */
    public static void onNotifyTutorStep(int recverID, String exInfo) {
        try {
            JSONObject jsonObject = new JSONObject(exInfo);
            int tutorID = jsonObject.getInt("_tutorID");
            int rookieID = jsonObject.getInt("_rookieID");
            int step = jsonObject.optInt("_step");
            int state = jsonObject.optInt("_state");
            int sendDt = jsonObject.optInt("_sendDT");
            String content = jsonObject.optString("_content", "");
            String exInfoStr = jsonObject.optString("_exInfo", "");

            TutorData tutorData = new TutorData();
            tutorData.setTutorID(tutorID);
            tutorData.setRookieID(rookieID);
            tutorData.setState(state);
            tutorData.setStep(step);
            tutorData.setExInfo(exInfoStr);
            tutorData.setContent(content);
            tutorData.setLeaveDt(sendDt);

            sIMessageResponse.onTutorRemoved(recverID, tutorData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * All fields are optional, and the leave time is the current time.
     */
    public static void onNotifyTutorTaskEnd(int recverID, String exInfoStr) {
        try {
            JSONObject jsonObject = new JSONObject(exInfoStr);
            int step = jsonObject.optInt("_step");
            int taskID = jsonObject.optInt("_taskID");
            String content = jsonObject.optString("_content", "");
            int gold = jsonObject.optInt("_gold");
            int shard = jsonObject.optInt("_shard");

            TutorData tutorData = new TutorData();
            tutorData.setStep(step);
            tutorData.setTaskID(taskID);
            tutorData.setContent(content);
            tutorData.setLeaveDt(DateUtil.getNowTime());
            tutorData.setGold(gold);
            tutorData.setShard(shard);

            sIMessageResponse.onTutorAdded(recverID, tutorData);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * _list must be a real JSON array here (getJSONArray), not a string as in onGetMsgCache.
     * Missing entry keys give 0 or "".
     */
    public static void onNotifyTutorTaskStart(int recverID, String exInfoStr) {
        try {
            JSONObject jsonObject = new JSONObject(exInfoStr);
            int step = jsonObject.optInt("_step");
            int rookieID = jsonObject.optInt("_rookieID");
            String title = jsonObject.optString("_title", "");
            String footers = jsonObject.optString("_footers", "");
            String exInfo = jsonObject.optString("_exInfo", "");
            int shard = jsonObject.optInt("_shard");
            JSONArray taskArray = jsonObject.getJSONArray("_list");

            TutorData tutorData = new TutorData();
            tutorData.setStep(step);
            tutorData.setRookieID(rookieID);
            tutorData.setTitle(title);
            tutorData.setFooters(footers);
            tutorData.setExInfo(exInfo);
            tutorData.setShard(shard);
            List<TutorListData> tutorListDatas = new ArrayList<>();
            for (int i = 0; i < taskArray.length(); i++) {
                JSONObject taskJson = taskArray.getJSONObject(i);
                TutorListData tutorListData = new TutorListData();
                tutorListData.setTaskID(taskJson.optInt("task_id"));
                tutorListData.setContent(taskJson.optString("content"));
                tutorListData.setRewardContent(taskJson.optString("reward_content"));
                tutorListDatas.add(tutorListData);
            }
            tutorData.setListData(tutorListDatas);

            sIMessageResponse.onTutorUpdate(recverID, tutorData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * notify upload logs
     *
     * @param recverID   recver id
     * @param exInfoStr json string
     */
    public static void onNotifyUploadLogs(int recverID, String exInfoStr) {
        // The outer try only covers scheduling the work and the ping release, and its catch
        // discards any exception silently.
        try {
            // Memory detail is logged before any parsing, so it is recorded even when the JSON is
            // bad. _exInfo is a nested JSON string. A JSONException is rethrown as
            // RuntimeException from inside the task.
            Dispatcher.runOnCommonThread(() -> {
                try {
                    DiagnosticLogger.logMemoryDetail();
                    JSONObject jsonObject = new JSONObject(exInfoStr);
                    String exInfo = jsonObject.optString("_exInfo");
                    JSONObject dataObject = new JSONObject(exInfo);
                    int beginDt = dataObject.optInt("begin_dt");
                    int endDt = dataObject.optInt("end_dt");
                    // begin_dt / end_dt are in seconds
                    FeedbackLogHelper.uploadRangedLogs(2, (long) beginDt * 1000L, (long) endDt * 1000L);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            });

            // This is called right after the upload task is handed to the dispatcher; it does not
            // wait for the task.
            NetworkPingHelper.INSTANCE.releaseOnHttpThread();
        } catch (Exception e) {
        }
    }

    /**
     * recverID is not passed on; the listener receives only the three payload values, each
     * defaulting to 0.
     */
    public static void onNotifyWeekPermanentCoin(int recverID, String exInfoStr) {
        try {
            JSONObject jsonObject = new JSONObject(exInfoStr);
            int sendDt = jsonObject.optInt("_sendDT");
            int permanentCoinWeek = jsonObject.optInt("_permanentCoinWeek");
            int totalProgress = jsonObject.optInt("_totalProgress");

            sIMessageResponse.onMediaReceived(sendDt,permanentCoinWeek,totalProgress);
        } catch (Exception e) {
            Logger2.log("onNotifyWeekPermanentCoin", e.toString());
        }
    }

    /**
     * _peerID and _chatsceneID go to onPrivacyChanged, with 0 for a missing key.
     */
    public static void onQueryChatscene(int recverID, String exInfoStr) {
        try {
            JSONObject jsonObject = new JSONObject(exInfoStr);
            int petID = jsonObject.optInt("_peerID");
            int level = jsonObject.optInt("_chatsceneID");

            sIMessageResponse.onPrivacyChanged(recverID, petID, level);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查看已读消息
     */
    public static void onQueryReadMessage(int recverID, String result) {
        // Zeros are used on parse failure, and the listener is still called.
        int userID = 0;
        int msgsType = 0;
        int lastReadDT = 0;
        try {
            JSONObject jsonObject = new JSONObject(result);
            userID = jsonObject.optInt("_userID");
            msgsType = jsonObject.optInt("_msgsType");
            lastReadDT = jsonObject.optInt("_lastReadDT");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (sIMessageResponse != null) {
            sIMessageResponse.onSceneSwitched(recverID, userID, msgsType, lastReadDT);
        }
    }

    /**
     * Logged before parsing, so even malformed input is recorded. _surplusCount is required.
     */
    public static void onQuerySayHelloCnt(int recverID, String exInfoStr) {
        Logger2.debug("onQuerySayHelloCnt json=" + exInfoStr);
        try {
            JSONObject jsonObject = new JSONObject(exInfoStr);
            int count = jsonObject.getInt("_surplusCount");

            // Only recverID 0 broadcasts the count as message 40070029. Any other recverID parses
            // the count and drops it.
            if (recverID == 0) {
                MessageProxy.sendMessage(40070029, count);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replies to the server after handling, unlike onLocalRecvMsg.
     */
    public static void onRecvMsg(final int recverID, String jsonObj) {
        onRecvMsgInternal(recverID, jsonObj, true);
    }

    /**
     * Parses jsonObj again from the string. _smsType and _senderID are required, and a missing one
     * goes to the catch.
     */
    private static void onRecvMsgHandle(final int recverID, String jsonObj, boolean needReplyMsg) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonObj);
            int smsType = jsonObject.getInt("_smsType");
            int senderID = jsonObject.getInt("_senderID");
            JsonUtils.getLong(jsonObject, "_smsID");

            // only these types are parsed as chat messages; type 12 shows a notification
            switch (smsType) {
                case 0:
                case 101:
                case 102:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 13:
                case 14:
                    break;
                // Type 12 never reaches parseMessage. A bad _exInfo returns early, but the finally
                // block still sends the reply because jsonObject is already set.
                case 12: {
                    String choiceSms = jsonObject.optString("_smsContent");
                    String exInfo = jsonObject.optString("_exInfo", "{}");
                    JSONObject exInfoJson;
                    try {
                        exInfoJson = new JSONObject(exInfo);
                    } catch (JSONException e) {
                        Logger2.log(TAG, "parse exInfo fail, smsId=" + jsonObject.optString("_smsID") + ", reason=" + e.getMessage());
                        return;
                    }
                    String tid = exInfoJson.optString("tid");
                    // tid is "" when exInfo has no tid key.
                    NotificationHelper.showMomentNotification(choiceSms, senderID, tid);
                    return;
                }
                // An unlisted type returns without notifying anyone, and the finally block still
                // sends its reply.
                default:
                    return;
            }

            Message chatMessage = MessageUtils.parseMessage(jsonObject, false, false);
            // New-message flags are set only while a ChatUINew is the top activity. Otherwise the
            // message is forwarded unchanged.
            if (chatMessage != null && AppContext.getTopActivity() != null && AppContext.getTopActivity() instanceof ChatUINew) {
                BubbleData bubbleData = chatMessage.getData(BubbleData.class);
                if (bubbleData != null) {
                    bubbleData.setNew(true);
                }
                MessageMarkData markData = chatMessage.getData(MessageMarkData.class);
                if (markData != null) {
                    markData.setNew(true);
                }

                // In Online stealth state, while the open session's peer is this message's user,
                // the read time is recorded with 0. onSendMsg does the same under the Stealth
                // state.
                if (MasterManager.getMaster().findStealthState() == StealthState.Online && ChatSessionTracker.INSTANCE.getCurrentPeerId() == chatMessage.getUserId()) {
                    ReadMessageCache.getInstance().markReadTime(chatMessage.getUserId(), 0);
                }
            }

            // isCurrentNormalRoomMessage returns false for null, so a null parse result still
            // reaches onMessageUpdated.
            if (!isCurrentNormalRoomMessage(chatMessage) && sIMessageResponse != null) {
                sIMessageResponse.onMessageUpdated(chatMessage);
            }
        } catch (Exception e) {
            Logger2.log(TAG, "onRecvMsgHandle error, smsId="
                    + (jsonObject == null ? "unknown" : jsonObject.optString("_smsID"))
                    + ", reason=" + e.getMessage());
        } finally {
            // A reply goes out only once the JSON has parsed. If the first constructor throws,
            // jsonObject stays null and nothing is sent.
            if (jsonObject != null) {
                sendRawMsgReply(jsonObject, needReplyMsg);
            }
        }
    }

    /**
     * Parses once, only to log smsId and to test for a blind box. The handler parses again from
     * the original string.
     */
    private static void onRecvMsgInternal(final int recverID, String jsonObj, final boolean needReplyMsg) {
        try {
            JSONObject jsonObject = new JSONObject(jsonObj);
            Logger2.log(TAG, "onRecvMsg smsId=" + JsonUtils.getLong(jsonObject, "_smsID") +
                    ", needReply=" + needReplyMsg);
            if (isBlinkBoxMessage(jsonObject)) {
                // The callback ignores fetchResult and runs the full handler. If the fetch never
                // calls back, the message is never handled or replied to.
                DollCache.fetchBlinkBox(getBlinkBoxId(jsonObject), fetchResult -> onRecvMsgHandle(recverID, jsonObj, needReplyMsg));
            } else {
                onRecvMsgHandle(recverID, jsonObj, needReplyMsg);
            }
        } catch (Exception e) {
            Logger2.log(TAG, "onRecvMsgInternal error" +
                    ", needReply=" + needReplyMsg +
                    ", reason=" + e.getMessage());
        }
    }

    /**
     * The payload is only logged; the listener receives just recverID.
     */
    public static void onSayHello(int recverID, String exInfoStr) {
        Logger2.debug("onSayHello json=" + exInfoStr);
        sIMessageResponse.onMessageRead(recverID);
    }

    /**
     * Deliberately takes no action for this callback.
     */
    public static void onCheckMsg(int recverID, String exInfoStr) {
    }

    /**
     * canTransfer is set to true on every parsed result before it is forwarded. Any exception
     * during parsing or forwarding is logged with its message only.
     */
    public static void onSelectFeedbackQuestion(int err, String exInfoStr) {
        Gson gson = GsonUtils.instance.getGson();
        try {
            OfficialFeedbackQuestionData result = gson.fromJson(exInfoStr, OfficialFeedbackQuestionData.class);
            result.setCanTransfer(true);
            if (sIMessageResponse != null) {
                sIMessageResponse.onOfficialFeedbackQuestion(err, result);
            }
        } catch (Exception e) {
            Logger2.log("onSelectFeedbackQuestion", e.getMessage());
        }
    }

    /**
     * The timestamp is the current time in whole seconds; 5,250 ms becomes 5 after integer
     * division. The seqId comes from the parsed result and 10002 is passed as is.
     */
    public static void onSendFeedback(int err, String exInfoStr) {
        Gson gson = GsonUtils.instance.getGson();
        try {
            OfficialBackData result = gson.fromJson(exInfoStr, OfficialBackData.class);
            if (sIMessageResponse != null) {
                sIMessageResponse.onOfficialBack(err, result.getSeqId(),
                        (int) (System.currentTimeMillis() / 1000), 10002, result);
            }
        } catch (Exception e) {
            Logger2.log("onSendFeedback", e.getMessage());
        }
    }

    /**
     * Fields are read in order, so a failure keeps the values read before it. If _leaveDT is
     * missing, seqId and smsId are set but leaveDT, duration and recverID stay 0, and both
     * recverID-gated steps below are skipped.
     */
    public static void onSendMsg(int res, String result) {
        int leaveDT = 0;
        long smsId = 0;
        int seqId = 0;
        int duration = 0;
        int recverID = 0;
        try {
            JSONObject object = new JSONObject(result);
            seqId = object.getInt("_seqID");
            smsId = JsonUtils.getLong(object, "_smsID");
            leaveDT = object.getInt("_leaveDT");
            duration = object.optInt("_duration", 0);
            recverID = object.optInt("_recverID", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Read time is recorded when the sender is in Stealth state and the sent-to peer is the
        // open session. This mirrors the Online check on the receive path.
        if (recverID > 0 && MasterManager.getMaster().findStealthState() == StealthState.Stealth && ChatSessionTracker.INSTANCE.getCurrentPeerId() == recverID) {
            ReadMessageCache.getInstance().markReadTime(recverID, 0);
        }

        // Only while a ChatUINew is on top: the stored message with this seqId gets the server's
        // leaveDT and is put back for the recipient.
        if (recverID > 0 && AppContext.getTopActivity() != null && AppContext.getTopActivity() instanceof ChatUINew) {
            Message message = ChatStoreRegistry.findMessageBySeqId(seqId);
            if (message != null) {
                message.setLeaveDT(leaveDT);
                ChatStoreRegistry.replaceBySeqId(recverID, seqId, message);
            }
        }

        // The listener is called even after a parse failure, with whatever fields were read.
        if (sIMessageResponse != null) {
            sIMessageResponse.onSessionUpdated(res, seqId, smsId, leaveDT, duration);
        }
    }

    /**
     * 发送消息已读
     */
    public static void onSendReadNotification(int res, String result) {
        // A nonzero res skips parsing, so the listener receives res with all other values 0.
        // _userID is stored in msgsType.
        int msgsType = 0;
        int senderID = 0;
        int seqId = 0;
        long smsId = 0;

        if (res == 0) {
            try {
                JSONObject jsonObjBuilder = new JSONObject(result);
                msgsType = jsonObjBuilder.getInt("_userID");
                senderID = jsonObjBuilder.getInt("_smsSenderID");
                seqId = jsonObjBuilder.getInt("_seqID");
                smsId = JsonUtils.getLong(jsonObjBuilder, "_smsID");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (sIMessageResponse != null) {
            sIMessageResponse.onTimedEvent(res, msgsType, senderID, seqId, smsId);
        }
    }

    /**
     * The three optional fields go to onCallStateChanged, each defaulting to 0.
     */
    public static void onSetChatscene(int recverID, String exInfoStr) {
        try {
            Logger2.debug("onSetChatscene json=" + exInfoStr);
            JSONObject jsonObject = new JSONObject(exInfoStr);
            int userID = jsonObject.optInt("_peerID");
            int level = jsonObject.optInt("_chatsceneID");
            int chosen = jsonObject.optInt("_reason");
            sIMessageResponse.onCallStateChanged(recverID, userID, level, chosen);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置已读
     */
    public static void onSetReadMessage(int recverID, String result) {
        // result is ignored; only recverID is forwarded.
        if (sIMessageResponse != null) {
            sIMessageResponse.onUserLeft(recverID);
        }
    }

    /**
     * res is ignored. The listener is called only when _maxMsgID is read without error, so a
     * failure sends nothing.
     */
    public static void onUpdMaxRecvMsgID(int res, String jsonObj) {
        long msgid;
        try {
            JSONObject json = new JSONObject(jsonObj);
            msgid = JsonUtils.getLong(json, "_maxMsgID");
            if (sIMessageResponse != null) {
                sIMessageResponse.onTimeUpdated(msgid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when needReplyMsg is false. Optional fields fall back to opt defaults, with
     * _replyServerID defaulting to 0.
     */
    private static void sendRawMsgReply(JSONObject jsonObj, boolean needReplyMsg) {
        if (needReplyMsg) {
            long smsId = JsonUtils.getLong(jsonObj, "_smsID");
            Logger2.log(TAG, "sendRawMsgReply smsId=" + smsId);
            try {
                ChatRequests.sendMsgReply(jsonObj.optInt("_recverID"),
                        jsonObj.optInt("_senderID"),
                        jsonObj.optLong("_seqID"),
                        JsonUtils.getLong(jsonObj, "_smsID"),
                        jsonObj.optInt("_smsState"),
                        jsonObj.optInt("_replyServerID", 0));
            } catch (Exception e) {
                Logger2.log(TAG, "sendMsgReply error, smsId=" + smsId
                        + ", recverId=" + jsonObj.optInt("_recverID")
                        + ", senderId=" + jsonObj.optInt("_senderID")
                        + ", exception=" + e.getClass().getName()
                        + ", reason=" + e.getMessage());
                Logger2.exception(e, TAG, true);
            }
        }
    }

    /**
     * Exactly 101 counts as a blind box; a missing _mediaType reads as 0 and gives false.
     */
    private static boolean isBlinkBoxMessage(JSONObject jsonObject) {
        return jsonObject.optInt("_mediaType") == 101;
    }

    /**
     * True only when a room is active, the message carries RoomUriData with room type 0, and its
     * room id equals the current room's id. Null messages and messages without RoomUriData give
     * false.
     */
    private static boolean isCurrentNormalRoomMessage(Message message) {
        if (message == null) {
            return false;
        }
        RoomUriData data = message.getData(RoomUriData.class);
        if (data == null) {
            return false;
        }
        return ChatRoomManager.isInRoomActive() && data.getRoomType() == 0 && ChatRoomManager.getRoom() != null && data.getRoomId() == ChatRoomManager.getRoom().getId();
    }
}
