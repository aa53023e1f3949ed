/*
 * Keeps static, lock-guarded caches of the user's friends (type 0 rows), secondary friends (type 2
 * rows), temporary friends, online states, activity states and per-user update records, and offers
 * lookups, sorted lists and friend-request actions over them. init fills the friend,
 * secondary-friend and update-record caches from local database tables and, unless asked for local
 * data only, then sends network requests through FriendApi whose results are handled outside this
 * class. Sorted lists are built by stamping each friend with a display-name sort key and its
 * pinyin form, then ordering the friends with one of two nested Collator-based comparators. Most
 * writes either lock the collection they touch or are posted to a dispatcher thread, and each
 * change to the friend-apply table is followed by the same broadcast message.
 */
package app.friend.manager;


import app.call.CallManager;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.arch.core.util.Function;
import androidx.fragment.app.FragmentActivity;

import api.web.UserRankApi;

import app.analytics.UserCardManager;
import app.context.AppContext;
import app.image.ImageCacheManager;
import logging.Logger2;
import app.request.FriendApi;
import app.task2.TaskPopManager;

import cn.velmeria.common.support.transmgr.ClientTransaction;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.db.DbCommon;
import cn.velmeria.common.torvedor.base.db.TableFriend;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserState;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.text.HanziToPinyinEx;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import common.ui.BaseActivity;
import common.ui.UserDisplayUtils;
import common.widget.InputDialog;

import data.store.FriendApplyTable;

import database.table.function.FriendUpdTable;

import farm.friend.diff.FriendUpdDatabase;

import friend.model.ActiveStatus;
import friend.model.FriendApplyInfo;
import friend.model.FriendUpdInfo;
import friend.model.RecommendInfo;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import login.LoginDialogUI;

import recommend.RecommendDialog;

import social.auth.AuthSession;
import social.auth.SessionHolder;

import toast.ToastUtils;

/**
 * 管理类，用于管理：好友
 */
public abstract class FriendManager {

    /**
     * 好友缓存
     */
    private static final SparseArray<Friend> friendCache = new SparseArray<>(0);

    /**
     * 用户在线状态缓存
     */
    private static final SparseArray<UserState> userStateCache = new SparseArray<>();

    /**
     * 活跃状态缓存
     */
    private static final SparseArray<ActiveStatus> activeStatusCache = new SparseArray<>();

    /**
     * 二级好友缓存
     */
    private static final SparseArray<Friend> secondaryFriendCache = new SparseArray<>(0);

    /**
     * 临时好友列表
     */
    private static final List<Friend> tempFriendList = new ArrayList<>(0);

    /**
     * 更新中的好友 userId列表
     */
    private static Set<Integer> updatingUserIds = new HashSet<>();

    /**
     * 好友更新信息缓存
     */
    private static final List<FriendUpdInfo> friendUpdInfoList = new ArrayList<>();

    /**
     * Greeting text from the last successful recommendation response; it stays null until
     * requestRecommend receives a non-null RecommendInfo, and getHelloWords reads it back.
     */
    private static String helloWords;

    /**
     * 额外好友列表: the user ids of the star friends.
     */
    private static final List<Integer> extraFriendList = new ArrayList<>();

    /**
     * Set from outside through setRecommendLoading; the requestRecommend callback clears it on
     * both of its exit paths, at once or after the 2-second delay.
     */
    private static boolean recommendLoading = false;

    /**
     * 是否隐藏推荐列表
     */
    private static boolean hideRecommend = false;

    /**
     * 获取二级好友
     *
     * @param userId userId
     */
    public static Friend getSecondaryFriend(int userId) {
        // Every access to secondaryFriendCache in this class locks the map itself, because
        // SparseArray is not thread-safe; get returns null when the id is absent.
        synchronized (secondaryFriendCache) {
            return secondaryFriendCache.get(userId);
        }
    }

    /**
     * 获取所有二级好友
     */
    public static List<Friend> getSecondaryFriends() {
        // A fresh list is returned, but the Friend objects in it are the same ones held by the
        // cache.
        List<Friend> secondaryFriends = new ArrayList<>(0);
        synchronized (secondaryFriendCache) {
            for (int i = 0; i < secondaryFriendCache.size(); i++) {
                int key = secondaryFriendCache.keyAt(i);
                // 移除userId为0的数据，并从头重新遍历
                if (key == 0) {
                    secondaryFriendCache.remove(key);
                    secondaryFriends.clear();
                    i = -1;
                    continue;
                }
                secondaryFriends.add(secondaryFriendCache.get(key));
            }
        }
        return secondaryFriends;
    }

    /**
     * 获取临时好友集合
     */
    public static List<Friend> getTempFriends() {
        List<Friend> friends = new ArrayList<>(0);
        synchronized (tempFriendList) {
            // Same purge-and-restart scan as in getSecondaryFriends; a null element is not purged
            // and is copied into the result as null.
            for (int i = 0; i < tempFriendList.size(); i++) {
                Friend friend = tempFriendList.get(i);
                // 移除userId为0的数据，并从头重新遍历
                if (friend != null && friend.getUserId() == 0) {
                    tempFriendList.remove(friend);
                    friends.clear();
                    i = -1;
                    continue;
                }
                friends.add(tempFriendList.get(i));
            }
        }
        return friends;
    }

    /**
     * 获取好友申请列表
     *
     * @return 好友申请列表
     */
    public static List<FriendApplyInfo> getApplyInfoList() {
        // Rows are dropped only from the returned list, through the iterator so the loop can keep
        // going; the FriendApplyTable rows themselves stay unchanged.
        List<FriendApplyInfo> applyInfoList = DatabaseManager.getDataTable(DbCommon.class, FriendApplyTable.class).getApplyInfoList();
        Iterator<FriendApplyInfo> iterator = applyInfoList.iterator();
        while (iterator.hasNext()) {
            FriendApplyInfo applyInfo = iterator.next();
            // 过滤来源模块为13且申请状态为1的记录
            if (applyInfo.getModule() == 13 && applyInfo.getApplyState() == 1) {
                iterator.remove();
            }
        }
        return applyInfoList;
    }

    /**
     * 根据好友Id获取一个好友
     *
     * @param userId 指定用户Id
     * @return 一个好友
     */
    public static Friend getFriend(int userId) {
        // Returns null when the id is not cached; isFriend is built on the same lookup.
        synchronized (friendCache) {
            return friendCache.get(userId);
        }
    }

    public static List<Integer> getExtraFriends() {
        return extraFriendList;
    }

    /**
     * 根据userId获取在线状态
     *
     * @param userId userId
     */
    public static UserState getUserState(int userId) {
        synchronized (userStateCache) {
            return userStateCache.get(userId);
        }
    }

    /**
     * 获取一个好友更新信息
     */
    public static synchronized FriendUpdInfo getFriendUpdInfo(int userId) {
        // Holds both the class monitor and the list lock, like updateFriendUpdInfos; a linear scan
        // returns the first record with this id, or null when there is none.
        synchronized (friendUpdInfoList) {
            for (FriendUpdInfo info : friendUpdInfoList) {
                if (info.getUserId() != userId) {
                    continue;
                }
                return info;
            }
            return null;
        }
    }

    /**
     * 获取好友列表
     */
    public static List<Friend> getFriendList() {
        // Always includes the generated official entry, sorted in among the real friends.
        return getSortedFriends(true);
    }

    /**
     * 获取排序之后的好友列表
     *
     * @param withOfficial 是否携带官方小助手
     */
    public static List<Friend> getSortedFriends(boolean withOfficial) {
        List<Friend> friendList = new ArrayList<>(0);
        // getDisplayName, called inside this block, locks friendCache again through isFriend; that
        // is allowed because Java monitors are reentrant for the thread that already holds them.
        synchronized (friendCache) {
            HanziToPinyinEx pinyinEx = HanziToPinyinEx.getInstance();
            for (int i = 0; i < friendCache.size(); i++) {
                int key = friendCache.keyAt(i);
                // 移除userId为0的数据，并从头重新遍历
                if (key == 0) {
                    friendCache.remove(key);
                    friendList.clear();
                    i = -1;
                    continue;
                }
                Friend friend = friendCache.get(key);
                if (friend != null) {
                    // Both keys are recomputed on every call: the original key is the display name
                    // (friend name, else card name, else ""), and the sort key is its pinyin form,
                    // which the comparator uses outside RTL layouts.
                    friend.setOriginalSortKey(getDisplayName(friend.getUserId()));
                    friend.setSortKey(pinyinEx.getPinyinEx(friend.getOriginalSortKey()));
                    friendList.add(friend);
                }
            }
        }
        if (withOfficial) {
            // Added after the lock is released and sorted with everyone else, so the official
            // entry lands wherever its own sort key places it, not at a fixed position.
            friendList.add(createOfficialFriend());
        }
        // A comparator failure, such as a general-contract violation thrown by the sort, is logged
        // and reported instead of thrown; the list is then returned unsorted or only partly
        // sorted.
        try {
            Collections.sort(friendList, FriendNameComparator.getInstance());
        } catch (Exception e) {
            Logger2.exception(e, "FriendListSortException", true);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return friendList;
    }

    /**
     * 获取正在更新用户信息的userId集合
     */
    public static Set<Integer> getUpdatingUserIds() {
        // Returns the live set itself, not a copy; updateFriendUpdInfos adds to it and
        // removeUpdatingUserId removes from it.
        return updatingUserIds;
    }

    /**
     * 根据好友来源获取好友来源文字信息
     *
     * @param module 来源模块
     * @return 好友来源文字信息
     */
    public static String getApplySourceText(int module) {
        int strId;
        // Maps a source module to a string resource; 405 and any module not listed fall to the
        // default text. Example: module 13 picks friend_apply_match_game, which is formatted into
        // the "come from" string and wrapped in parentheses.
        switch (module) {
            case 1:
                strId = R.string.vst_string_new_friend_apply_secret_hole;
                break;
            case 3:
                strId = R.string.friend_apply_chat_room;
                break;
            case 5:
                strId = R.string.friend_apply_message;
                break;
            case 8:
                strId = R.string.friend_apply_werewolf;
                break;
            case 10:
                strId = R.string.friend_apply_draw_guess;
                break;
            case 11:
                strId = R.string.friend_apply_invitation;
                break;
            case 12:
                strId = R.string.vst_string_friend_apply_dynamic;
                break;
            case 13:
                strId = R.string.friend_apply_match_game;
                break;
            case 15:
                strId = R.string.vst_string_msg_from_module_meet;
                break;
            case 405:
            default:
                strId = R.string.friend_apply_play_guy;
                break;
        }

        return "(" + AppContext.getFormattedString(
                R.string.vst_string_apply_friend_come_from, AppContext.getApplication().getString(strId)) + ")";
    }

    /**
     * 获取好友名称，非好友时返回null
     */
    public static String getFriendName(int userId) {
        // Unlike getDisplayName there is no fallback: a non-friend or an empty friend name gives
        // null.
        if (isFriend(userId)) {
            Friend friend = getFriend(userId);
            if (friend != null && !TextUtils.isEmpty(friend.getUserName())) {
                return friend.getUserName();
            }
        }
        return null;
    }

    public static String getHelloWords() {
        return helloWords;
    }

    /**
     * 通过规则获取用户的显示名称 规则：好友名称 > 名片名称
     */
    public static String getDisplayName(int userId) {
        // A friend's own cached name wins; otherwise the loaded user card's name is used.
        if (isFriend(userId)) {
            Friend friend = getFriend(userId);
            if (friend != null && !TextUtils.isEmpty(friend.getUserName())) {
                return friend.getUserName();
            }
        }
        UserCard card = UserCardManager.loadCard(userId, null, false, false);
        if (!TextUtils.isEmpty(card.getUserName())) {
            return card.getUserName();
        }
        // The result is never null: an empty card name yields the empty string, which callers such
        // as getDisplayNameOr test with isEmpty.
        return "";
    }

    /**
     * 获取用户显示名称，为空时返回备选名称
     *
     * @param userId      用户Id
     * @param description 备选名称
     * @return 用户昵称
     */
    public static String getDisplayNameOr(int userId, String description) {
        // Example: an empty display name with description "Guest" returns "Guest"; with a null or
        // empty description it returns "".
        String name = getDisplayName(userId);
        if (TextUtils.isEmpty(name)) {
            if (TextUtils.isEmpty(description)) {
                return "";
            }
            return description;
        }
        return name;
    }

    /**
     * 获取星标好友列表
     */
    public static List<Friend> getXingFriends() {
        List<Friend> friendList = new ArrayList<>(0);
        synchronized (friendCache) {
            HanziToPinyinEx pinyinEx = HanziToPinyinEx.getInstance();
            // Same purge of a 0 key with a restart from index 0 as in getSortedFriends.
            for (int i = 0; i < friendCache.size(); i++) {
                int key = friendCache.keyAt(i);
                // 移除userId为0的数据，并从头重新遍历
                if (key == 0) {
                    friendCache.remove(key);
                    friendList.clear();
                    i = -1;
                    continue;
                }
                Friend friend = friendCache.get(key);
                // Only friends whose flag is exactly 1 are listed; each one is copied into a new
                // Friend, so the sort-key changes below never touch the cached object.
                if (friend.getIsXingFriend() == 1) {
                    Friend xingFriend = new Friend();
                    xingFriend.setUserId(friend.getUserId());
                    xingFriend.setIsXingFriend(friend.getIsXingFriend());
                    xingFriend.setAddFriendTime(friend.getAddFriendTime());
                    xingFriend.setFriendType(friend.getFriendType());
                    xingFriend.setNewUserName(friend.getNewUserName());
                    xingFriend.setUserName(friend.getUserName());
                    // Every copy gets the same star string as its sort key, which getSortLetter
                    // maps to '★'; the real name ordering is carried by the separate star sort
                    // keys set next.
                    xingFriend.setOriginalSortKey(AppContext.getApplication().getString(R.string.vst_string_circle_xing_icon));
                    xingFriend.setSortKey(xingFriend.getOriginalSortKey());
                    xingFriend.setOriginalXingSortKey(getDisplayName(friend.getUserId()));
                    xingFriend.setXingSortKey(pinyinEx.getPinyinEx(xingFriend.getOriginalXingSortKey()));
                    friendList.add(xingFriend);
                }
            }
        }
        // XingFriendComparator orders by the star sort keys, because the ordinary sort key is
        // identical for all copies.
        Collections.sort(friendList, XingFriendComparator.getInstance());
        return friendList;
    }

    /**
     * 根据好友userId获取用户的活跃信息
     *
     * @param userId userId
     * @return 活跃信息
     */
    public static ActiveStatus getActiveStatus(int userId) {
        // Takes no lock; writes to this map are funneled through the UI thread by putActiveStatus
        // and clearActiveStatuses.
        return activeStatusCache.get(userId);
    }

    /**
     * 是否已经有好友
     *
     * @return true:已经有至少一个好友
     */
    public static boolean hasFriends() {
        synchronized (friendCache) {
            // Counts cached entries only; the official entry from createOfficialFriend is never in
            // the cache.
            return friendCache.size() > 0;
        }
    }

    /**
     * 初始化信息，包括请求网络
     */
    public static void init(boolean localOnly) {
        Logger2.info("========= FriendManager, init: ========= initLocalOnly: " + localOnly);

        // The local tables are read first and synchronously, so the caches hold stored data before
        // any of the network requests below is sent.
        loadFriends();
        loadSecondaryFriends();
        loadFriendUpdInfos();

        ImageCacheManager.loadBackgrounds();

        if (!localOnly) {
            // Skipped when localOnly is true; the replies are handled outside this class.
            FriendApi.getFriendList();
            FriendApi.getAllBlackList();
            FriendApi.getFriendApplyList();
        }
    }

    /**
     * 当前用户是否可以聊天，网络未连接或名片状态不允许时无法聊天
     *
     * @param userId 用户Id
     */
    public static boolean canChat(int userId) {
        // With no network connection the user cannot chat, whatever the card says.
        if (!NetworkHelper.isConnected(AppContext.getApplication())) {
            return false;
        }
        UserCard card = UserCardManager.getCard(userId);
        // For a friend any non-zero chat-open state is enough, while a non-friend needs exactly 1;
        // both also need a card and a call state of 0. Example: chat-open state 2 allows a friend
        // but blocks a stranger.
        if (isFriend(userId)) {
            return card != null && card.getChatOpenState() != 0 && card.getCallState() == 0;
        } else {
            return card != null && card.getChatOpenState() == 1 && card.getCallState() == 0;
        }
    }

    /**
     * 返回是否隐藏推荐好友
     */
    public static boolean isHideRecommend() {
        return hideRecommend;
    }

    /**
     * 根据好友ID判断是否是二级好友
     *
     * @param userId userId
     * @return true:是二级好友 ，false:否
     */
    public static boolean isSecondaryFriend(int userId) {
        synchronized (secondaryFriendCache) {
            return secondaryFriendCache.get(userId) != null;
        }
    }

    /**
     * 根据userId判定是否是好友
     *
     * @param userId userId
     */
    public static boolean isFriend(int userId) {
        synchronized (friendCache) {
            return friendCache.get(userId) != null;
        }
    }

    /**
     * 判断某人是否是Vip好友
     *
     * @param friend friend
     * @return 用户类型为1或6时返回true
     */
    public static boolean isVipFriend(Friend friend) {
        if (friend == null) {
            return false;
        }
        return friend.getUserType() == 1 || friend.getUserType() == 6;
    }

    /**
     * 通信是否禁用
     *
     * @return 始终返回false
     */
    public static boolean isDisabled() {
        return false;
    }

    /**
     * 加载所有二级好友缓存
     */
    private static void loadSecondaryFriends() {
        // Reads only type 2 rows; the cache is cleared and refilled under one lock, and a repeated
        // user id keeps the last row read.
        List<Friend> friendList = DatabaseManager
                .getDataTable(DbCommon.class, TableFriend.class).loadAllFriendWithType(2);

        synchronized (secondaryFriendCache) {
            secondaryFriendCache.clear();
            for (Friend friend : friendList) {
                secondaryFriendCache.put(friend.getUserId(), friend);
            }
        }

    }

    /**
     * Rebuilds the update-record list from its own database; the list is cleared even when the
     * load returns null, so a null result leaves it empty.
     */
    private static void loadFriendUpdInfos() {
        List<FriendUpdInfo> resultList =
                DatabaseManager.getDataTable(FriendUpdDatabase.class, FriendUpdTable.class).loadAll();
        synchronized (friendUpdInfoList) {
            friendUpdInfoList.clear();
            if (resultList == null) {
                return;
            }
            for (FriendUpdInfo info : resultList) {
                // Records for the current master user are left out on load, although
                // updateFriendUpdInfos does keep them in memory.
                if (info.getUserId() == MasterManager.getMasterId()) {
                    continue;
                }
                friendUpdInfoList.add(info);
            }
        }
    }

    /**
     * 加载本地好友列表
     */
    public static void loadFriends() {
        // Reads only type 0 rows; a null result returns before the clear, so the previous cache
        // contents stay in place.
        List<Friend> friendList = DatabaseManager.getDataTable(DbCommon.class, TableFriend.class).loadAllFriendWithType(0);
        if (friendList == null) {
            Logger2.debug("FriendManager", "db data is null");
            return;
        }
        Logger2.debug("FriendManager", "db data size : " + friendList.size());

        synchronized (friendCache) {
            friendCache.clear();
            HanziToPinyinEx pinyinEx = HanziToPinyinEx.getInstance();
            for (Friend friend : friendList) {
                // The friend has not been put into the cleared cache yet, so getDisplayName misses
                // it here and takes the user-card name; getSortedFriends recomputes both keys
                // later from the cached name.
                friend.setOriginalSortKey(getDisplayName(friend.getUserId()));
                friend.setSortKey(pinyinEx.getPinyinEx(friend.getOriginalSortKey()));
                friendCache.put(friend.getUserId(), friend);
            }
        }

    }

    /**
     * 查询与某好友的关系
     *
     * @param userId   用户Id
     * @param callback 好友查询结果回调
     */
    public static void queryUserRelation(final int userId, final Callback callback) {
        // Always checks the network first, which shows a toast and sends nothing when it is
        // unavailable.
        queryUserRelationWithNetCheck(userId, true, callback);
    }

    /**
     * 查询与某好友的关系
     *
     * @param userId        用户Id
     * @param checkNetState 发送请求之前是否检测网络连通性
     * @param callback      好友查询结果回调
     */
    public static void queryUserRelationWithNetCheck(final int userId, final boolean checkNetState,
                                                     final Callback callback) {
        if (checkNetState && !NetworkHelper.isAvailable(AppContext.getApplication())) {
            ToastUtils.showResourceDefault(R.string.common_network_poor);
            return;
        }
        // The transaction key is built from the user id, for example 42 gives
        // "42_onQueryUserRelation", and it times out after 15 seconds; the timeout and creation
        // events do nothing, so the callback is never called on timeout.
        ClientTransaction transaction = TransactionManager.newTransaction(String.format("%s_onQueryUserRelation", userId)
                , userId, 15 * 1000L, new ClientTransaction.TransactionListener() {
                    @Override
                    public void onTransactionCreated(Object id, boolean success) {
                    }

                    @Override
                    public void onTransactionCompleted(Object id, Object result) {
                        if (id.equals(id)) {
                            // The transaction result is cast to Friend and handed to the callback
                            // with the user id and 0.
                            Friend friend = (Friend) result;
                            if (callback != null) {
                                callback.onCallback(userId, 0, friend);
                            }
                        }
                    }

                    @Override
                    public void onTransactionTimeout(Object id) {
                    }
                });
        // A query already pending under the same key reports itself as repeated, so no second
        // network request is sent for it.
        if (!transaction.isRepeated()) {
            FriendApi.queryUserRelation(userId);
        }
    }

    /**
     * 根据好友ID删除二级好友缓存
     *
     * @param userId userId
     */
    static void removeSecondaryFriend(int userId) {
        synchronized (secondaryFriendCache) {
            secondaryFriendCache.remove(userId);
        }
    }

    /**
     * 移除临时好友
     *
     * @param userId 目标用户Id
     */
    static void removeTempFriend(int userId) {
        // Removes every entry with this id, not just the first; any exception during the scan is
        // swallowed and ends the removal at that point.
        synchronized (tempFriendList) {
            try {
                for (Iterator<Friend> it = tempFriendList.iterator(); it.hasNext(); ) {
                    Friend friend = it.next();
                    if (friend.getUserId() == userId) {
                        it.remove();
                    }
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Only drops the cached entry; the database rows are left untouched.
     */
    public static void removeFriend(int userId) {
        synchronized (friendCache) {
            friendCache.remove(userId);
        }
    }

    public static void deleteFriendApply(int userId) {
        // Every change to FriendApplyTable in this class is followed by this same message.
        DatabaseManager.getDataTable(DbCommon.class, FriendApplyTable.class).deleteByUserId(userId);
        MessageProxy.sendMessage(40060010, 0);
    }

    public static void updateFriendApplyState(int userId, int applyState) {
        // Both values are passed to the table's deleteByUserState, then the same message as
        // deleteFriendApply is sent.
        DatabaseManager.getDataTable(DbCommon.class, FriendApplyTable.class).deleteByUserState(userId, applyState);
        MessageProxy.sendMessage(40060010, 0);
    }

    /**
     * 弹出确认框，确认后将用户加入黑名单
     *
     * @param userId 用户Id
     */
    public static void addToBlacklist(final Context context, final int userId) {
        // A master user id of 0 opens the login screen instead of the dialog.
        if (MasterManager.getMaster().getUserId() == 0) {
            LoginDialogUI.startActivity(context);
            return;
        }
        // Blocking the person currently in an active call is refused. This path and the offline
        // path below cast context to BaseActivity, so the context must be one.
        if (CallManager.isCallActive2() && CallManager.getInstance().getCalleeUserId() == userId) {
            ((BaseActivity) context).showToast(R.string.vst_common_toast_calling_not_operate);
            return;
        }
        new AlertDialogEx.Builder(context)
                .setTitle(R.string.common_prompt)
                .setMessage(R.string.vst_string_friends_tip_confirm_add_blacklist)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.vst_string_common_ok, (dialogInterface, i) -> {
                    // The network is checked when OK is pressed, not when the dialog opens.
                    if (NetworkHelper.isAvailable(context)) {
                        FriendApi.addBlackList(userId);
                    } else {
                        ((BaseActivity) context).showToast(R.string.vst_string_common_network_unavailable);
                    }
                }).create().show();

    }

    /**
     * 删除好友更新信息
     *
     * @param userId 用户Id
     */
    public static void removeFriendUpdInfo(final int userId) {
        synchronized (friendUpdInfoList) {
            // Walks a copy so that removing from friendUpdInfoList cannot break the loop's
            // iterator.
            List<FriendUpdInfo> list = new ArrayList<>(friendUpdInfoList);
            for (FriendUpdInfo info : list) {
                if (info.getUserId() != userId) {
                    continue;
                }
                friendUpdInfoList.remove(info);
            }
        }

        // The database delete is posted to the common thread, so it can finish after this method
        // has returned, while the memory copy is already gone.
        Dispatcher.runOnCommonThread(() -> DatabaseManager
                .getDataTable(FriendUpdDatabase.class, FriendUpdTable.class).deleteByUserId(userId));

    }

    /**
     * 添加好友至二级好友缓存
     *
     * @param friend friend
     */
    static void putSecondaryFriend(Friend friend) {
        if (friend != null) {
            synchronized (secondaryFriendCache) {
                // An existing entry is kept and the new object is dropped; updateFriend, by
                // contrast, copies the new data into the entry it already has.
                if (secondaryFriendCache.get(friend.getUserId()) == null) {
                    secondaryFriendCache.put(friend.getUserId(), friend);
                }
            }
        }
    }

    public static void removeUpdatingUserId(int userId) {
        // Uses the friendUpdInfoList lock, the same one updateFriendUpdInfos holds while adding
        // ids to this set.
        synchronized (friendUpdInfoList) {
            updatingUserIds.remove(userId);
        }
    }

    /**
     * 添加临时好友
     *
     * @param friend 好友信息
     */
    static void addTempFriend(Friend friend) {
        if (friend != null) {
            synchronized (tempFriendList) {
                // The duplicate check goes through List.contains and so through Friend.equals.
                if (!tempFriendList.contains(friend)) {
                    tempFriendList.add(friend);
                }
            }
        }

    }

    public static void requestRecommend(final Context context) {
        // The toast appears only when both checks report no network.
        if (!NetworkHelper.isConnected(context) && !NetworkHelper.isAvailable(context)) {
            ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable);
            return;
        }
        int gender = UserCardManager.getMasterCard().getGenderType();
        // A gender of 0 on the master card is replaced by the session's platform value when a
        // session exists.
        if (gender == 0) {
            AuthSession session = SessionHolder.getSession();
            if (session != null) {
                gender = session.getPlatform();
            }
        }
        UserRankApi.getRecommendUserList(gender, httpResult -> {
            boolean hasRecommend = false;
            final List<Integer> ids;
            RecommendInfo info = (RecommendInfo) httpResult.getObject();
            // helloWords is stored on any successful reply carrying info, even one with an empty
            // id list.
            if (httpResult.isSuccess() && info != null) {
                ids = info.getIds();
                if (ids != null && ids.size() > 0) {
                    hasRecommend = true;
                }
                helloWords = info.getHelloWords();
                if (hasRecommend) {
                    // hideRecommend is updated only when there are ids; an empty reply leaves the
                    // old value in place.
                    hideRecommend = info.getHideState() == 1; // 1:隐藏
                    if (!hideRecommend) { // 有推荐列表并且没有隐藏推荐列表
                        // After 2000 ms on the UI thread the dialog is shown on the top activity;
                        // if there is no top activity, task pops are re-enabled instead. The
                        // return skips the shared tail below.
                        Dispatcher.delayRunOnUiThread(() -> {
                            FriendManager.setRecommendLoading(false);
                            FragmentActivity topActivity = AppContext.getTopActivity();
                            if (topActivity != null && ids != null) {
                                new RecommendDialog(topActivity, ids).show();
                            } else {
                                TaskPopManager.setPopEnabled(true);
                                TaskPopManager.tryShowPop();
                            }
                        }, 2000);
                        return;
                    }
                    // 隐藏推荐列表时，直接提交推荐的用户Id列表
                    FriendApi.sendUserIdList(ids);
                }
            }
            // Reached on failure, on a missing or empty id list, and in the hidden case; each of
            // these clears the loading flag and re-enables task pops at once.
            FriendManager.setRecommendLoading(false);
            TaskPopManager.setPopEnabled(true);
            TaskPopManager.tryShowPop();
        });
    }

    /**
     * 发送添加某用户为好友的申请请求，使用默认验证语
     *
     * @param userId 目标用户Id
     * @param module 来源模块
     */
    public static void requestAddFriend(final int userId, int module) {
        // Sends the placeholder text as the verification message without showing any dialog.
        sendAddFriendRequestWithText(userId, module, AppContext.getApplication().getString(R.string.vst_string_apply_friend_tip_placeholder));
    }

    /**
     * 清除二级好友缓存、好友缓存及活跃状态
     */
    public static void clearAll() {
        // Clears the secondary friends, then the friends, then the activity states, and that last
        // clear happens later on the UI thread. Temporary friends, online states and update
        // records are kept.
        clearFriends();
        clearFriendCache();
        clearActiveStatuses();
    }

    /**
     * 显示输入验证语并发送好友申请的对话框
     *
     * @param context       context
     * @param userId        用户Id
     * @param fromModule    来源模块
     * @param updateContact 未使用
     */
    public static void showAddFriendDialog(final Context context, final int userId, final int fromModule, final boolean updateContact) {
        showAddFriendDialogWithCallback(context, userId, fromModule, updateContact, null);
    }

    /**
     * 清除缓存中保存的所有二级好友
     */
    public static void clearFriends() {
        synchronized (secondaryFriendCache) {
            secondaryFriendCache.clear();
        }
    }

    public static void showAddFriendDialogWithCallback(final Context context, final int userId, final int fromModule,
                                                       final boolean updateContact, final Function<Boolean, Boolean> callback) {
        // Input is limited to 15 ems, and the soft keyboard is hidden through the top activity on
        // both buttons.
        new InputDialog.Builder(context).setCanceledOnTouchOutside(false)
                .setTitle(context.getString(R.string.vst_string_friends_add_friend_request)).setHint(context.getString(R.string.vst_string_apply_friend_tip_placeholder))
                .setMaxEms(15).setCancelButton(context.getString(R.string.common_cancel), input -> ActivityHelper.defaultHideSoftInput(AppContext.getTopActivity()))
                .setOkButton(context.getString(R.string.vst_string_common_ok), input -> {
                    // Empty input is replaced by the same placeholder text shown as the hint, so a
                    // message is always sent.
                    if (TextUtils.isEmpty(input)) {
                        input = AppContext.getApplication().getString(R.string.vst_string_apply_friend_tip_placeholder);
                    }
                    ActivityHelper.defaultHideSoftInput(AppContext.getTopActivity());
                    // The callback, when given, is handed on and later receives true once the
                    // request has been sent.
                    doSendAddFriendRequest(userId, fromModule, input, callback);
                }).create().show();
    }

    /**
     * 将删除缓存中保存临时好友列表
     */
    public static void clearTempFriends() {
        synchronized (tempFriendList) {
            tempFriendList.clear();
        }
    }

    /**
     * 更新好友信息，已存在时复制通用数据，否则加入缓存
     */
    public static void updateFriend(final Friend friend) {
        if (friend == null) {
            return;
        }

        // An existing friend object is updated in place through copyCommonData, so references
        // already held, such as items in lists from getSortedFriends, see the new data; sort keys
        // are not recomputed here.
        synchronized (friendCache) {
            Friend oldFriend = friendCache.get(friend.getUserId());
            if (oldFriend != null) {
                oldFriend.copyCommonData(friend);
            } else {
                friendCache.put(friend.getUserId(), friend);
            }
        }
    }

    static void clearFriendCache() {
        synchronized (friendCache) {
            friendCache.clear();
        }
    }

    /**
     * 请求添加某好友
     *
     * @param module              调用来源页面
     * @param userId              目标用户Id
     * @param isFromBambooOrPlaza 未使用
     */
    public static void sendAddFriendRequest(final Context context, final int userId, final int module, final boolean isFromBambooOrPlaza) {
        // Ignores context and the flag and behaves exactly like requestAddFriend.
        sendAddFriendRequestWithText(userId, module, AppContext.getApplication().getString(R.string.vst_string_apply_friend_tip_placeholder));
    }

    /**
     * 将一个好友活跃信息放进缓存
     *
     * @param status 某好友活跃状态
     */
    public static void putActiveStatus(final ActiveStatus status) {
        // Instead of a lock, every write runs on the main thread: straight away when already
        // there, otherwise posted, so the status becomes visible only after the UI thread runs it.
        if (Dispatcher.checkOnMain()) {
            activeStatusCache.put(status.getPeerID(), status);
        } else {
            Dispatcher.runOnUiThread(() -> activeStatusCache.put(status.getPeerID(), status));
        }
    }

    /**
     * 发送好友请求，自定义请求验证语，无Ui提示框
     *
     * @param userId      目标用户Id
     * @param fromModule  调用来源
     * @param verifyTitle 验证语
     */
    public static void sendAddFriendRequestWithText(int userId, int fromModule, String verifyTitle) {
        doSendAddFriendRequest(userId, fromModule, verifyTitle, null);
    }

    /**
     * 放置一个用户在线状态信息到缓存
     */
    public static void putUserState(UserState userState) {
        // A null state is ignored; a new state for the same user replaces the old one.
        if (userState == null) {
            return;
        }
        synchronized (userStateCache) {
            userStateCache.put(userState.getUserId(), userState);
        }
    }

    public static void doSendAddFriendRequest(int userId, int fromModule, String verifyTitle, Function<Boolean, Boolean> callback) {
        // Honor values for the master user are fetched first, and the add request carrying wealth,
        // online minutes, charm and gender is sent only inside that callback.
        UserDisplayUtils.queryUserAndHonorByFlag(MasterManager.getMasterId(), (userCard, honor) -> {
            FriendApi.addFriend(userId, fromModule, verifyTitle, honor.getWealth(), honor.getOnlineMinutes(), honor.getCharm(), honor.getGender());
            if (callback != null) {
                // Only true is ever passed, and the function's return value is ignored.
                callback.apply(true);
            }
        }, false);
    }

    /**
     * 设置用户的名片拉取时间
     */
    public static void setLastUpdateUserCardTime(int userId, long lastUpdUserCardDt) {
        // Has no effect for users who are not in the friend cache.
        Friend friend = getFriend(userId);
        if (friend != null) {
            friend.setLastUpdateUserCardDT(lastUpdUserCardDt);
        }
    }

    /**
     * 生成官方小助手
     */
    public static Friend createOfficialFriend() {
        // A new object is built on every call, with user id 10002, friend type 0 and no star flag.
        Friend friend = new Friend();
        friend.setUserId(10002);
        friend.setUserName(AppContext.getApplication().getString(R.string.vst_string_friends_torvedor_official));
        friend.setFriendType(0);
        friend.setIsXingFriend(0);

        HanziToPinyinEx pinyinEx = HanziToPinyinEx.getInstance();
        // Without a pinyin helper both sort keys stay unset, and the comparators then place the
        // entry after every friend that has a key.
        if (pinyinEx != null) {
            friend.setOriginalSortKey(AppContext.getApplication().getString(R.string.vst_string_friends_torvedor_official));
            friend.setSortKey(pinyinEx.getPinyinEx(friend.getOriginalSortKey()));
        }
        return friend;
    }

    public static void setRecommendLoading(boolean recommendLoading) {
        FriendManager.recommendLoading = recommendLoading;
    }

    /**
     * 主动清除所有活跃状态
     */
    public static void clearActiveStatuses() {
        // The clear is always posted to the UI thread, even when called from it, so it runs later.
        Dispatcher.runOnUiThread(activeStatusCache::clear);
    }

    /**
     * 设置用户显示名文本
     *
     * @param userId      用户Id
     * @param tv          显示用户名文本的View
     * @param emojiParser emoji解析器
     */
    public static void setDisplayNameText(int userId, TextView tv, ParseIOSEmoji.EmojiType emojiParser) {
        // Uses getDisplayName, so an unknown user shows the empty string; tv must not be null.
        tv.setText(ParseIOSEmoji.getContainFaceString(tv.getContext(), FriendManager.getDisplayName(userId), emojiParser));
    }

    /**
     * 清除二级好友、临时好友缓存以及数据库中的二级好友数据
     */
    public static void resetFriendData() {
        FriendManager.clearFriends();
        // Type 0 friends are not touched here: the memory caches for secondary and temporary
        // friends are cleared, and only type 2 rows are deleted from the table.
        FriendManager.clearTempFriends();

        if (DatabaseManager.getDataTable(DbCommon.class, TableFriend.class) != null) {
            DatabaseManager.getDataTable(DbCommon.class, TableFriend.class).removeFriendByType(2);
        }

        AppContext.setDebug(false);
    }

    /**
     * 处理非好友且申请状态为3或4的申请记录
     */
    public static void cleanInvalidApplies() {
        // Runs on the database thread; isFriend there takes the friendCache lock, so the check
        // sees the friend cache as it is at that moment.
        Dispatcher.runOnDBSingleThread(() -> {
            List<FriendApplyInfo> friendApplyInfoList = DatabaseManager.getDataTable(DbCommon.class, FriendApplyTable.class).getApplyInfoList();
            if (friendApplyInfoList != null) {
                Iterator<FriendApplyInfo> iterator = friendApplyInfoList.iterator();
                while (iterator.hasNext()) {
                    FriendApplyInfo applyInfo = iterator.next();

                    // Only applies from people who are not friends and whose state is 3 or 4 are
                    // deleted, each by user id and state; the list being walked is a snapshot, so
                    // the deletes do not disturb it.
                    if (!isFriend(applyInfo.getUserId()) && (applyInfo.getApplyState() == 3
                            || applyInfo.getApplyState() == 4)) {
                        DatabaseManager.getDataTable(DbCommon.class, FriendApplyTable.class).deleteByUserState(applyInfo.getUserId(), applyInfo.getApplyState());
                    }
                }
                // Sent once after the loop, even when nothing was deleted, but not when the table
                // returned null.
                MessageProxy.sendMessage(40060010, 0);
            }
        });
    }

    /**
     * 清理数据库所有本地申请记录
     */
    public static void clearApplyInfos() {
        DatabaseManager.getDataTable(DbCommon.class, FriendApplyTable.class).clearTable();
        MessageProxy.sendMessage(40060010, 0);
    }

    /**
     * 更新好友更新信息
     *
     * @param userList 用户列表
     */
    public static synchronized void updateFriendUpdInfos(List<FriendUpdInfo> userList) {
        synchronized (friendUpdInfoList) {
            for (FriendUpdInfo info : userList) {
                boolean isExist = false;
                // Merges by user id: an existing record takes the new type and value, otherwise
                // the incoming record is appended. Example: the list holds {7, type 1} and {7,
                // type 2} arrives, so the stored record becomes type 2 and 7 is added to
                // updatingUserIds.
                for (FriendUpdInfo friendInfo : friendUpdInfoList) {
                    if (friendInfo.getUserId() == info.getUserId()) {
                        friendInfo.setType(info.getType());
                        friendInfo.setValue(info.getValue());
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    friendUpdInfoList.add(info);
                }
                // The master's own id is kept out of updatingUserIds, though its record is still
                // merged above.
                if (info.getUserId() != MasterManager.getMasterId()) {
                    updatingUserIds.add(info.getUserId());
                }
                // One save is posted per incoming record, new or existing, and it saves the
                // incoming object rather than the merged one in the list.
                Dispatcher.runOnCommonThread(() -> DatabaseManager
                    .getDataTable(FriendUpdDatabase.class, FriendUpdTable.class).saveInfo(info));
            }
        }

    }

    /**
     * 根據是否朋友設置view顯示與隱藏
     */
    public static void setVisibleIfFriend(View view, int userId) {
        synchronized (friendCache) {
            // Reads the cache under its lock and hides the view completely (GONE) for non-friends.
            view.setVisibility(friendCache.get(userId) == null ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 根据好友名称获取字母
     *
     * @param name name
     * @return 字母
     */
    public static char getSortLetter(String name) {
        // The star placeholder from getXingFriends maps to '★', and a blank name to '#'.
        if (name.equals(AppContext.getApplication().getString(R.string.vst_string_circle_xing_icon))) {
            return '★';
        }
        if (name.trim().length() == 0) {
            return '#';
        }
        // Only the first character of the trimmed name is tested against ASCII letters. Examples:
        // " bob" gives 'B'; a name starting with a digit or a CJK character gives '#'.
        char head = name.trim().substring(0, 1).charAt(0);
        Matcher matcher = Pattern.compile("^[A-Za-z]+$").matcher("" + head);
        if (matcher.matches()) {
            matcher.reset();
            return Character.toUpperCase(head);
        }
        matcher.reset();
        return '#';
    }

    /**
     * Orders friends for getSortedFriends; the Collator is taken once with the default locale, so
     * a later locale change is not picked up.
     */
    private static class FriendNameComparator implements Comparator<Friend> {
        private final Collator collator;

        private FriendNameComparator() {
            collator = Collator.getInstance();
        }

        public static FriendNameComparator getInstance() {
            return InstanceHolder.get();
        }

        /**
         * The holder class is initialized on first use of get, which the JVM performs once and
         * thread-safely, so only one comparator is ever built.
         */
        private abstract static class InstanceHolder {
            private static final FriendNameComparator instance = new FriendNameComparator();

            static FriendNameComparator get() {
                return instance;
            }
        }

        @Override
        public int compare(Friend lhs, Friend rhs) {
            return compareByName(lhs, rhs);
        }

        public int compareByName(Friend lhs, Friend rhs) {
            // In RTL layouts the display names themselves are collated, because the pinyin keys
            // are meant for Chinese names.
            if (RtlUtils.isRTL()) {
                String lhsKey = lhs.getOriginalSortKey();
                String rhsKey = rhs.getOriginalSortKey();
                if (TextUtils.isEmpty(lhsKey) && TextUtils.isEmpty(rhsKey)) {
                    return 0;
                }
                // An empty key sorts after any non-empty one, whichever side it is on.
                if (TextUtils.isEmpty(lhsKey) && !TextUtils.isEmpty(rhsKey)) {
                    return 1;
                }
                if (!TextUtils.isEmpty(lhsKey) && TextUtils.isEmpty(rhsKey)) {
                    return -1;
                }
                return collator.compare(lhsKey, rhsKey);

            } else {
                String lhsKey = lhs.getSortKey();
                String rhsKey = rhs.getSortKey();
                if (TextUtils.isEmpty(lhsKey) && TextUtils.isEmpty(rhsKey)) {
                    return 0;
                }
                if (TextUtils.isEmpty(lhsKey) && !TextUtils.isEmpty(rhsKey)) {
                    return 1;
                }
                if (!TextUtils.isEmpty(lhsKey) && TextUtils.isEmpty(rhsKey)) {
                    return -1;
                }
                char c1 = lhsKey.charAt(0);
                char c2 = rhsKey.charAt(0);

                // 都为字母的或者都不为字母的按照筛选规则
                if (Character.isLetter(c1) && Character.isLetter(c2)
                        || (!Character.isLetter(c1) && !Character.isLetter(c2))) {
                    return collator.compare(lhsKey, rhsKey);
                } else if (Character.isLetter(c1)) {
                    return -1;
                } else {
                    return 1;
                }
            }
        }
    }

    /**
     * Orders the star-friend copies from getXingFriends by their star sort keys, with the same
     * empty-last and letters-first rules as FriendNameComparator.
     */
    private static class XingFriendComparator implements Comparator<Friend> {

        private final Collator collator;
        /**
         * volatile makes the double-checked creation in getInstance publish a fully built
         * comparator to other threads.
         */
        private static volatile XingFriendComparator instance;

        private XingFriendComparator() {
            collator = Collator.getInstance();
        }

        public static XingFriendComparator getInstance() {
            if (instance == null) {
                synchronized (XingFriendComparator.class) {
                    if (instance == null) {
                        instance = new XingFriendComparator();
                    }
                }
            }
            return instance;
        }

        @Override
        public int compare(Friend lhs, Friend rhs) {
            return compareByXingName(lhs, rhs);
        }

        public int compareByXingName(Friend lhs, Friend rhs) {
            // RTL layouts collate the original star-sorted names; other layouts use their pinyin
            // forms below.
            if (RtlUtils.isRTL()) {
                String lhsKey = lhs.getOriginalXingSortKey();
                String rhsKey = rhs.getOriginalXingSortKey();
                if (TextUtils.isEmpty(lhsKey) && TextUtils.isEmpty(rhsKey)) {
                    return 0;
                }
                if (TextUtils.isEmpty(lhsKey) && !TextUtils.isEmpty(rhsKey)) {
                    return 1;
                }
                if (!TextUtils.isEmpty(lhsKey) && TextUtils.isEmpty(rhsKey)) {
                    return -1;
                }
                return collator.compare(lhsKey, rhsKey);
            }
            String lhsKey = lhs.getXingSortKey();
            String rhsKey = rhs.getXingSortKey();
            if (TextUtils.isEmpty(lhsKey) && TextUtils.isEmpty(rhsKey)) {
                return 0;
            }
            if (TextUtils.isEmpty(lhsKey) && !TextUtils.isEmpty(rhsKey)) {
                return 1;
            }
            if (!TextUtils.isEmpty(lhsKey) && TextUtils.isEmpty(rhsKey)) {
                return -1;
            }
            char c1 = lhsKey.charAt(0);
            char c2 = rhsKey.charAt(0);

            // 都为字母的或者都不为字母的按照筛选规则
            if (Character.isLetter(c1) && Character.isLetter(c2)
                    || !Character.isLetter(c1) && !Character.isLetter(c2)) {
                return collator.compare(lhsKey, rhsKey);
            } else if (Character.isLetter(c1)) {
                return -1;
            } else {
                return 1;
            }
        }
    }
}
