/*
 * Tracks the seats of a chat room: who sits on which seat, which seats are locked, cached member
 * objects, best-friend seat beans and the on-screen position of each seat view. Seat events from
 * onSeatChanged, leaveSeat and removeFromSeat update the seat map and the user-to-seat index
 * together. For the current user they also update the seat-change timestamps that drive the
 * cooldown and the speaker state sent through ChatRoomRequest. Free-seat and capacity checks count
 * the union of seated and locked seat numbers and scan from seat 2, since the gift lists give the
 * owner location 1. The static baseSeatNum is shared by every instance and is set by room type in
 * reset, so capacity answers depend on reset having run for the current room.
 */
package chatroom.zenlario.manager;

import app.chatroom.video.ChatRoomVideoHelper;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import chatroom.core.model.DeliveryModel;
import chatroom.core.model.IRoomSeat;
import chatroom.core.model.MemberBean;
import chatroom.core.model.MemberInfo;
import chatroom.core.model.MemberWealthInfo;
import chatroom.core.model.seatlock.ASeatLock;
import chatroom.core.model.seatlock.AdministratorSeatLock;
import chatroom.core.model.seatlock.AllSeatLock;
import chatroom.core.model.seatlock.BestFriendSeatLock;
import chatroom.core.model.seatlock.CoupleSeatLock;
import chatroom.core.model.seatlock.FamilySeatLock;
import chatroom.core.model.seatlock.FemaleSeatLock;
import chatroom.core.model.seatlock.FriendSeatLock;
import chatroom.core.model.seatlock.LockCondition;
import chatroom.core.model.seatlock.MaleSeatLock;
import chatroom.core.model.seatlock.NoLockSeat;
import chatroom.core.model.seatlock.PasswordSeatLock;
import chatroom.core.model.seatlock.SpecifiedIDSeatLock;
import chatroom.seatview.model.SeatLocation;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import common.ui.UserDisplayUtils;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.SeatVibesCache;
import app.chatroom.room.PetFlirtManager;
import app.chatroom.room.RoomManagerHub;

import gift.model.SendAllUserModel;

import app.chatroom.room.SeatOrderManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import flicker.AudioFocusManager;
import flicker.RoomNoteManager;
import flicker.AudioRouteController;
import flicker.RoomBestFriendManager;

import app.request.ChatRoomRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import profile.model.MemberUseBestFriendSeatBean;

import analytics2.StatisticsReporter;

/**
 * 房间座位管理
 */
public class SeatManager {

    /**
     * Seat number to the member sitting there. Every read and write is synchronized on this map,
     * and readers get copies, except getSeatMemberMap.
     */
    private final Map<Integer, MemberInfo> seatMembers = new HashMap<>();
    /**
     * Seat number to that seat's lock. It is concurrent, so it is read and changed without the
     * seatMembers lock. A locked seat counts as occupied even when nobody sits on it.
     */
    private final Map<Integer, ASeatLock> seatLocks = new ConcurrentHashMap<>(8);
    /**
     * Reverse index of seatMembers. SparseIntArray.get returns 0 for an absent key, so a seat of 0
     * means "not seated" to getUserSeat and isOnSeat.
     */
    private final SparseIntArray seatIndexByUser = new SparseIntArray(); // Map<userid,seat>
    /**
     * Every MemberInfo the manager has seen, seated or not, keyed by user id. getOrCreateMember
     * and onSeatChanged reuse these instances, so edits to them are visible through both maps.
     */
    private final SparseArray<MemberInfo> memberById = new SparseArray<>();
    /**
     * Best-friend seat beans keyed by the bean's own index, filled by putBestFriendSeats and
     * emptied by clearAll.
     */
    private final HashMap<Integer, MemberUseBestFriendSeatBean> bestFriendSeats = new HashMap<>();
    /**
     * Where each seat's view sits in the window, by seat number (saveSeatLocation).
     */
    private final Map<Integer, SeatLocation> seatLocations = new ConcurrentHashMap<>();
    /**
     * One-shot: set when the master takes a seat, read and cleared by the function bar's hint.
     */
    private boolean showHint;
    /**
     * Emptied by clearAll; nothing else in this class reads or writes it.
     */
    public Map pendingRequests = new HashMap<>();
    /**
     * Guard against sending a second seat request while one is pending. It is set in requestSeat
     * and requestSeatAndReport, and cleared by resetRequesting.
     */
    private boolean isRequesting;
    /**
     * Time of the current user's last seat change. canChangeSeat requires more than 200 ms since
     * this time.
     */
    private long lastSeatChangeTime = 0;
    /**
     * Time the current user last left a seat, or 0 while seated or after reset.
     * getSeatCooldownSeconds counts 3 seconds from it.
     */
    private long masterLeaveTime = 0;
    /**
     * Static base seat count used by the capacity checks: 13 for room type four, otherwise 9, as
     * set in reset.
     */
    private static int baseSeatNum = 9;
    public static int sharedSeatCount;
    private static String[] recordAudioPermissions = {"android.permission.RECORD_AUDIO"};
    private boolean isLocked = false;

    public SeatManager() {
        isLocked = false;
    }

    /**
     * 包含最大参数(即最大座位号+1)
     */
    private int getSeatUpperBound() {
        // 13 when the room allows at most 12 speakers, otherwise 19. This is one more than
        // getMaxSeatNumber for the same room.
        int max;
        if (ChatRoomManager.getRoom().getMaxSpeakerNum() <= 12) {
            max = 13;
        } else {
            max = 19;
        }
        return max;
    }

    /**
     * 不需要最大参数(即真实的最大麦位号)
     */
    private int getMaxSeatNumber() {
        int max;
        if (ChatRoomManager.getRoom().getMaxSpeakerNum() <= 12) {
            max = 12;
        } else {
            max = 18;
        }
        return max;
    }

    /**
     * 已占用麦位数(有人或已锁的麦位)
     */
    private int countOccupiedSeats() {
        // Counts distinct seat numbers, so a locked seat that also has a member counts once. For
        // example, members on 2 and 3 plus locks on 3 and 5 give 3.
        Set<Integer> occupySeats = new HashSet<>();
        for (MemberInfo member : getSeatMembers()) {
            occupySeats.add(member.getUserSeat());
        }
        occupySeats.addAll(seatLocks.keySet());
        return occupySeats.size();
    }

    public void setSeatMembers(List<MemberInfo> memberInfos) {
        // A null or empty list is ignored and the current seats are kept. It is not treated as
        // "everyone left".
        if (memberInfos == null || memberInfos.isEmpty()) {
            return;
        }
        synchronized (seatMembers) {
            // Only the seat map is emptied here; seatIndexByUser entries are overwritten per
            // member below.
            seatMembers.clear();
        }
        for (MemberInfo memberInfo : memberInfos) {
            int seat = memberInfo.getUserSeat();
            if (memberInfo.getMemberWealthInfo() == null) {
                // The callback fills wealth info later, on the same MemberInfo object that is
                // stored below. Seat views holding that object see the change.
                UserDisplayUtils.queryHonorOnly(memberInfo.getUserId(), (userCard, honor) -> {
                    if (honor != null) {
                        memberInfo.setMemberWealthInfo(new MemberWealthInfo(honor.getCharm(), honor.getOnlineMinutes(), honor.getWealth()));
                    }
                }, true);
            }
            cacheMember(memberInfo);
            synchronized (seatMembers) {
                seatMembers.put(seat, memberInfo);
                seatIndexByUser.put(memberInfo.getUserId(), seat);
            }

        }
    }

    /**
     * Null is ignored, so callers need not check.
     */
    private void cacheMember(MemberInfo memberInfo) {
        if (null != memberInfo) {
            synchronized (memberById) {
                memberById.put(memberInfo.getUserId(), memberInfo);
            }
        }
    }

    public void putSeatLock(int index, ASeatLock seatLock) {
        // Replaces any lock already on that seat. Passing a NoLockSeat stores an object rather
        // than removing the entry, so that seat still counts as occupied.
        seatLocks.put(index, seatLock);
    }

    /**
     * Empties every map except seatLocations, and resets the audio route, audio focus and room
     * note managers. Timestamps, flags and baseSeatNum are left to reset.
     */
    private void clearAll() {
        pendingRequests.clear();
        clearMemberCache();
        clearBestFriendSeats();
        clearSeatMembers();
        seatIndexByUser.clear();
        seatLocks.clear();
        AudioRouteController.reset();
        AudioFocusManager.reset();
        RoomNoteManager.reset();
    }

    private void clearMemberCache() {
        synchronized (memberById) {
            memberById.clear();
        }
    }

    /**
     * Returns the live concurrent map, not a copy.
     */
    public Map getSeatLocks() {
        return seatLocks;
    }

    /**
     * 上下麦锁麦菜单
     */
    public List<LockCondition> getLockConditions(Context context, boolean isLocked, ASeatLock seatLock) {
        // When locked, the menu offers "change password" (password locks only) and "unlock";
        // otherwise it offers "lock". The seven restriction options then follow in a fixed order,
        // so a locked password seat yields 9 entries and an unlocked seat 8.
        List<LockCondition> lockConditions = new ArrayList<>(4);
        if (isLocked) {
            if (seatLock != null && seatLock.getLockState() == ASeatLock.LockState.USE_PASSWORD) { // 已被使用密码锁麦，则增加菜单“修改锁麦密码”
                lockConditions.add(new LockCondition(ASeatLock.LockState.CHANGE_PASSWORD, context.getString(R.string.vst_string_profile_change_password)));
            }
            lockConditions.add(new LockCondition(ASeatLock.LockState.UNLOCK, context.getString(R.string.vst_string_chat_room_lock_seat_unlock)));
        } else {
            lockConditions.add(new LockCondition(ASeatLock.LockState.USE_PASSWORD, context.getString(R.string.vst_string_chat_room_lock_seat_lock)));
        }
        lockConditions.add(new LockCondition(ASeatLock.LockState.ONLY_MALE, context.getString(R.string.vst_string_chat_room_lock_seat_only_male)));
        lockConditions.add(new LockCondition(ASeatLock.LockState.ONLY_FEMALE, context.getString(R.string.vst_string_chat_room_lock_seat_only_female)));
        lockConditions.add(new LockCondition(ASeatLock.LockState.ALL_FRIENDS, context.getString(R.string.vst_string_chat_room_lock_seat_only_friend)));
        lockConditions.add(new LockCondition(ASeatLock.LockState.ONLY_BEST_FRIEND, context.getString(R.string.chat_room_lock_seat_only_best_friend)));
        lockConditions.add(new LockCondition(ASeatLock.LockState.ONLY_CP, context.getString(R.string.vst_string_chat_room_lock_seat_only_cp)));
        lockConditions.add(new LockCondition(ASeatLock.LockState.ONLY_FAMILY, context.getString(R.string.vst_string_chat_room_lock_seat_only_family)));
        lockConditions.add(new LockCondition(ASeatLock.LockState.ONLY_ADMINISTRATOR, context.getString(R.string.vst_string_seat_limit_manager)));

        return lockConditions;
    }

    /**
     * 当uid不存在时会生成新实例
     */
    public MemberInfo getOrCreateMember(int uid) {
        // This read is not synchronized, unlike getMember. A new instance is cached, so repeated
        // calls for the same unknown uid return the same object.
        MemberInfo memberBean = memberById.get(uid);
        if (memberBean == null) {
            memberBean = new MemberInfo();
            memberBean.setUserId(uid);
            cacheMember(memberBean);
        }

        return memberBean;
    }

    public MemberInfo getMember(int uid) {
        synchronized (memberById) {
            return memberById.get(uid);
        }
    }

    /**
     * 获取空闲麦位号
     *
     * @return 空闲麦位号，返回-1无空闲麦位
     */
    public int findFreeSeat() {
        // Scans seats 2 through baseSeatNum+1. With baseSeatNum 9, members on 2 and 3 and a lock
        // on 4, the scan returns 5. HashSet.add returns false for seats already in the union. The
        // size check only counts members, so a room full of locks still reaches the scan and
        // returns -1 from it.
        int location = -1;

        synchronized (seatMembers) {
            if (seatMembers.size() < baseSeatNum + 1) { // 尚有空余麦位
                Set<Integer> occupySeats = new HashSet<>(seatMembers.keySet());
                occupySeats.addAll(seatLocks.keySet());

                for (int i = 2; i < baseSeatNum + 2; i++) {
                    if (occupySeats.add(i)) {
                        location = i;
                        break;
                    }
                }
            }
        }
        return location;
    }

    public HashMap<Integer, MemberUseBestFriendSeatBean> getBestFriendSeats() {
        // The lock covers only the return. The live map is handed out, so callers iterating it are
        // not protected by that lock.
        synchronized (bestFriendSeats) {
            return bestFriendSeats;
        }
    }

    public Integer getUserSeat(int uid) {
        // Auto-boxes SparseIntArray.get, so an unseated uid gives 0, not null.
        return seatIndexByUser.get(uid);
    }

    public int findSeatByUser(int user_id) {
        // Returns -1 when the user has no seat, whereas getUserSeat returns 0; the caller must
        // check the matching sentinel.
        int res = -1;

        synchronized (seatMembers) {
            // Iterates a copy of the entries. The first entry whose member has this id wins.
            Set<Map.Entry<Integer, MemberInfo>> members = new HashSet<>(seatMembers.entrySet());
            for (Map.Entry<Integer, MemberInfo> member : members) {
                MemberBean m = member.getValue();
                if (m != null && m.getUserId() == user_id) {
                    return member.getKey();
                }
            }
        }

        return res;
    }

    public ASeatLock createSeatLock(int type, int target_id, String password) {
        // Maps a server lock type to a lock object. SPECIFIED_ID and ONLY_FRIEND both give a
        // SpecifiedIDSeatLock bound to target_id. USE_PASSWORD gives a PasswordSeatLock only when
        // a password is supplied, otherwise an AllSeatLock. Unknown types return null.
        if (type == ASeatLock.LockState.ONLY_MALE.getType()) {
            return new MaleSeatLock();
        } else if (type == ASeatLock.LockState.ONLY_FEMALE.getType()) {
            return new FemaleSeatLock();
        } else if (type == ASeatLock.LockState.SPECIFIED_ID.getType()
                || type == ASeatLock.LockState.ONLY_FRIEND.getType()) {
            return new SpecifiedIDSeatLock(target_id);
        } else if (type == ASeatLock.LockState.ALL_FRIENDS.getType()) {
            return new FriendSeatLock();
        } else if (type == ASeatLock.LockState.UNLOCK.getType()) {
            return new NoLockSeat();
        } else if (type == ASeatLock.LockState.USE_PASSWORD.getType()) {  // 密码锁
            if (password != null) {  // 有密码值
                return new PasswordSeatLock(password);
            } else {
                return new AllSeatLock();
            }
        } else if (type == ASeatLock.LockState.ONLY_CP.getType()) {
            return new CoupleSeatLock();
        } else if (type == ASeatLock.LockState.ONLY_BEST_FRIEND.getType()) {
            return new BestFriendSeatLock();
        } else if (type == ASeatLock.LockState.ONLY_FAMILY.getType()) {
            return new FamilySeatLock();
        } else if (type == ASeatLock.LockState.ONLY_ADMINISTRATOR.getType()) {
            return new AdministratorSeatLock();
        }

        return null;
    }

    public MemberInfo findSeatMember(int userId) {
        // Scans a snapshot from getSeatMembers, so the seat map is not held locked during the
        // loop.
        for (MemberInfo member : getSeatMembers()) {
            if (member.getUserId() == userId) {
                return member;
            }
        }
        return null;
    }

    public MemberInfo getSeatMember(int seat) {
        synchronized (seatMembers) {
            return seatMembers.get(seat);
        }
    }

    public List<MemberInfo> getSeatMembers() {
        synchronized (seatMembers) {
            // A copy of the values in HashMap order, not seat order.
            return new ArrayList<>(seatMembers.values());
        }
    }

    /**
     * 构建送礼用的用户列表，房主信息总是放在第一个元素
     */
    public List<SendAllUserModel> getSendAllUsers() {
        // The owner entry uses location 1 and the flag true. If the owner is not seated, a bare
        // MemberInfo carrying only the owner id stands in.
        List<SendAllUserModel> sendAllUserModels = new ArrayList<>();
        MemberInfo ownerBean = findSeatMember(ChatRoomManager.getRoom().getOwnerId());
        if (ownerBean == null) {
            ownerBean = new MemberInfo();
            ownerBean.setUserId(ChatRoomManager.getRoom().getOwnerId());
        }
        SendAllUserModel owner = new SendAllUserModel(ownerBean, 1, true);
        sendAllUserModels.add(owner);

        int maxSeat;
        // Room type 1 uses the speaker-based maximum (12 or 18), type 3 uses 7, and other types
        // use baseSeatNum. For example, type 3 scans locations 2 to 8.
        if (ChatRoomManager.getRoom().getRoomType() == 1) {
            maxSeat = getMaxSeatNumber();
        } else if (ChatRoomManager.getRoom().getRoomType() == 3) {
            maxSeat = 7;
        } else {
            maxSeat = baseSeatNum;
        }

        synchronized (seatMembers) {
            for (int location = 2; location <= maxSeat + 1; location++) { // 按麦位号顺序添加
                MemberInfo memberBean = seatMembers.get(location);
                if (memberBean != null) {
                    SendAllUserModel sendAllUserModel = new SendAllUserModel(memberBean, location, false);
                    sendAllUserModels.add(sendAllUserModel);
                }
            }
        }
        return sendAllUserModels;
    }

    /**
     * 构建礼物定向选择用户的列表，房主信息总是放在第一个元素
     */
    public List<SendAllUserModel> getGiftTargetUsers() {
        List<SendAllUserModel> SendAllUserModels = new ArrayList<>();
        MemberInfo ownerBean = findSeatMember(ChatRoomManager.getRoom().getOwnerId());
        if (ownerBean == null) {
            ownerBean = new MemberInfo();
            ownerBean.setUserId(ChatRoomManager.getRoom().getOwnerId());
        }
        // Same list as getSendAllUsers, except that the owner's flag is true only while
        // PetFlirtManager reports at least one seated user.
        if (PetFlirtManager.getOnSeatCount() > 0) {
            SendAllUserModel owner = new SendAllUserModel(ownerBean, 1, true);
            SendAllUserModels.add(owner);
        } else {
            SendAllUserModel owner = new SendAllUserModel(ownerBean, 1, false);
            SendAllUserModels.add(owner);
        }

        int maxSeat;
        if (ChatRoomManager.getRoom().getRoomType() == 1) {
            maxSeat = getMaxSeatNumber();
        } else if (ChatRoomManager.getRoom().getRoomType() == 3) {
            maxSeat = 7;
        } else {
            maxSeat = baseSeatNum;
        }

        synchronized (seatMembers) {
            for (int location = 2; location <= maxSeat + 1; location++) { // 按麦位号顺序添加
                MemberInfo memberBean = seatMembers.get(location);
                if (memberBean != null) {
                    SendAllUserModel SendAllUserModel = new SendAllUserModel(memberBean, location, false);
                    SendAllUserModels.add(SendAllUserModel);
                }
            }
        }
        return SendAllUserModels;
    }

    public void startSeatChangeAnim(int user_id) {
        // Sets the seat-change animation state on the cached member, if any; stopSeatChangeAnim
        // sets it back to 0.
        MemberInfo memberInfo = getMember(user_id);
        if (memberInfo != null) {
            memberInfo.setSeatChgAnimState(1);
        }
    }

    public void reset() {
        // Besides clearing state, reset zeroes the cooldown timestamps and the request and lock
        // flags. It then recomputes the static baseSeatNum from the current room type.
        clearAll();
        lastSeatChangeTime = 0;
        masterLeaveTime = 0;
        isRequesting = false;
        isLocked = false;

        AudioRouteController.reset();
        AudioFocusManager.reset();
        RoomNoteManager.reset();

        //根据房间类型计算需要开启的基本麦数
        if (ChatRoomManager.isRoomTypeFour()) {
            baseSeatNum = 13;
        } else {
            baseSeatNum = 9;
        }
    }

    public boolean isLocked() {
        return isLocked;
    }

    public boolean isOnSeat(int userId) {
        // An unseated user reads as seat 0, which every range below rejects. Room type one accepts
        // up to getSeatUpperBound()+1, which is 14 or 20; type four accepts up to 16; other types
        // accept 1 to 10.
        int seat = seatIndexByUser.get(userId);
        if (ChatRoomManager.isRoomTypeOne()) {
            return (seat >= 1 && seat <= getSeatUpperBound() + 1);
        } else if (ChatRoomManager.isRoomTypeFour()) {
            return (seat >= 1 && seat <= 16);
        } else {
            return (seat >= 1 && seat < 11);
        }
    }

    public void leaveSeat(int uid, int extra) {
        // seat is 0 when the user was not seated. Calling updateMasterSeatTime with 0 starts the
        // current user's 3-second cooldown.
        int seat = removeFromSeat(uid);

        updateMasterSeatTime(uid, 0);

        // Posts message 40120109 with the user, the seat just left and extra boxed as the payload.
        MessageProxy.sendMessage(40120109, uid, seat, Integer.valueOf(extra));
    }

    public void onSeatChanged(int uid, int atSeat, String userName, int masterIdFromMessage, MemberWealthInfo wealthInfo) {
        // A positive atSeat means the user sat down. Zero or negative means the user left. The
        // leave branch does not touch seatMembers; removal goes through removeFromSeat.
        if (atSeat > 0) {// 用户登麦
            MemberInfo memberInfo = getOrCreateMember(uid);
            memberInfo.setStatus(1);
            memberInfo.setUserSeat(atSeat);
            memberInfo.setUserName(userName);
            memberInfo.setSeatChgAnimState(1);
            memberInfo.setMemberWealthInfo(wealthInfo);
            memberInfo.setSharingVideo(false);
            memberInfo.setIsVideoInvited(false);
            // When speak role is 1, a newly seated ordinary member starts muted, with the speak
            // start time set to now. Owners and managers are never muted here.
            if (ChatRoomManager.getSpeakRole() == 1
                    && !ChatRoomManager.isRoomOwnerOrManager(uid)) {
                memberInfo.setForbidSpeak(1);
                memberInfo.getSpeakState().setStartSpeakDate(System.currentTimeMillis());
            } else {
                memberInfo.setForbidSpeak(0);
            }

            if (masterIdFromMessage > 0) {
                memberInfo.setReceiveNotice(false);
            }

            // Stored after all fields are set, so views reading the seat map see a complete
            // member. putSeatMember evicts whoever held atSeat before.
            putSeatMember(atSeat, memberInfo);
            if (uid == MasterManager.getMasterId()) {
                showHint = true;
            }
        } else {
            // 用户从麦上下来
            MemberInfo memberInfo = getMember(uid);
            if (memberInfo != null) {
                memberInfo.setSeatChgAnimState(0);
            }
            stopSeatChangeAnim(uid);

            if (ChatRoomManager.isRoomTypeThree()) {
                // Room type three sends video status 1 for a user who left a seat.
                ChatRoomVideoHelper.sendVideoStatus(uid, 1);
            }
        }

        // Runs for both branches, so the current user's cooldown starts on leave and clears on
        // sit.
        updateMasterSeatTime(uid, atSeat);

        if (uid == MasterManager.getMasterId()) {
            // A seat event for the current user ends any pending request, so requestSeat can send
            // again.
            resetRequesting();
            if (ChatRoomManager.isRoomTypeTwo()) {
                // In room type two the speaker is only switched off here, on leaving. It is never
                // switched on from this method.
                if (atSeat <= 0) ChatRoomRequest.setSpeaker(false);
            } else {
                boolean isTalkbackAtSeat = atSeat > 0;
                // In other rooms the speaker is on only when the user is seated and the room is
                // active, otherwise off.
                if (isTalkbackAtSeat && ChatRoomManager.isInRoomActive()) {
                    isTalkbackAtSeat = true;
                } else {
                    isTalkbackAtSeat = false;
                }
                ChatRoomRequest.setSpeaker(isTalkbackAtSeat);
            }
        }
    }

    /**
     * 根据下发的发言状态列表更新麦上成员的禁言状态
     */
    public void updateSpeakStates(String data) {
        // First pass: every seated ordinary member is muted with zero time spent. The JSON list
        // then re-enables only the uids it names, so anyone absent from the list stays muted.
        List<MemberInfo> seats = getSeatMembers();
        for (MemberInfo member : seats) {
            if (!ChatRoomManager.isRoomOwnerOrManager(member.getUserId())) {
                member.setForbidSpeak(1);
                member.getSpeakState().setTimeSpent(0);
            }
        }


        try {
            JSONArray array = new JSONArray(data);
            for (int i = 0; i < array.length(); i++) {
                JSONObject state = array.getJSONObject(i);

                int uid = state.getInt("uid");
                // Each entry must carry "uid", "tspt" (seconds spent) and "md" (forbid duration).
                // A missing key throws and stops the loop, so entries after it are not applied
                // while earlier ones stay applied.
                int timespent = state.getInt("tspt");
                int forbidtime = state.getInt("md");

                for (MemberInfo member : seats) {
                    if (!ChatRoomManager.isRoomOwnerOrManager(member.getUserId())
                            && member.getUserId() == uid) {
                        member.setForbidSpeak(0);
                        member.getSpeakState().setForbidDuration(forbidtime);
                        member.getSpeakState().setTimeSpent(timespent);
                        // Back-dates the start by the seconds already spent. With tspt 30, the
                        // start becomes now minus 30000 ms.
                        member.getSpeakState().setStartSpeakDate(System.currentTimeMillis() - timespent * 1000);
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void updateMasterSeatTime(int uid, int seat) {
        // Only the current user's seat changes count. Leaving (seat ≤ 0) records the leave time
        // for the cooldown; sitting clears it to 0.
        if (uid == MasterManager.getMasterId()) {
            lastSeatChangeTime = System.currentTimeMillis();

            if (seat <= 0) {
                masterLeaveTime = lastSeatChangeTime;
            } else {
                masterLeaveTime = 0;
            }
        }
    }

    public void resetRequesting() {
        isRequesting = false;
    }

    /**
     * Called once the record permission prompt is answered: the seat request it held is over, so
     * requestSeat may send again.
     */
    public void onRecordPermissionResult() {
        resetRequesting();
    }

    /**
     * Every member the manager knows (seated or not), in no particular order.
     */
    /**
     * The members waiting in the speak order for a seat (SeatOrderManager's order list).
     */
    public List getWaitingMembers() {
        // Returns SeatOrderManager's list as it is.
        return SeatOrderManager.getOrderList();
    }

    public List<MemberInfo> getMembers() {
        // Copies every non-null cached member, seated or not, in SparseArray key order.
        List<MemberInfo> members = new ArrayList<>();
        synchronized (memberById) {
            for (int i = 0; i < memberById.size(); i++) {
                MemberInfo member = memberById.valueAt(i);
                if (member != null) {
                    members.add(member);
                }
            }
        }
        return members;
    }

    /**
     * What a seat view binds when nobody sits on [seat]: the seat's lock when it is locked,
     * otherwise an empty seat.
     */
    public IRoomSeat getDefaultSeatMember(int seat) {
        // A stored NoLockSeat is returned too, since any non-null entry counts as a lock here.
        ASeatLock lock = getSeatLock(seat);
        if (lock != null) {
            return lock;
        }
        return new IRoomSeat.EmptySeat();
    }

    public void removeMember(int j_id) {
        synchronized (memberById) {
            // Removes only the cache entry. The seat map and index are left as they are.
            memberById.delete(j_id);
        }
    }

    private void removeSeatIndex(int uid) {
        // Also tells AudioFocusManager to drop the user.
        seatIndexByUser.delete(uid);
        AudioFocusManager.removeUser(uid);
    }

    private void removeSeatMember(int location) {
        synchronized (seatMembers) {
            seatMembers.remove(location);
        }
    }

    public int removeFromSeat(int uid) {
        int atSeat = 0;
        // indexOfKey is checked first because get would return 0 for an absent uid, and seat 0
        // would then be removed from the map. An unseated uid returns 0 with no side effects.
        if (seatIndexByUser.indexOfKey(uid) >= 0) {
            atSeat = getUserSeat(uid);
            // The seat is read before the index entry is deleted; swapping these steps would lose
            // the seat number.
            removeSeatMember(atSeat);
            removeSeatIndex(uid);

            AudioRouteController.removeSeatGift(uid);
            // Clears the seat's expression, best-friend effect, seat gift, pet-flirt and vibes
            // state for this user, then posts message 40120269 with the uid.
            RoomManagerHub.getChatManager().removeMemberExpressionSilently(atSeat);

            RoomBestFriendManager.removeSeatEffect(atSeat);

            PetFlirtManager.removeUser(uid);
            SeatVibesCache.removeUser(uid);
            MessageProxy.sendMessage(40120269, uid);
        }

        return atSeat;
    }

    /**
     * The window position saved for [key] by saveSeatLocation, or null.
     */
    public SeatLocation getSeatLocation(int key) {
        // Null until saveSeatLocation has stored a position for that seat.
        return seatLocations.get(key);
    }

    public boolean shouldShowHint() {
        // Read together with setShouldShowHint(false) to consume the one-shot flag.
        return showHint;
    }

    public void setShouldShowHint(boolean showHint) {
        this.showHint = showHint;
    }

    /**
     * 保存麦位在窗口中的位置
     */
    public void saveSeatLocation(View targetV, int seat, int seat_type, float scale) {
        // Seat types 1 and 6 use the edge effect size, and types 2 to 5 the middle size. Types 2
        // and 5 anchor the effect to the view's scaled bottom, while the others centre it
        // vertically.
        Map<Integer, SeatLocation> dest = seatLocations;

        float y;
        int seatOffsetRes;
        int[] location = new int[2];
        targetV.getLocationInWindow(location);
        switch (seat_type) {
            case 1:
            case 6:
                seatOffsetRes = com.torvedor.smallest_width.R.dimen.seat_effect_size_edge;
                y = location[1] + (targetV.getHeight() * scale - targetV.getContext().getResources().getDimensionPixelOffset(seatOffsetRes)) / 2.0F;
                break;
            case 2:
            case 5:
                seatOffsetRes = com.torvedor.smallest_width.R.dimen.seat_effect_size_middle;
                y = location[1] + targetV.getHeight() * scale - targetV.getContext().getResources().getDimensionPixelOffset(seatOffsetRes);
                break;
            case 3:
            case 4:
                seatOffsetRes = com.torvedor.smallest_width.R.dimen.seat_effect_size_middle;
                y = location[1] + (targetV.getHeight() * scale - targetV.getContext().getResources().getDimensionPixelOffset(seatOffsetRes)) / 2.0F;
                break;
            default:
                y = 0;
                seatOffsetRes = 0;
                break;
        }

        // Centres the effect horizontally within the scaled view width. For example, left 100,
        // width 200, scale 1 and offset 60 give x = 100 + 70 = 170.
        float x = location[0] + (targetV.getWidth() * scale - targetV.getContext().getResources().getDimensionPixelOffset(seatOffsetRes)) / 2.0F;

        // Results at or left of or above the window origin are dropped. This includes every
        // unknown seat_type, whose y is 0, so no location is saved for it.
        if (y <= 0 || x <= 0) {
            return;
        }

        SeatLocation seatLocation = new SeatLocation(x, y, targetV.getWidth(), targetV.getHeight());
        dest.put(seat, seatLocation);
    }

    /**
     * 在位标记中加入自己所在的麦位
     */
    public int addMasterSeatFlag(int listIgnoreSeat) {
        // Seat n sets bit n-1. With the current user on seat 3 and listIgnoreSeat 1, the result is
        // 1 | 4 = 5.
        int i = getUserSeat(MasterManager.getMasterId()).intValue();
        return listIgnoreSeat | 1 << (i - 1);
    }

    /**
     * 更新用户座位
     */
    public void putSeatMember(int atSeat, MemberInfo memberBean) {
        synchronized (seatMembers) {
            // Evicts any previous occupant's index entry so that the seat maps back to exactly one
            // user. The evicted member stays in memberById.
            MemberBean exist = seatMembers.get(atSeat);
            if (exist != null) {
                seatMembers.remove(atSeat);
                seatIndexByUser.delete(exist.getUserId());
            }
            seatMembers.put(atSeat, memberBean);
            seatIndexByUser.put(memberBean.getUserId(), atSeat);
        }
    }

    /**
     * 为所有麦上成员设置新的禁言时长
     */
    public void setForbidDuration(int date) {
        // Applies the same duration as both current and last forbid duration to each seated
        // member.
        List<MemberInfo> seats = getSeatMembers();
        for (MemberInfo member : seats) {
            member.getSpeakState().setForbidDuration(date);
            member.getSpeakState().setLastForbidDuration(date);
        }
    }

    public boolean canChangeSeat() {
        // Allows a change only after more than 200 ms since the current user's last seat change; a
        // call 150 ms later returns false.
        return System.currentTimeMillis() - lastSeatChangeTime > 200;
    }

    public void setLocked(boolean value) {
        isLocked = value;
    }

    public boolean canTakeSeat() {
        int base;
        // The owner's presence adds one to the allowance. With baseSeatNum 9 and the owner
        // present, fewer than 10 occupied seats are needed, and the leave cooldown must also be
        // over.
        if (ChatRoomManager.isOwnerPresent()) {
            base = baseSeatNum + 1;
        } else {
            base = baseSeatNum;
        }

        return countOccupiedSeats() < base && isSeatCooldownOver();
    }

    public void clear() {
        // Unlike reset, clear keeps the timestamps, flags and baseSeatNum.
        clearAll();
    }

    public boolean isSeatCooldownOver() {
        return getSeatCooldownSeconds() <= 0;
    }

    public ASeatLock removeSeatLock(int index) {
        // Returns the removed lock or null. clearInvalidSeatLocks uses that result to decide
        // whether to post its message.
        return seatLocks.remove(index);
    }

    public boolean canTakeSmallRoomSeat() {
        int base;
        if (ChatRoomManager.isOwnerPresent()) {
            // Small rooms have fixed limits of 8 with the owner present and 7 without, independent
            // of baseSeatNum.
            base = 8;
        } else {
            base = 7;
        }

        return countOccupiedSeats() < base && isSeatCooldownOver();
    }

    public void putBestFriendSeats(List<MemberUseBestFriendSeatBean> bestFriends, int source) {
        synchronized (bestFriendSeats) {
            // A null list is ignored. Beans with the same index overwrite earlier ones, and
            // existing entries with other indexes are kept.
            if (bestFriends != null) {
                for (MemberUseBestFriendSeatBean seatBean : bestFriends) {
                    bestFriendSeats.put(seatBean.getIndex(), seatBean);
                }
            }
        }
    }

    public void requestSeat(int sourceType, String method) {
        // Sends at most one request until resetRequesting runs. A second tap while the permission
        // prompt or request is pending does nothing.
        if (!isRequesting) {
            isRequesting = true;
            ChatRoomManager.startRecordWithPermission(sourceType, method);
        }
    }

    public boolean hasFreeSeat() {
        int base;
        // Same capacity rule as canTakeSeat but without the cooldown check.
        if (ChatRoomManager.isOwnerPresent()) {
            base = baseSeatNum + 1;
        } else {
            base = baseSeatNum;
        }

        return countOccupiedSeats() < base;
    }

    public void requestSeatAndReport(int authRequestType, String authPassword, int seatNum) {
        if (!isRequesting) {
            // The report is sent only when a request is actually started, so repeated taps while
            // pending are not counted.
            isRequesting = true;
            ChatRoomManager.startRecordWithPermission(authRequestType, authPassword);
            StatisticsReporter.report(seatNum);
        }
    }

    public boolean hasFreeSmallRoomSeat() {
        int base;
        if (ChatRoomManager.isOwnerPresent()) {
            base = 8;
        } else {
            base = 7;
        }

        return countOccupiedSeats() < base;
    }

    public void clearBestFriendSeats() {
        synchronized (bestFriendSeats) {
            bestFriendSeats.clear();
        }
    }

    public void clearSeatMembers() {
        // Only the seat map is emptied; clearSeatIndexes empties the reverse index separately.
        synchronized (seatMembers) {
            seatMembers.clear();
        }
    }

    public void clearSeatIndexes() {
        seatIndexByUser.clear();
    }

    public void stopSeatChangeAnim(int uid) {
        MemberInfo memberInfo = getMember(uid);
        if (memberInfo != null) {
            memberInfo.setSeatChgAnimState(0);
        }
    }

    /**
     * 清理无效的锁麦
     */
    public void clearInvalidSeatLocks(SparseArray<?> socketLockSeatMap) {
        int maxSeat;
        // Seats 1 up to the room type's maximum (2, 9, 12 or 10) are compared with the server's
        // lock map. Locks on higher seat numbers are never removed here.
        if (ChatRoomManager.isRoomTypeTwo()) {
            maxSeat = 2;
        } else if (ChatRoomManager.isRoomTypeThree()) {
            maxSeat = 9;
        } else if (ChatRoomManager.isRoomTypeOne()) {
            maxSeat = 12;
        } else {
            maxSeat = 10;
        }

        for (int i = 1; i <= maxSeat; i++) {
            int index = socketLockSeatMap.indexOfKey(i);
            // Message 40120266 is posted with 0 and the seat only when a lock was actually
            // removed, so seats that had no lock produce no message.
            if (index < 0) {  // 新数据中没有该麦位的锁麦，移除本地的锁麦
                ASeatLock temp = removeSeatLock(i);
                if (temp != null) {
                    MessageProxy.sendMessage(40120266, 0, i);
                }

            }
        }
    }

    public void allowAllSpeak() {
        // Unmutes every seated member, including owners and managers. Speak-state timers are left
        // untouched.
        List<MemberInfo> seats = getSeatMembers();
        for (MemberInfo member : seats) {
            member.setForbidSpeak(0);
        }
    }

    /**
     * The guest seat (2) of a type-two room when it is free: no member and no lock on it, and fewer
     * than two seated; otherwise -1.
     */
    public int findGuestSeat() {
        int location = -1;

        synchronized (seatMembers) {
            if (seatMembers.size() < 2) {
                Set<Integer> occupyLocations;
                synchronized (seatMembers) {
                    occupyLocations = new HashSet<>(seatMembers.keySet());
                }
                occupyLocations.addAll(seatLocks.keySet());

                if (occupyLocations.add(2)) {
                    location = 2;
                }
            }
        }
        return location;
    }

    /**
     * Returns the live map. The lock is released on return, so callers iterate it without
     * synchronization.
     */
    public Map getSeatMemberMap() {
        synchronized (seatMembers) {
            return seatMembers;
        }
    }

    public List<DeliveryModel> getDeliveryModels() {
        List<DeliveryModel> sendModels;

        synchronized (seatMembers) {
            sendModels = new ArrayList<>();
            // Always yields baseSeatNum+2 entries for seats 1 upward, with empty seats carrying a
            // blank MemberInfo. For example, baseSeatNum 9 gives 11 models.
            for (int i = 1; i <= baseSeatNum + 2; i++) {
                MemberInfo memberBean = seatMembers.get(i);
                if (memberBean != null) {
                    DeliveryModel deliveryModel = new DeliveryModel(i, false, memberBean);
                    sendModels.add(deliveryModel);
                } else {
                    DeliveryModel deliveryModel = new DeliveryModel(i, false, new MemberInfo());
                    sendModels.add(deliveryModel);
                }
            }
        }

        return sendModels;
    }

    /**
     * 获取2~8号中空闲的麦位号，返回-1无空闲麦位
     */
    public int findFreeSmallRoomSeat() {
        int location = -1;

        synchronized (seatMembers) {
            // Scans seats 2 to 8 for the first number neither seated nor locked. Eight or more
            // members skip the scan and return -1.
            if (seatMembers.size() < 8) {
                Set<Integer> occupyLocations = new HashSet<>(seatMembers.keySet());
                occupyLocations.addAll(seatLocks.keySet());

                for (int i = 2; i < 9; i++) {
                    if (occupyLocations.add(i)) {
                        location = i;
                        return location;
                    }
                }
            }
        }
        return location;
    }

    public int getSeatCooldownSeconds() {
        if (masterLeaveTime == 0) {
            return 0;
        }

        // Integer division rounds elapsed time down to whole seconds. A leave 1500 ms ago gives 3
        // - 1 = 2, and one 3200 ms ago gives 0.
        int leaveTime = (int) (3 - (System.currentTimeMillis() - masterLeaveTime) / 1000);

        if (leaveTime > 0) {
            return leaveTime;
        }

        return 0;
    }

    public ASeatLock getSeatLock(int index) {
        // Null when the seat has no entry. A NoLockSeat stored through putSeatLock is returned as
        // a non-null lock.
        return seatLocks.get(index);
    }
}
