/*
 * Turns chat-room command replies and pushes into typed models and hands them to nine static
 * listener instances created when the class loads. Each command arrives as an integer result code
 * plus a JSON string. Most handlers read their own payload keys and catch parsing exceptions only
 * to print them, so a malformed payload usually means no listener call at all. Shared helpers
 * build chat messages, member entries and room info, and received gifts pass through
 * distributeMemberReceiveGift, which waits for the gift product cache before fanning out. A
 * reconnect list is filled with fixed callback names on disconnect, shrunk by removeResponsIfNeed
 * as matching pushes arrive, and handed to onReconnectChatroomSyncFinish, which then clears it.
 */
package api.cpp.response;

import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.annotation.Nullable;

import app.privilege.CoupleRoomCallback;
import app.privilege.CoupleRoomListener;

import app.couple.AccompanyApproachModel;
import app.couple.RankEntry;

import api.web.HttpResult;

import app.context.AppContext;

import beauty.manager.BeautyGiftEffectManager;

import chatroom.core.model.AllRoomMsg;
import chatroom.core.model.AllRoomReceiveGiftModel;
import chatroom.core.model.AnswerBookResult;
import chatroom.core.model.ChatRoomFollowBean;
import chatroom.core.model.CouplePrivilegeModel;
import chatroom.core.model.CrossRoomJoinData;
import chatroom.core.model.DeliveryUserModel;
import chatroom.core.model.GiftMessageBulletinBO;
import chatroom.core.model.JoinRoomResponseParam;
import chatroom.core.model.LuckyDrawCntBean;
import chatroom.core.model.LuckyDrawNoticeBean;
import chatroom.core.model.LuckyDrawPeriodsBean;
import chatroom.core.model.LuckyDrawRewardBean;
import chatroom.core.model.LuckyDrawSuperReward;
import chatroom.core.model.MemberBean;
import chatroom.core.model.MemberGift;
import chatroom.core.model.MemberGiftPraisePower;
import chatroom.core.model.MemberInfo;
import chatroom.core.model.MemberWealthInfo;
import chatroom.core.model.PraiseGiftCntModel;
import chatroom.core.model.PrisePowerInfo;
import chatroom.core.model.RandomRoomParams;
import chatroom.core.model.Room;
import chatroom.core.model.RoomEx;
import chatroom.core.model.RoomInfo;
import chatroom.core.model.RoomLikeModel;
import chatroom.core.model.RoomMonutsAnimInfo;
import chatroom.core.model.RoomOnlineInfo;
import chatroom.core.model.RoomSpecialFocusInfo;
import chatroom.core.model.ScrawlColorModel;
import chatroom.core.model.ScrawlStartModel;
import chatroom.core.model.SummonAllPeopleInfo;
import chatroom.core.model.seatlock.ASeatLock;
import chatroom.magic.model.GetUserMagicListResult;
import chatroom.magic.model.UserMagicEntity;
import chatroom.manager.model.RoomVoteInfo;
import chatroom.roomlist.model.RecommendChatroomListModel;
import chatroom.slots.model.NorveRiaBet;
import chatroom.slots.model.SlotFruitRanking;
import chatroom.slots.model.SlotsRankList;
import chatroom.universe.model.AuthorizedRewardFlicker;
import chatroom.universe.model.MyRewardFlicker;
import chatroom.universe.model.MyRewardFlickerList;
import chatroom.universe.model.NotifyShareFlicker;
import chatroom.video.model.VideoCaptureInfoNew;
import chatroom.video.model.VideoDisplayInfo;
import chatroom.video.model.VideoDisplayingInfo;
import chatroom.video.model.VideoStateChangeInfo;

import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.utils.CallbackCache;
import cn.velmeria.pengpeng.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import chatroom.daodao2.DaoDaoManager;

import daodao.response.DaoDaoResponseHandler;
import daodao.response.DaoDaoResponseListener;

import gift.model.GiftConstants;
import gift.model.GiftProduct;
import gift.model.GiftUser;
import gift.spreadgift.model.SpreadGIftStateModel;

import gift2.GiftCache;
import gift2.GiveGiftCountHelper;

import app.apiurl.GsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import jsonutil.JsonUtils;

import kotlin.Triple;

import logging.Logger2;

import chatroom.magic.response.MagicResponseHandler;
import chatroom.magic.response.MagicResponseListener;

import message.model.AltData;
import message.model.BubbleData;
import message.model.DaoDaoMessage;
import message.model.EmojiData;
import message.model.ExpressionData;
import message.model.GiftNotifyData;
import message.model.LongTextAttachmentData;
import message.model.MessageMarkData;
import message.model.PictureAttachmentData;
import message.model.PraiseCritData;
import message.model.RevokeData;
import message.model.TextData;
import message.model.TipsData;
import message.model.VoiceAttachmentData;

import networkquality.model.PingLostRate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ornament.model.beans.Ornament;

import app.chatroom.owner.RoomSwitchListener;

import pet.model.PetDivinationData;

import app.pet.PetInfoCache;
import app.pet.PetResManager;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomUIManager;
import app.chatroom.room.RoomEventListener;
import app.chatroom.room.RoomEventListener2;
import app.chatroom.room.RoomFollowManager;
import app.chatroom.room.RoomManagerHub;
import app.chatroom.room.RoomRecommendManager;
import app.chatroom.room.RoomResponseHandler;
import app.chatroom.room.RoomStateResponse;

import roomdebug.RoomDebugManager;
import roomdebug.RoomDebugResponse;
import roomdebug.RoomDebugResponseHandler;

import chatroom.list.RoomListManager;

import app.roomrecord.RoomRecordListener;
import app.roomrecord.RoomRecordResponse;

import app.request.ChatRoomRequest;

import toast.ToastUtils;

import app.analytics.UserCardManager;

import app.chatroom.video.VideoEventListener;
import app.chatroom.video.VideoManager;
import videoroom.VideoResponseHandler;

/**
 * 聊天室 CMD 命令返回解析类
 */
public class ChatRoomResponse {

    /**
     * Receives most member and seat events parsed here. Several handlers call it without a null
     * check, so they depend on this field being set when the class initializes and never
     * reassigned to null.
     */
    private static RoomEventListener2 sIRoomStateResponse = new RoomStateResponse();//房间内成员相关状态变更
    /**
     * Receives room-level updates such as room info, online info, praise crits, network statistics
     * and room lists. Some of its callback names differ from the command names that feed them, so
     * match by the handler, not by name.
     */
    private static RoomEventListener sIRoomCommonResponse = new RoomResponseHandler();//房间内通用状态变更
    /**
     * Receives the chat message stream plus gift, spread-flower, magic and answer-book events. The
     * same instance is exposed through getDaoDaoResponse, so outside code and this class talk to
     * one object.
     */
    private static DaoDaoResponseListener sIDaoDaoResponse = new DaoDaoResponseHandler();
    /**
     * Used only by onDebugInfo to pass the server address and ports to the debug module.
     */
    private static RoomDebugResponse sIRoomDebugResponse = new RoomDebugResponseHandler();
    /**
     * Receives the audio-recording events: record end, payment result, record request result,
     * playback end and record state.
     */
    private static RoomRecordListener sIRoomRecordResponse = new RoomRecordResponse();
    /**
     * Receives magic events. onMemberMagicked and onUseMagic also send the same data to the DaoDao
     * listener.
     */
    private static MagicResponseListener sIRoomMagicResponse = new MagicResponseHandler();
    /**
     * Receives the video display and capture results and the video invite and state pushes.
     * Several video handlers call it even when parsing failed, with zeros or a null model.
     */
    private static VideoEventListener sIVideoResponse = new VideoResponseHandler();
    /**
     * Receives the couple and accompany events, the picture-fight callbacks and the listen list.
     * Some handlers check this field for null before calling a different listener.
     */
    private static CoupleRoomListener sIAccompanyResponse = new CoupleRoomCallback();
    /**
     * Fetched from RoomManagerHub while this class initializes, so the hub must be able to return
     * its store manager at that moment. Only the change-room handlers use it.
     */
    private static RoomSwitchListener sIOwnerSwitchResponse = RoomManagerHub.getStoreManager();


    // ====================== 断线重连后待确认的回调列表 =========================

    private static final String[] RESPONSE_FUNC_LIST = new String[]{
            "onMemberScreenVideoStateChange",
            "onMemberVideoStateChange",
            "onMemberPlayShortVideo",
            "onMemberStartGraffiti",
            "onMemberShakeState",
            "onMemberShakeResponse",
            "onMemberStartSolo",
            "onMemberVideoInvite",
            "onMemberScreenVideoInvite",
            "onSetTimeLimitSpeakState",
            "onMemberAccompanyApproach",
            "onChatRoomShutDown",
            "onMemberLiveModeChg",
            "onRouletteWinnerGame"
    };

    // 断线后记录的、重连同步完成前尚未收到的 CMD
    private static final List<String> sResponseFuncList = new LinkedList<>();

    /**
     * 收到对应回调后，将其从待确认列表中移除
     */
    static void removeResponsIfNeed(String responseFuncName) {
        // The emptiness check skips the scan in the normal state, when no disconnect is pending.
        // remove drops only the first matching entry, and the disconnect handler clears the list
        // before refilling it, so each name is listed at most once and one arrival removes it.
        if (!sResponseFuncList.isEmpty()) {
            sResponseFuncList.remove(responseFuncName);
        }
    }

    /*************************************************************
     **                                                          *
     **   -------------------------- 房间相关 --------------------------           *
     **                                                          *
     **************************************************************/

    public static DaoDaoResponseListener getDaoDaoResponse() {
        // Returns the same instance this class forwards to, so events raised elsewhere and events
        // parsed here reach one listener.
        return sIDaoDaoResponse;
    }

    public static void onSelfJoinChatRoom(int result, String json) {
        // The raw payload is logged before parsing, so a join reply that later fails to parse can
        // still be seen in the logs.
        Logger2.log("onSelfJoinChatRoom result = " + result + ", json = " + json);

        try {
            JSONObject data = new JSONObject(json);

            // Room id and forbid timeout are read before the result check because both the success
            // model and the failure model carry them.
            int roomId = data.optInt("_roomId");
            int forbidTimeout = data.optInt("_forbidTimeout");

            // A result of 0 builds the full join model. Any other value builds a sparse model with
            // only room id, room type and forbid timeout, and passes the same non-zero result on.
            if (result == 0) {
                String chatRoomName = data.optString("_chatRoomName");
                int ownerUserId = data.optInt("_ownerUserId");
                int memberNum = data.optInt("_memberNum");
                String roomTips = data.optString("_tips");
                int roomType = data.optInt("_roomType");
                int seatsNum = data.optInt("_seatsNum");
                int przcnt = data.optInt("_przcnt");
                // The explicit default of 0 matches optInt's own default. A missing key and an
                // explicit 0 are treated the same.
                int autoSeat = data.optInt("_autoSeat", 0);
                int region = data.optInt("_roomRegRegion");
                int roomScene = data.optInt("_roomScene");
                List<MemberInfo> memberList = new ArrayList<>();

                // getJSONArray throws JSONException when the key is missing or not an array. The
                // catch below then skips the join callback and the debug room id update.
                JSONArray memberJsonArray = data.getJSONArray("_mapSeatMemberInfo");
                if (memberJsonArray != null) {
                    for (int i = 0; i < memberJsonArray.length(); i++) {
                        // jsonToMemberInfo reads the lower-case "_userId" key and returns null on
                        // failure. Null entries are dropped, so the list can be shorter than the
                        // JSON array.
                        MemberInfo memberInfo = jsonToMemberInfo(memberJsonArray.getJSONObject(i));
                        if (memberInfo != null) {
                            memberList.add(memberInfo);
                        }
                    }
                }

                int roomSkinId = data.optInt("_roomSkin");

                int joinType = data.optInt("_joinType");

                // The twelve-argument constructor takes the fields in this exact order. Auto seat,
                // skin and join type have no constructor slot and are set on the next lines.
                JoinRoomResponseParam joinRoomResponseParam = new JoinRoomResponseParam(roomId, chatRoomName, ownerUserId, memberNum, roomTips, memberList,
                        roomType, seatsNum, przcnt, forbidTimeout, region, roomScene);

                joinRoomResponseParam.setAutoSeat(autoSeat);
                joinRoomResponseParam.setSkinId(roomSkinId);
                joinRoomResponseParam.setJoinType(joinType);

                // The success callback runs only after every member entry has parsed. One
                // malformed entry object throws, and no join callback is made.
                sIRoomStateResponse.onSelfJoinChatRoom(result, joinRoomResponseParam);
            } else {
                // The failure model starts from the no-argument constructor. Fields not set here
                // keep that constructor's defaults.
                JoinRoomResponseParam joinRoomResponseParam = new JoinRoomResponseParam();
                joinRoomResponseParam.setRoomId(roomId);
                // Room type is read again here because the success-branch local holding it is out
                // of scope.
                joinRoomResponseParam.setRoomType(data.optInt("_roomType"));
                joinRoomResponseParam.setForbidTimeout(forbidTimeout);
                sIRoomStateResponse.onSelfJoinChatRoom(result, joinRoomResponseParam);
            }

            // Runs after either branch, so the debug module learns the room id even from a failed
            // join, as long as the outer JSON parsed.
            RoomDebugManager.setRoomId(roomId);
        } catch (Exception e) {
            // The catch takes any Exception, including runtime errors thrown by the listener, and
            // reports it to Crashlytics as well as the local log.
            Logger2.exception(e, "onSelfJoinChatRoom", true);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static void onMemberJoinChatRoom(int result, String json) {
        try {
            JSONObject data = new JSONObject(json);

            // This push uses "_userID" with a capital D while the exit push uses "_userId". Each
            // handler must keep its command's exact key spelling.
            int userId = data.optInt("_userID");
            String userName = data.optString("_userName");
            int memberNum = data.optInt("_memberNum");
            int joinType = data.optInt("_joinType");
            int level = data.optInt("_memberShipState");
            int followerUserId = data.optInt("_followUserID");
            String followerUserName = data.optString("_followUserName");
            // Wealth and online duration are read as int and widened to long before building the
            // wealth model.
            long wealth = data.optInt("_wealth");
            long onlineDur = data.optInt("_onlineDur");
            int charm = data.optInt("_charm");
            // The MemberWealthInfo constructor takes charm first, then online duration, then
            // wealth, which is not the order they are read in.
            MemberWealthInfo memberInfo = new MemberWealthInfo(charm, onlineDur, wealth);
            memberInfo.setUserId(userId);
            // Only a membership state of exactly 1 marks the member VIP. A missing key gives 0 and
            // therefore not VIP.
            memberInfo.setVip(level == 1);

            int spinId = data.optInt("_mountsID");
            String spinName = data.optString("_mountsName");
            // The entry mount is wrapped in an Ornament owned by the joining user, so the
            // animation info can pair it with that user's wealth data.
            Ornament spinInfo = new Ornament();
            spinInfo.setOrnamentId(spinId);
            spinInfo.setPeerId(userId);
            spinInfo.setOrnamentName(spinName);
            spinInfo.setOrnamentType(4);

            // The special-effect id and its peer id are passed through unchanged as the last two
            // callback arguments.
            int subHallBlldingSpecialEffectID = data.optInt("_specialEffectID");
            int subHallBlldingSpecialEffectPeerID = data.optInt("_specialEffectPeerID");

            // One callback carries everything. Parse failures before this point mean the listener
            // never hears about the join.
            sIRoomStateResponse.onMemberJoinChatRoom(
                    userId, userName,
                    memberNum, joinType,
                    followerUserId, followerUserName,
                    memberInfo, new RoomMonutsAnimInfo(spinInfo, memberInfo),
                    subHallBlldingSpecialEffectID, subHallBlldingSpecialEffectPeerID
            );
        } catch (Exception e) {
            // Unlike most handlers here, failures are also reported to Crashlytics.
            Logger2.exception(e, "onMemberJoinChatRoom", true);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static void onMemberExitChatRoom(int result, String json) {
        try {
            JSONObject data = new JSONObject(json);
            // The exit push uses "_userId" with a lower-case d, unlike the join push.
            int userId = data.optInt("_userId");
            String userName = data.optString("_userName");
            int memberNum = data.optInt("_memberNum");

            // The member count is the room total sent by the server, not a value counted on this
            // side.
            sIRoomStateResponse.onMemberExitChatRoom(userId, userName, memberNum);
        } catch (Exception e) {
            Logger2.exception(e, "onMemberExitChatRoom", true);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static void onMemberKickOut(int result, String json) {
        try {
            JSONObject data = new JSONObject(json);
            // Kick reason and manager id and name are forwarded so the listener can show who
            // removed the member and why.
            int userId = data.optInt("_userID");
            String userName = data.optString("_userName");
            int memberNum = data.optInt("_memberNum");
            int reason = data.optInt("_kickoutReason");
            int managerId = data.optInt("_managerID");
            String managerName = data.optString("_managerName");

            sIRoomStateResponse.onMemberKickOut(userId, userName, memberNum, reason, managerId, managerName);
        } catch (Exception e) {
            // Errors are only printed. A malformed kick push produces no callback.
            e.printStackTrace();
        }
    }

    /**
     * 踢人，管理员主动踢人的返回
     */
    public static void onSelfKickOut(int result, String json) {
        try {
            // Sent when a manager's own kick request completes. The kicked user id and reserved
            // string go to the listener with the request result.
            JSONObject data = new JSONObject(json);
            int kickedUserId = data.optInt("_userId");
            // "_reserved" falls back to the string "-1" when absent, so the listener never
            // receives null for it.
            String reserved = data.optString("_reserved", "-1");
            // The null check is defensive only; the field is set in its declaration.
            if (sIRoomStateResponse != null) {
                sIRoomStateResponse.onSelfKickOut(result, kickedUserId, reserved);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberAdminKickOut(int result, String json) {
        try {
            JSONObject data = new JSONObject(json);
            // The value from "_userID" is forwarded as the first callback argument, together with
            // the user name.
            int seat = data.optInt("_userID");
            String userName = data.optString("_userName");
            sIRoomStateResponse.onMemberAdminKickOut(seat, userName);
        } catch (JSONException e) {
            // Only JSONException is caught here. A runtime exception from the listener propagates
            // to the caller.
            e.printStackTrace();
        }
    }

    public static void onMemberLockSeat(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            // Only a value of exactly 1 counts as a reconnect. The flag is forwarded so the
            // listener can tell a resync from a live change.
            int isReconnect = jsonObject.optInt("_isReconnect", 0);
            boolean isReconnectBool = isReconnect == 1 ? true : false;

            // Locks are keyed by seat number "sn". A later entry with the same seat number
            // replaces an earlier one.
            SparseArray<ASeatLock> listenList = new SparseArray<>();
            JSONArray jsonArray = jsonObject.optJSONArray("_list");
            if (jsonArray != null) {
                // These are declared outside the loop but reset at the start of every entry, so a
                // password or uid from one seat never carries over to the next.
                String passwd = null;
                int uid = -1;
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Entries that are not JSON objects make optJSONObject return null and are
                    // skipped.
                    JSONObject child = jsonArray.optJSONObject(i);
                    if (child != null) {
                        int locktype = child.optInt("lt");
                        int sn = child.optInt("sn");
                        passwd = null;
                        uid = -1;
                        // "lp" holds a second JSON document encoded as a string. An unparsable one
                        // throws JSONException and aborts the whole list, with no callback.
                        String lockParamStr = child.optString("lp");
                        if (!TextUtils.isEmpty(lockParamStr)) {
                            JSONObject lockParamJson = new JSONObject(lockParamStr);
                            // Missing keys inside the lock parameters give uid -1 and a null
                            // password, the same values used when "lp" is absent.
                            uid = lockParamJson.optInt("uid", -1);
                            passwd = lockParamJson.optString("passwd", null);
                        }
                        // For example, an entry {"lt":2,"sn":3} with no "lp" calls
                        // createSeatLock(2, -1, null), and a non-null result is stored under seat
                        // 3. Null results are skipped.
                        ASeatLock aSeatLock = RoomManagerHub.getZenlaRioManager().createSeatLock(locktype, uid, passwd);
                        if (aSeatLock != null) {
                            listenList.put(sn, aSeatLock);
                        }
                    }
                }
                // The callback fires only when "_list" exists. A payload without it produces no
                // notification at all, not an empty map.
                if (sIRoomStateResponse != null) {
                    sIRoomStateResponse.onMemberLockSeat(error, isReconnectBool, listenList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSelfLockSeat(int result, String extras) {
        // The raw payload is logged at debug level before parsing.
        Logger2.debug("onSelfLockSeat: json  " + extras);
        try {
            JSONObject jsonObject = new JSONObject(extras);
            // Seat number and lock type default to -1 when absent, so the listener can tell a
            // missing value from seat or type 0.
            int seatNum = jsonObject.optInt("_seatNum", -1);
            int lockType = jsonObject.optInt("_lockType", -1);
            String lockParamStr = jsonObject.optString("_lockParam");
            String passwd = null;
            int uid = -1;
            // The nested "_lockParam" string is parsed the same way as "lp" in onMemberLockSeat,
            // and uid -1 and a null password mean no parameters were given.
            if (!TextUtils.isEmpty(lockParamStr)) {
                JSONObject lockParamJson = new JSONObject(lockParamStr);
                uid = lockParamJson.optInt("uid", -1);
                passwd = lockParamJson.optString("passwd", null);
            }
            if (sIRoomStateResponse != null) {
                // createSeatLock may return null for an unrecognized type, and that null is passed
                // to the listener as is.
                sIRoomStateResponse.onSelfLockSeat(result, seatNum, RoomManagerHub.getZenlaRioManager().createSeatLock(lockType, uid, passwd));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSelfUnlockSeat(int result, String extras) {
        Logger2.debug("onSelfUnlockSeat: json  " + extras);
        try {
            JSONObject jsonObject = new JSONObject(extras);
            // Only the seat number is parsed. Success or failure is carried by the result code.
            int seatNum = jsonObject.optInt("_seatNum");
            if (sIRoomStateResponse != null) {
                sIRoomStateResponse.onSelfUnlockSeat(result, seatNum);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberAllRoomMsgs(int error, String json) {
        try {
            JSONObject data = new JSONObject(json);

            // This push reads "_userID" and "_roomID", unlike the lower-case "_userId" of some
            // other pushes.
            int userId = data.optInt("_userID");
            int roomId = data.optInt("_roomID");
            String content = data.optString("_content");
            int reason = data.optInt("_reason");
            // A missing send time falls back to the current epoch time in seconds, so the
            // timestamp is never 0 from a missing key.
            long sendDT = data.optLong("_sendDT", System.currentTimeMillis() / 1000);
            int seqId = data.optInt("_seqID", 0);
            // The reason is passed beside the message, not stored in it.
            sIRoomStateResponse.onMemberAllRoomMsgs(new AllRoomMsg(content, userId, roomId, sendDT, seqId, 0, 0), reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSelfSendAllRoomMsgs(int error, String json) {
        try {
            JSONObject data = new JSONObject(json);

            // Reports the outcome of this client's own all-room message. The server echoes the
            // content, sender, room, time and sequence id.
            String content = data.optString("_content");
            int peerId = data.optInt("_userID");
            int roomId = data.optInt("_roomID");
            // Unlike onMemberAllRoomMsgs, a missing "_sendDT" gives 0 here, not the local clock.
            long sendDT = data.optLong("_sendDT");
            int seqId = data.optInt("_seqID");
            sIRoomStateResponse.onSelfSendAllRoomMsgs(error, new AllRoomMsg(content, peerId, roomId, sendDT, seqId, 0, 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberRequestTransfer(int error, String json) {
        // The raw JSON goes into DeliveryUserModel unparsed, so the payload keys are read in that
        // model, not here.
        sIRoomStateResponse.onMemberRequestTransfer(new DeliveryUserModel(error, json));
    }

    public static void onMemberTransferRoom(int error, String json) {
        // Same pattern as the transfer request: the error code and raw JSON are wrapped and
        // forwarded without parsing here.
        sIRoomStateResponse.onMemberTransferRoom(new DeliveryUserModel(error, json));
    }

    public static void onSelfTransferElbeLia(int error, String json) {
        // Forwarded unparsed inside DeliveryUserModel like the other transfer handlers.
        sIRoomStateResponse.onSelfTransferElbeLia(new DeliveryUserModel(error, json));
    }

    public static void onSelfDealChangeRoom(int error, String json) {
        JSONObject data;
        try {
            data = new JSONObject(json);
            // The operation type and target room id go to the owner-switch listener together with
            // the server's error code.
            int opType = data.optInt("_opType");
            int roomId = data.optInt("_roomID");
            sIOwnerSwitchResponse.onSwitchResult(error, opType, roomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberInviteChangeRoom(int error, String json) {
        JSONObject data;
        try {
            data = new JSONObject(json);
            // Only the duration is read from the invite push.
            int duration = data.optInt("_duration");
            sIOwnerSwitchResponse.onInviteSent(duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberInviteChangeRoomResult(int error, String json) {
        JSONObject data;
        try {
            data = new JSONObject(json);
            // The operation type and the id from "_peerID" are forwarded to onSwitchNotified, and
            // the error code is dropped.
            int opType = data.optInt("_opType");
            int memberId = data.optInt("_peerID");
            sIOwnerSwitchResponse.onSwitchNotified(opType, memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSelfGetChatRoomMemberList(int error, String json) {

        // The list is created before the error check, so a failed request still delivers an empty,
        // non-null list.
        List<MemberInfo> memberList = new ArrayList<>();
        JSONObject jsonObject;
        try {
            // A non-zero error skips parsing and reports sequence id 0 with the end flag false.
            if (error == 0) {
                jsonObject = new JSONObject(json);
                // getJSONArray throws if "_list" is absent, and the catch then swallows the error
                // without any callback.
                JSONArray jsonArray = jsonObject.getJSONArray("_list");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // This list uses "_userID", so it needs the ForChatRoomMemberList variant;
                        // jsonToMemberInfo reads "_userId" and would leave ids at 0.
                        MemberInfo item = jsonToMemberInfoForChatRoomMemberList(jsonArray.getJSONObject(i));
                        if (item != null) {
                            memberList.add(item);
                        }
                    }
                }
                // The last sequence id and the end flag are forwarded as is. "_isEnd" must be
                // exactly 1 to count as true.
                int seqId = jsonObject.optInt("_lastSeqID");
                boolean isEnd = jsonObject.optInt("_isEnd") == 1 ? true : false;
                sIRoomStateResponse.onSelfGetChatRoomMemberList(error, memberList, seqId, isEnd);
            } else {
                sIRoomStateResponse.onSelfGetChatRoomMemberList(error, memberList, 0, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSelfGetMemberList(int error, String json) {
        List<MemberInfo> memberList = new ArrayList<>();
        JSONObject jsonObject;
        try {
            // Same shape as onSelfGetChatRoomMemberList, but the list key is "_mapMemberInfo" and
            // entries use the lower-case "_userId".
            if (error == 0) {
                jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("_mapMemberInfo");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        MemberInfo item = jsonToMemberInfo(jsonArray.getJSONObject(i));
                        if (item != null) {
                            memberList.add(item);
                        }
                    }
                }

                // The member type and operation type are echoed from the request and passed
                // through unchanged.
                int memberType = jsonObject.optInt("_memberType");
                int opType = jsonObject.optInt("_opType");
                // Only "_finished" equal to 1 marks the list complete. A missing key means more
                // data is pending.
                boolean isFinish = jsonObject.optInt("_finished") == 1 ? true : false;
                sIRoomStateResponse.onSelfGetMemberList(error, memberList, memberType, opType, isFinish);
            } else {
                // The failure path sends an empty list with type 0, operation 0 and not finished,
                // without reading the JSON.
                sIRoomStateResponse.onSelfGetMemberList(error, memberList, 0, 0, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSelfSetManager(int error, String json) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            // optJSONArray returns null for a missing list, so a payload without "_list" still
            // produces a callback with an empty manager list.
            JSONArray jsonArray = jsonObject.optJSONArray("_list");
            List<Integer> managerList = new ArrayList<>();
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each entry must be a JSON object. getJSONObject throws otherwise and the
                    // whole update is dropped.
                    JSONObject item = jsonArray.getJSONObject(i);
                    // An entry without "mid" adds id 0 to the list.
                    int uid = item.optInt("mid");
                    managerList.add(uid);
                }
            }

            if (sIRoomStateResponse != null) {
                sIRoomStateResponse.onSelfSetManager(error, managerList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSelfInviteChangeRoom(int error, String json) {
        JSONObject data;
        try {
            data = new JSONObject(json);
            int peerId = data.optInt("_peerID");
            int duration = data.optInt("_duration");
            int roomId = data.optInt("_roomID");
            data.optInt("_userID");
            // Forwards the request result with the duration, the peer id and the target room id to
            // the owner-switch listener.
            sIOwnerSwitchResponse.onSwitchError(error, duration, peerId, roomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 收到邀请公会长上麦
     */
    public static void onNotifyInviteChgSeat(int result, String extras) {
        try {
            JSONObject jsonObject = new JSONObject(extras);
            // Only the invite id is parsed from the push. The result code is forwarded unchanged.
            int inviteId = jsonObject.optInt("_inviteID");
            sIRoomStateResponse.onNotifyInviteChgSeat(result, inviteId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void onMemberSeatStateChanged(int error, String extras) {
        // The raw payload is logged at debug level before parsing.
        Logger2.debug("onMemberSeatStateChanged json=" + extras);
        try {
            JSONObject jsonObject = new JSONObject(extras);
            int userId = jsonObject.optInt("_userID");
            String userName = jsonObject.optString("_userName");
            int seatNum = jsonObject.optInt("_userSeat");
            // Wealth, online duration and charm are read as int and widened to long for
            // MemberWealthInfo.
            long wealth = jsonObject.optInt("_wealth");
            long onlineDur = jsonObject.optInt("_onlineDur");
            long charm = jsonObject.optInt("_charm");
            MemberWealthInfo memberInfo = new MemberWealthInfo(charm, onlineDur, wealth);
            // The callback order is user id, seat, name, then wealth info, which differs from the
            // order the fields are read.
            sIRoomStateResponse.onMemberSeatStateChanged(userId, seatNum, userName, memberInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberRankParam(int result, String extras) {
        try {
            JSONObject jsonObject = new JSONObject(extras);

            int receivePraise = jsonObject.optInt("_praiseCount");
            int heatValue = jsonObject.optInt("_heatValue");
            int memberCnt = jsonObject.optInt("_memberCnt");
            int userID = jsonObject.optInt("_userID");
            int topDuration = jsonObject.optInt("_topDuration");

            // The recommend manager is updated with the top duration before the listener runs, so
            // listener code reading that state sees the new value.
            RoomRecommendManager.onTopCountChanged(topDuration);

            sIRoomStateResponse.onMemberRankParam(receivePraise, heatValue, memberCnt, userID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static DaoDaoMessage jsonToMessage(JSONObject entityJson) throws JSONException {
        // A null entry yields null so batch callers can skip it. onReconnectSyncMsg passes
        // optJSONObject results, which can be null.
        if (entityJson == null) {
            return null;
        }
        int userId = entityJson.optInt("_userID");
        String userName = entityJson.optString("_userName");
        String namePlate = entityJson.optString("_namePlate");
        int sendDate = entityJson.optInt("_sendDate");
        int mediaType = entityJson.optInt("_mediaType");
        long smsId = entityJson.optLong("_smsID");

        // Extra info is parsed leniently: an empty or invalid "_exInfo" becomes an empty object,
        // so the exInfo.opt calls below return defaults instead of throwing.
        final JSONObject exInfo = parseOptionalJsonObject(entityJson.optString("_exInfo"));

        DaoDaoMessage oriMsg = new DaoDaoMessage();
        oriMsg.setSmsId(smsId);
        oriMsg.setUserId(userId);
        oriMsg.setUserName(userName);
        // The message's leave time is taken from the send date, read as int seconds.
        oriMsg.setLeaveDT(sendDate);
        oriMsg.setMediaType(mediaType);
        oriMsg.setRoomId(entityJson.optInt("_roomID"));
        oriMsg.setNameplate(namePlate);
        // The special type defaults to 0 from exInfo. jsonToCrossRoomGameMessage later overwrites
        // it with 1.
        oriMsg.setSpecialType(exInfo.optInt("s_daodao_st", 0));
        // Each media type adds its own payload parts to the message. The bubble and mark parts
        // after the switch can be added to any type.
        switch (mediaType) {
            case 0:
                // Text is added only when the key exists. An explicit empty string still adds an
                // empty TextData.
                if (entityJson.has("_smsContent")) {
                    oriMsg.addData(new TextData(entityJson.optString("_smsContent")));
                }
                AltData altData = new AltData();
                // The single "at"/"atn" pair and the "ats" array are merged into one mention list,
                // and id 0 is skipped. For example, at 5 plus ats [{at 0},{at 7}] yields users 5
                // and 7.
                if (exInfo.has("at")) {
                    AltData.AltUser altUser = new AltData.AltUser();
                    altUser.userId = exInfo.optInt("at");
                    altUser.userName = exInfo.optString("atn");
                    if (altUser.userId != 0)
                        altData.addAltUser(altUser);
                }
                if (exInfo.has("ats")) {
                    // getJSONArray throws if "ats" is not an array. The exception leaves this
                    // method, which declares JSONException, and the caller drops the message.
                    JSONArray atArray = exInfo.getJSONArray("ats");
                    for (int i = 0; i < atArray.length(); i++) {
                        AltData.AltUser atUser = new AltData.AltUser();
                        atUser.userId = atArray.getJSONObject(i).optInt("at");
                        atUser.userName = atArray.getJSONObject(i).optString("atn");
                        if (atUser.userId != 0)
                            altData.addAltUser(atUser);
                    }
                }
                // The mention type is applied only after all users are collected, so every mention
                // in this message gets the same type.
                addAltType(exInfo, altData);
                // Mention data is attached only when at least one non-zero user was found, so
                // plain text messages carry no empty AltData.
                if (!altData.getAltUsers().isEmpty()) {
                    oriMsg.addData(altData);
                }
                break;
            // Types 1 and 31 share one voice layout: file name "f", web path "p" and duration "t".
            case 1:
            case 31:
                VoiceAttachmentData audioData = new VoiceAttachmentData();
                audioData.setFileName(exInfo.optString("f"));
                audioData.setWebPath(exInfo.optString("p"));
                audioData.setDuration(exInfo.optInt("t"));
                oriMsg.addData(audioData);
                break;
            // Types 2 and 27 differ only in the PictureAttachmentData constructor argument. In
            // both, the web path is set to the file name, not to a separate path key.
            case 2:
                PictureAttachmentData data = new PictureAttachmentData(2);
                data.setFileName(exInfo.optString("f"));
                data.setWebPath(data.getFileName());
                data.setAspectRatio(exInfo.optInt("ar"));
                oriMsg.addData(data);
                break;
            case 27:
                PictureAttachmentData data2 = new PictureAttachmentData(8);
                data2.setFileName(exInfo.optString("f"));
                data2.setWebPath(data2.getFileName());
                data2.setAspectRatio(exInfo.optInt("ar"));
                oriMsg.addData(data2);
                break;
            // This type carries text plus mentions plus a CrossRoomJoinData. The text goes into
            // that join data, not into a TextData part.
            case 52:
                String msg = entityJson.optString("_smsContent");
                AltData altDataNotice = new AltData();
                if (exInfo.has("at")) {
                    AltData.AltUser atUser = new AltData.AltUser();
                    atUser.userId = exInfo.optInt("at");
                    atUser.userName = exInfo.optString("atn");
                    if (atUser.userId != 0)
                        altDataNotice.addAltUser(atUser);
                }
                if (exInfo.has("ats")) {
                    JSONArray atArray = exInfo.getJSONArray("ats");
                    for (int i = 0; i < atArray.length(); i++) {
                        AltData.AltUser atUser = new AltData.AltUser();
                        atUser.userId = atArray.getJSONObject(i).optInt("at");
                        atUser.userName = atArray.getJSONObject(i).optString("atn");
                        if (atUser.userId != 0)
                            altDataNotice.addAltUser(atUser);
                    }
                }
                addAltType(exInfo, altDataNotice);
                if (!altDataNotice.getAltUsers().isEmpty()) {
                    oriMsg.addData(altDataNotice);
                }
                // A missing "level" gives -1 rather than 0.
                CrossRoomJoinData crossRoomJoinData = new CrossRoomJoinData(exInfo.optInt("level", -1),
                        msg);
                oriMsg.addData(crossRoomJoinData);
                break;
            // Long text keeps a short preview from "_smsContent" plus the full body's file name
            // and path, and can carry mentions the same way as text.
            case 3:
                LongTextAttachmentData longTextAttachmentData = new LongTextAttachmentData();
                longTextAttachmentData.setFileName(exInfo.optString("f"));
                longTextAttachmentData.setWebPath(exInfo.optString("p"));
                longTextAttachmentData.setShortText(entityJson.optString("_smsContent"));
                oriMsg.addData(longTextAttachmentData);
                AltData at = new AltData();
                if (exInfo.has("at")) {
                    AltData.AltUser atUser = new AltData.AltUser();
                    atUser.userId = exInfo.optInt("at");
                    atUser.userName = exInfo.optString("atn");
                    if (atUser.userId != 0)
                        at.addAltUser(atUser);
                }
                if (exInfo.has("ats")) {
                    JSONArray atArray = exInfo.getJSONArray("ats");
                    for (int i = 0; i < atArray.length(); i++) {
                        AltData.AltUser atUser = new AltData.AltUser();
                        atUser.userId = atArray.getJSONObject(i).optInt("at");
                        atUser.userName = atArray.getJSONObject(i).optString("atn");
                        if (atUser.userId != 0)
                            at.addAltUser(atUser);
                    }
                }
                addAltType(exInfo, at);
                if (!at.getAltUsers().isEmpty()) {
                    oriMsg.addData(at);
                }
                break;
            // Plain tips take their text from "_smsContent" and use tips type 0.
            case 8:
                TipsData tipsData = new TipsData();
                tipsData.setText(entityJson.optString("_smsContent"));
                tipsData.setTipsType(0);
                oriMsg.addData(tipsData);
                break;
            // A revoke carries the revoked message's id "sid" and leave time "ldt", plus a
            // TipsData so the revoke can be shown as a notice.
            case 17:
                RevokeData revokeData = new RevokeData();
                revokeData.setLeaveDT(exInfo.optInt("ldt"));
                revokeData.setRevokeSmsID(exInfo.optLong("sid"));
                oriMsg.addData(revokeData);
                TipsData td = new TipsData(10);
                oriMsg.addData(td);
                break;
            // This case uses getInt, so a missing "c" or "at" throws JSONException out of the
            // method instead of defaulting to 0, and the whole message is lost.
            case 30: {
                PetDivinationData petDivinationData = new PetDivinationData();
                petDivinationData.setPetId(exInfo.getInt("c"));
                petDivinationData.setSenderId(exInfo.getInt("at"));
                oriMsg.addData(petDivinationData);
                break;
            }
            case 29: {
                // The expression id is a string, while the "at" and "ar" values are ints.
                ExpressionData expressionData = new ExpressionData(exInfo.optString("id"), exInfo.optInt("at"), exInfo.optInt("ar"));
                oriMsg.addData(expressionData);
                break;
            }
            // Types 4 and 35 share emoji parsing. The stored media type stays as received; only
            // the cross-room path maps 35 to 4.
            case 4:
            case 35: {
                EmojiData emojiData = new EmojiData();
                int emojiPackageId = 0;
                try {
                    // The package id comes as a string. A missing key gives "", and that or any
                    // non-numeric text makes parseInt fail, leaving the package id at 0.
                    emojiPackageId = Integer.parseInt(exInfo.optString("p"));
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
                emojiData.setEmojiPkgId(emojiPackageId);
                emojiData.setEmojiId(exInfo.optInt("f"));
                emojiData.setEmojiType(exInfo.optInt("st"));
                oriMsg.addData(emojiData);
                break;
            }
            default: {
                // 未支持的消息类型，按提示消息展示
                TipsData unsupportedTips = new TipsData();
                unsupportedTips.setTipsType(7);
                oriMsg.addData(unsupportedTips);
                // The media type is overwritten to 8 so later code handles the message like a
                // plain tips message.
                oriMsg.setMediaType(8);
                break;
            }
        }
        // Bubble style and mark data are checked for every media type, including the unsupported
        // fallback.
        if (exInfo.has("s_msg_bb")) {
            BubbleData bubbleData = new BubbleData(exInfo.optInt("s_msg_bb"));
            oriMsg.addData(bubbleData);
        }
        // Mark data is triggered by the "ksl" key alone. The other three mark fields default to ""
        // or 0 when missing.
        if (exInfo.has("ksl")) {
            MessageMarkData messageMarkData = new MessageMarkData();
            messageMarkData.setKsc(exInfo.optString("ksc"));
            messageMarkData.setKspid(exInfo.optInt("kspid"));
            messageMarkData.setKspl(exInfo.optInt("kspl"));
            messageMarkData.setKsl(exInfo.optInt("ksl"));
            oriMsg.addData(messageMarkData);
        }

        // A message whose sender equals MasterManager.getMasterId() gets IO type 0 and state 2.
        // All others get IO type 1 and keep the default state.
        if (userId == MasterManager.getMasterId()) {
            oriMsg.setIOType(0);
            oriMsg.setState(2);
        } else {
            oriMsg.setIOType(1);
        }

        return oriMsg;
    }

    private static void addAltType(JSONObject exInfo, AltData altData) {
        // Null arguments and a missing "alttype" leave the users unchanged, so callers need no
        // checks of their own.
        if (exInfo != null && altData != null) {
            if (exInfo.has("alttype")) {
                // A single type value is applied to every collected user. Mentions within one
                // message cannot have different types.
                int type = exInfo.optInt("alttype");
                for (AltData.AltUser altUser : altData.getAltUsers()) {
                    altUser.altType = type;
                }
            }
        }
    }

    @Nullable
    private static MemberInfo jsonToMemberInfo(JSONObject jsonObject) {
        // Reads the lower-case "_userId" key. Payloads that use "_userID" must go through
        // jsonToMemberInfoForChatRoomMemberList.
        if (jsonObject == null) {
            return null;
        }
        try {
            MemberInfo memberInfo = new MemberInfo();
            memberInfo.setUserId(jsonObject.optInt("_userId"));
            memberInfo.setUserName(jsonObject.optString("_userName"));
            memberInfo.setJoinDT(jsonObject.optInt("_joinDT"));
            memberInfo.setStatus(jsonObject.optInt("_status"));
            memberInfo.setUserSeat(jsonObject.optInt("_userSeat"));
            memberInfo.setForbidSpeak(jsonObject.optInt("_forbidSpeak"));
            memberInfo.setmNamePlate(jsonObject.optString("_namePlate"));
            // Returns null only for null input or an exception from a setter. Missing keys just
            // give default values.
            return memberInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    private static MemberInfo jsonToMemberInfoForChatRoomMemberList(JSONObject jsonObject) {
        // Identical to jsonToMemberInfo except that the id key is "_userID" with a capital D.
        if (jsonObject == null) {
            return null;
        }
        try {
            MemberInfo memberInfo = new MemberInfo();
            memberInfo.setUserId(jsonObject.optInt("_userID"));
            memberInfo.setUserName(jsonObject.optString("_userName"));
            memberInfo.setJoinDT(jsonObject.optInt("_joinDT"));
            memberInfo.setStatus(jsonObject.optInt("_status"));
            memberInfo.setUserSeat(jsonObject.optInt("_userSeat"));
            memberInfo.setForbidSpeak(jsonObject.optInt("_forbidSpeak"));
            memberInfo.setmNamePlate(jsonObject.optString("_namePlate"));
            return memberInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a Room with only the id filled and marks it dirty. All other fields keep the Room
     * constructor's defaults.
     */
    private static Room jsonToRoomOnlyHaveId(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            Room room = new Room();
            room.setId(jsonObject.optInt("_roomID"));
            // setIsDirty(true) flags the room object; the code that reads this flag is elsewhere.
            room.setIsDirty(true);
            return room;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void onNotifyShareFlicker(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String giverName = jsonObject.optString("_userName");
            int giverId = jsonObject.optInt("_userID");
            // The sequence id is read as long while the other flicker fields are ints.
            long flickerSeqId = jsonObject.optLong("_flickerSeqID");
            int flickerId = jsonObject.optInt("_flickerID");
            int leftDur = jsonObject.optInt("_leftDur");
            int flickerCnt = jsonObject.optInt("_flickerCnt");
            int sendDt = jsonObject.optInt("_sendDT");
            int ornamentId = jsonObject.optInt("_ornamentID");
            // The constructor takes the count before the remaining duration, the reverse of the
            // order they are read.
            NotifyShareFlicker notifyModel = new NotifyShareFlicker(giverName, giverId, flickerSeqId,
                    flickerId, flickerCnt, leftDur, sendDt, ornamentId);
            sIRoomStateResponse.onNotifyShareFlicker(error, notifyModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSelfSetDynamicExpression(int error, String extras) {
        try {
            JSONObject jsonObject = new JSONObject(extras);
            // Reports this client's dynamic expression request with the expression id the server
            // accepted.
            int dynamicExpressionId = jsonObject.optInt("_expressionID");
            sIRoomStateResponse.onSelfSetDynamicExpression(error, dynamicExpressionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberDynamicExpression(int error, String extras) {
        // The raw payload is logged at debug level before parsing.
        Logger2.debug("onMemberDynamicExpression  result " + error + "    json" + extras);
        try {
            JSONObject jsonObject = new JSONObject(extras);
            int dynamicExpressionId = jsonObject.optInt("_expressionID");
            int userId = jsonObject.optInt("_userID");
            // The expression id and the sender's id go to the listener with the push's error code.
            sIRoomStateResponse.onMemberDynamicExpression(error, dynamicExpressionId, userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSelfSetInteractExpression(int error, String extras) {
        try {
            JSONObject jsonObject = new JSONObject(extras);
            // An interactive expression targets another member, so the peer id is forwarded beside
            // the expression id.
            int dynamicExpressionId = jsonObject.optInt("_expressionID");
            int peerId = jsonObject.optInt("_peerID");
            sIRoomStateResponse.onSelfSetInteractExpression(error, dynamicExpressionId, peerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberInteractExpression(int error, String extras) {
        try {
            JSONObject jsonObject = new JSONObject(extras);
            int dynamicExpressionId = jsonObject.optInt("_expressionID");
            int peerId = jsonObject.optInt("_peerID");
            int userId = jsonObject.optInt("_userID");
            // The callback order is expression id, sender id, then peer id, which differs from the
            // order the fields are read.
            sIRoomStateResponse.onMemberInteractExpression(error, dynamicExpressionId, userId, peerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSelfSetRandomExpression(int error, String extras) {
        // The raw payload is logged at debug level before parsing.
        Logger2.debug("onSelfSetRandomExpression  result " + error + "    json" + extras);
        try {
            JSONObject jsonObject = new JSONObject(extras);
            int dynamicExpressionId = jsonObject.optInt("_expressionID");
            int randomResult = jsonObject.optInt("_randomResult");
            int randomMin = jsonObject.optInt("_randomMin");
            int randomMax = jsonObject.optInt("_randomMax");
            // The random result and the min/max range come from the server, so every member sees
            // the same roll.
            sIRoomStateResponse.onSelfSetRandomExpression(error, dynamicExpressionId, randomResult, randomMin, randomMax);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberRandomExpression(int error, String extras) {
        // The raw payload is logged at debug level before parsing.
        Logger2.debug("onMemberRandomExpression  result " + error + "    json" + extras);
        try {
            JSONObject jsonObject = new JSONObject(extras);
            int dynamicExpressionId = jsonObject.optInt("_expressionID");
            int randomResult = jsonObject.optInt("_randomResult");
            int userId = jsonObject.optInt("_userID");
            // Other members get only the result and the sender id, not the range.
            sIRoomStateResponse.onMemberRandomExpression(error, dynamicExpressionId, randomResult, userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberSpreadGiftEnd(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The value from "_spreadUserID" becomes the first field of SpreadGIftStateModel.
            int spreadGiftID = jsonObject.optInt("_spreadUserID");
            String spreadName = jsonObject.optString("_spreadUserName");
            String postscript = jsonObject.optString("_postscript");
            long giftSessionID = jsonObject.optLong("_giftSessionID");
            int state = jsonObject.optInt("_state");

            // Only the DaoDao listener hears about the end of a spread gift. The room-state
            // listener is not told.
            if (sIDaoDaoResponse != null) {
                sIDaoDaoResponse.onSpreadGiftState(error, new SpreadGIftStateModel(spreadGiftID, spreadName, postscript, giftSessionID, state));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberSpreadFlowers(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int giftId = jsonObject.optInt("_giftID");
            int type = jsonObject.optInt("_spreadType");
            // A spread type of 4 is dropped entirely: neither listener is called, and none of the
            // other fields are read.
            if (type != 4) {
                int userId = jsonObject.optInt("_giftGiverID");
                // This key is spelled "_giftGiveName", unlike "_giftGiverName" in the grab and
                // receive pushes, and must stay as the server sends it.
                String userName = jsonObject.optString("_giftGiveName");
                int flowerCount = jsonObject.optInt("_giftNum");
                int state = jsonObject.optInt("_state");
                String postScript = jsonObject.optString("_postscript");
                // JsonUtils.getLong is used for the spread gift id instead of optLong; its
                // handling of missing or string values lies in that helper.
                long spreadGiftId = JsonUtils.getLong(jsonObject, "_spreadGiftID");
                String namePlate = jsonObject.optString("_namePlate");
                int coverID = jsonObject.optInt("_coverID");// 封面礼物ID

                // The DaoDao listener also gets the name plate, while the room-state listener gets
                // the same fields without it.
                sIDaoDaoResponse.onMemberSpreadFlowers(error, userId, userName, giftId, postScript, spreadGiftId, flowerCount, state, type, namePlate, coverID);

                sIRoomStateResponse.onMemberSpreadFlowers(error, userId, userName, giftId, postScript, spreadGiftId, flowerCount, state, type, coverID);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberGrabFlowers(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int giverId = jsonObject.optInt("_giftGiverID");
            String giverName = jsonObject.optString("_giftGiverName");
            int recverId = jsonObject.optInt("_giftReceiverID");
            String recverName = jsonObject.optString("_giftReceiverName");
            int endType = jsonObject.optInt("_grabEndType");
            int giftId = jsonObject.optInt("_giftID");
            // The end type is reduced to 1 or 0: only an exact 1 stays 1, and any other value,
            // including missing, becomes 0.
            sIDaoDaoResponse.onMemberGrabFlowers(giverId, giverName, recverId, recverName, endType == 1 ? 1 : 0, giftId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSelfPlayRoomAudio(int error, String content) {
        try {
            JSONObject data = new JSONObject(content);
            int audioId = data.optInt("_audioID");
            // Only the audio id is parsed. The result code tells the listener whether playback was
            // accepted.
            sIRoomStateResponse.onSelfPlayRoomAudio(error, audioId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberPlayRoomAudio(int error, String content) {
        try {
            JSONObject data = new JSONObject(content);
            int audioId = data.optInt("_audioID");
            int playerId = data.optInt("_playerID");
            // Other members' playback is forwarded with the audio id and the player's id.
            sIRoomStateResponse.onMemberPlayRoomAudio(error, audioId, playerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSelfSetAction(int error, String extras) {
        try {
            JSONObject jsonObject = new JSONObject(extras);
            int seatNum = jsonObject.optInt("_userID");
            int type = jsonObject.optInt("_actionType");
            // The value from "_userID" is passed as the second argument, followed by the action
            // type.
            sIRoomStateResponse.onSelfSetAction(error, seatNum, type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSelfShakeResponse(int error, String json) {
        // This client's own shake reply also counts as receipt of the member shake-response push,
        // so that name leaves the reconnect pending list.
        removeResponsIfNeed("onMemberShakeResponse");
        try {
            JSONObject jsonObject = new JSONObject(json);
            int opType = jsonObject.optInt("_opType");
            sIRoomStateResponse.onSelfShakeResponse(error, opType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberShakeResponse(int error, String json) {
        // Removal happens before parsing, so the push counts as received even if its payload then
        // fails to parse.
        removeResponsIfNeed("onMemberShakeResponse");
        try {
            JSONObject jsonObject = new JSONObject(json);
            List<Integer> shakeList = new ArrayList<>();
            // A missing "_list" throws here and no callback is sent. An empty array sends an empty
            // list.
            JSONArray jsonArray = jsonObject.getJSONArray("_list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                int uid = item.optInt("uid");
                shakeList.add(uid);
            }
            sIRoomStateResponse.onMemberShakeResponse(shakeList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void onSelfChatroomShake(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int opType = jsonObject.optInt("_opType");
            // Only the operation type is parsed. The result code is forwarded unchanged.
            sIRoomStateResponse.onSelfChatroomShake(error, opType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberShakeResult(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            List<MemberBean> memberInfoList = new ArrayList<>();
            JSONArray jsonArray = jsonObject.getJSONArray("_list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                // Entries are MemberInfo objects typed as MemberBean. Only user id and seat are
                // filled from "uid" and "sn".
                MemberBean info = new MemberInfo();
                info.setUserId(item.optInt("uid"));
                info.setUserSeat(item.optInt("sn"));
                memberInfoList.add(info);
            }
            sIRoomStateResponse.onMemberShakeResult(memberInfoList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void onMemberAllRoomGift(int error, String extras) {
        try {
            JSONObject jsonObject = new JSONObject(extras);
            int giverID = jsonObject.optInt("_giverID");
            String giverName = jsonObject.optString("_giverName");
            int receiverID = jsonObject.optInt("_receiverID");
            String receiverName = jsonObject.optString("_receiverName");
            int productID = jsonObject.optInt("_productID");
            int receiveDT = jsonObject.optInt("_receiveDT");
            int giveModule = jsonObject.optInt("_giveModule");
            // The model constructor takes giver id and name, receiver id and name, product, time
            // and module in this order.
            AllRoomReceiveGiftModel allRoomReceiveGiftModel = new AllRoomReceiveGiftModel(giverID, giverName, receiverID, receiverName, productID, receiveDT, giveModule);
            sIRoomStateResponse.onMemberAllRoomGift(error, allRoomReceiveGiftModel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberAllRoomSeriesGift(int error, String extras) {
        try {
            JSONObject jsonObject = new JSONObject(extras);
            int productID = jsonObject.optInt("_productID");
            int giverID = jsonObject.optInt("_giverID");
            // This push uses mixed-case keys ("_receiverId", "_receiveDt") unlike "_receiverID" in
            // the single all-room gift push.
            int receiverId = jsonObject.optInt("_receiverId");
            String giverName = jsonObject.optString("_giverName");
            String receiverName = jsonObject.optString("_receiverName");
            int seriesID = jsonObject.optInt("_seriesID");
            long receiveDT = jsonObject.optLong("_receiveDt");
            // The callback order differs from the read order: the series id comes third and the
            // product id last.
            sIRoomStateResponse.onMemberAllRoomSeriesGift(giverID, giverName, seriesID, receiverId, receiveDT, receiverName, productID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void onMemberReceiveGift(int error, String extras) {
        try {
            GiftNotifyData giftData = new GiftNotifyData();
            JSONObject jsonObject = new JSONObject(extras);
            int giverId = jsonObject.optInt("_giftGiverID");
            giftData.setGiverId(giverId);
            String giverName = jsonObject.optString("_giftGiverName");
            giftData.setGiverName(giverName);
            int recverId = jsonObject.optInt("_giftReceiverID");
            giftData.setReceiverId(recverId);
            String recverName = jsonObject.optString("_giftReceiverName");
            giftData.setReceiveName(recverName);
            // The receive time is read as int seconds.
            giftData.setReceiveDT(jsonObject.optInt("_giftReceiveDT"));
            int productId = jsonObject.optInt("_productID");
            giftData.setProductId(productId);
            int productCnt = jsonObject.optInt("_productCnt");
            giftData.setProductCnt(productCnt);
            // Coin, point and charm arrive as totals for the whole batch. handlerMemberReceiveGift
            // may later divide them by the count.
            giftData.setProductCoin(jsonObject.optInt("_coin"));
            giftData.setProductPoint(jsonObject.optInt("_point"));
            giftData.setProductCharm(jsonObject.optInt("_charm"));
            giftData.setNotifyFlag(jsonObject.optInt("_notifyFlag"));
            giftData.setGender(jsonObject.optInt("_gender"));
            // The calculate flag is not stored in the gift data; it travels as a separate argument
            // to the room-state listener.
            int calculate = jsonObject.optInt("_giftCalculate");
            String exInfo = jsonObject.optString("_exInfo");
            int module = jsonObject.optInt("_giveModule");
            int productType = jsonObject.optInt("_productType");
            int itemId = jsonObject.optInt("_itemID");
            int itemSubId = jsonObject.optInt("_itemSubID");
            giftData.setProductType(productType);
            giftData.setItemId(itemId);
            giftData.setItemSubId(itemSubId);
            // A linear search over GiveModule maps the raw number to a known value. An unknown
            // number falls back to DEFAULT, so the stored module is DEFAULT's value, not the raw
            // one.
            GiftConstants.GiveModule giveModule = GiftConstants.GiveModule.DEFAULT;
            for (GiftConstants.GiveModule value : GiftConstants.GiveModule.values()) {
                if (value.getValue() == module) {
                    giveModule = value;
                    break;
                }
            }
            giftData.setModule(giveModule.getValue());

            // Music-room gifts with extra info become a bulletin and skip the normal distribution.
            // A music-room gift with empty "_exInfo" falls through to the last branch.
            if (giveModule == GiftConstants.GiveModule.FROM_MUSIC_ROOM && !TextUtils.isEmpty(exInfo)) {
                JSONObject exInfoJson = new JSONObject(exInfo);
                // The bulletin id comes from the extra info's "_id", and the receive time is the
                // local clock in milliseconds, not the server time.
                GiftMessageBulletinBO.Builder builder = new GiftMessageBulletinBO.Builder(JsonUtils.optNumber(exInfoJson, "_id"));
                builder.sendFromID(giverId).sendToID(recverId).receivedTime(System.currentTimeMillis()).productID(productId)
                        .count(exInfoJson.optInt("_giftCount")).giftNotifyData(giftData);

                sIRoomStateResponse.onZenlaRioGiftBulletin(builder.build());
            } else if (giveModule == GiftConstants.GiveModule.FROM_THUMB_UP_FLOWER) {
                sIRoomStateResponse.onThumbUpFlowerGift(giftData);
            } else if (giveModule == GiftConstants.GiveModule.FROM_PET) {
                // Pet gifts are first broadcast as a message carrying the gift data, then the
                // thank check runs, then normal distribution.
                MessageProxy.sendMessage(40320007, giftData);
                // This runs before distribution, so the threshold sees productCoin as parsed.
                petThankGiftNotify(giftData);
                distributeMemberReceiveGift(giftData, calculate);
            } else {
                distributeMemberReceiveGift(giftData, calculate);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void distributeMemberReceiveGift(GiftNotifyData giftData, int calculate) {
        // If the product is not cached yet, handling waits for the cache load. The callback
        // ignores its success flag, so the gift is handled even when loading fails.
        if (GiftCache.getProduct(giftData.getProductId()) == null) {
            GiftCache.loadProduct(giftData.getProductId(),
                    (CallbackCache.Callback<GiftProduct>) (success, product) -> handlerMemberReceiveGift(giftData, calculate));
            // Returning here keeps the gift from being handled twice, once now and once in the
            // load callback.
            return;
        }
        handlerMemberReceiveGift(giftData, calculate);
    }

    private static void handlerMemberReceiveGift(GiftNotifyData giftData, int calculate) {

        // An animation value of 0 means the totals are turned into per-unit values. Other values
        // leave coin, point and charm as received.
        int animationValue = GiveGiftCountHelper.getAnimationValue(giftData);
        if (animationValue == 0) {
            // 数量为 0 时按 1 个计算单价，避免除零
            if (giftData.getProductCnt() == 0) {
                giftData.setProductCnt(1);
            }
            // Integer division truncates. For example, 300 coins for 3 items become 100 each, and
            // 10 coins for 3 items become 3.
            giftData.setProductCoin(giftData.getProductCoin() / giftData.getProductCnt());
            giftData.setProductPoint(giftData.getProductPoint() / giftData.getProductCnt());
            giftData.setProductCharm(giftData.getProductCharm() / giftData.getProductCnt());
        }
        // The gift is dispatched once per selected count. When that count is above 1, each
        // dispatch reports a quantity of 1.
        int selectCountForData = GiveGiftCountHelper.getSelectCountForData(giftData);
        for (int i = 1; i <= selectCountForData; i++) {
            if (selectCountForData > 1) {
                // The same GiftNotifyData instance is mutated and passed every time, so a listener
                // that keeps the reference sees the final state.
                giftData.setProductCnt(1);
            }
            sIDaoDaoResponse.onMemberReceiveGift(giftData);
            // Fast-give gifts in the game room worth under 100 coins reach the room-state listener
            // only on the first pass. For example, a count of 5 at 50 coins gives five DaoDao
            // calls but one room-state call.
            if (giftData.getModule() == GiftConstants.GiveModule.GAME_ROOM_FAST_GIVE_GIFT.getValue() && giftData.getProductCoin() < 100) {
                if (i == 1) {
                    sIRoomStateResponse.onMemberReceiveGift(giftData, calculate);
                }
            } else {
                sIRoomStateResponse.onMemberReceiveGift(giftData, calculate);
            }
        }
    }

    public static void onSelfSendDaoDaoSMS(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The sequence id, message id and send date are passed to onRoomStateChanged in that
            // order, whatever the local names suggest.
            int userId = jsonObject.optInt("_seqID");
            long roomId = jsonObject.optLong("_smsID");
            // The send date is read through JsonUtils.getLong.
            long date = JsonUtils.getLong(jsonObject, "_sendDate");
            sIDaoDaoResponse.onRoomStateChanged(error, userId, roomId, date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberDaoDaoSMS(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            // Any JSONException raised inside jsonToMessage, such as a pet message missing "c", is
            // caught below and the message is dropped.
            DaoDaoMessage message = jsonToMessage(jsonObject);

            // A non-null JSONObject always yields a non-null message from jsonToMessage, so no
            // null check is needed here.
            sIDaoDaoResponse.onMessageReceived(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSelfSendCrossRoomGameSMS(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            long seqId = jsonObject.optLong("_seqID");
            long smsId = jsonObject.optLong("_smsID");
            long sendDate = JsonUtils.getLong(jsonObject, "_sendDate");
            int mediaType = jsonObject.optInt("_mediaType");
            String content = jsonObject.optString("_content");
            String exInfo = jsonObject.optString("_exInfo");
            // The send result goes straight to DaoDaoManager with the raw content and extra-info
            // strings; no message object is built for a send reply.
            DaoDaoManager.onSendResult(error, seqId, smsId, sendDate, mediaType, content, exInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static JSONObject parseOptionalJsonObject(String json) {
        // Never returns null. Empty or unparsable input gives a fresh empty object, so callers can
        // chain opt calls safely.
        if (TextUtils.isEmpty(json)) {
            return new JSONObject();
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static int getIntFromJson(JSONObject jsonObject, String... keys) {
        // Null arguments or no matching key give 0.
        if (jsonObject == null || keys == null) {
            return 0;
        }
        for (String key : keys) {
            // The first key that exists wins even if its value is not numeric, in which case
            // optInt returns 0. For example, keys p, id, i on {"id":3,"i":9} give 3.
            if (jsonObject.has(key)) {
                return jsonObject.optInt(key);
            }
        }
        return 0;
    }

    private static EmojiData parseCrossRoomGameEmojiData(String content, JSONObject exInfoJson) {
        // 优先使用正文中的表情信息，为空时再取扩展信息
        JSONObject resolvedExInfo = parseOptionalJsonObject(content);
        if (resolvedExInfo.length() == 0 && exInfoJson != null) {
            resolvedExInfo = exInfoJson;
        }
        // Returns null only when both sources are empty objects, so the caller keeps whatever
        // emoji data jsonToMessage produced.
        if (resolvedExInfo.length() == 0) {
            return null;
        }

        EmojiData emojiData = new EmojiData();
        // Each field accepts alternative key names, so both encodings of emoji info parse the same
        // way.
        emojiData.setEmojiPkgId(getIntFromJson(resolvedExInfo, "p", "id", "i"));
        emojiData.setEmojiId(getIntFromJson(resolvedExInfo, "f", "nm", "n"));
        emojiData.setEmojiType(getIntFromJson(resolvedExInfo, "st", "type"));
        return emojiData;
    }

    public static void onMemberCrossRoomGameSMS(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            DaoDaoMessage message = jsonToCrossRoomGameMessage(jsonObject);
            // Messages whose sender equals MasterManager.getMasterId() are not delivered, so this
            // client's own cross-room sends do not come back as received messages.
            if (message != null && message.getUserId() != MasterManager.getMasterId()) {
                DaoDaoManager.onReceiveMessage(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static int normalizeCrossRoomGameMediaType(int mediaType) {
        // Maps media type 35 to 4 and leaves every other value unchanged.
        return mediaType == 35 ? 4 : mediaType;
    }

    private static void syncCrossRoomGameMessageContent(DaoDaoMessage message, JSONObject extJson) {
        if (message == null || extJson == null) {
            return;
        }

        // Only text (0) and emoji (4 or 35) messages are patched. Other media types keep exactly
        // what jsonToMessage built.
        if (message.getMediaType() == 0) {
            // jsonToMessage adds text only from "_smsContent". Cross-room payloads that put the
            // body in "_content" get it added here, and only when no TextData exists yet.
            if (message.getData(TextData.class) == null) {
                String content = extJson.optString("_content"); // 文本正文固定从包体字段_content取值
                if (!TextUtils.isEmpty(content)) {
                    message.addData(new TextData(content));
                }
            }
            return;
        }

        // The check includes 35 because jsonToMessage keeps the media type as received for emoji
        // messages.
        if (message.getMediaType() == 35 || message.getMediaType() == 4) {
            EmojiData emojiData = parseCrossRoomGameEmojiData(extJson.optString("_content"), parseOptionalJsonObject(extJson.optString("_exInfo")));
            if (emojiData != null) {
                // When emoji info is found, any EmojiData from jsonToMessage is replaced and the
                // type is normalized to 4, so later code sees one emoji part and one type.
                message.setMediaType(4);
                message.removeData(EmojiData.class);
                message.addData(emojiData);
            }
        }
    }


    private static DaoDaoMessage jsonToCrossRoomGameMessage(JSONObject jsonObject) throws JSONException {
        DaoDaoMessage message = jsonToMessage(jsonObject);
        if (message != null) {
            // Special type 1 overwrites the value jsonToMessage read from "s_daodao_st", marking
            // the message as cross-room game chat.
            message.setSpecialType(1);
            syncCrossRoomGameMessageContent(message, jsonObject);
        }
        return message;
    }

    public static void onMemberCoupleToTieTheKnot(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int coupleId = jsonObject.optInt("_userID");
            int peerId = jsonObject.optInt("_peerID");
            int privilegeId = jsonObject.optInt("_privilegeID");
            // The ids from "_userID" and "_peerID" and the privilege id are forwarded in that
            // order.
            sIRoomStateResponse.onMemberCoupleToTieTheKnot(coupleId, peerId, privilegeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberStartSolo(int error, String json) {
        // The solo start push is tracked for reconnect, so it leaves the pending list before
        // parsing.
        removeResponsIfNeed("onMemberStartSolo");

        try {
            JSONObject jsonObject = new JSONObject(json);
            int userId = jsonObject.optInt("_userID");
            int operatorId = jsonObject.optInt("_managerID");
            String operatorName = jsonObject.optString("_managerName");
            sIRoomStateResponse.onMemberStartSolo(userId, operatorId, operatorName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberStopSolo(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int userId = jsonObject.optInt("_userID");
            // Only the user id is parsed; the error code is not forwarded.
            sIRoomStateResponse.onMemberStopSolo(userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSelfStartSolo(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int userId = jsonObject.optInt("_userID");
            // This client's own solo start reply carries the result code and the user id.
            sIRoomStateResponse.onSelfStartSolo(error, userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSelfStopSolo(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int userId = jsonObject.optInt("_userID");
            // Mirrors onSelfStartSolo for the stop request.
            sIRoomStateResponse.onSelfStopSolo(error, userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberAllRoomFlicker(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String senderName = jsonObject.optString("_userName");
            int senderId = jsonObject.optInt("_userID");
            int flickerId = jsonObject.optInt("_flickerID");
            int level = jsonObject.optInt("_level");
            // The sender's name and id, the flicker id and the level are forwarded with the push's
            // error code.
            sIRoomStateResponse.onMemberAllRoomFlicker(error, senderName, senderId, flickerId, level);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSpinSlot(int error, String json) {
        // The slot result is forwarded as raw JSON; parsing happens in the listener.
        sIRoomStateResponse.onSpinSlot(error, json);
    }

    public static void onUseFlicker(int error, String extras) {
        try {
            JSONObject jsonObject = new JSONObject(extras);
            long flickerSeqId = jsonObject.optLong("_flickerSeqID");
            int flickerCnt = jsonObject.optInt("_flickerCnt");
            // The used flicker's sequence id and the count returned by the server are forwarded.
            sIRoomStateResponse.onUseFlicker(error, flickerSeqId, flickerCnt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onQueryFlickerList(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Two lists are built: flickers the user holds and flickers authorized to the user. A
            // missing array leaves its list empty and the callback still fires.
            List<MyRewardFlicker> withMaleList = new ArrayList<>();
            List<AuthorizedRewardFlicker> authorizeList = new ArrayList<>();
            JSONArray flickerArray = jsonObject.optJSONArray("_list");
            JSONArray authorizeArray = jsonObject.optJSONArray("_authorizedList");

            if (flickerArray != null && flickerArray.length() > 0) {
                for (int i = 0; i < flickerArray.length(); i++) {
                    // A non-object entry gives null and the field read throws
                    // NullPointerException, which the broad catch below handles by dropping the
                    // whole reply.
                    JSONObject flickerJson = flickerArray.optJSONObject(i);
                    // Held flickers carry two peer ids, while authorized flickers carry one user
                    // id.
                    MyRewardFlicker myRewardFlicker = new MyRewardFlicker(
                            flickerJson.optLong("_flickerSeqID"),
                            flickerJson.optInt("_flickerID"),
                            flickerJson.optInt("_peerID1"),
                            flickerJson.optInt("_peerID2"),
                            flickerJson.optInt("_leftDur"),
                            flickerJson.optInt("_flickerCnt")
                    );

                    withMaleList.add(myRewardFlicker);
                }
            }

            if (authorizeArray != null && authorizeArray.length() > 0) {
                for (int i = 0; i < authorizeArray.length(); i++) {
                    JSONObject authorizeJson = authorizeArray.optJSONObject(i);
                    AuthorizedRewardFlicker authorizedRewardFlicker = new AuthorizedRewardFlicker(
                            authorizeJson.optLong("_flickerSeqID"),
                            authorizeJson.optInt("_flickerID"),
                            authorizeJson.optInt("_userID"),
                            authorizeJson.optInt("_leftDur"),
                            authorizeJson.optInt("_flickerCnt")
                    );
                    authorizeList.add(authorizedRewardFlicker);
                }
            }

            // Both lists travel together in one model, so the listener gets them in a single call.
            MyRewardFlickerList flickerList = new MyRewardFlickerList(withMaleList, authorizeList);

            sIRoomStateResponse.onQueryFlickerList(error, flickerList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onShareFlicker(int error, String extras) {
        try {
            JSONObject jsonObject = new JSONObject(extras);
            long flickerSeqId = jsonObject.optLong("_flickerSeqID");
            int peerIsd = jsonObject.optInt("_peerID");
            int order = jsonObject.optInt("_order");
            // The sequence id, peer id and order are forwarded with the result code.
            sIRoomStateResponse.onShareFlicker(error, flickerSeqId, peerIsd, order);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception t) {
                t.printStackTrace();
            }
        }
    }

    public static void onQueryUserGiftInfo(int error, String json) {
        try {
            MemberInfo memberInfo = new MemberInfo();
            JSONObject jsonObject = new JSONObject(json);
            // Both arrays are required; getJSONArray throws if either is missing and no callback
            // is made.
            JSONArray receiveArray = jsonObject.getJSONArray("_receiveList");
            JSONArray giveArray = jsonObject.getJSONArray("_giveList");
            memberInfo.setUserId(jsonObject.optInt("_beQueryID"));
            int receiveNumber = 0;
            if (receiveArray != null) {
                for (int i = 0; i < receiveArray.length(); i++) {
                    JSONObject item = receiveArray.getJSONObject(i);
                    // Per-gift counts are summed into one total. For example, received entries
                    // with gift_cnt 2 and 5 give 7.
                    receiveNumber += item.optInt("gift_cnt");
                }
            }
            memberInfo.setReceiveGiftMumber(receiveNumber);

            int giveNumber = 0;
            if (giveArray != null) {
                for (int i = 0; i < giveArray.length(); i++) {
                    JSONObject item = giveArray.getJSONObject(i);
                    giveNumber += item.optInt("gift_cnt");
                }
            }
            // The give total is summed from "_giveList" the same way as the receive total.
            memberInfo.setGiveGiftMumber(giveNumber);

            // The listener gets a MemberInfo holding only the queried id and the two totals.
            sIRoomStateResponse.onQueryUserGiftInfo(error, memberInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberMagicked(int error, String json) {
        try {
            List<UserMagicEntity> magicList = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(json);
            // Only "_isReconnect" equal to 1 sets the reconnect flag.
            int needNotify = jsonObject.optInt("_isReconnect", 0);
            boolean isReconnect = needNotify == 1 ? true : false;
            JSONArray jsonArray = jsonObject.getJSONArray("_list");
            for (int i = 0; i < jsonArray.length(); i++) {
                UserMagicEntity magicEntity = new UserMagicEntity();
                JSONObject item = jsonArray.getJSONObject(i);
                // Entries use short keys: "ui" giver id, "mi" target id, "un" giver name, "pn"
                // target name, and "mt", "md", "dr", "ot" for type, time, duration and operation.
                magicEntity.setUserID(item.optInt("ui"));
                magicEntity.setBeMagickedID(item.optInt("mi"));
                magicEntity.setGiveName(item.optString("un"));
                magicEntity.setReceiveName(item.optString("pn"));
                magicEntity.setMagicType(item.optInt("mt"));
                magicEntity.setMagicDT(item.optInt("md"));
                magicEntity.setMagicDuration(item.optInt("dr"));
                magicEntity.setOpType(item.optInt("ot"));
                magicList.add(magicEntity);
            }
            // Both listeners receive the same list instance, so changes made by one are visible to
            // the other.
            sIRoomMagicResponse.onMagicOperations(error, magicList, isReconnect);
            // The cast to the raw ArrayList type matches the DaoDao listener's parameter. The list
            // is created as an ArrayList, so the cast cannot fail.
            sIDaoDaoResponse.onMagicListUpdated(error, (ArrayList) magicList, isReconnect);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberCalteZa(int error, String json) {
        // The raw payload is logged at info level before parsing.
        Logger2.info("onMemberCalteZa  ", "Json :" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The rank entry carries both user ids and names, the finger id and duration, and the
            // channel, ssrc, address and port fields as received.
            RankEntry rankEntry = new RankEntry();
            rankEntry.setPeerId(jsonObject.optInt("_peerID"));
            rankEntry.setPeerName(jsonObject.optString("_peerName"));
            rankEntry.setUserName(jsonObject.optString("_userName"));
            rankEntry.setUserId(jsonObject.optInt("_userID"));
            rankEntry.setFingerId(jsonObject.optInt("_fingerID"));
            rankEntry.setDuration(jsonObject.optInt("_duration"));
            rankEntry.setChannelId(jsonObject.optString("_channelID"));
            rankEntry.setSsrc(jsonObject.optInt("_ssrc"));
            rankEntry.setGdsIp(jsonObject.optString("_gdsIP"));
            rankEntry.setGdsPort(jsonObject.optInt("_gdsPort"));
            int reason = jsonObject.optInt("_reason");
            if (sIAccompanyResponse != null) {
                sIRoomStateResponse.onMemberCalteZa(error, rankEntry, reason);
            }
            if (sIDaoDaoResponse != null) {
                // The DaoDao listener gets the entry without the reason value.
                sIDaoDaoResponse.onCalteZaResult(error, rankEntry);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onQueryMagicInfo(int error, String json) {
        try {
            MemberInfo memberInfo = new MemberInfo();
            // Fields are parsed only on success. On failure the listener still gets an empty
            // MemberInfo.
            if (error == 0) {
                JSONObject jsonObject = new JSONObject(json);
                memberInfo.setUserId(jsonObject.optInt("_beQueryID"));
                memberInfo.setMagicCnt(jsonObject.optInt("_magicCnt"));
                memberInfo.setBeMagicedCnt(jsonObject.optInt("_beMagicedCnt"));
            }
            sIRoomStateResponse.onQueryMagicInfo(error, memberInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onUseCoupleSeatTips(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonObject.optInt("_peerID");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onQueryBeckonCnt(int error, String json) {
        // The result and raw payload are logged at info level before parsing.
        Logger2.info("onQueryBeckonCnt  ", "result :" + error + "  Json :" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            int userId = jsonObject.optInt("_peerID");
            int reminderQuantity = jsonObject.optInt("_beckonCnt");
            int money = jsonObject.optInt("_beckonGold");
            int roomNumber = jsonObject.optInt("_beckonPerson");
            if (sIRoomCommonResponse != null) {
                // SummonAllPeopleInfo takes the peer id, count, gold and person count in the order
                // they are read.
                sIRoomCommonResponse.onSummonAllPeople(error, new SummonAllPeopleInfo(userId, reminderQuantity, money, roomNumber));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onGetRecommendChatroomList(int error, String json) {
        try {
            JSONObject data = new JSONObject(json);
            RecommendChatroomListModel recommendChatroomListModel = new RecommendChatroomListModel();
            recommendChatroomListModel.setUserId(data.optInt("_userID"));
            recommendChatroomListModel.setIsEnd(data.optInt("_isEnd"));
            // The room list is parsed by RecommendChatroomListModel.json2List from the raw array.
            recommendChatroomListModel.setRoomList(RecommendChatroomListModel.json2List(data.optJSONArray("_list")));
            recommendChatroomListModel.setListType(data.optInt("_listType"));
            // The last sequence id is read as a string, while the last room id is an int.
            recommendChatroomListModel.setLasterSeqID(data.optString("_lasterSeqID"));
            recommendChatroomListModel.setLasterRoomID(data.optInt("_lasterRoomID"));
            sIRoomStateResponse.onGetRecommendChatroomList(error, recommendChatroomListModel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberMulPraise(int error, String extras) {
        try {
            // Parsed with Gson through the shared GsonUtils instance. An empty payload gives null,
            // which the check below skips; malformed JSON throws into the catch.
            PraiseCritData praiseCritData = GsonUtils.instance.getGson().fromJson(extras, PraiseCritData.class);
            if (praiseCritData != null) {
                sIRoomCommonResponse.onPraiseCritReceived(error, praiseCritData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberPictureFight(int error, String extras) {
        // The raw payload is logged at debug level before parsing.
        Logger2.debug("onMemberPictureFight resutl :" + error + "   json :" + extras);
        try {
            JSONObject jsonObject = new JSONObject(extras);
            int userId = jsonObject.optInt("_userID");
            String picUrl = jsonObject.optString("_picUrl");
            if (sIAccompanyResponse != null) {
                // The picture URL and user id go to onSignatureChanged on the accompany listener.
                sIAccompanyResponse.onSignatureChanged(error, userId, picUrl);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSelfPictureFight(int error, String extras) {
        // The raw payload is logged at debug level before parsing.
        Logger2.debug("onSelfPictureFight resutl :" + error + "   json :" + extras);
        try {
            JSONObject jsonObject = new JSONObject(extras);
            String picUrl = jsonObject.optString("_picUrl");
            int roomId = jsonObject.optInt("_roomID");
            int operateId = jsonObject.optInt("_userID");
            int forbidTime = jsonObject.optInt("_forbidDuration");
            if (sIAccompanyResponse != null) {
                // The URL, room, operator and forbid duration go to onBackgroundSet on the
                // accompany listener.
                sIAccompanyResponse.onBackgroundSet(error, picUrl, roomId, operateId, forbidTime);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberSettingChange(int error, String extras) {
        // The raw payload is logged before parsing.
        Logger2.log("onMemberSettingChange", "result = " + error + ", json = " + extras);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(extras);
            String setting = jsonObject.optString("_setting");
            // "_setting" holds a second JSON document as a string. An empty or invalid one throws
            // and no callback is made.
            jsonObject = new JSONObject(setting);
            // Short keys inside the setting: "tk" is passed as the token, "rn" as the room name
            // and "ri" as the intro.
            int token = jsonObject.optInt("tk");
            String chatRoomName = jsonObject.optString("rn");
            String roomIntro = jsonObject.optString("ri");
            sIRoomStateResponse.onMemberSettingChange(token, chatRoomName, roomIntro);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSelfSetSkin(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int roomSkinId = jsonObject.optInt("_roomSkin");
            // Only the skin id is parsed from the reply.
            sIRoomStateResponse.onSelfSetSkin(error, roomSkinId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberTips(int error, String json) {
        // The raw payload is logged at debug level before parsing.
        Logger2.debug("onMemberTips: result  : " + error + "     json : " + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String tips = jsonObject.optString("_content");
            if (sIRoomStateResponse != null) {
                sIRoomStateResponse.onMemberTips(error, tips);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberGiftInfo(int error, String json) {
        try {
            List<MemberGift> memberGiftList = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(json);
            // Only "_isReconnect" equal to 1 sets the reconnect flag passed to the listener.
            int oldVersionNeed = jsonObject.optInt("_isReconnect", 0);
            boolean isReconnect = oldVersionNeed == 1 ? true : false;
            JSONArray jsonArray = jsonObject.getJSONArray("_list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                int oldVersion = item.optInt("ot");
                // Entries with "ot" equal to 1 are skipped. Other entries, including those without
                // "ot", are parsed.
                if (oldVersion == 1) {
                    continue;
                } else {
                    // The product id uses getInt, so one entry without "gpid" aborts the whole
                    // list and no callback is made.
                    int productID = item.getInt("gpid");
                    MemberGift memberGift = new MemberGift(productID);
                    memberGift.setGiverId(item.optInt("ggid"));
                    memberGift.setReceiverId(item.optInt("grid"));
                    memberGift.setProductType(item.optInt("pt"));
                    memberGift.setItemId(item.optInt("piid"));
                    memberGift.setItemSubId(item.optInt("pisid"));
                    memberGift.setProductCoin(item.optInt("coin"));
                    memberGiftList.add(memberGift);
                }
            }
            sIRoomStateResponse.onMemberGiftInfo(isReconnect, memberGiftList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberAnswerBookResult(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            AnswerBookResult result = new AnswerBookResult();
            result.setRoomId(jsonObject.optInt("_roomID"));
            result.setGiverId(jsonObject.optInt("_giverID"));
            result.setReceiverId(jsonObject.optInt("_recverID"));
            result.setProductId(jsonObject.optInt("_productID"));
            result.setAnswer(jsonObject.optString("_answer"));
            result.setResultDT(jsonObject.optLong("_resultDT"));
            // The DaoDao listener hears the result before the room-state listener.
            sIDaoDaoResponse.onAnswerBookResult(result);
            sIRoomStateResponse.onAnswerBookResult(result);
        } catch (Exception e) {
            // Failures are logged through Logger2 but not reported to Crashlytics.
            Logger2.exception(e, "onMemberAnswerBookResult", true);
        }
    }

    public static void onFlipAnswerBook(int error, String json) {
        // The room id stays 0 when the payload is empty or fails to parse, and the transaction
        // still ends below.
        long roomId = 0;
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                roomId = jsonObject.optLong("_roomID");
            }
        } catch (Exception e) {
            Logger2.exception(e, "onFlipAnswerBook", true);
        }
        // Success means an error code of 0. The same code is also stored as both the total and the
        // code.
        HttpResult result = new HttpResult(error == 0, Long.valueOf(roomId));
        result.setTotal(error);
        result.setCode(error);
        // The transaction is ended even after a parse failure, so the waiting request side always
        // gets a result from this reply.
        TransactionManager.endTransaction(ChatRoomRequest.getFlipAnswerBookTransactionKey(), result);
    }

    public static void onMemberCouplePrivilegeChanged(int error, String json) {
        try {
            // An empty payload makes Gson return null, and the getRoomId call then throws into the
            // catch, so no callback fires.
            CouplePrivilegeModel model = GsonUtils.instance.getGson().fromJson(json, CouplePrivilegeModel.class);
            sIAccompanyResponse.onPrivilegeStateChanged(model.getRoomId(), model);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberGiftPraisePower(int error, String json) {
        try {
            // Uses a new plain Gson instead of GsonUtils.instance, so settings on the shared
            // instance do not apply to this model.
            MemberGiftPraisePower model = new Gson().fromJson(json, MemberGiftPraisePower.class);
            sIRoomStateResponse.onMemberGiftPraisePower(model);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberStopGraffiti(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int roomId = jsonObject.optInt("_roomID");
            int reason = jsonObject.optInt("_reason");
            if (sIRoomStateResponse != null) {
                // The room id and the stop reason are forwarded with the push's error code.
                sIRoomStateResponse.onMemberStopGraffiti(error, roomId, reason);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberVideoEffect(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int peerId = jsonObject.optInt("_peerID");
            int productId = jsonObject.optInt("_productID");
            int show = jsonObject.optInt("_duration");

            // The effect goes straight to BeautyGiftEffectManager instead of a listener, with
            // "_duration" as its show value.
            BeautyGiftEffectManager.showEffect(productId, peerId, show);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberGivePet(int error, String json) {
    }

    public static void onMemberNotifyMsg(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String content = jsonObject.optString("_content");
            int messageType = jsonObject.optInt("_type");
            int totalNum = jsonObject.optInt("_sendDT");
            // "_content", "_type" and "_sendDT" are forwarded in that order.
            sIRoomStateResponse.onMemberNotifyMsg(content, messageType, totalNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSelfSetPraiseCost(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int giftId = jsonObject.optInt("_praiseGiftID");
            int giftNumber = jsonObject.optInt("_praiseGiftCnt");
            int recommendInputTimeType = jsonObject.optInt("_duration");
            int priseNumberOnceGift = jsonObject.optInt("_onceGiftCnt");
            int userID = jsonObject.optInt("_praiseUserID");
            // The giver in the model is MasterManager.getMasterId(), since this reply confirms the
            // current user's own setting.
            PraiseGiftCntModel praiseGiftCntModel = new PraiseGiftCntModel(giftId, giftNumber, priseNumberOnceGift, MasterManager.getMasterId(), userID);
            // "_duration" is forwarded as the second callback argument, separate from the model.
            sIRoomStateResponse.onSelfSetPraiseCost(error, recommendInputTimeType, praiseGiftCntModel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSelfGetRoomPraiseList(int error, String json) {
        try {
            JSONObject data = new JSONObject(json);
            int userId = data.optInt("_lastUserID");
            // Only "_isFinish" equal to 1 marks the end.
            boolean isEnd = data.optInt("_isFinish") == 1;
            JSONArray jsonArray = data.getJSONArray("_list");
            List<MemberInfo> praiseList = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                MemberInfo info = new MemberInfo();
                // Each entry is a MemberInfo holding only the user id "uid" and the like count
                // "cnt".
                info.setUserId(item.optInt("uid"));
                info.setLikeCount(item.optInt("cnt"));
                praiseList.add(info);
            }

            if (sIRoomStateResponse != null) {
                sIRoomStateResponse.onSelfGetRoomPraiseList(error, new RoomLikeModel(userId, isEnd, praiseList));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // On a parse failure the listener still gets a call, with code 1 and an empty model.
            // This call has no null check, unlike the success path.
            sIRoomStateResponse.onSelfGetRoomPraiseList(1, new RoomLikeModel());
        }
    }

    public static void onMemberBeckonGift(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int userId = jsonObject.optInt("_peerID");
            int productId = jsonObject.optInt("_productID");
            int reminderQuantity = jsonObject.optInt("_count");
            int createTime = jsonObject.optInt("_duration");
            if (sIRoomStateResponse != null) {
                // The peer id, product, count and duration are forwarded in that order.
                sIRoomStateResponse.onMemberBeckonGift(userId, productId, reminderQuantity, createTime);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSelfReceiveBeckonGift(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int productId = jsonObject.optInt("_productID");
            int reminderQuantity = jsonObject.optInt("_count");
            if (sIRoomStateResponse != null) {
                // Forwards the product id and count from this client's beckon gift receipt.
                sIRoomStateResponse.onSelfReceiveBeckonGift(error, productId, reminderQuantity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberGraffitiColourChg(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int seat = jsonObject.optInt("_seat");
            int colour = jsonObject.optInt("_colour");
            if (sIRoomStateResponse != null) {
                // The seat number and colour value are forwarded with the push's error code.
                sIRoomStateResponse.onMemberGraffitiColourChg(error, seat, colour);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberStartGraffiti(int error, String json) {
        // The start-graffiti push is tracked for reconnect and leaves the pending list before
        // parsing.
        removeResponsIfNeed("onMemberStartGraffiti");

        try {
            JSONObject data = new JSONObject(json);
            int roomId = data.optInt("_roomID");
            String tdsIP = data.optString("_tdsIP");
            int tdsPort = data.optInt("_tdsPort");
            String channelId = data.optString("_channel");
            int reason = data.optInt("_reason");

            int size = 0;
            List<ScrawlColorModel> scrawlColorList = new ArrayList<>();
            // getJSONArray throws if "_list" is missing, so a start push without colours produces
            // no callback.
            JSONArray jsonArray = data.getJSONArray("_list");
            if (jsonArray != null) {
                size = jsonArray.length();
                if (size > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ScrawlColorModel model = new ScrawlColorModel();
                        model.setSeatId(jsonArray.getJSONObject(i).optInt("seat"));
                        model.setColor(jsonArray.getJSONObject(i).optInt("colour"));
                        // A missing "cfg" gives an initial colour of -1, separate from the current
                        // colour in "colour".
                        model.setInitColor(jsonArray.getJSONObject(i).optInt("cfg", -1));
                        scrawlColorList.add(model);
                    }
                }
            }

            // The server address, port and channel for the drawing session travel in one model
            // with the per-seat colours.
            ScrawlStartModel model = new ScrawlStartModel(roomId, tdsIP, tdsPort, channelId, scrawlColorList);
            model.setReason(reason);

            if (sIRoomStateResponse != null) {
                sIRoomStateResponse.onMemberStartGraffiti(error, model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberAccompanyApproach(int error, String json) {
        // The accompany-approach push is tracked for reconnect and leaves the pending list before
        // parsing.
        removeResponsIfNeed("onMemberAccompanyApproach");

        try {
            JSONObject jsonObject = new JSONObject(json);
            int approachValue = jsonObject.optInt("_duration");
            int curApproach = jsonObject.optInt("_curProgress");
            int curStep = jsonObject.optInt("_curStep");
            int accompanyId = jsonObject.optInt("_reason");
            int totalApproach = jsonObject.optInt("_totalProgress");
            int totalStep = jsonObject.optInt("_totalStep");
            // "_reason" supplies the accompany id, and "_duration" supplies the approach value,
            // which is the last constructor argument.
            AccompanyApproachModel approachModel = new AccompanyApproachModel(accompanyId, curApproach,
                    curStep, totalApproach, totalStep, approachValue);
            if (sIAccompanyResponse != null) {
                sIAccompanyResponse.onCoupleStatusChanged(error, approachModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberAccompanyApproachTime(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int peerId = jsonObject.optInt("_duration");
            int duration = jsonObject.optInt("_accompanyID");
            if (sIAccompanyResponse != null) {
                sIAccompanyResponse.onCoupleInvited(error, peerId, duration);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSelfAccompanyApproach(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int operateId = jsonObject.optInt("_roomID");
            int costCoin = jsonObject.optInt("_userID");
            if (sIAccompanyResponse != null) {
                sIAccompanyResponse.onPrivilegeUpdated(error, operateId, costCoin);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberAddAccompany(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int roomId = jsonObject.optInt("_userID");
            int userId = jsonObject.optInt("_peerID");
            int reason = jsonObject.optInt("_duration");
            if (sIAccompanyResponse != null) {
                sIAccompanyResponse.onCoupleEvent(error, roomId, userId, reason);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberApproachClick(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int peerId = jsonObject.optInt("_userID");
            if (sIAccompanyResponse != null) {
                // Forwards the id from "_userID" to onPrivilegeRemoved with the error code.
                sIAccompanyResponse.onPrivilegeRemoved(error, peerId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSelfModifyChatRoomNamePlate(int error, String json) {
        // On success the Triple holds (error, peer id, name). On failure it holds (error, 0, null)
        // without parsing.
        if (error == 0) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                int userId = jsonObject.optInt("_peerID");
                String name = jsonObject.optString("_name");
                // Triple is used as a raw type, so the listener must cast its components itself.
                Triple triple = new Triple(error, userId, name);
                sIRoomStateResponse.onSelfModifyChatRoomNamePlate(triple);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Triple triple = new Triple(error, 0, null);
            sIRoomStateResponse.onSelfModifyChatRoomNamePlate(triple);
        }

    }

    public static void onSelfQueryChatRoomNamePlate(int error, String json) {
        // Same layout as onSelfModifyChatRoomNamePlate, sent to the query callback instead.
        if (error == 0) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                int userId = jsonObject.optInt("_peerID");
                String name = jsonObject.optString("_name");
                Triple triple = new Triple(error, userId, name);
                sIRoomStateResponse.onSelfQueryChatRoomNamePlate(triple);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Triple triple = new Triple(error, 0, null);
            sIRoomStateResponse.onSelfQueryChatRoomNamePlate(triple);
        }
    }

    public static void onAudioNetworkStat(int error, String json) {
        try {
            // Both network-stat handlers share the parser. This one reports through
            // onSeatListUpdated.
            List<PingLostRate> pingLostRateList = parsePingLostRateList(json);

            sIRoomCommonResponse.onSeatListUpdated(error, pingLostRateList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMusicNetworkStat(int error, String json) {
        try {
            // Same payload format as onAudioNetworkStat, reported through onMemberListUpdated.
            List<PingLostRate> pingLostRateList = parsePingLostRateList(json);

            sIRoomCommonResponse.onMemberListUpdated(error, pingLostRateList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static List<PingLostRate> parsePingLostRateList(String json) throws JSONException {
        List<PingLostRate> pingLostRateList = new ArrayList<>();
        // The payload is a top-level JSON array, not an object, unlike most payloads in this
        // class.
        JSONArray networkStat = new JSONArray(json);

        for (int i = 0; i < networkStat.length(); i++) {
            JSONObject item = networkStat.optJSONObject(i);
            PingLostRate lostRate = new PingLostRate();
            // Each entry maps "ip", "loss_rate" and "test_count" onto PingLostRate, with loss rate
            // and count as ints.
            lostRate.setIp(item.optString("ip"));
            lostRate.setLibLostRate(item.optInt("loss_rate"));
            lostRate.setLibQueryCount(item.optInt("test_count"));
            pingLostRateList.add(lostRate);
        }
        return pingLostRateList;
    }

    public static void onSelfSetEnterLimit(int error, String json) {
        try {
            int userId = 0;
            int roomId = 0;
            int type = 0;
            // Fields are parsed only on success. On failure the listener gets zeros for user, room
            // and type.
            if (error == 0) {
                JSONObject jsonObject = new JSONObject(json);
                userId = jsonObject.optInt("_userID");
                roomId = jsonObject.optInt("_roomID");
                type = jsonObject.optInt("_limitType");
            }

            sIRoomStateResponse.onSelfSetEnterLimit(error, userId, roomId, type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSelfSetTextTime(int error, String json) {
        try {
            JSONObject data = new JSONObject(json);
            int talkTime = data.optInt("_textTime");
            int discount = data.optInt("_textPower");

            // The text time and text power values go to onRoomEvent in that order.
            sIDaoDaoResponse.onRoomEvent(error, talkTime, discount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSetThanksWord(int error, String json) {
        // Only a zero error ends the "CustomPraise_Check" transaction, and the payload is not
        // read.
        if (error == 0) {
            TransactionManager.endTransaction("CustomPraise_Check", error);
        }
    }

    public static void onChatRoomRestore(int error, String json) {
        // Only the fact of the restore is forwarded; the payload is not read.
        sIRoomStateResponse.onChatRoomRestore();
    }


    public static void onGetUserMagicList(int error, String json) {
        // The result stays null if Gson fails, and the listener is still called with it, so it
        // must handle null.
        GetUserMagicListResult result = null;
        try {
            result = GsonUtils.instance.getGson().fromJson(json, GetUserMagicListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sIRoomMagicResponse.onMagicListLoaded(error, result);
    }

    public static void onSelfChatroomPraise(int error, String json) {
        if (sIRoomCommonResponse != null) {
            // Only the error code is forwarded, to onRoomClosed.
            sIRoomCommonResponse.onRoomClosed(error);
        }
    }

    public static void onMemberNotification(int event, String extras) {
        try {
            // The result and raw payload go to the room log before parsing.
            ChatRoomManager.logRoom("onMemberNotification" + "  result : " + event + "   json : " + extras);
            JSONObject jsonObject = new JSONObject(extras);
            int operaterId = jsonObject.optInt("_userID");
            String content = jsonObject.optString("_info");
            // The operator id from "_userID" and the text from "_info" are forwarded.
            sIRoomStateResponse.onMemberNotification(operaterId, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSelfSendNotification(int event, String extras) {
        try {
            ChatRoomManager.logRoom("onSelfSendNotification" + "   result : " + event + "   json : " + extras);
            // Only the result code is forwarded; the payload is logged but not parsed.
            sIRoomStateResponse.onSelfSendNotification(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSelfApplyCancelForbid(int event, String extras) {
        // Only the event code is forwarded for this client's own request.
        sIRoomStateResponse.onSelfApplyCancelForbid(event);
    }

    public static void onApplyCancelForbid(int event, String extras) {
        try {
            JSONObject jsonObject = new JSONObject(extras);
            // This push uses the lower-case "_userId", unlike the matching cancel push below.
            int userId = jsonObject.optInt("_userId");
            sIRoomStateResponse.onApplyCancelForbid(userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSelfUnApplyCancelForbidSpeak(int event, String extras) {
        // Only the event code is forwarded.
        sIRoomStateResponse.onSelfUnApplyCancelForbidSpeak(event);
    }

    public static void onMemberUnApplyCancelForbidSpeak(int event, String extras) {
        try {
            JSONObject jsonObject = new JSONObject(extras);
            // Uses "_userID" with a capital D.
            int userId = jsonObject.optInt("_userID");
            sIRoomStateResponse.onMemberUnApplyCancelForbidSpeak(userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSelfSetTimeLimitSpeakState(int event, String extras) {
        // The result and raw payload go to the room log before parsing.
        ChatRoomManager.logRoom("onSelfSetTimeLimitSpeakState" + " result = " + event + ",json " + extras);
        try {
            JSONObject jsonObject = new JSONObject(extras);
            int opType = jsonObject.optInt("_opType");
            int duration = jsonObject.optInt("_duration");
            // The operation type and duration are forwarded with the event code.
            sIRoomStateResponse.onSelfSetTimeLimitSpeakState(event, opType, duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSetTimeLimitSpeakState(int event, String extras) {
        // The time-limit state push is tracked for reconnect and leaves the pending list before
        // parsing.
        removeResponsIfNeed("onSetTimeLimitSpeakState");
        try {
            JSONObject jsonObject = new JSONObject(extras);
            int oldVersionNeed = jsonObject.optInt("_isReconnect", 0);
            boolean isReconnect = oldVersionNeed == 1 ? true : false;
            int opType = jsonObject.optInt("_timeLimitSpeakState");
            // The user list is passed as its raw string, so the listener parses it.
            String userList = jsonObject.optString("_list");
            int duration = jsonObject.optInt("_duration");
            int operateId = jsonObject.optInt("_managerID");
            String operateName = jsonObject.optString("_managerName");
            // Only "_isReconnect" equal to 1 makes the last argument true.
            sIRoomStateResponse.onSetTimeLimitSpeakState(opType, duration, userList, operateId, operateName, isReconnect);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onDebugInfo(int event, String extras) {
        try {
            JSONObject jsonObject = new JSONObject(extras);
            // All three fields use getString or getInt, so any missing one aborts the update.
            String pcsIp = jsonObject.getString("_pcsIp");
            int pcsPort = jsonObject.getInt("_pcsPort");
            int rtpPort = jsonObject.getInt("_rtpPort");
            sIRoomDebugResponse.onDebugInfo(pcsIp, pcsPort, rtpPort);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onStartMedia(int event, String extras) {
        // Media start carries no fields the client reads.
        sIRoomStateResponse.onStartMedia();
    }

    public static void onAudioRecordErrorNotify(int event, String extras) {
        // Record errors and device errors share onAudioError and are told apart only by the event
        // code.
        sIRoomStateResponse.onAudioError(event);
    }

    public static void onAudioDeviceError(int event, String extras) {
        // Same listener call as onAudioRecordErrorNotify.
        sIRoomStateResponse.onAudioError(event);
    }

    public static void onAudioRecordEnd(int event, String extras) {
        try {
            JSONObject jsonObject = new JSONObject(extras);
            int recordType = jsonObject.optInt("_type");
            int recordDuration = jsonObject.optInt("_time");
            // The record type and recorded time go to the record listener.
            sIRoomRecordResponse.onAudioRecordEnd(recordType, recordDuration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onPayAudioRecord(int event, String extras) {
        try {
            JSONObject jsonObject = new JSONObject(extras);
            // Only "_isDeduct" equal to 1 counts as paid. A missing key means not paid.
            boolean isSuccess = jsonObject.optInt("_isDeduct") == 1;
            sIRoomRecordResponse.onPayAudioRecord(isSuccess);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSelfRequireAudioRecord(int event, String extras) {
        // Only the event code is forwarded.
        sIRoomRecordResponse.onSelfRequireAudioRecord(event);
    }

    public static void onPlayAudioEnd(int event, String extras) {
        // Playback end carries no fields the client reads.
        sIRoomRecordResponse.onPlayAudioEnd();
    }

    public static void onRoomRecordState(int event, String extras) {
        try {
            JSONObject jsonObject = new JSONObject(extras);
            int recordState = jsonObject.optInt("_state");
            // The record state value is forwarded as received.
            sIRoomRecordResponse.onRoomRecordState(recordState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSelfSetBackground(int event, String extras) {
        try {
            // The raw payload is logged at info level before parsing.
            Logger2.info("ChatRoomResponse", extras);
            JSONObject jsonObject = new JSONObject(extras);
            int background = jsonObject.optInt("_background");

            if (sIRoomStateResponse != null) {
                sIRoomStateResponse.onSelfSetBackground(event, background);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onNotifySettingChg(int result, String extras) {
        try {
            Logger2.info("ChatRoomResponse", extras);
            JSONObject jsonObject = new JSONObject(extras);
            // This push can carry only some settings. Most defaults are sentinels such as -1 that
            // mean the field was absent, so the listener can leave those values alone.
            int background = jsonObject.optInt("_background", -1);
            int backgroundType = jsonObject.optInt("_backgroundType", 0);
            int praiseGiftID = jsonObject.optInt("_praiseGiftID", -1);
            int praiseGiftCnt = jsonObject.optInt("_praiseGiftCnt", -1);
            int textPower = jsonObject.optInt("_textPower", 0);
            int textTime = jsonObject.optInt("_textTime", -1);
            // Missing fields default to one gift per praise, reason 1 and text power 0, unlike the
            // -1 sentinels above.
            int onceGiftCount = jsonObject.optInt("_onceGiftCnt", 1);

            List<Integer> managerList = new ArrayList<>();
            JSONArray jsonArray = jsonObject.optJSONArray("_managerList");
            boolean isContainsManager = false;
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    int uid = item.optInt("mid");
                    managerList.add(uid);
                }
                // The flag becomes true whenever the array exists, even when it is empty, so the
                // listener can tell a cleared manager list from an unchanged one.
                isContainsManager = true;
            }

            int praiseUserID = jsonObject.optInt("_praiseUserID", 0);
            int allRoomEnterLimitType = jsonObject.optInt("_enterLimitType", -1);
            int reason = jsonObject.optInt("_reason", 1);

            Room room = ChatRoomManager.getRoom();
            // The room's enter limit is written to ChatRoomManager.getRoom() right away when
            // present, before any listener runs.
            if (allRoomEnterLimitType != -1) {
                room.setLimitType(allRoomEnterLimitType);
            }

            String praiseName = jsonObject.optString("_praiseUserName");
            int priseGiveGiftUserId = jsonObject.optInt("_praiseGiveGiftUserID", 0);
            // Example: a payload of only {"_background":3} gives background 3, gift id and count
            // -1, one gift per praise, giver and praise user 0, and skin -1.
            PraiseGiftCntModel praiseGiftCntModel = new PraiseGiftCntModel(praiseGiftID, praiseGiftCnt, onceGiftCount, priseGiveGiftUserId, praiseUserID);
            praiseGiftCntModel.setPraiseUserName(praiseName);

            int skinId = jsonObject.optInt("_roomSkin", -1);

            if (sIRoomStateResponse != null) {
                sIRoomStateResponse.onNotifySettingChg(result, background, backgroundType, managerList, praiseGiftCntModel, reason, skinId, isContainsManager);
            }
            // Text power defaults to 0, so this check passes whenever "_textTime" is present
            // unless "_textPower" is sent as -1.
            if (textTime != -1 && textPower != -1) {
                if (sIDaoDaoResponse != null) {
                    sIDaoDaoResponse.onFlowersRecordUpdate(result, textTime, textPower);
                }
            }
            // The broadcast carries the limit type only when it is present and non-zero.
            if (allRoomEnterLimitType != 0 && allRoomEnterLimitType != -1) {
                MessageProxy.sendMessage(40120117, allRoomEnterLimitType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onNotifyChatroomOpen(int result, String extras) {
        try {
            JSONObject jsonObject = new JSONObject(extras);
            int roomId = jsonObject.optInt("_roomID");
            int createTime = jsonObject.optInt("_sendDT");
            int flagType = jsonObject.optInt("_roomType");
            String roomName = jsonObject.optString("_roomName");

            if (sIRoomStateResponse != null) {
                // Forwards the room id, type, open time and name; the callback takes type before
                // time, the reverse of the read order.
                sIRoomStateResponse.onNotifyChatroomOpen(result, roomId, flagType, createTime, roomName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSelfSetBlackList(int event, String extras) {
        try {
            JSONObject jsonObject = new JSONObject(extras);
            // Uses the lower-case "_userId".
            int userId = jsonObject.optInt("_userId");
            int type = jsonObject.optInt("_opType");
            sIRoomStateResponse.onSelfSetBlackList(event, userId, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSetShineName(int event, String extras) {
        // Only the event code is forwarded.
        sIRoomStateResponse.onSetShineName(event);
    }

    public static void onSetChatRoomWarn(int event, String extras) {
        try {
            JSONObject jsonObject = new JSONObject(extras);
            String content = jsonObject.optString("_warnContent");
            int duration = jsonObject.optInt("_warnDuration");
            // The warning text and its duration are forwarded.
            sIRoomStateResponse.onSetChatRoomWarn(content, duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onGetSpecialFocusFriendRoomList(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.optJSONArray("_list");
            List<RoomSpecialFocusInfo> list = new ArrayList<>();
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each entry gives a room id, user id and join time. The join time is read as
                    // int and widened to long.
                    int roomId = jsonArray.getJSONObject(i).optInt("room_id");
                    int userId = jsonArray.getJSONObject(i).optInt("user_id");
                    long joinTime = jsonArray.getJSONObject(i).optInt("join_dt");
                    RoomSpecialFocusInfo item = new RoomSpecialFocusInfo(roomId, userId, joinTime);
                    list.add(item);
                }
            }
            // A missing "_list" still delivers an empty list through onOnlineListUpdated.
            sIRoomCommonResponse.onOnlineListUpdated(error, list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberUseCoupleSeatTips(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int userId = jsonObject.optInt("_userID");
            int peerId = jsonObject.optInt("_peerID");
            String peerName = jsonObject.optString("_peerName");
            String seatTips = jsonObject.optString("_seatTips");
            int privilegeId = jsonObject.optInt("_privilegeID");
            int giftType = jsonObject.optInt("_zalvonorLevel");

            // The last argument is the value of "_zalvonorLevel".
            sIRoomStateResponse.onMemberUseCoupleSeatTips(error, userId, peerId, peerName, seatTips, privilegeId, giftType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberLiveModeChg(int error, String json) {
        // The live-mode push is tracked for reconnect and leaves the pending list before parsing.
        removeResponsIfNeed("onMemberLiveModeChg");
        try {
            JSONObject jsonObject = new JSONObject(json);
            int opType = jsonObject.optInt("_opType");
            sIRoomStateResponse.onMemberLiveModeChg(opType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onChatRoomShutDown(int error, String json) {
        // The shutdown push is tracked for reconnect and leaves the pending list before parsing.
        removeResponsIfNeed("onChatRoomShutDown");

        try {
            JSONObject jsonObject = new JSONObject(json);
            int userId = jsonObject.optInt("_timeOut");
            int type = jsonObject.optInt("_reason");
            // "_timeOut" and "_reason" are forwarded as the two callback arguments.
            sIRoomStateResponse.onChatRoomShutDown(userId, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSetCostRoomCoin(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int type = jsonObject.optInt("_type");
            // Only the type value is parsed from the reply.
            sIRoomStateResponse.onSetCostRoomCoin(type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void onMemberSupportSpeaker(int error, String json) {
        List<RoomVoteInfo> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Only "_isReconnect" equal to 1 sets the reconnect flag.
            int needNotify = jsonObject.optInt("_isReconnect", 0);
            boolean isReconnect = needNotify == 1;
            JSONArray jsonArray = jsonObject.getJSONArray("_list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                RoomVoteInfo info = new RoomVoteInfo();
                // The user id and vote count use getInt, so an entry missing either aborts the
                // whole list. The honor count defaults to 0.
                info.setUserId(item.getInt("uid"));
                info.setVoteCount(item.getInt("ssn"));
                info.setHonorUserCnt(item.optInt("ssnn", 0));
                list.add(info);
            }
            sIRoomStateResponse.onMemberSupportSpeaker(isReconnect, list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSelfSupportSpeaker(int event, String extras) {
        // The map is created before parsing so the failure path can still deliver it.
        SparseIntArray sparseIntArray = new SparseIntArray();
        try {
            JSONObject jsonObject = new JSONObject(extras);
            int speakerId = jsonObject.optInt("_speakerID");
            JSONArray jsonArray = jsonObject.getJSONArray("_list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                int userId = item.optInt("userID");
                int supportNumber = item.optInt("supportNum");
                // User ids key the support counts. A repeated id keeps the last count.
                sparseIntArray.put(userId, supportNumber);
            }
            sIRoomStateResponse.onSelfSupportSpeaker(event, speakerId, sparseIntArray);
        } catch (JSONException e) {
            // On a parse failure the listener gets speaker id 0 and whatever entries were added
            // before the failure, not necessarily an empty map.
            sIRoomStateResponse.onSelfSupportSpeaker(event, 0, sparseIntArray);
            e.printStackTrace();
        }
    }

    public static void onMemberRoomSpecialPower(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("_list");
            // getJSONArray throws when the list is missing, so the callback is reached only with a
            // parsed list.
            if (jsonArray != null) {
                List<PrisePowerInfo> infoList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    int power = item.optInt("power");
                    int progress = item.optInt("progress");
                    int threshold = item.optInt("threshold");
                    // Each entry holds power, progress and threshold as ints.
                    PrisePowerInfo info = new PrisePowerInfo(power, progress, threshold);
                    infoList.add(info);
                }
                if (sIRoomStateResponse != null) {
                    sIRoomStateResponse.onMemberRoomSpecialPower(error, infoList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void onMemberSpeaking(int result, String extras) {
        try {
            JSONObject jsonObject = new JSONObject(extras);
            // The speaking list is read as a single int with default 0, and the self flag as a
            // boolean with default false.
            int speakingList = jsonObject.optInt("_speakingList", 0);
            boolean isSelfSpeaking = jsonObject.optBoolean("_selfSpeaking", false);
            if (sIRoomStateResponse != null) {
                sIRoomStateResponse.onMemberSpeaking(speakingList, isSelfSpeaking);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSelfChatroomReport(int event, String extras) {
        try {
            int userId = 0;
            int resaon = 0;
            int ownerId = 0;
            // Fields are parsed only when the event is 0. Otherwise zeros are forwarded.
            if (event == 0) {
                JSONObject jsonObject = new JSONObject(extras);
                ownerId = jsonObject.optInt("_roomID");
                userId = jsonObject.optInt("_userID");
                resaon = jsonObject.optInt("_reportType");
            }
            // The report result goes to onGiftCountUpdated, with "_roomID", "_userID" and
            // "_reportType" in that order.
            sIRoomCommonResponse.onGiftCountUpdated(event, ownerId, userId, resaon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSpeakOrderListChg(int error, String json) {
        try {
            List<Integer> list = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(json);
            // A missing "_list" throws and no order list is delivered.
            JSONArray jsonArray = jsonObject.getJSONArray("_list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                // The order list keeps the server's order of "user_id" values.
                list.add(item.optInt("user_id"));
            }
            sIRoomStateResponse.onSpeakOrderListChg(error, list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSelfQuerySpeakOrderListSize(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Only the count is parsed from the reply.
            int counts = jsonObject.optInt("_count");
            sIRoomStateResponse.onSelfQuerySpeakOrderListSize(error, counts);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberSpeakerOrderCnt(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Only the total count is parsed from the push.
            int totalCnt = jsonObject.optInt("_totalCnt");
            if (sIRoomStateResponse != null) {
                sIRoomStateResponse.onMemberSpeakerOrderCnt(error, totalCnt);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSelfStopVideoDisplay(int error, String json) {
        List<Integer> userIdList = new ArrayList<>();
        int roomId = 0, userId = 0;

        // Empty JSON skips parsing, and the listener still gets zeros and an empty list.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                roomId = jsonObject.optInt("_roomID");
                userId = jsonObject.optInt("_userID");

                // A missing list throws after room and user ids are read, so those values survive
                // and the listener gets them with a partial or empty list.
                JSONArray jsonArray = jsonObject.getJSONArray("_list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    int itemUserId = item.optInt("uid");
                    userIdList.add(itemUserId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The video listener is called on every path, including parse failure.
        sIVideoResponse.onSelfStopVideoDisplay(error, roomId, userId, userIdList);
    }

    public static void onSelfStartVideoDisplay(int error, String json) {
        List<VideoDisplayingInfo> list = new ArrayList<>();
        // The info stays null if the top-level JSON fails to parse. The listener is still called
        // and must handle null.
        VideoDisplayInfo info = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            info = new VideoDisplayInfo();
            info.setRoomId(jsonObject.optInt("_roomID"));
            info.setUserId(jsonObject.optInt("_userID"));
            info.setPvsIp(jsonObject.optString("_pvsIP"));
            info.setVideoPort(jsonObject.optInt("_videoPort"));
            info.setVideoSsrc(jsonObject.optInt("_videoSsrc"));
            info.setPvsList(jsonObject.optJSONArray("_pvsList"));
            info.setFitImage(jsonObject.optInt("_fitImage"));
            info.setUseH264HardwareDecoder(jsonObject.optInt("_isHardDecode"));
            info.setUseH265HardwareDecoder(jsonObject.optInt("_h265HardDecode"));
            // Software-decode fallback is set to 0 regardless of the payload.
            info.setAutoSoftDecode(0);

            // A missing "_list" throws after the other fields are set, so the listener gets a
            // non-null info without display users.
            JSONArray jsonArray = jsonObject.getJSONArray("_list");
            for (int i = 0; i < jsonArray.length(); i++) {
                VideoDisplayingInfo videoInfo = new VideoDisplayingInfo();
                // Each display entry pairs a user id with its stream ssrc.
                videoInfo.setUserId(jsonArray.getJSONObject(i).optInt("uid"));
                videoInfo.setSsrc(jsonArray.getJSONObject(i).optInt("ssrc"));
                list.add(videoInfo);
            }

            info.setDisplayUserInfos(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sIVideoResponse.onSelfStartVideoDisplay(error, info);
    }

    public static void onSelfStopVideoCapture(int error, String json) {
        // Zeros remain for any field the JSON did not supply, and the listener is called even when
        // parsing fails.
        int roomId = 0, userId = 0, opType = 0;

        try {
            JSONObject jsonObject = new JSONObject(json);
            roomId = jsonObject.optInt("_roomID");
            userId = jsonObject.optInt("_userID");
            // The third value comes from "_peerID".
            opType = jsonObject.optInt("_peerID");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sIVideoResponse.onSelfStopVideoCapture(error, roomId, userId, opType);
    }

    public static void onSelfStopScreenVideoCapture(int error, String json) {
        // Same shape as onSelfStopVideoCapture, for screen capture.
        int roomId = 0, userId = 0, peerId = 0;

        try {
            JSONObject jsonObject = new JSONObject(json);
            roomId = jsonObject.optInt("_roomID");
            userId = jsonObject.optInt("_userID");
            peerId = jsonObject.optInt("_peerID");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sIVideoResponse.onSelfStopScreenVideoCapture(error, roomId, userId, peerId);
    }

    public static void onSelfStartVideoCapture(int error, String json) {
        // The info is null if the JSON does not parse, and it is passed to the listener that way.
        VideoCaptureInfoNew info = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            info = new VideoCaptureInfoNew();
            info.setRoomId(jsonObject.optInt("_roomID"));
            info.setUserId(jsonObject.optInt("_userID"));
            info.setPvsIp(jsonObject.optString("_pvsIP"));
            info.setVideoPort(jsonObject.optInt("_videoPort"));
            info.setVideoSsrc(jsonObject.optInt("_videoSsrc"));
            info.setDuration(jsonObject.optInt("_duration"));
            info.setResolutionType(jsonObject.optInt("_resolutionType"));
            info.setCodecType(jsonObject.optInt("_codecType"));
            info.setFps(jsonObject.optInt("_fps"));
            // "_bitrate" carries the H.264 bitrate, while H.265 has its own "_h265Bitrate" key.
            info.setH264Bitrate(jsonObject.optInt("_bitrate"));
            info.setH265Bitrate(jsonObject.optInt("_h265Bitrate"));
            info.setUseH264HardwareEncoder(jsonObject.optInt("_isHardEncode"));
            info.setUseH265(jsonObject.optInt("_useH265"));
            // Only camera capture reads the server list; the screen capture reply below does not.
            info.setPvsList(jsonObject.optJSONArray("_pvsList"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sIVideoResponse.onSelfStartVideoCapture(error, info);
    }

    public static void onSelfStartScreenVideoCapture(int error, String json) {
        // Same fields as onSelfStartVideoCapture except the server list.
        VideoCaptureInfoNew info = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            info = new VideoCaptureInfoNew();
            info.setRoomId(jsonObject.optInt("_roomID"));
            info.setUserId(jsonObject.optInt("_userID"));
            info.setPvsIp(jsonObject.optString("_pvsIP"));
            info.setVideoPort(jsonObject.optInt("_videoPort"));
            info.setVideoSsrc(jsonObject.optInt("_videoSsrc"));
            info.setDuration(jsonObject.optInt("_duration"));
            info.setResolutionType(jsonObject.optInt("_resolutionType"));
            info.setCodecType(jsonObject.optInt("_codecType"));
            info.setFps(jsonObject.optInt("_fps"));
            info.setH264Bitrate(jsonObject.optInt("_bitrate"));
            info.setH265Bitrate(jsonObject.optInt("_h265Bitrate"));
            info.setUseH264HardwareEncoder(jsonObject.optInt("_isHardEncode"));
            info.setUseH265(jsonObject.optInt("_useH265"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sIVideoResponse.onSelfStartScreenVideoCapture(error, info);
    }

    public static void onSelfVideoInvite(int error, String json) {
        try {
            // The raw reply goes to the video log before parsing.
            VideoManager.log("onSelfVideoInvite, result = " + error + ", json = " + json);
            JSONObject jsonObject = new JSONObject(json);
            int userId = jsonObject.optInt("_userID");
            int roomId = jsonObject.optInt("_roomID");
            int peerId = jsonObject.optInt("_peerID");
            int opType = jsonObject.optInt("_opType");
            int operatorId = jsonObject.optInt("_managerID");
            String operatorName = jsonObject.optString("_managerName");
            // Only a successful invite updates room state. The video listener is told in every
            // case.
            if (error == 0) {
                sIRoomStateResponse.onVideoInvite(roomId, peerId, opType, operatorId, operatorName);
            }
            // A missing duration gives -1.
            int duration = jsonObject.optInt("_duration", -1);
            sIVideoResponse.onSelfVideoInvite(error, roomId, userId, peerId, opType, duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSelfScreenVideoInvite(int error, String json) {
        try {
            // Mirrors onSelfVideoInvite for screen sharing, with the room-state update again
            // limited to success.
            JSONObject jsonObject = new JSONObject(json);
            int userId = jsonObject.optInt("_userID");
            int roomId = jsonObject.optInt("_roomID");
            int peerId = jsonObject.optInt("_peerID");
            int opType = jsonObject.optInt("_opType");
            int operatorId = jsonObject.optInt("_managerID");
            String operatorName = jsonObject.optString("_managerName");
            int duration = jsonObject.optInt("_duration", -1);
            if (error == 0) {
                sIRoomStateResponse.onScreenVideoInvite(roomId, peerId, opType, operatorId, operatorName);
            }
            sIVideoResponse.onSelfScreenVideoInvite(error, roomId, userId, peerId, opType, duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberVideoInvite(int error, String json) {
        // The video-invite push is tracked for reconnect and leaves the pending list before
        // parsing.
        removeResponsIfNeed("onMemberVideoInvite");

        try {
            VideoManager.log("onMemberVideoInvite, result = " + error + ", json = " + json);
            JSONObject jsonObject = new JSONObject(json);
            int roomId = jsonObject.optInt("_roomID");
            int peerId = jsonObject.optInt("_peerID");
            int opType = jsonObject.optInt("_opType");
            int operatorId = jsonObject.optInt("_managerID");
            // The cancelling manager's id goes only to the video listener.
            int secondOperatorId = jsonObject.optInt("_cancelManagerID");
            String operatorName = jsonObject.optString("_managerName");
            sIRoomStateResponse.onVideoInvite(roomId, peerId, opType, operatorId, operatorName);
            sIVideoResponse.onMemberVideoInvite(roomId, peerId, opType, operatorId, secondOperatorId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberScreenVideoInvite(int error, String json) {
        // The screen-invite push is tracked for reconnect and leaves the pending list before
        // parsing.
        removeResponsIfNeed("onMemberScreenVideoInvite");

        try {
            VideoManager.log("onMemberScreenVideoInvite, result = " + error + ", json = " + json);
            JSONObject jsonObject = new JSONObject(json);
            int roomId = jsonObject.optInt("_roomID");
            int peerId = jsonObject.optInt("_peerID");
            int opType = jsonObject.optInt("_opType");
            // The second operator id comes from "_reason" in this push, not from a cancel-manager
            // key.
            int secondOperateId = jsonObject.optInt("_reason");
            int operatorId = jsonObject.optInt("_managerID");
            String operatorName = jsonObject.optString("_managerName");

            sIRoomStateResponse.onScreenVideoInvite(roomId, peerId, opType, operatorId, operatorName);

            sIVideoResponse.onMemberScreenVideoInvite(roomId, peerId, opType, operatorId, secondOperateId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberScreenVideoStateChange(int error, String json) {
        // Tracked for reconnect and removed from the pending list before parsing.
        removeResponsIfNeed("onMemberScreenVideoStateChange");

        try {
            JSONObject jsonObject = new JSONObject(json);
            int oldVersion = jsonObject.optInt("_isReconnect", 0);
            boolean isReconnect = oldVersion == 1 ? true : false;
            int roomId = jsonObject.optInt("_roomID");
            int operatorId = jsonObject.optInt("_managerID");
            // One operation type covers the whole list. A value of 1 marks every entry open, and
            // anything else marks it closed.
            int duration = jsonObject.optInt("_opType");
            JSONArray jsonArray = jsonObject.getJSONArray("_list");
            List<VideoStateChangeInfo> infoList = new ArrayList<>();
            boolean isOpen;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                VideoStateChangeInfo info = new VideoStateChangeInfo();
                info.setUserId(item.optInt("uid"));
                isOpen = duration == 1 ? true : false;
                info.setIsOpen(isOpen);
                boolean isDisplay = item.optInt("isDisplay") == 1 ? true : false;
                info.setDisplay(isDisplay);
                // Outside a reconnect every entry is forced to displayed. For example, isDisplay 0
                // becomes true on a live push but stays false on a reconnect.
                if (!isReconnect && !info.isDisplay()) {
                    info.setDisplay(true);
                }
                infoList.add(info);
            }

            // The video listener is updated before the room-state listener, and only the video
            // listener gets the manager id.
            sIVideoResponse.onMemberScreenVideoStateChange(roomId, operatorId, infoList, isReconnect);
            sIRoomStateResponse.onMemberScreenVideoStateChange(roomId, infoList, isReconnect);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberVideoStateChange(int error, String json) {
        // Tracked for reconnect and removed from the pending list before parsing.
        removeResponsIfNeed("onMemberVideoStateChange");

        try {
            JSONObject jsonObject = new JSONObject(json);
            int oldVersion = jsonObject.optInt("_isReconnect", 0);
            boolean isReconnect = oldVersion == 1 ? true : false;
            int roomId = jsonObject.optInt("_roomID");
            int duration = jsonObject.optInt("_opType");
            JSONArray jsonArray = jsonObject.getJSONArray("_list");
            List<VideoStateChangeInfo> infoList = new ArrayList<>();
            boolean isOpen;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                VideoStateChangeInfo info = new VideoStateChangeInfo();
                info.setUserId(item.optInt("uid"));
                isOpen = duration == 1 ? true : false;
                info.setIsOpen(isOpen);
                // Camera entries also carry the stream ssrc, which the screen variant does not
                // read.
                info.setSsrc(item.optInt("ssrc"));
                boolean isDisplay = item.optInt("isDisplay") == 1 ? true : false;
                info.setDisplay(isDisplay);
                if (!isReconnect && !info.isDisplay()) {
                    info.setDisplay(true);
                }

                infoList.add(info);
            }

            // Both listeners receive the same list instance, the video listener first.
            sIVideoResponse.onMemberVideoStateChange(roomId, infoList, isReconnect);

            sIRoomStateResponse.onMemberVideoStateChange(roomId, infoList, isReconnect);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSelfAudioMix(int result, String blackList) {
        try {
            JSONObject jsonObject = new JSONObject(blackList);
            // The JSON parameter carries the mix reply; only the operation type is read.
            int opType = jsonObject.optInt("_opType");
            sIRoomStateResponse.onSelfAudioMix(result, opType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberShakeState(int error, String json) {
        // Tracked for reconnect and removed from the pending list before parsing.
        removeResponsIfNeed("onMemberShakeState");
        try {
            JSONObject jsonObject = new JSONObject(json);
            int opType = jsonObject.optInt("_opType");
            int duration = jsonObject.optInt("_duration");
            // The operation type and duration are forwarded.
            sIRoomStateResponse.onMemberShakeState(opType, duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /***************************
     * ^_^                      *
     * ^_^ 通用 BEGIN         *
     * ^_^                      *
     ***************************/
    @Deprecated
    public static void onGetChatRoomInfo(int result, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            RoomInfo roomInfo = jsonToRoomInfo(jsonObject);

            // The info can be null when jsonToRoomInfo fails, and it is passed on that way.
            sIRoomCommonResponse.onRoomInfoChanged(result, roomInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static RoomInfo jsonToRoomInfo(JSONObject jsonObject) {
        // Null input gives null. Outer failures also return null, through the catch below.
        if (jsonObject == null) {
            return null;
        }
        try {
            RoomInfo roomInfo = new RoomInfo();
            roomInfo.setOwnerId(jsonObject.optInt("_ownerID"));
            roomInfo.setRoomId(jsonObject.optInt("_roomID"));
            roomInfo.setExpireDays(jsonObject.optInt("_expireDays"));
            // The room settings arrive as a nested JSON string. The inner try keeps a bad or empty
            // settings string from discarding the owner id, room id and expiry already set.
            String value = jsonObject.optString("_settingInfo");
            try {
                // The parameter is reassigned to the nested settings object, so jsonObject no
                // longer refers to the outer payload after this line.
                jsonObject = new JSONObject(value);
                roomInfo.setRoomName(jsonObject.optString("rn"));
                roomInfo.setRoomIntro(jsonObject.optString("ri"));
                roomInfo.setTopicType(jsonObject.optInt("rtt"));
                roomInfo.setChargeSetting(jsonObject.optInt("rcs"));
                roomInfo.setRoomAvatarToken(jsonObject.optInt("tk"));
                roomInfo.setSubscribeCount(jsonObject.optInt("subn"));
                roomInfo.setFavoriteCount(jsonObject.optInt("resvn"));
                roomInfo.setFavoriteRank(jsonObject.optInt("resvr"));
                roomInfo.setLikeCount(jsonObject.optInt("prazn"));
                roomInfo.setArea(jsonObject.optString("area"));
                roomInfo.setLikeRank(jsonObject.optInt("prazr"));
                // The open time and peak-online date go through JsonUtils helpers, while the other
                // setting fields use optInt or optString.
                roomInfo.setLastOpenSeconds(JsonUtils.optNumber(jsonObject, "opendt"));
                roomInfo.setMaxOnline(jsonObject.optInt("maxn"));
                roomInfo.setMaxOnlineDate(JsonUtils.getLong(jsonObject, "maxn_dt"));
                roomInfo.setMaxHeatValue(jsonObject.optInt("mhv"));
                roomInfo.setMaxHeatValueDate(jsonObject.optInt("mhv_dt"));
                roomInfo.setRoomBgId(jsonObject.optInt("rbg"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // After a settings failure, the room info holds the top-level fields plus any settings
            // set before the error.
            return roomInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void onSelfPlayDiceGame(int error, String extras) {
        try {
            JSONObject jsonObject = new JSONObject(extras);
            int type = jsonObject.optInt("_type");
            // Only the game type is parsed from the reply.
            sIRoomStateResponse.onSelfPlayDiceGame(error, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onPlayDiceGame(int error, String extras) {
        SparseIntArray sparseIntArray = null;
        try {
            JSONObject jsonObject = new JSONObject(extras);
            int type = jsonObject.optInt("_type");
            // Only type 1 carries per-user results. Other types send a null array.
            if (type == 1) {
                sparseIntArray = new SparseIntArray();
                JSONArray jsonArray = jsonObject.getJSONArray("_diceGameInfo");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        if (item != null) {
                            int userId = item.optInt("user_id");
                            int number = item.optInt("number");
                            // append is fastest when user ids arrive in increasing order and falls
                            // back to ordinary insertion otherwise.
                            sparseIntArray.append(userId, number);
                        }
                    }
                }
                // A type 1 push with no usable entries is downgraded to type 0 with an empty,
                // non-null array.
                if (sparseIntArray.size() <= 0) {
                    type = 0;
                }
            }
            sIRoomStateResponse.onPlayDiceGame(sparseIntArray, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberChatroomSyncFinish(int errorCode, String pushData) {
        // The sync-finished broadcast is delayed 1500 ms on the UI thread, while the follow sync
        // below starts at once.
        Dispatcher.delayRunOnUiThread(new Runnable() {
            @Override
            public void run() {
                MessageProxy.sendMessage(40120380);
            }
        }, 1500L);

        RoomFollowManager.syncFollowTarget();
    }


    public static void onGetMyRoomList(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int listType = jsonObject.optInt("_listType");
            int totalCnt = jsonObject.optInt("_totalCount");
            int maxCount = jsonObject.optInt("_maxCount");
            int userId = jsonObject.optInt("_lastUserID");
            List<Room> roomList = new ArrayList<>();
            // Rooms are read only when the total count is positive. Otherwise an empty list is
            // sent without touching "_list".
            if (totalCnt > 0) {
                JSONArray jsonArray = jsonObject.getJSONArray("_list");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Room room = jsonToRoomOnlyHaveId(jsonArray.getJSONObject(i));
                        if (room != null) {
                            // List type 2 sets icon 16 and type 1 sets icon 32. Other types keep
                            // the icon from the Room constructor.
                            if (listType == 2) {
                                room.setRoomIcon(16);
                            } else if (listType == 1) {
                                room.setRoomIcon(32);
                            }
                            roomList.add(room);
                        }
                    }
                }
            }
            // The room list goes to onMicSeatsUpdated with the list type, maximum count and last
            // user id.
            sIRoomCommonResponse.onMicSeatsUpdated(error, listType, maxCount, roomList, userId);
        } catch (Exception e) {
            e.printStackTrace();
            // The exception message also goes to the room log, unlike most handlers here.
            ChatRoomManager.logRoom(e.getMessage());
        }
    }

    public static void onMemberKickToListen(int result, String extras) {
        try {
            JSONObject jsonObject = new JSONObject(extras);

            // "_reason" is passed as the second argument, before the member and operator ids.
            int locationId = jsonObject.optInt("_reason");
            int memberID = jsonObject.optInt("_userID");
            int operatorID = jsonObject.optInt("_managerID");
            String operatorName = jsonObject.optString("_managerName");

            // The raw payload goes to the room log before the callback.
            ChatRoomManager.logRoom("onMemberKickToListen  json : " + extras);
            sIRoomStateResponse.onMemberKickToListen(result, locationId, memberID, operatorID, operatorName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSelfKickMemberToListen(int result, String extras) {
        try {
            ChatRoomManager.logRoom("onSelfKickMemberToListen  result : " + result + "   json : " + extras);
            // Only "_memberID" is read, inline, for the callback.
            sIRoomStateResponse.onSelfKickMemberToListen(result, new JSONObject(extras).optInt("_memberID"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberListenList(int error, String extras) {
        try {
            List<MemberBean> listenList = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(extras);

            // Only "_isReconnect" equal to 1 sets the reconnect flag.
            int isReconnect = jsonObject.optInt("_isReconnect", 0);
            boolean isReconnectBool = isReconnect == 1 ? true : false;

            JSONArray jsonArray = jsonObject.optJSONArray("_list");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    // Each entry is a MemberInfo with the member id and "_order" stored as its
                    // seat.
                    int memberId = item.optInt("_memberID");
                    int order = item.optInt("_order");

                    MemberBean listenEntity = new MemberInfo();
                    listenEntity.setUserId(memberId);
                    listenEntity.setUserSeat(order);
                    listenList.add(listenEntity);
                }
            }
            if (sIAccompanyResponse != null) {
                // The listen list goes to onPrivilegeListLoaded on the accompany listener.
                sIAccompanyResponse.onPrivilegeListLoaded(error, isReconnectBool, listenList);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onQueryFollowMode(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int favMode = jsonObject.optInt("_follower");
            int leaderModel = jsonObject.optInt("_followee");
            // "_follower" and "_followee" are forwarded in that order.
            sIRoomStateResponse.onQueryFollowMode(error, favMode, leaderModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onApplyFollowMode(int error, String json) {
        if (error == 0) {
            // Only success shows the toast. A failure is silent, and the payload is not read.
            ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.vst_string_chat_room_follow_apply_success));
        }
    }

    public static void onHandleFollowMode(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int leaderId = jsonObject.optInt("_peerID");
            int type = jsonObject.optInt("_opType");
            // The peer id and operation type are forwarded with the result.
            sIRoomStateResponse.onHandleFollowMode(error, leaderId, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onNotifyApplyFollowMode(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int duration = jsonObject.optInt("_duration");
            // Only the duration is parsed from the push.
            sIRoomStateResponse.onNotifyApplyFollowMode(error, duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onNotifyHandleFollowMode(int error, String json) {
        try {
            // Parsed with the shared Gson into ChatRoomFollowBean and handed straight to
            // RoomFollowManager, which must handle a null bean from an empty payload.
            ChatRoomFollowBean notifyBean = GsonUtils.instance.getGson().fromJson(json, ChatRoomFollowBean.class);
            RoomFollowManager.onFollowBeanReceived(notifyBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onQueryRoomPropertyInfo(int error, String json) {
        try {
            // The result and raw payload are logged through RoomListManager before parsing.
            RoomListManager.logInfo("onQueryRoomPropertyInfo--------result::" + error + "    json::" + json);
            RoomEx room = new RoomEx();

            JSONObject jsonObject = new JSONObject(json);

            // The first seven fields use getInt or getString and are required. If any is missing,
            // neither callback fires.
            room.setId(jsonObject.getInt("_roomID"));
            room.setName(jsonObject.getString("_roomName"));
            room.setOpen((jsonObject.getInt("_isOpen") == 1) ? true : false);
            room.setCreateSeconds(jsonObject.getInt("_openDur"));
            room.setToken(jsonObject.getInt("_roomAvatarState"));
            room.setIntro(jsonObject.getString("_roomIntro"));
            room.setArea(jsonObject.getString("_area"));
            room.setPraiseNum(jsonObject.optInt("_praiseNum"));
            room.setConsumeNum(jsonObject.optInt("_consumeNum"));
            room.setMaxOnlineNum(jsonObject.optInt("_maxOnlineNum"));
            room.setMaxOnlineDT(jsonObject.optLong("_maxOnlineDT"));
            room.setMaxHeatValue(jsonObject.optInt("_maxHeatValue"));
            room.setMaxHeatDT(jsonObject.optLong("_maxHeatDT"));
            room.setLastOpenDT(jsonObject.optLong("_lastOpenDT"));
            // A missing background gives -1, not 0.
            room.setBackGroundId(jsonObject.optInt("_background", -1));
            room.setForbidOtherRegion(jsonObject.optInt("_forbidOtherRegion"));
            room.setWeekPraiseNum(jsonObject.optLong("_weekPraiseNum"));

            // Two callbacks go out: the extended room first, then its conversion to RoomInfo for
            // listeners of the simpler model.
            sIRoomCommonResponse.onRoomExUpdated(error, room);
            sIRoomCommonResponse.onRoomInfoChanged(error, room.toRoomInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberReceiveBestGift(int error, String json) {
        try {
            GiftNotifyData giftData = new GiftNotifyData();
            JSONObject jsonObject = new JSONObject(json);
            giftData.setGiverId(jsonObject.optInt("_giftGiverID"));
            giftData.setGiverName(jsonObject.optString("_giftGiverName"));
            giftData.setReceiverId(jsonObject.optInt("_giftReceiverID"));
            giftData.setReceiveName(jsonObject.optString("_giftReceiverName"));
            giftData.setReceiveDT(jsonObject.optInt("_giftReceiveDT"));
            giftData.setProductId(jsonObject.optInt("_productID"));
            giftData.setProductCoin(jsonObject.optInt("_coin"));
            giftData.setProductPoint(jsonObject.optInt("_point"));
            giftData.setProductCharm(jsonObject.optInt("_charm"));
            // This gift skips the product cache and per-unit division used for ordinary gifts, and
            // only the room-state listener sees it.
            giftData.setComboNumber(jsonObject.optInt("_comboNumber"));
            sIRoomStateResponse.onMemberReceiveBestGift(giftData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onNotifyDisconnectChatroom(int error, String json) {
        // 断线时记录需要在重连后确认的回调
        sResponseFuncList.clear();
        // Clearing before adding keeps each name listed once even after repeated disconnects. The
        // list then waits for onReconnectChatroomSyncFinish.
        sResponseFuncList.addAll(Arrays.asList(RESPONSE_FUNC_LIST));

        sIRoomStateResponse.onNotifyDisconnectChatroom();
    }

    public static void onNotifyChatroomMiniGameRankReward(int event, String extras) {
        // Only the event code is forwarded.
        sIRoomStateResponse.onNotifyChatroomMiniGameRankReward(event);
    }

    public static void onSelfInviteChgSeat(int result, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // This reply's key is "peerID" without the leading underscore used elsewhere.
            int peerId = jsonObject.optInt("peerID");
            sIRoomStateResponse.onSelfInviteChgSeat(result, peerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onBeckonUser(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int roomId = jsonObject.optInt("_roomID");
            if (sIRoomCommonResponse != null) {
                // The room id goes to onRoomStatus with the error code.
                sIRoomCommonResponse.onRoomStatus(error, roomId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onClearSupport(int error, String json) {
        // Only the error code is forwarded.
        sIRoomStateResponse.onClearSupport(error);
    }

    public static void onForbidSpeak(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int userId = jsonObject.optInt("_userID");
            int opType = jsonObject.optInt("_opType");
            int speakState = jsonObject.optInt("_speakState");
            int duration = jsonObject.optInt("_duration");
            int managerId = jsonObject.optInt("_managerID");
            String managerName = jsonObject.optString("_managerName");
            // The forbid push gives the user, operation, speak state, duration and manager in one
            // callback.
            sIRoomStateResponse.onForbidSpeak(userId, opType, speakState, duration, managerId, managerName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onNorveRiaBet(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            List<Integer> positionList = new ArrayList<>();
            int firstPos = jsonObject.optInt("_firstPos");
            int rewardGold = jsonObject.optInt("_rewardGold");
            int random = jsonObject.optInt("_random");
            int lowOdds = jsonObject.optInt("_lowOdds");
            int highOdds = jsonObject.optInt("_highOdds");
            int seqId = jsonObject.optInt("_seqID");
            // Item positions keep the array's order. A missing or empty list gives an empty
            // position list.
            JSONArray jsonArray = jsonObject.optJSONArray("_itemsList");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A non-object item gives null and then a NullPointerException, which the
                    // broad catch turns into a dropped result.
                    positionList.add(jsonArray.optJSONObject(i).optInt("_position"));
                }
            }
            // The bet model bundles the first position, reward gold, random value, both odds, the
            // positions and the sequence id.
            NorveRiaBet bet = new NorveRiaBet(firstPos, rewardGold, random, lowOdds, highOdds, positionList, seqId);
            sIRoomStateResponse.onNorveRiaBet(error, bet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onNorveRiaGuess(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int rewardGold = jsonObject.optInt("_rewardGold");
            int random = jsonObject.optInt("_random");
            // Only the reward gold and random value are read from the guess reply.
            sIRoomStateResponse.onNorveRiaGuess(error, rewardGold, random);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onGetNorveRiaRank(int error, String json) {
        try {
            JSONArray jsonArray = new JSONObject(json).optJSONArray("_list");
            List<SlotFruitRanking> rankingList = new ArrayList<>();
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.optJSONObject(i);
                    // Each ranking entry pairs a user id with the gold amount.
                    rankingList.add(new SlotFruitRanking(item.optInt("_userID"), item.optInt("_gold")));
                }
            }
            SlotsRankList rankList = new SlotsRankList(rankingList);
            sIRoomStateResponse.onGetNorveRiaRank(error, rankList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onGetRandomRoomId(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonObject.optInt("_userID");
            int roomId = jsonObject.optInt("_roomID");
            int getFrom = jsonObject.optInt("_getFrom");
            int joinType = jsonObject.optInt("_joinType");
            String roomName = jsonObject.optString("_roomName");
            int gameId = jsonObject.optInt("_gameID");
            // The model is built with MasterManager.getMasterId() as its user, not the id in the
            // payload.
            RandomRoomParams params = new RandomRoomParams(MasterManager.getMasterId(), roomId, getFrom, joinType, roomName,
                    gameId);
            // The transaction key is built from the master id, so this ends the transaction
            // registered under that same key.
            TransactionManager.endTransaction("getRandomRoomId_" + MasterManager.getMasterId(), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onGetRoomLotteryDrawCfg(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            List<LuckyDrawRewardBean> rewardList = new ArrayList<>();
            // Each reward goes into the flat list and into its lottery type's group. For example,
            // rewards of types 1, 2, 1 give a list of three and groups of two and one.
            Map<Integer, List<LuckyDrawRewardBean>> rewardMap = new HashMap<>();
            JSONArray rewardArray = jsonObject.optJSONArray("_list");
            if (rewardArray != null && rewardArray.length() > 0) {
                for (int i = 0; i < rewardArray.length(); i++) {
                    JSONObject item = rewardArray.optJSONObject(i);
                    LuckyDrawRewardBean bean = new LuckyDrawRewardBean();
                    bean.setPosition(item.optInt("_position"));
                    bean.setEwardType(item.optInt("_rewardType"));
                    bean.setRewardID(item.optInt("_rewardID"));
                    bean.setRewardCnt(item.optInt("_rewardCnt"));
                    int lotteryType = item.optInt("_lotteryType");
                    bean.setType(lotteryType);
                    if (!rewardMap.containsKey(lotteryType)) {
                        rewardMap.put(lotteryType, new ArrayList<>());
                    }
                    List<LuckyDrawRewardBean> typeList = rewardMap.get(lotteryType);
                    // The requireNonNull check cannot fail, since the key was inserted just above
                    // if it was missing.
                    Objects.requireNonNull(typeList);
                    typeList.add(bean);
                    rewardList.add(bean);
                }
            }
            JSONArray periodsArray = jsonObject.optJSONArray("_periodsList");
            List<LuckyDrawPeriodsBean> periodsList = new ArrayList<>();
            if (periodsArray != null && periodsArray.length() > 0) {
                for (int i = 0; i < periodsArray.length(); i++) {
                    JSONObject item = periodsArray.optJSONObject(i);
                    periodsList.add(new LuckyDrawPeriodsBean(item.optInt("_lotteryType"), item.optInt("_lotteryID")));
                }
            }
            JSONArray drawCntArray = jsonObject.optJSONArray("_drawCntList");
            List<LuckyDrawCntBean> drawCntList = new ArrayList<>();
            if (drawCntArray != null && drawCntArray.length() > 0) {
                for (int i = 0; i < drawCntArray.length(); i++) {
                    JSONObject item = drawCntArray.optJSONObject(i);
                    // Each draw-count option carries the count, original price and current price.
                    drawCntList.add(new LuckyDrawCntBean(item.optInt("_drawCnt"), item.optInt("_originalPrice"),
                            item.optInt("_price")));
                }
            }
            int isOpen = jsonObject.optInt("_isOpen");
            long gradeLimit = jsonObject.optLong("_gradeLimit");
            long wealthLimit = jsonObject.optLong("_wealthLimit");
            // Limits are read as long. All lists reach the listener even when empty.
            sIRoomStateResponse.onGetRoomLotteryDrawCfg(error, isOpen, gradeLimit, wealthLimit, rewardList, drawCntList, rewardMap, periodsList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onGetRoomOnlineInfo(int error, String json) {
        try {
            RoomOnlineInfo info = new RoomOnlineInfo();
            JSONObject jsonObject = new JSONObject(json);
            info.setRoomId(JsonUtils.getLong(jsonObject, "_roomID"));
            info.setOpen(jsonObject.optInt("_isOpen") == 1);
            // "_isLock" is stored as the limit type.
            info.setLimitType(jsonObject.optInt("_isLock"));
            info.setMemberCount(jsonObject.optInt("_memberCount"));
            info.setRoomType(jsonObject.optInt("_roomType"));
            // Room id uses JsonUtils.getLong, and open is true only for exactly 1.
            sIRoomCommonResponse.onRoomOnlineInfoUpdated(error, info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onHarvestRemainReward(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int orderId = jsonObject.optInt("_orderID");
            int rewardType = jsonObject.optInt("_rewardType");
            int rewardId = jsonObject.optInt("_rewardID");
            int rewardCnt = jsonObject.optInt("_rewardCnt");
            // The order id and reward type, id and count are forwarded from the harvest reply.
            sIRoomStateResponse.onHarvestRemainReward(error, orderId, rewardType, rewardId, rewardCnt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onInviteFriendJoinRoom(int error, String json) {
        // The invite result goes to onKickedOut with only the error code.
        sIRoomCommonResponse.onKickedOut(error);
    }

    public static void onMdsAliveDelay(int error, String json) {
        try {
            // Only "_delay" is read from the push.
            int delay = new JSONObject(json).optInt("_delay");
            sIRoomStateResponse.onMdsAliveDelay(error, delay);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberAction(int error, String json) {
        SparseIntArray actionArray = new SparseIntArray();
        try {
            JSONObject jsonObject = new JSONObject(json);
            boolean isReconnect = jsonObject.optInt("_isReconnect", 0) == 1;
            JSONArray jsonArray = jsonObject.getJSONArray("_list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                // User ids key the action types. A repeated uid keeps the last value.
                actionArray.put(item.optInt("uid"), item.optInt("at"));
            }
            sIRoomStateResponse.onMemberAction(actionArray, isReconnect);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberAllRoomBlindBox(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int receiverId = jsonObject.optInt("_receiverID");
            int receiveDT = jsonObject.optInt("_receiveDT");
            int blindBoxId = jsonObject.optInt("_blindBoxID");
            // The receiver, receive time and blind box id are forwarded.
            sIRoomStateResponse.onMemberAllRoomBlindBox(receiverId, receiveDT, blindBoxId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onMemberAllRoomLotteryDraw(int error, String json) {
        // Failed pushes are ignored entirely.
        if (error == 0) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                int userId = jsonObject.optInt("_userID");
                int roomId = jsonObject.optInt("_roomID", 0);
                int lotteryType = jsonObject.optInt("_lotteryType");
                // The winner's display name comes from UserCardManager's cached card, not from the
                // payload.
                UserCard userCard = UserCardManager.getUserCard(userId, 2);
                LuckyDrawNoticeBean bean = new LuckyDrawNoticeBean(jsonObject.optInt("_numberOfWins"),
                        jsonObject.optInt("_rewardID"), jsonObject.optInt("_rewardType"), userId, userCard.getUserName());
                sIRoomStateResponse.onMemberAllRoomLotteryDraw(lotteryType, bean, roomId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void onMemberGameWinGold(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String userName = jsonObject.optString("_userName");
            int userId = jsonObject.optInt("_userID");
            int roomId = jsonObject.optInt("_roomID");
            int rewardGold = jsonObject.optInt("_rewardGold");
            int gameType = jsonObject.optInt("_gameType");
            int isAllRoom = jsonObject.optInt("_isAllRoom");
            // The "_isAllRoom" value is forwarded as an int, not converted to a boolean.
            sIRoomStateResponse.onMemberGameWinGold(error, userName, userId, roomId, rewardGold, gameType, isAllRoom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMemberMulUserReceiveGift(int error, String json) {
        try {
            // Nothing is sent for a missing or empty list.
            JSONArray jsonArray = new JSONObject(json).optJSONArray("_list");
            if (jsonArray != null && jsonArray.length() > 0) {
                GiftNotifyData giftData = new GiftNotifyData();
                List<GiftUser> extraUsers = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.optJSONObject(i);
                    // The first entry supplies the full gift details and primary receiver. Later
                    // entries add only receiver and item fields as extra users, so three entries
                    // give one receiver plus two extras.
                    if (i == 0) {
                        giftData.setGiverId(item.optInt("_giftGiverID"));
                        giftData.setGiverName(item.optString("_giftGiverName"));
                        giftData.setReceiverId(item.optInt("_giftReceiverID"));
                        giftData.setReceiveName(item.optString("_giftReceiverName"));
                        giftData.setReceiveDT(item.optInt("_giftReceiveDT"));
                        giftData.setProductId(item.optInt("_productID"));
                        giftData.setProductType(item.optInt("_productType"));
                        giftData.setItemId(item.optInt("_itemID"));
                        giftData.setItemSubId(item.optInt("_itemSubID"));
                        giftData.setProductCoin(item.optInt("_coin"));
                        giftData.setProductPoint(item.optInt("_point"));
                        giftData.setProductCharm(item.optInt("_charm"));
                        giftData.setNotifyFlag(item.optInt("_notifyFlag"));
                        giftData.setGender(item.optInt("_gender"));
                        int module = item.optInt("_giveModule");
                        // The module lookup matches onMemberReceiveGift: unknown values become
                        // DEFAULT.
                        GiftConstants.GiveModule giveModule = GiftConstants.GiveModule.DEFAULT;
                        for (GiftConstants.GiveModule value : GiftConstants.GiveModule.values()) {
                            if (value.getValue() == module) {
                                giveModule = value;
                                break;
                            }
                        }
                        giftData.setModule(giveModule.getValue());
                        giftData.setExtraGiftUsers(new ArrayList<>());
                    } else {
                        int receiverId = item.optInt("_giftReceiverID");
                        String receiverName = item.optString("_giftReceiverName");
                        GiftUser giftUser = new GiftUser(receiverId, receiverName);
                        giftUser.setProductType(item.optInt("_productType"));
                        giftUser.setItemId(item.optInt("_itemID"));
                        giftUser.setItemSubId(item.optInt("_itemSubID"));
                        extraUsers.add(giftUser);
                    }
                }
                giftData.setExtraGiftUsers(extraUsers);
                sIDaoDaoResponse.onMemberReceiveGift(giftData);
                // This path calls both listeners directly with a calculate value of 1, without the
                // product cache wait or per-unit division.
                sIRoomStateResponse.onMemberReceiveGift(giftData, 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onNotifyFollowUserRoomID(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int roomId = jsonObject.optInt("_roomID");
            int peerId = jsonObject.optInt("_peerID");
            int duration = jsonObject.optInt("_duration");
            // The room, peer and duration are forwarded with the error code.
            sIRoomStateResponse.onNotifyFollowUserRoomID(error, roomId, peerId, duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onNotifyJoinChatroom(int result, String json) {
        // Forwarded unparsed inside DeliveryUserModel like the transfer handlers.
        sIRoomStateResponse.onNotifyJoinChatroom(new DeliveryUserModel(result, json));
    }

    public static void onNotifyReconnectChatroom(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String roomName = jsonObject.optString("_roomName");
            int roomType = jsonObject.optInt("_roomType");
            List<MemberInfo> speakerList = new LinkedList<>();
            JSONArray jsonArray = jsonObject.optJSONArray("_speakerList");
            // The null check sits in the loop condition, so a missing speaker list gives an empty
            // list.
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.optJSONObject(i);
                int forbidSpeak = item.optInt("_forbidSpeak");
                int joinDT = item.optInt("_joinDT");
                int userId = item.optInt("_userId");
                // A missing name becomes an empty string, which replaces a cached name.
                String userName = item.optString("_userName", "");
                int userSeat = item.optInt("_userSeat");
                MemberInfo info = new MemberInfo();
                // A cached member is copied, so its other fields survive while the payload
                // overwrites name, id, seat, join time and forbid state.
                MemberInfo cachedInfo = RoomManagerHub.getZenlaRioManager().getMember(userId);
                if (cachedInfo != null) {
                    info = new MemberInfo(cachedInfo);
                }
                info.setUserName(userName);
                info.setUserId(userId);
                info.setUserSeat(userSeat);
                info.setJoinDT(joinDT);
                info.setForbidSpeak(forbidSpeak);
                speakerList.add(info);
            }
            sIRoomStateResponse.onNotifyReconnectChatroom(roomName, roomType, speakerList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onNotifyRewardFlicker(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            long flickerSeqId = jsonObject.optLong("_flickerSeqID");
            int flickerId = jsonObject.optInt("_flickerID");
            int leftDur = jsonObject.optInt("_leftDur");
            int flickerCnt = jsonObject.optInt("_flickerCnt");
            int sendDt = jsonObject.optInt("_sendDT");
            int ornamentId = jsonObject.optInt("_ornamentID");
            // Reward flickers have no giver, so an empty name and id 0 fill those slots of the
            // shared model.
            NotifyShareFlicker notifyModel = new NotifyShareFlicker("", 0, flickerSeqId, flickerId, flickerCnt, leftDur, sendDt,
                    ornamentId);
            sIRoomStateResponse.onNotifyRewardFlicker(error, notifyModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onPcsAliveDelay(int error, String json) {
        try {
            // Only "_delay" is read from the push.
            int delay = new JSONObject(json).optInt("_delay");
            sIRoomStateResponse.onPcsAliveDelay(error, delay);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onQueryRemainReward(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            List<LuckyDrawSuperReward> superRewardList = new ArrayList<>();
            JSONArray jsonArray = jsonObject.optJSONArray("_list");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    List<LuckyDrawRewardBean> rewardList = new ArrayList<>();
                    JSONObject item = jsonArray.optJSONObject(i);
                    if (item != null) {
                        // Each trade id groups its own reward list, and a trade with no rewards
                        // still adds an entry.
                        long tradeId = item.optLong("_tradeID");
                        JSONArray rewardArray = item.optJSONArray("_rewardList");
                        if (rewardArray != null && rewardArray.length() > 0) {
                            for (int j = 0; j < rewardArray.length(); j++) {
                                JSONObject rewardJson = rewardArray.optJSONObject(j);
                                if (rewardJson != null) {
                                    LuckyDrawRewardBean bean = new LuckyDrawRewardBean();
                                    bean.setEwardType(rewardJson.optInt("_rewardType"));
                                    // "_orderID" is stored as the reward position.
                                    bean.setPosition(rewardJson.optInt("_orderID"));
                                    bean.setRewardID(rewardJson.optInt("_rewardID"));
                                    bean.setRewardCnt(rewardJson.optInt("_rewardCnt"));
                                    rewardList.add(bean);
                                }
                            }
                        }
                        superRewardList.add(new LuckyDrawSuperReward(tradeId, rewardList));
                    }
                }
            }
            sIRoomStateResponse.onQueryRemainReward(error, superRewardList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onQueryRoomCoin(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int beQueryedId = jsonObject.optInt("_beQueryedID");
            int roomCoin = jsonObject.optInt("_roomCoin");
            int type = jsonObject.optInt("_type");
            // The queried id, coin amount and type are forwarded without the error code.
            sIRoomStateResponse.onQueryRoomCoin(beQueryedId, roomCoin, type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onQuerySlotRewardRank(int error, String json) {
        // Forwarded as raw JSON for the listener to parse.
        sIRoomStateResponse.onQuerySlotRewardRank(error, json);
    }

    public static void onReconnectChatroomSyncFinish(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int roomId = jsonObject.optInt("_roomID");
            int userId = jsonObject.optInt("_userID");
            // The listener receives the live pending list, which is cleared right after it
            // returns, so it must copy any names it keeps.
            sIRoomStateResponse.onReconnectChatroomSyncFinish(roomId, userId, sResponseFuncList);
            sResponseFuncList.clear();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onReconnectSyncMsg(int error, String json) {
        try {
            JSONArray jsonArray = new JSONObject(json).optJSONArray("_list");
            // Nothing is sent for a missing or empty list.
            if (jsonArray != null && jsonArray.length() > 0) {
                int length = jsonArray.length();
                List<DaoDaoMessage> messageList = new ArrayList<>(length);
                for (int i = 0; i < length; i++) {
                    // A JSONException from any message aborts the whole batch, while null entries
                    // are only skipped.
                    DaoDaoMessage message = jsonToMessage(jsonArray.optJSONObject(i));
                    if (message != null) {
                        messageList.add(message);
                    }
                }
                sIDaoDaoResponse.onMessageListLoaded(messageList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onRoomCoinNotifyID(int error, String json) {
        // Only the error code is forwarded.
        sIRoomStateResponse.onRoomCoinNotifyID(error);
    }

    public static void onRoomFamilyBattleFinishNotify(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String victoryFamilyName = jsonObject.optString("_victoryFamilyName");
            String failedFamilyName = jsonObject.optString("_failedFamilyName");
            // The winning and losing family names are forwarded.
            sIRoomStateResponse.onRoomFamilyBattleFinish(error, victoryFamilyName, failedFamilyName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onRoomFamilyBattleStartNotify(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String familyName = jsonObject.optString("_familyName");
            String peerFamilyName = jsonObject.optString("_peerFamilyName");
            int duration = jsonObject.optInt("_duration");
            // Both family names and the battle duration are forwarded.
            sIRoomStateResponse.onRoomFamilyBattleStart(error, familyName, peerFamilyName, duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onRoomLotteryDraw(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            List<LuckyDrawRewardBean> rewardList = new ArrayList<>();
            JSONArray jsonArray = jsonObject.optJSONArray("_list");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.optJSONObject(i);
                    // Each draw result carries win count, type, position, reward id and count.
                    LuckyDrawRewardBean bean = new LuckyDrawRewardBean();
                    bean.setNumberOfWins(item.optInt("_numberOfWins"));
                    bean.setEwardType(item.optInt("_rewardType"));
                    bean.setPosition(item.optInt("_position"));
                    bean.setRewardID(item.optInt("_rewardID"));
                    bean.setRewardCnt(item.optInt("_rewardCnt"));
                    rewardList.add(bean);
                }
            }
            sIRoomStateResponse.onRoomLotteryDraw(error, rewardList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSaveChatRoomSetting(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int masterId = MasterManager.getMasterId();
            int forbidDuration = jsonObject.optInt("_forbidDuration");
            // "_setting" is a nested JSON string and is required; an empty or invalid one throws
            // into the catch and no update is sent.
            JSONObject setting = new JSONObject(jsonObject.optString("_setting"));
            RoomInfo roomInfo = new RoomInfo();
            roomInfo.setRoomName(setting.optString("rn"));
            roomInfo.setRoomIntro(setting.optString("ri"));
            roomInfo.setTopicType(setting.optInt("rtt"));
            roomInfo.setChargeSetting(setting.optInt("rcs"));
            roomInfo.setRoomAvatarToken(setting.optInt("tk"));
            // The current user's id is passed as the operator, along with the forbid duration.
            sIRoomCommonResponse.onRoomInfoUpdated(error, masterId, roomInfo, forbidDuration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSelfChangeSeatState(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int userSeat = jsonObject.optInt("_userSeat");
            int orderId = 0;
            int orderCnt = 0;
            // Only errors 45 and 46 carry order data in "_reserved". Every other code reports
            // order id and count 0.
            if (error == 45 || error == 46) {
                String reserved = jsonObject.optString("_reserved");
                if (!TextUtils.isEmpty(reserved)) {
                    JSONObject reservedJson = new JSONObject(reserved);
                    orderId = reservedJson.optInt("order_id");
                    orderCnt = reservedJson.optInt("order_cnt");
                }
            }
            sIRoomStateResponse.onSelfChangeSeatState(error, userSeat, orderId, orderCnt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSelfDealTransfer(int error, String json) {
        // Forwarded unparsed inside DeliveryUserModel.
        sIRoomStateResponse.onSelfDealTransfer(new DeliveryUserModel(error, json));
    }

    public static void onSelfExitChatRoom(int error, String json) {
        // Only the error code is forwarded.
        sIRoomStateResponse.onSelfExitChatRoom(error);
    }

    public static void onSelfForbidSpeak(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int forbidedId = jsonObject.optInt("_forbidedID");
            int opType = jsonObject.optInt("_opType");
            int duration = jsonObject.optInt("_duration");
            // The target id, operation and duration are forwarded with the error.
            sIRoomStateResponse.onSelfForbidSpeak(error, forbidedId, opType, duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSelfOperateSpeakOrder(int error, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int roomId = jsonObject.optInt("_roomID");
            int memberId = jsonObject.optInt("_memberID");
            int opType = jsonObject.optInt("_opType");
            // The room, member and operation are forwarded with the error.
            sIRoomStateResponse.onSelfOperateSpeakOrder(error, roomId, memberId, opType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSelfQuerySpeakOrderList(int error, String json) {
        try {
            List<Integer> list = new ArrayList<>();
            // A missing "_list" throws and no list is delivered.
            JSONArray jsonArray = new JSONObject(json).getJSONArray("_list");
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.getJSONObject(i).optInt("user_id"));
            }
            sIRoomStateResponse.onSelfQuerySpeakOrderList(error, list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSelfSetGraffitiColour(int error, String json) {
        try {
            new JSONObject(json).optInt("_colour");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSelfSetSubsSpeakerOrderState(int error, String json) {
        try {
            int state = new JSONObject(json).optInt("_state");
            if (sIRoomStateResponse != null) {
                // State 1 becomes true, and any other value becomes false.
                sIRoomStateResponse.onSelfSetSubsSpeakerOrderState(error, state == 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSelfStartCalteZa(int error, String json) {
        Logger2.info("onSelfStartCalteZa  ", "Json :" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The finger id and duration are read from the reply.
            int fingerId = jsonObject.optInt("_fingerID");
            int duration = jsonObject.optInt("_duration");
            if (sIAccompanyResponse != null) {
                sIRoomStateResponse.onSelfStartCalteZa(error, fingerId, duration);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onSetEnterLimit(int error, String json) {
        // The raw payload goes to the room log before parsing.
        ChatRoomManager.logRoom("onSetEnterLimit json " + json);
        try {
            int enterLimitType = new JSONObject(json).optInt("_enterLimitType");
            sIRoomStateResponse.onSetEnterLimit(enterLimitType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onUseMagic(int error, String json) {
        try {
            UserMagicEntity magicEntity = new UserMagicEntity();
            JSONObject jsonObject = new JSONObject(json);
            // Unlike the short keys of onMemberMagicked, this reply uses full key names and adds
            // the coin cost.
            magicEntity.setUserID(jsonObject.optInt("_userID"));
            magicEntity.setBeMagickedID(jsonObject.optInt("_beMagickedID"));
            magicEntity.setGiveName(jsonObject.optString("_userName"));
            magicEntity.setReceiveName(jsonObject.optString("_beMagickedName"));
            magicEntity.setMagicType(jsonObject.optInt("_magicType"));
            magicEntity.setMagicDT(jsonObject.optInt("_magicDT"));
            magicEntity.setMagicDuration(jsonObject.optInt("_magicDuration"));
            magicEntity.setOpType(jsonObject.optInt("_opType"));
            magicEntity.setCostCoin(jsonObject.optInt("_costCoin"));
            // The magic listener is told first, then the DaoDao listener, with the same entity
            // instance.
            sIRoomMagicResponse.onMagicSent(error, magicEntity);
            sIDaoDaoResponse.onMagicUsed(error, magicEntity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 宠物收到高价礼物时，生成宠物致谢通知
     */
    private static void petThankGiftNotify(GiftNotifyData giftData) {
        // Only gifts of at least 1999 coins qualify, so 1999 does and 1998 does not.
        if (giftData.getProductCoin() >= 1999) {
            // Pet info is fetched through a callback, so the thank notice may come after the gift
            // has been distributed.
            PetInfoCache.getPetInfo(giftData.getReceiverId(), info -> {
                // The notice needs both the pet info and a service config for its type and grade.
                // Otherwise nothing happens.
                if (info != null && PetResManager.getServiceConfig(info.getType(), info.getGradeLevel()) != null) {
                    GiftNotifyData thankData = new GiftNotifyData();
                    // The pet id is the gift's receiver, and the giver's name goes in the
                    // receive-name slot.
                    thankData.setPetId(giftData.getReceiverId());
                    thankData.setReceiveName(giftData.getGiverName());
                    thankData.setProductId(giftData.getProductId());
                    thankData.setGiftType(6);
                    // The notice is queued in RoomUIManager before the message broadcast is sent.
                    RoomUIManager.enqueueGiftNotify(thankData);
                    MessageProxy.sendMessage(40120077, 0);
                }
            });
        }
    }

    public static void onNotifyChangeRoom(int error, String json) {
    }

    public static void onUseGiftPraiseSoar(int error, String json) {
    }

}
