/*
 * Static handlers that each take a result code and a JSON string, build model objects such as
 * Friend, UserState, FriendApplyInfo and FriendUpdInfo from it, and pass them to the one shared
 * listener in sIFriendResponse. Many handlers parse only when the code is 0 and send default
 * values otherwise. A JSONException is printed, and the listener usually still gets whatever was
 * parsed before the failure. Some handlers skip the callback on failure or on empty data.
 * onUpdFriend merges the update with the friend cached in FriendManager and ends a transaction
 * before notifying, and onGetFriendApplyList delivers its result after a delay.
 */
package api.cpp.response;

import app.friend.manager.FriendEventHandler;
import app.friend.manager.FriendEventListener;
import app.friend.manager.FriendManager;

import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.common.torvedor.base.model.UserRelationFriend;
import cn.velmeria.common.torvedor.base.model.UserState;
import cn.velmeria.common.torvedor.thread.Dispatcher;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import friend.model.ActiveStatus;
import friend.model.BaseApplyInfo;
import friend.model.FriendApplyInfo;
import friend.model.FriendProperty;
import friend.model.FriendUpdInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jsonutil.JsonUtils;

/**
 * Every member is static, so all handlers share the single listener field and no instance is ever
 * created.
 */
public class FriendResponse {

    /**
     * Holds the target of all parsed results. Reassigning it redirects every handler at once.
     * Handlers that check for null still parse their input and then drop the result when it is
     * null.
     */
    public static FriendEventListener sIFriendResponse = new FriendEventHandler();

    /**
     * The peer id and request time are read only on code 0. Any field not read stays 0, so code 5
     * forwards (5, 0, 0), and a payload missing _requestDT still forwards the peer id it already
     * read.
     */
    public static void onAddBlackList(final int code, String content) {
        int peerId = 0;
        long requestTime = 0;
        if (code == 0) {
            try {
                JSONObject obj = new JSONObject(content);
                peerId = obj.getInt("_peerID");
                requestTime = JsonUtils.getLong(obj, "_requestDT");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (sIFriendResponse != null) {
            sIFriendResponse.onAddBlacklist(code, peerId, requestTime);
        }
    }

    /**
     * Unlike the blacklist handlers, this parses for every code. Fields are read in order, so if
     * _applyModule is missing, applyId and applyTime are already set while applyModule keeps its
     * default of 7 and remark stays empty.
     */
    public static void onAddFriend(final int code, String content) {
        int applyId = 0;
        long applyTime = 0;
        int applyModule = 7;
        String remark = "";
        try {
            JSONObject jsonObject = new JSONObject(content);
            applyId = jsonObject.getInt("_friendID");
            applyTime = JsonUtils.getLong(jsonObject, "_requestDT");
            applyModule = jsonObject.getInt("_applyModule");
            // optString returns an empty string for a missing key, so remark is never null here.
            remark = jsonObject.optString("_remark");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The listener is notified even when parsing fails
            if (sIFriendResponse != null) {
                sIFriendResponse.onAddFriendResult(code, applyId, applyTime, applyModule, remark);
            }
        }
    }

    /**
     * The payload is parsed for code 0 and for code 1040001. For any other code the listener gets
     * id 0 and false.
     */
    public static void onDealFriendApply(final int code, String content) {
        int applyId = 0;
        boolean isAgree = false;
        if (code == 0 || code == 1040001) {
            try {
                JSONObject obj = new JSONObject(content);
                applyId = obj.getInt("_friendID");
                // Agreement is true only when _reason is exactly 0, so _reason 3 gives false. It
                // also stays false when parsing is skipped or fails before this line.
                isAgree = (obj.getInt("_reason") == 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (sIFriendResponse != null) {
            sIFriendResponse.onDealFriendApply(code, applyId, isAgree);
        }
    }

    /**
     * Same pattern as onAddBlackList: the peer id stays 0 unless the code is 0 and _peerID parses.
     */
    public static void onDelBlackList(final int code, String content) {
        int peerId = 0;
        if (code == 0) {
            try {
                JSONObject obj = new JSONObject(content);
                peerId = obj.getInt("_peerID");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (sIFriendResponse != null) {
            sIFriendResponse.onDeleteBlacklist(code, peerId);
        }
    }

    /**
     * The friend id stays 0 for a nonzero code or when _friendID is missing.
     */
    public static void onDelFriend(final int code, String content) {
        int friendId = 0;
        if (code == 0) {
            try {
                JSONObject obj = new JSONObject(content);
                friendId = obj.getInt("_friendID");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (sIFriendResponse != null) {
            sIFriendResponse.onDeleteFriend(code, friendId);
        }
    }

    /**
     * The content is a top-level array. Each element must carry all five fields, because a missing
     * one throws and ends the loop, and only the entries built before it are forwarded.
     */
    public static void onFriendApplyChg(final int code, String content) {
        List<BaseApplyInfo> applyList = new ArrayList<>(0);
        if (code == 0) {
            try {
                JSONObject jsonObject;
                JSONArray array = new JSONArray(content);
                int applyId;
                String userName;
                long applyTime;
                String remark;
                int applyType;
                for (int i = 0; i < array.length(); i++) {
                    jsonObject = array.getJSONObject(i);
                    applyId = jsonObject.getInt("_friendID");
                    userName = jsonObject.getString("_friendName");
                    applyTime = JsonUtils.getLong(jsonObject, "_applyDT");
                    remark = jsonObject.getString("_remark");
                    applyType = jsonObject.getInt("_applyType");
                    FriendApplyInfo applyInfo = new FriendApplyInfo(applyId);
                    applyInfo.setUserName(userName);
                    applyInfo.setApplyTime(applyTime);
                    // Reach time is the local receipt time in whole seconds, so 12345678 ms
                    // becomes 12345.
                    applyInfo.setReachTime(System.currentTimeMillis() / 1000);
                    applyInfo.setRemark(remark);
                    // Raw type 1 becomes state 2 and type 2 becomes state 4. Any other type leaves
                    // the state as the FriendApplyInfo constructor set it.
                    switch (applyType) {
                        case 1:
                            applyInfo.setApplyState(2);
                            break;
                        case 2:
                            applyInfo.setApplyState(4);
                            break;
                    }
                    applyList.add(applyInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (sIFriendResponse != null) {
            sIFriendResponse.onFriendApplyChanged(code, applyList);
        }
    }

    /**
     * The code is not checked, and the callback sits inside the try, so a parse failure sends no
     * notification at all.
     */
    public static void onFriendChg(final int code, String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            int friendId = jsonObject.getInt("_friendID");
            // Any nonzero _chgType collapses to 1, so 3 is forwarded the same as 1.
            int addState = jsonObject.getInt("_chgType") == 0 ? 0 : 1;//0添加好友，1删除好友
            long addFriendTime = JsonUtils.getLong(jsonObject, ("_chgDT"));
            Friend friendInfo = new Friend(friendId);
            friendInfo.setAddFriendTime(addFriendTime);
            friendInfo.setFriendType(addState);
            if (sIFriendResponse != null) {
                sIFriendResponse.onFriendStatusChanged(code, friendInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs for any code and does not pass the code on. The listener always gets a list, which may
     * hold only the entries parsed before a failure.
     */
    public static void onFriendLastUpdNotify(final int code, String content) {
        List<FriendUpdInfo> updInfos = new ArrayList<>();
        try {
            JSONArray arr = new JSONObject(content).getJSONArray("_list");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                // Each entry uses the short keys uid, type and value, and all three are required.
                FriendUpdInfo relation = new FriendUpdInfo(obj.getInt("uid"), obj.getInt("type"), obj.getString("value"));
                updInfos.add(relation);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (sIFriendResponse != null) {
            sIFriendResponse.onFriendListUpdated(updInfos);
        }
    }

    /**
     * Builds one UserState per entry and derives each net type from the raw online state and raw
     * net type.
     */
    public static void onFriendOnline(final int code, String content) {
        List<UserState> list = new ArrayList<>();
        int friendOnlineState;
        int netType;
        int openChat;
        if (code == 0) {
            try {
                JSONArray array = new JSONObject(content).getJSONArray("_list");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    int friendId = object.getInt("_friendID");
                    friendOnlineState = object.getInt("_onlineState");
                    int onlineType = object.getInt("_netType");
                    openChat = object.getInt("_openChat");
                    // netType is declared outside the loop, so it is reset here to keep one
                    // entry's value from carrying into the next.
                    netType = 0;
                    // The raw net type is kept only for online state 1 with raw value 1 or 2. For
                    // example, state 1 with raw 3 gives 0, and state 0 with raw 1 gives 0.
                    // _netType is still required for offline entries, unlike in
                    // onGetFriendOnlineState.
                    if (friendOnlineState == 1) {
                        if (onlineType == 1) {
                            netType = 1;
                        } else if (onlineType == 2) {
                            netType = 2;
                        }
                    }
                    list.add(new UserState(friendId, friendOnlineState, netType, openChat));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (sIFriendResponse != null) {
            sIFriendResponse.onUserStatesUpdated(code, list);
        }
    }

    public static void onGetAllBlackList(final int code, String content) {
        List<Friend> list = new ArrayList<>(0);
        int listCount = 0;
        int friendCount = 0;
        if (code == 0) {
            try {
                JSONObject object = new JSONObject(content);
                // The two counts use optInt, so a missing count becomes 0, while a missing _list
                // throws.
                listCount = object.optInt("_maxCnt");
                friendCount = object.optInt("_cnt");
                JSONArray array = object.getJSONArray("_list");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    int friendId = jsonObject.getInt("_friendID");
                    long addFriendTime = JsonUtils.getLong(jsonObject, "_addDT");
                    Friend friended = new Friend(friendId);
                    friended.setAddFriendTime(addFriendTime);
                    // Blacklist entries get friend type 2, as in onGetBlackList. onGetFriendList
                    // uses 0, and onFriendChg uses 0 or 1.
                    friended.setFriendType(2);
                    list.add(friended);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (sIFriendResponse != null) {
            sIFriendResponse.onGetAllBlacklist(code, listCount, friendCount, list);
        }
    }

    /**
     * Forwards the _isEnd flag and _lastUserID together with the entries. All three are required,
     * so if either scalar is missing, the list stays empty.
     */
    public static void onGetBlackList(final int code, String content) {
        int isEnd = 0;
        int lastUserID = 0;
        List<Friend> list = new ArrayList<>(0);
        if (code == 0) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                isEnd = jsonObject.getInt("_isEnd");
                lastUserID = jsonObject.getInt("_lastUserID");
                JSONArray array = jsonObject.getJSONArray("_list");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    int friendId = object.getInt("_friendID");
                    long addFriendTime = JsonUtils.getLong(object, "_addDT");
                    Friend friendInfo = new Friend(friendId);
                    friendInfo.setAddFriendTime(addFriendTime);
                    friendInfo.setFriendType(2);
                    list.add(friendInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (sIFriendResponse != null) {
            sIFriendResponse.onGetBlacklist(code, list, isEnd, lastUserID);
        }
    }

    /**
     * Unlike onFriendApplyChg, the raw _applyType is stored unmapped as the state, and no reach
     * time is set.
     */
    public static void onGetFriendApplyList(final int code, String content) {
        List<BaseApplyInfo> list = new ArrayList<>(0);
        if (code == 0) {
            try {
                JSONArray array = new JSONArray(content);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    int friendId = object.getInt("_friendID");
                    String userName = object.getString("_friendName");
                    long applyTime = JsonUtils.getLong(object, "_applyDT");
                    String remark = object.getString("_remark");
                    int applyState = object.getInt("_applyType");
                    FriendApplyInfo applyInfo = new FriendApplyInfo(friendId);
                    applyInfo.setUserName(userName);
                    applyInfo.setApplyTime(applyTime);
                    applyInfo.setRemark(remark);
                    applyInfo.setApplyState(applyState);
                    list.add(applyInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The callback fires only for a non-empty list, so a nonzero code, an empty array or a
        // failure on the first element sends nothing. The list is delivered through Dispatcher's
        // scheduled thread after 2 seconds.
        if (list.size() > 0)
            Dispatcher.runOnScheduledThread(() -> {
                if (sIFriendResponse != null) {
                    sIFriendResponse.onGetFriendApplyList(code, list);
                }
            }, 2, TimeUnit.SECONDS);
    }

    /**
     * Same parsing as onFriendLastUpdNotify, but the result goes to onRefreshFriendList together
     * with the code, which is still never checked.
     */
    public static void onGetFriendLastUpdCache(final int code, String content) {
        List<FriendUpdInfo> updInfos = new ArrayList<>();
        try {
            JSONArray arr = new JSONObject(content).getJSONArray("_list");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                FriendUpdInfo relation = new FriendUpdInfo(obj.getInt("uid"), obj.getInt("type"), obj.getString("value"));
                updInfos.add(relation);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (sIFriendResponse != null) {
            sIFriendResponse.onRefreshFriendList(code, updInfos);
        }
    }

    /**
     * Besides the five required fields, each entry may carry _friendBlock and _indisturb, which
     * become 0 when absent.
     */
    public static void onGetFriendList(final int code, String content) {
        List<Friend> list = new ArrayList<>(0);
        if (code == 0) {
            try {
                JSONArray array = new JSONArray(content);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    int friendId = object.getInt("_friendID");
                    int friendGroupID = object.getInt("_friendGrpID");
                    String userName = object.getString("_friendName");
                    long addFriendTime = JsonUtils.getLong(object, "_addDT");
                    String remark = object.getString("_friendRemark");
                    Friend friend = new Friend(friendId);
                    friend.setAddFriendTime(addFriendTime);
                    friend.setUserName(userName);
                    friend.setFriendType(0);
                    // The group id is passed to setIsXingFriend unchanged. onUpdFriend later
                    // overrides it from the fgid key.
                    friend.setIsXingFriend(friendGroupID);
                    friend.setFriendMemo(remark);
                    friend.setFriendBlock(object.optInt("_friendBlock"));
                    friend.setFriendMessageMute(object.optInt("_indisturb"));
                    list.add(friend);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (sIFriendResponse != null) {
            sIFriendResponse.onGetFriendList(code, list);
        }
    }

    public static void onGetFriendOnlineState(final int code, String content) {
        // The state stays null for a nonzero code or a parse failure, so the listener must accept
        // a null state.
        UserState state = null;
        if (code == 0) {
            try {
                JSONObject obj = new JSONObject(content);
                int friendId = obj.getInt("_friendID");
                int onlineState = obj.getInt("_onlineState");
                int openChat = obj.getInt("_openChat");
                int netType = 0;
                if (onlineState == 1) {
                    // _netType is read only when the friend is online, so offline payloads may
                    // leave it out.
                    int type = obj.getInt("_netType");
                    if (type == 1) {
                        netType = 1;
                    } else if (type == 2) {
                        netType = 2;
                    }
                }
                state = new UserState(friendId, onlineState, netType, openChat);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (sIFriendResponse != null) {
            sIFriendResponse.onUserStateReceived(code, state);
        }
    }

    public static void onGetFriendPropertyCache(final int code, String content) {
        if (code == 0) {
            // Null content and the exact string "[]" are skipped without parsing. No callback
            // fires for those, for a nonzero code or for a parse error. Other empty forms, such as
            // "[ ]", are parsed and produce an empty-list callback.
            if (content != null && !"[]".equals(content)) {
                try {
                    JSONArray array = new JSONArray(content);
                    List<FriendProperty> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        FriendProperty property = new FriendProperty();
                        property.setUserId(object.getInt("_friendID"));
                        property.setAvatarState(object.getInt("_avatarState"));
                        property.setSignature(object.getString("_signature"));
                        property.setName(object.getString("_friendName"));
                        list.add(property);
                    }
                    sIFriendResponse.onGetFriendProperties(code, list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void onGetLoginNotifyList(final int code, String response) {
        List<Integer> list = new ArrayList<>();
        if (code == 0) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // _list is optional. Without it the listener gets an empty list, and a missing
                // user_id in an entry becomes 0.
                if (jsonObject.has("_list")) {
                    JSONArray array = jsonObject.optJSONArray("_list");
                    int userId;
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        userId = object.optInt("user_id");
                        list.add(userId);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (sIFriendResponse != null) {
            sIFriendResponse.onGetStarFriends(code, list);
        }
    }

    /**
     * Only code 0 is handled. Because every field uses opt methods, only malformed JSON reaches
     * the catch, and then the listener still gets ids 0 and a null name.
     */
    public static void onNotifyFriendLogin(int code, String content) {
        if (code == 0) {
            int userId = 0;
            int sendDT = 0;
            String userName;
            try {
                JSONObject jsonObject = new JSONObject(content);
                userId = jsonObject.optInt("_userID");
                sendDT = jsonObject.optInt("_sendDT");
                userName = jsonObject.optString("_userName");
            } catch (JSONException e) {
                e.printStackTrace();
                // Assigning null here keeps userName definitely assigned for the call below and
                // marks that parsing failed.
                userName = null;
            }
            if (sIFriendResponse != null) {
                sIFriendResponse.onPraised(code, userId, userName, sendDT);
            }
        }
    }

    /**
     * The callback fires only for code 0 and a fully parsed payload. _list and _beQueryID are
     * required, while the short entry keys uid, rt and rr fall back to 0 or an empty string.
     */
    public static void onQuerySpecialFriendsList(int code, String response) {
        if (code == 0) {
            try {
                ArrayList<UserRelationFriend> relationFriends = new ArrayList<>();
                JSONObject jsonObject = new JSONObject(response);
                JSONArray array = jsonObject.getJSONArray("_list");
                int beQueryId = jsonObject.getInt("_beQueryID");
                for (int i = 0; i < array.length(); i++) {
                    UserRelationFriend relation = new UserRelationFriend();
                    JSONObject obj = array.getJSONObject(i);
                    relation.setRelationId(obj.optInt("uid"));
                    relation.setRelationType(obj.optInt("rt"));
                    relation.setRelationRemark(obj.optString("rr"));
                    relationFriends.add(relation);
                }
                if (sIFriendResponse != null) {
                    sIFriendResponse.onGetUserRelation(code, beQueryId, relationFriends);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses for every code. If _beQueryID is missing, the Friend is forwarded with whatever its
     * no-argument constructor set, and a missing _relationType becomes 0.
     */
    public static void onQueryUserRelation(final int code, String content) {
        Friend relation = new Friend();
        try {
            JSONObject obj = new JSONObject(content);
            relation.setUserId(obj.getInt("_beQueryID"));
            relation.setUserType(obj.optInt("_relationType"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (sIFriendResponse != null) {
            sIFriendResponse.onQueryUserRelation(code, relation);
        }
    }

    /**
     * Parses for any code. Both values use optInt, so missing keys and malformed JSON both leave
     * them at 0.
     */
    public static void onSetLoginNotify(final int code, String response) {
        int opType = 0;
        int userId = 0;
        try {
            JSONObject jsonObject = new JSONObject(response);
            userId = jsonObject.optInt("_userID");
            opType = jsonObject.optInt("_opType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (sIFriendResponse != null) {
            sIFriendResponse.onStarFriendChanged(code, userId, opType);
        }
    }

    /**
     * The code is not checked, and the listener hears nothing unless every entry has a user_id.
     */
    public static void onSetTutor(final int code, String response) {
        List<Integer> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray array = jsonObject.getJSONArray("_list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                list.add(object.getInt("user_id"));
            }
            sIFriendResponse.onNewFriendsWelcome(code, list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gson binds the whole content to ActiveStatus. Parsing happens only for code 0 with a
     * listener set, and malformed JSON is printed without a callback.
     */
    public static void onSubscriUserLoginAndRoomState(final int code, String content) {
        if (code == 0) {
            if (sIFriendResponse != null) {
                try {
                    sIFriendResponse.onWatchUserStatus(code, new Gson().fromJson(content, ActiveStatus.class));
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A missing _friendID throws before anything else runs, so neither the transaction nor the
     * listener is touched in that case.
     */
    public static void onUpdFriend(final int code, String content) {
        try {
            JSONObject obj = new JSONObject(content);
            final int userId = obj.getInt("_friendID");
            Friend friend = null;
            // For a nonzero code, friend stays null, and that null goes to both the transaction
            // and the listener.
            if (code == 0) {
                friend = new Friend(userId);
                // Starting from the cached friend keeps any field not named in the update.
                // copyCommonData is followed by explicit copies of the group id, the block flag
                // and the mute flag.
                Friend originFriend = FriendManager.getFriend(userId);
                if (originFriend != null) {
                    friend.copyCommonData(originFriend);
                    friend.setIsXingFriend(originFriend.getIsXingFriend());
                    friend.setFriendBlock(originFriend.getFriendBlock());
                    friend.setFriendMessageMute(originFriend.getFriendMessageMute());
                }
                // _friendInfo holds a nested JSON string that is parsed a second time. If it is
                // missing, "{}" is used and nothing changes. For example, {"fn":"A","fb":1}
                // updates only the name and the block flag.
                JSONObject updObj = new JSONObject(obj.optString("_friendInfo", "{}"));
                // Each key is applied only when present, so a present key overrides the cached
                // value even when its value is 0 or empty.
                if (updObj.has("fgid")) {
                    friend.setIsXingFriend(updObj.optInt("fgid"));
                }
                if (updObj.has("fn")) {
                    friend.setUserName(updObj.optString("fn"));
                }
                if (updObj.has("rt")) {
                    friend.setRelationType(updObj.optInt("rt"));
                }
                if (updObj.has("rr")) {
                    friend.setRelationRemark(updObj.optString("rr"));
                }
                if (updObj.has("fr")) {
                    friend.setFriendMemo(updObj.optString("fr"));
                }
                if (updObj.has("fb")) {
                    friend.setFriendBlock(updObj.optInt("fb"));
                }
                if (updObj.has("fi")) {
                    friend.setFriendMessageMute(updObj.optInt("fi"));
                }
            }
            // The transaction key is built from the id, so id 42 ends "onUpdFriend_42". This
            // happens before the listener is notified.
            TransactionManager.endTransaction("onUpdFriend_" + userId, friend);
            if (sIFriendResponse != null) {
                sIFriendResponse.onUpdateFriendInfo(code, friend);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
