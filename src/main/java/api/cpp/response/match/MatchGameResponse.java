/*
 * Static parsers turn JSON payloads from the native match-game layer into model objects and pass
 * them on to one MatchGameEventListener held in a static field. Each entry point receives a type
 * or result code plus a JSON string. It builds a JSONObject, reads fields with opt* getters (a
 * missing key becomes 0, 0L or ""), and makes one listener call, except for the per-entry voice
 * callbacks. Parse failures are caught and printed, and usually no callback is made. Seat numbers
 * are checked against 1–6 and role IDs outside 1–12 are forced to 1.
 */
package api.cpp.response.match;

import app.log.MatchGameCallback;
import app.log.MatchGameEventListener;
import app.log.MatchGameManager;

import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import call.matchgame.model.MatchGameMember;
import call.matchgame.model.MatchGameSelectInfo;
import call.matchgame.model.MatchGameTotalProgress;
import call.matchgame.model.MatchGameUserProgress;
import call.model.DanmakuInfo;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import gift.model.GiftConstants;

import java.util.ArrayList;
import java.util.List;

import message.model.GiftNotifyData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 随机速配
 */
public class MatchGameResponse {

    /**
     * Every parser here forwards to this listener; it starts as a MatchGameCallback and nothing in
     * this class reassigns it.
     */
    @NonNull
    private static MatchGameEventListener sIMatchGameResponse = new MatchGameCallback();

    /**
     * All members are static, so the private constructor keeps the class from being instantiated.
     */
    private MatchGameResponse() {

    }

    /**
     * Hands out the same listener instance that the parsers call, so outside code reaches the
     * identical object.
     */
    @NonNull
    public static MatchGameEventListener getsIMatchGameResponse() {
        return sIMatchGameResponse;
    }

    /**
     * 增加进度条解析
     *
     * @param json 返回值
     */
    public static void onAddHeartProgress(int resultCode, String json) {
        // Only JSONException is caught in this method, so any other runtime exception thrown while
        // parsing propagates to the caller.
        try {
            JSONObject jsonObject = new JSONObject(json);
            MatchGameTotalProgress progress = new MatchGameTotalProgress();
            List<MatchGameUserProgress> list = new ArrayList<>();
            // A non-zero resultCode skips all field reads, but the listener is still called below
            // with a freshly constructed MatchGameTotalProgress whose fields were never set from
            // the JSON.
            if (resultCode == 0) {
                progress.setProgress(jsonObject.optInt("_progress"));
                progress.setTotalProgress(jsonObject.optInt("_totalProgress"));
                JSONArray jsonArray = jsonObject.optJSONArray("_list");
                // The null check sits in the loop condition, so a payload without "_list" yields
                // an empty user list instead of an exception; compare onQueryHeartProgress, which
                // uses getJSONArray and aborts in that case.
                for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                    JSONObject json1 = jsonArray.getJSONObject(i);
                    MatchGameUserProgress matchGameUserProgress = new MatchGameUserProgress();
                    matchGameUserProgress.setUserId(json1.optInt("user_id"));
                    matchGameUserProgress.setProgress(json1.optInt("progress"));
                    // "time_left" is stored through setTime; like the other fields it becomes 0
                    // when the key is absent.
                    matchGameUserProgress.setTime(json1.optInt("time_left"));
                    list.add(matchGameUserProgress);
                }
                progress.setMatchGameUserProgress(list);
            }
            sIMatchGameResponse.onAddHeartProgress(resultCode, progress);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 被挂方已就绪
     */
    public static void onCalleeReady(int type, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The type argument is not passed on; "_userID" goes to the listener first and
            // "_calleeID" second.
            int trueUserId = jsonObject.optInt("_userID");
            int trueHangId = jsonObject.optInt("_calleeID");
            sIMatchGameResponse.onCalleeReady(trueUserId, trueHangId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 挂方已就绪
     */
    public static void onCallinReady(int type, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Here "_userID" is again the first listener argument and "_callerID" the second, so
            // the local names trueHangId and trueUserId swap roles compared with onCalleeReady.
            int trueHangId = jsonObject.optInt("_userID");
            int trueUserId = jsonObject.optInt("_callerID");
            sIMatchGameResponse.onCallinReady(trueHangId, trueUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the exit type with "_reason", which is 0 when the key is missing.
     */
    public static void onExitMaskedBall(int type, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int reason = jsonObject.optInt("_reason");
            sIMatchGameResponse.onExitMaskedBall(type, reason);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onJoinMaskedBall(int type, String json) {
        try {
            // These defaults (scene 1, room 0, duration 0, empty member list) are what the
            // listener receives when json is null or empty, since TextUtils.isEmpty covers both.
            int sceneId = 1;
            int roomId = 0;
            int durationAdmin = 0;
            List<MatchGameMember> matchGameMemberList = new ArrayList<>();
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                // Member and room data are read only when type is 0; any other type with a
                // non-empty payload still reads "_durationAdmin" below but delivers an empty
                // member list.
                if (type == 0) {
                    sceneId = jsonObject.optInt("_sceneID");
                    roomId = jsonObject.optInt("_roomID");
                    //自己的坐位
                    int mySeatNum = jsonObject.optInt("_seat");
                    int roleId = jsonObject.optInt("_roleID");
                    //角色号不在 1~12 之间时取 1
                    if (roleId > 12 || roleId < 1) {
                        roleId = 1;
                    }
                    // The local user is always added first, keyed by MasterManager.getMasterId()
                    // rather than an ID from the payload.
                    MatchGameMember member = new MatchGameMember(MasterManager.getMasterId(), mySeatNum);
                    member.setRoleId(roleId);
                    matchGameMemberList.add(member);

                    // An out-of-range own seat is only logged; the member added above stays in the
                    // list, unlike other members, who are dropped.
                    if (mySeatNum < 1 ||
                            mySeatNum > 6) {
                        MatchGameManager.logDebug("自己的席位号分配异常" + " RoomId : " + roomId + "    seatNum : " + mySeatNum);
                    }
                    // optJSONArray returns null when "_list" is absent, and list.length() then
                    // throws a NullPointerException. The catch below handles it, so the listener
                    // is never called for that join.
                    JSONArray list = jsonObject.optJSONArray("_list");
                    //其他人的坐位
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject jsonObject1 = list.getJSONObject(i);
                        int maskedId = jsonObject1.optInt("masked_id");
                        int roleId2 = jsonObject1.optInt("role_id");
                        int seatNum = jsonObject1.optInt("seat_num");
                        // For example, seat 7 is logged and skipped, so the delivered list holds
                        // only other members seated in 1–6, after the local user at index 0.
                        if (seatNum < 1 ||
                                seatNum > 6) {
                            MatchGameManager.logDebug("多人随机速配席位分配异常" + " maskedId : " + maskedId + "    seatNum : " + seatNum);
                            continue;
                        }
                        MatchGameMember member2 = new MatchGameMember(maskedId, seatNum);
                        if (roleId2 > 12 || roleId2 < 1) {
                            roleId2 = 1;
                        }
                        member2.setRoleId(roleId2);

                        matchGameMemberList.add(member2);
                    }
                }
                durationAdmin = jsonObject.optInt("_durationAdmin");
            }
            // The fourth listener argument is always the constant 0 here.
            sIMatchGameResponse.onJoinMaskedBall(type, sceneId, roomId, 0, durationAdmin, matchGameMemberList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both audio failures, device and record, map to the same onAudioError call; the JSON payload
     * is ignored.
     */
    public static void onMaskedBallAudioDeviceError(int type, String json) {
        sIMatchGameResponse.onAudioError(type);
    }

    public static void onMaskedBallAudioRecordError(int type, String json) {
        sIMatchGameResponse.onAudioError(type);
    }

    public static void onMaskedBallDislike(int type, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Dislike, like, report and unrequited-love events all carry the peer in "_peerID",
            // which becomes 0 if missing.
            int userId = jsonObject.optInt("_peerID");
            sIMatchGameResponse.onDislike(type, userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMaskedBallLike(int type, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int userId = jsonObject.optInt("_peerID");
            sIMatchGameResponse.onLike(type, userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMaskedBallPlayDice(int type, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int diceType = jsonObject.optInt("_type");
            // Only a "_type" of exactly 1 yields true; 0, 2 or a missing key all give false.
            sIMatchGameResponse.onPlayDice(type, diceType == 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMaskedBallReport(int type, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int userId = jsonObject.optInt("_peerID");
            sIMatchGameResponse.onReport(type, userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 房间已关闭
     */
    public static void onMaskedBallShutDown(int type, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Only JSONException is caught here, and the reason defaults to 0 when the key is
            // absent.
            int reason = jsonObject.optInt("_reason");
            sIMatchGameResponse.onShutDown(type, reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始媒体回调
     */
    public static void onMaskedBallStartMedia(int type, String json) {
        // Neither the type nor the JSON is used; this only signals that media can start.
        sIMatchGameResponse.onStartMedia();
    }

    public static void onMaskedBallUnrequitedLove(int type, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int userId = jsonObject.optInt("_peerID");
            sIMatchGameResponse.onUnrequitedLove(type, userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 多人随机匹配倒计时
     */
    public static void onMatchCountDown(int type, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Both countdown fields are forwarded as-is without range checks; a missing key gives
            // 0.
            int countDownType = jsonObject.optInt("_countDownType");
            int countDownTime = jsonObject.optInt("_countDown");
            sIMatchGameResponse.onMatchCountDown(type, countDownType, countDownTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMatchOver(int type, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int reason = jsonObject.optInt("_reason");
            sIMatchGameResponse.onMatchOver(type, reason);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberMaskedBallInfo(int type, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getJSONArray throws when "_chooseList" is missing, which lands in the catch below.
            JSONArray chooseList = jsonObject.getJSONArray("_chooseList");
            List<MatchGameSelectInfo> matchGameSelectInfos = new ArrayList<>();
            for (int i = 0; i < chooseList.length(); i++) {
                JSONObject jsonObject1 = chooseList.getJSONObject(i);
                int userID = jsonObject1.optInt("_userID");
                JSONArray list = jsonObject1.optJSONArray("_list");
                // A missing inner "_list" makes list null and length() throws, so the whole
                // payload fails even if earlier entries parsed fine.
                for (int j = 0; j < list.length(); j++) {
                    int subUserId = list.getJSONObject(j).optInt("_userID");
                    int countDown = list.getJSONObject(j).optInt("_countDown");
                    // Nested entries are flattened. For example, outer user 5 with inner users 7
                    // and 9 produces (7, 5, cd7) and (9, 5, cd9), with the outer ID as the second
                    // constructor argument.
                    MatchGameSelectInfo matchGameSelectInfo = new MatchGameSelectInfo(subUserId, userID, countDown);
                    matchGameSelectInfos.add(matchGameSelectInfo);
                }

            }
            sIMatchGameResponse.onMemberInfo(type, matchGameSelectInfos);
        } catch (Exception e) {
            MatchGameManager.logDebug("onMemberMaskedBallInfo json数据解析出错");
            // Unlike the other parsers, a failure still notifies the listener, passing null
            // instead of a partial list, so its onMemberInfo must accept null.
            sIMatchGameResponse.onMemberInfo(type, null);
            e.printStackTrace();
        }
    }

    public static void onMemberMaskedBallJoin(int type, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int maskedId = jsonObject.optInt("_maskedID");
            int roleId = jsonObject.optInt("_roleID");
            int seatNum = jsonObject.optInt("_seat");
            // A joining member with a seat outside 1–6 is logged and the method returns, so no
            // onMemberJoin is delivered for it.
            if (seatNum < 1 ||
                    seatNum > 6) {
                MatchGameManager.logDebug("多人随机速配席位分配异常" + " maskedID : " + maskedId + "    seat : " + seatNum);
                return;
            }
            MatchGameMember member2 = new MatchGameMember(maskedId, seatNum);
            // The same 1–12 role clamp as in onJoinMaskedBall is applied after the seat check.
            if (roleId > 12 || roleId < 1) {
                roleId = 1;
            }
            member2.setRoleId(roleId);

            sIMatchGameResponse.onMemberJoin(type, member2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberMaskedBallLeave(int type, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int maskedId = jsonObject.optInt("_maskedID");
            // The leave reason and masked ID are passed through unvalidated; either becomes 0 when
            // missing.
            int reason = jsonObject.optInt("_reason");
            sIMatchGameResponse.onMemberLeave(type, maskedId, reason);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberMaskedBallMaster(int type, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The "_masterID" value is forwarded as the new master with no seat or range check.
            int hangUpID = jsonObject.optInt("_masterID");
            sIMatchGameResponse.onMemberMaster(type, hangUpID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 对方网络质量
     */
    public static void onMemberMaskedBallPcsAliveDelay(int type, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // "_delay" is passed straight through; a missing value reads as 0.
            int delay = jsonObject.optInt("_delay");
            sIMatchGameResponse.onMemberAliveDelay(type, delay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberMaskedBallPlayDice(int type, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int diceType = jsonObject.optInt("_type");
            // As in onMaskedBallPlayDice, only "_type" equal to 1 counts as playing dice.
            boolean isPlayDice = diceType == 1;
            JSONArray diceList = jsonObject.optJSONArray("_diceList");
            SparseIntArray diceMap = new SparseIntArray();
            if (diceList != null) {
                int length = diceList.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject1 = diceList.getJSONObject(i);
                    int diceRoleId = jsonObject1.optInt("role_id");
                    int diceValue = jsonObject1.optInt("number");
                    // The map is keyed by role_id; if two entries share a role, put replaces the
                    // value, so the later entry wins. A missing "_diceList" leaves the map empty.
                    diceMap.put(diceRoleId, diceValue);
                }
            }
            sIMatchGameResponse.onMemberPlayDice(type, isPlayDice, diceMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberMaskedBallReceiveGift(int type, String json) {
        try {
            // The type argument is not used; this listener call is the only one in the class that
            // takes no type.
            GiftNotifyData giftNotifyData = new GiftNotifyData();
            JSONObject jsonObject = new JSONObject(json);
            int sendId = jsonObject.optInt("_userID");
            int revId = jsonObject.optInt("_peerID");
            int giftId = jsonObject.optInt("_productID");
            int giftPoint = jsonObject.optInt("_point");
            int charmNum = jsonObject.optInt("_charm");
            giftNotifyData.setGiverId(sendId);
            giftNotifyData.setReceiverId(revId);
            giftNotifyData.setProductId(giftId);
            giftNotifyData.setProductPoint(giftPoint);
            giftNotifyData.setProductCharm(charmNum);
            // The module is fixed to FROM_RANDOM_MATCH_MORE, so every gift parsed here is tagged
            // with that source.
            giftNotifyData.setModule(GiftConstants.GiveModule.FROM_RANDOM_MATCH_MORE.getValue());
            sIMatchGameResponse.onMemberReceiveGift(giftNotifyData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 多人随机匹配选中id
     */
    public static void onMemberMaskedBallSelected(int type, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int otherUserId = jsonObject.optInt("_userID");
            int selectUserId = jsonObject.optInt("_chooseUserID");
            int count = jsonObject.optInt("_countDown");
            // The other user, the chosen user and the countdown are forwarded in that order, each
            // defaulting to 0.
            sIMatchGameResponse.onMemberSelected(type, otherUserId, selectUserId, count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberMaskedBallSms(int type, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            DanmakuInfo danmakuInfo = new DanmakuInfo();
            danmakuInfo.setUserID(jsonObject.optInt("_sendID"));
            // The sequence ID and send time are read as long values; text fields use optString, so
            // missing keys become empty strings.
            danmakuInfo.setSeqID(jsonObject.optLong("_seqID"));
            danmakuInfo.setMediaType(jsonObject.optInt("_mediaType"));
            danmakuInfo.setSmsType(jsonObject.optInt("_smsType"));
            danmakuInfo.setContent(jsonObject.optString("_content"));
            danmakuInfo.setExInfo(jsonObject.optString("_exInfo"));
            danmakuInfo.setSendDT(jsonObject.optLong("_sendDT"));
            // The type field is always set to 0 for messages built here.
            danmakuInfo.setType(0);
            sIMatchGameResponse.onMemberSms(type, danmakuInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberMaskedBallSpeaking(int type, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getJSONArray throws when "_list" is absent, so no speaking callback is made; an
            // entry without "uid" adds 0 to the list.
            JSONArray list = jsonObject.getJSONArray("_list");
            List<Integer> userIdList = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                int userId = list.getJSONObject(i).optInt("uid");
                userIdList.add(userId);
            }
            sIMatchGameResponse.onMemberSpeaking(type, userIdList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberMaskedBallSuccess(int type, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // "_userID"/"_peerID" form the first ID pair and "_trueUserID"/"_truePeerID" the
            // second, in that order in the listener call.
            int falseUserId = jsonObject.optInt("_userID");
            int falseHangId = jsonObject.optInt("_peerID");
            int trueUserId = jsonObject.optInt("_trueUserID");
            int trueHangId = jsonObject.optInt("_truePeerID");
            sIMatchGameResponse.onMemberSuccess(type, falseUserId, falseHangId, trueUserId, trueHangId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberMaskedBallUnrequitedLove(int type, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int trueUserId = jsonObject.optInt("_peerID");
            int trueHangId = jsonObject.optInt("_userID");
            // The listener receives "_userID" first and "_peerID" second, the reverse of the order
            // in which they are read.
            sIMatchGameResponse.onMemberUnrequitedLove(type, trueHangId, trueUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 多人随机匹配更新话题
     */
    public static void onMemberMaskedBallUpdTopic(int type, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing "_curTopic" is delivered as an empty string, not null.
            String topic = jsonObject.optString("_curTopic");
            sIMatchGameResponse.onMemberUpdateTopic(type, topic);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberVoiceChg(int type, String json) {
        // Payloads with any type other than 0 are ignored entirely, with no callback.
        if (type == 0) {
            try {
                JSONObject jsonObject = new JSONObject(json);

                // This key is "list" without the leading underscore; getJSONArray throws when it
                // is missing, so the JSONException catch ends the method without callbacks.
                JSONArray list = jsonObject.getJSONArray("list");
                if (list != null) {
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject jsonObject1 = list.getJSONObject(i);
                        int memberMaskId = jsonObject1.optInt("uid");

                        int pitch = jsonObject1.optInt("pitch");
                        int reverb = jsonObject1.optInt("reverb");
                        // One callback is made per entry, so if a later entry fails to parse, the
                        // callbacks already made for earlier entries stand.
                        sIMatchGameResponse.onMemberVoiceChange(type, memberMaskId, pitch, reverb);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取进度条解析
     *
     * @param json 返回值
     */
    public static void onQueryHeartProgress(int resultCode, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            MatchGameTotalProgress progress = new MatchGameTotalProgress();
            List<MatchGameUserProgress> list = new ArrayList<>();
            // Apart from the non-zero resultCode path, this mirrors onAddHeartProgress.
            if (resultCode == 0) {
                progress.setProgress(jsonObject.optInt("_progress"));
                progress.setTotalProgress(jsonObject.optInt("_totalProgress"));
                // Unlike onAddHeartProgress, a missing "_list" throws here, and the listener is
                // not called at all.
                JSONArray jsonArray = jsonObject.getJSONArray("_list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json1 = jsonArray.getJSONObject(i);
                    MatchGameUserProgress matchGameUserProgress = new MatchGameUserProgress();
                    matchGameUserProgress.setUserId(json1.optInt("user_id"));
                    matchGameUserProgress.setProgress(json1.optInt("progress"));
                    matchGameUserProgress.setTime(json1.optInt("time_left"));
                    list.add(matchGameUserProgress);
                }
                progress.setMatchGameUserProgress(list);
            }
            sIMatchGameResponse.onQueryHeartProgress(resultCode, progress);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSelfMatchChangeSeatState(int type, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The new seat is forwarded without the 1–6 check used on join.
            int newSeatNum = jsonObject.optInt("_userSeat");
            sIMatchGameResponse.onSeatStateChange(type, newSeatNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSelfVoiceChg(int type, String json) {
        // As in onMemberVoiceChg, only type 0 is parsed and other types produce no callback.
        if (type == 0) {
            try {
                JSONObject jsonObject = new JSONObject(json);

                int pitch = jsonObject.optInt("_pitch");
                int reverb = jsonObject.optInt("_reverb");
                sIMatchGameResponse.onSelfVoiceChange(type, pitch, reverb);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送短信回调
     */
    public static void onSendMaskedBallSms(int type, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The sequence ID is read as a long, matching how "_seqID" is read for incoming
            // messages.
            long seqId = jsonObject.optLong("_seqID");
            sIMatchGameResponse.onSendSms(type, seqId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSetRandomAvatar(int type, String json) {
        try {
            int setResult = 0;
            // For a non-zero type the JSON is not parsed and the listener still receives a result
            // of 0.
            if (type == 0) {
                JSONObject jsonObject = new JSONObject(json);

                setResult = jsonObject.optInt("_randomAvatar");
            }
            sIMatchGameResponse.onSetRandomAvatar(type, setResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
