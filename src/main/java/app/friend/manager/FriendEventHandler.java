/*
 * Applies the results of friend-related server callbacks to the app's in-memory state, the local
 * database and the UI. Each FriendEventListener method takes a result code and a payload, updates
 * the shared static holders (FriendManager, UserCardManager, ChatRepository and others), writes
 * matching rows through DatabaseManager tables, and then broadcasts a numeric MessageProxy message
 * so that screens can refresh. Friend-apply entries go through fillApplyMessage before they are
 * stored, so a stored remark with valid JSON carries an apply_msg. A few callbacks end a
 * TransactionManager transaction named after a user id, which hands the result back to whoever
 * started it. The handler keeps no fields of its own.
 */
package app.friend.manager;

import app.analytics.BadgeManager;
import app.analytics.UserCardManager;
import app.chat.ChatMessageDispatcher;
import app.chat.message.ChatMessageManager;
import app.chat.message.ChatStoreRegistry;
import app.chatroom.room.RoomUIManager;
import app.context.AppContext;
import app.group.callback.GroupManager;
import app.prefs.UserSettings;
import app.request.FriendApi;
import app.request.UserProfileRequest;

import android.content.ContentValues;
import android.text.TextUtils;

import avatar.OrnamentAvatarHelper;

import callback.SendCallback;

import chat.message.ChatRepository;

import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.db.DbCommon;
import cn.velmeria.common.torvedor.base.db.TableFriend;
import cn.velmeria.common.torvedor.base.db.TableUserCard;
import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserRelationFriend;
import cn.velmeria.common.torvedor.base.model.UserState;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import common.ui.UserDisplayUtils;

import data.store.FriendApplyTable;

import database.table.function.MessageTable;

import farm.friend.diff.AppDatabase;

import farm2.FarmManager;

import friend.model.ActiveStatus;
import friend.model.BaseApplyInfo;
import friend.model.FriendApplyInfo;
import friend.model.FriendProperty;

import im.api.model.YWImInitResult;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

import message.model.InteractionNotify;
import message.model.Message;
import message.model.TextData;
import message.model.TipsData;

import org.json.JSONException;
import org.json.JSONObject;

import randommatch2.RandomMatchController;

import singlematch.SingleMatchManager;

import task.LimitTimeTaskUI;

import toast.ToastUtils;

/**
 * 好友相关事件监听
 */
public class FriendEventHandler implements FriendEventListener {
    /**
     * 填充apply信息
     *
     * @param friendApplyInfo 添加消息
     */
    private void fillApplyMessage(FriendApplyInfo friendApplyInfo) {
        // Makes the remark JSON always carry a non-empty apply_msg. For example, a null remark
        // becomes a new object holding only the placeholder string. A remark whose apply_msg is ""
        // gets the placeholder in its place. A remark that already has text is left as it was.
        String remark = friendApplyInfo.getRemark();
        try {
            // This empty object is used when the remark is empty, so the placeholder is written
            // into a new object rather than into parsed content.
            JSONObject jsonObject = new JSONObject();
            String applyMsg = null;
            if (!TextUtils.isEmpty(remark)) {
                // A remark that is not valid JSON throws here and skips setRemark, so the entry
                // keeps its raw remark unchanged.
                jsonObject = new JSONObject(remark);
                // The null fallback means a missing key gives null, which goes to the placeholder
                // branch below; an empty value goes to the other branch.
                applyMsg = jsonObject.optString("apply_msg", null);
            }
            if (applyMsg == null) {
                jsonObject.put("apply_msg", AppContext.getApplication().getString(R.string.vst_string_apply_friend_tip_placeholder));
                remark = jsonObject.toString();
            } else if (applyMsg.equals("")) {
                jsonObject.remove("apply_msg");
                jsonObject.put("apply_msg", AppContext.getApplication().getString(R.string.vst_string_apply_friend_tip_placeholder));
                remark = jsonObject.toString();
            }
            // The remark is set on the caller's object in place, and callers store that same
            // object afterwards.
            friendApplyInfo.setRemark(remark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAddFriendResult(int result, int friendId, long applyTime, int subcode, String remark) {
        Logger2.log("---onAddFriend--- result=" + result + ", userId=" + friendId + ",requestDate=" + applyTime);
        // Result 0 with a nonzero subcode records a pending outgoing apply in state 1, already
        // read. Result 0 with subcode 0 stores nothing and sends no message here. Any failure
        // sends 40060002 with the result only, unless the subcode is 11.
        if (result == 0) {
            if (subcode != 0) {
                FriendApplyInfo friendApplyInfo = new FriendApplyInfo(friendId);
                friendApplyInfo.setApplyState(1);
                friendApplyInfo.setApplyTime(applyTime);
                friendApplyInfo.setReadState(1);
                friendApplyInfo.setRemark(remark);
                // The row is saved before the broadcasts, so listeners that reload the apply table
                // already see it.
                DatabaseManager.getDataTable(DbCommon.class, FriendApplyTable.class).saveApplyInfoSafely(friendApplyInfo, true);
                MessageProxy.sendMessage(40060002, result, friendApplyInfo.getUserId(), friendApplyInfo.getApplyState());
                MessageProxy.sendMessage(40060010, result);
            }
        } else if (subcode != 11) {
            MessageProxy.sendMessage(40060002, result);
        }
        // The task result flag is cleared whenever both task flags are set, whatever the result.
        if (LimitTimeTaskUI.isTaskFriendApply && LimitTimeTaskUI.isTaskFriendApplyResult) {
            LimitTimeTaskUI.isTaskFriendApplyResult = false;
        }
        // Picks the toast text. For example, result 1040001 while a single match call is active
        // gives the already-exist string. With no call active, subcode 13 gives the success string
        // and any other subcode gives the has-been-your-friend string. Codes not listed here fall
        // through to the send-failed string.
        int content;
        if (result == 0) {
            content = R.string.vst_string_localized_friend_apply_success;// 好友申请发送成功
        } else if (result == 1040010) {
            content = R.string.vst_string_friend_apply_data_self_send_max_null_tip;
        } else if (result == 1040001) {
            if (SingleMatchManager.isCalling()) {
                content = R.string.vst_string_friend_apply_data_self_send_already_exist;
            } else {
                if (subcode == 13) {
                    content = R.string.vst_string_localized_friend_apply_success;// 好友申请发送成功
                } else {
                    content = R.string.vst_string_localized_she_or_he_has_been_your_friend;// 对方已经是您的好友
                }
            }
        } else if (result == 1020061) {
            content = R.string.vst_string_add_friend_hour_limit;
        } else {
            content = R.string.friends_toast_send_apply_failed;// 好友申请发送失败
        }
        // Subcode 11 hides the toast, just as it hides the failure broadcast above.
        if (subcode != 11) {
            ToastUtils.showResourceDefault(content);
        }
    }

    @Override
    public void onFriendApplyChanged(int result, List<BaseApplyInfo> applyInfoList) {
        // The list is cast without a check. An element that is not a FriendApplyInfo throws
        // ClassCastException when the loop reads it.
        List<FriendApplyInfo> friendApplyList = (List<FriendApplyInfo>) (List<?>) applyInfoList;
        Logger2.log("---onFriendApplyChange--- result=" + result + ", friendApplyList.size=" +
                friendApplyList.size());
        for (FriendApplyInfo friendApplyInfo : friendApplyList) {
            // Entries with user id 0 are not normalized, stored or counted.
            if (friendApplyInfo.getUserId() == 0) {
                continue;
            }
            fillApplyMessage(friendApplyInfo);
            // State 2 adds an apply tip to the chat and stores the entry. State 4 stores the entry
            // as read, replacing all earlier rows for that user. Entries in other states are
            // normalized but not stored.
            if (friendApplyInfo.getApplyState() == 2) {
                ChatMessageManager.addFriendApplyTips(friendApplyInfo);
                DatabaseManager.getDataTable(DbCommon.class, FriendApplyTable.class).saveApplyInfoSafely(friendApplyInfo, true);
            } else if (friendApplyInfo.getApplyState() == 4) {
                // The stored remark from a state-2 row, or failing that a state-1 row, replaces
                // the remark that fillApplyMessage just filled in. This way the earlier apply text
                // is kept.
                BaseApplyInfo applyInfo = DatabaseManager.getDataTable(DbCommon.class, FriendApplyTable.class).getApplyInfo(friendApplyInfo.getUserId(), 2);
                if (applyInfo != null) {
                    friendApplyInfo.setRemark(applyInfo.getRemark());
                } else {
                    applyInfo = DatabaseManager.getDataTable(DbCommon.class, FriendApplyTable.class).getApplyInfo(friendApplyInfo.getUserId(), 1);
                    if (applyInfo != null) {
                        friendApplyInfo.setRemark(applyInfo.getRemark());
                    }
                }
                friendApplyInfo.setReadState(1);
                // Deleting every row for the user first leaves only this entry for that user.
                DatabaseManager.getDataTable(DbCommon.class, FriendApplyTable.class).deleteByUserId(friendApplyInfo.getUserId());
                DatabaseManager.getDataTable(DbCommon.class, FriendApplyTable.class).saveApplyInfoSafely(friendApplyInfo, true);
            }
        }
        // One summary broadcast is sent after the loop, even for an empty list or a nonzero
        // result. The entries above are processed whatever the result is.
        MessageProxy.sendMessage(40060010, result);
    }

    @Override
    public void onUserStatesUpdated(int result, List<UserState> userStateList) {
        // Each state is applied to memory on the calling thread right away. The database write and
        // any follow-up query run later on the common thread.
        for (UserState userState : userStateList) {
            FriendManager.putUserState(userState);
            UserCard userCard = UserCardManager.getCard(userState.getUserId());
            userCard.setNetworkType(userState.getNetworkType());
            userCard.setChatOpenState(userState.getChatOpenState());
            // One 40060001 message goes out per user, and a single 40060030 follows once the loop
            // ends.
            MessageProxy.sendMessage(40060001,
                    result, userState.getUserId(), userState.getNetworkType());
            Dispatcher.runOnCommonThread(() -> {
                // Only chat_open_state is persisted; the network type is kept in memory only.
                ContentValues values = new ContentValues();
                values.put("chat_open_state", userCard.getChatOpenState());
                DatabaseManager.getDataTable(DbCommon.class, TableUserCard.class).
                        updateUserCard(userState.getUserId(), values);
                // A network type of 0 starts an account-state query for that user.
                if (userState.getNetworkType() == 0) {
                    UserProfileRequest.queryUserAccountState(userState.getUserId());
                }
            });
        }
        MessageProxy.sendMessage(40060030, result);
    }

    @Override
    public void onStarFriendChanged(int result, int userId, int sign) {
        // On success, sign 0 removes the user and sign 1 adds the user. Any other sign changes
        // nothing, but 40060031 is still broadcast.
        if (result == 0) {
            if (sign == 0) {
                // Boxing the id makes this remove by value. With a List, a bare int would be taken
                // as an index.
                FriendManager.getExtraFriends().remove(Integer.valueOf(userId));
            } else if (sign == 1) {
                // The contains check keeps an id from being added twice.
                if (!FriendManager.getExtraFriends().contains(userId)) {
                    FriendManager.getExtraFriends().add(userId);
                }
            }
            MessageProxy.sendEmptyMessage(40060031);
        } else if (result == 1020054) {
            UserSettings.setUpdateMemberShipFlag(0);
        }
    }

    @Override
    public void onNewFriendsWelcome(int result, List<Integer> list) {
        // A failed result sends no welcome messages at all.
        if (result != 0) {
            return;
        }
        for (Integer userId : list) {
            // The hello words are read again for each user. An empty value falls back to the
            // string resource.
            String helloWord = FriendManager.getHelloWords();
            if (TextUtils.isEmpty(helloWord)) {
                helloWord = AppContext.getApplication().getString(R.string.vst_string_message_first_play);
            }
            Message message = new Message();
            message.setMediaType(0);
            message.setMsgType(102);
            message.addData(new TextData(helloWord));
            // With recommendations hidden, the message goes through sendOnlineMessage instead of
            // sendMessage.
            if (FriendManager.isHideRecommend()) {
                ChatMessageManager.sendOnlineMessage(userId, message);
            } else {
                ChatMessageManager.sendMessage(userId, message);
            }
        }
    }

    @Override
    public void onUserStateReceived(int result, UserState userState) {
        // A null state returns before any broadcast, so listeners hear nothing for it.
        if (userState == null) {
            return;
        }
        // Unlike onUserStatesUpdated, the card update and the database write run on the calling
        // thread, and no account-state query is made.
        if (result == 0) {
            FriendManager.putUserState(userState);
            UserCard userCard = UserCardManager.getCard(userState.getUserId());
            userCard.setNetworkType(userState.getNetworkType());
            userCard.setChatOpenState(userState.getChatOpenState());
            ContentValues values = new ContentValues();
            values.put("chat_open_state", userCard.getChatOpenState());
            DatabaseManager.getDataTable(DbCommon.class, TableUserCard.class).
                    updateUserCard(userCard.getUserId(), values);
        }
        // Both messages are sent even on failure, with the values of the received state.
        MessageProxy.sendMessage(40060001, result,
                userState.getUserId(), userState.getNetworkType());
        MessageProxy.sendMessage(40060030, result);
    }

    @Override
    public void onPraised(int result, int fromId, String fromNickName, int praiseTime) {
        // Any nonzero result is ignored. The name is resolved in this order: the given nickname,
        // the cached friend's name, then getUserName4.
        if (result == 0) {
            if (TextUtils.isEmpty(fromNickName)) {
                Friend friend = FriendManager.getFriend(fromId);
                if (friend != null) {
                    fromNickName = friend.getUserName();
                }
                if (TextUtils.isEmpty(fromNickName)) {
                    fromNickName = UserCardManager.getUserName4(fromId);
                }
            }
            // When every local source is empty, the card is fetched asynchronously and the notify
            // is written from its callback. The return stops the synchronous path from writing a
            // second, nameless notify.
            if (TextUtils.isEmpty(fromNickName)) {
                UserDisplayUtils.queryUserAndHonor(fromId, (userCard, userHonor) -> {
                    // A failed lookup drops the praise notify entirely.
                    if (userCard == null) {
                        return;
                    }
                    int praiseDt;
                    String praiseName = userCard.getUserName();
                    if (praiseTime == 0) {
                        // A praise time of 0 is replaced with the current epoch time in seconds.
                        praiseDt = (int) (System.currentTimeMillis() / 1000);
                    } else {
                        praiseDt = praiseTime;
                    }
                    InteractionNotify interactionNotify = new InteractionNotify();
                    interactionNotify.setNotifyType(4);
                    interactionNotify.setPraiseID(fromId);
                    interactionNotify.setPraiseName(praiseName);
                    interactionNotify.setPraiseDt(praiseDt);
                    ChatRepository.Companion.getInstance().updateNotify(interactionNotify);
                });
                return;
            }
            // This mirrors the asynchronous branch but uses the resolved nickname.
            int praiseDt;
            if (praiseTime == 0) {
                praiseDt = (int) (System.currentTimeMillis() / 1000);
            } else {
                praiseDt = praiseTime;
            }
            InteractionNotify interactionNotify = new InteractionNotify();
            interactionNotify.setNotifyType(4);
            interactionNotify.setPraiseID(fromId);
            interactionNotify.setPraiseName(fromNickName);
            interactionNotify.setPraiseDt(praiseDt);
            ChatRepository.Companion.getInstance().updateNotify(interactionNotify);
        }
    }

    @Override
    public void onGetFriendApplyList(int result, List<BaseApplyInfo> applyInfoList) {
        // This relies on the same unchecked cast as onFriendApplyChanged. Here, user id 0 entries
        // are not skipped.
        List<FriendApplyInfo> friendApplyList = (List<FriendApplyInfo>) (List<?>) applyInfoList;
        Logger2.log("---onGetFriendApplyList--- result=" + result + ", friendApplyList.size="
                + friendApplyList.size());
        if (result == 0) {
            for (FriendApplyInfo friendApplyInfo : friendApplyList) {
                fillApplyMessage(friendApplyInfo);
                // Moves each entry forward one state. An entry in state 1 becomes 2 and is saved.
                // An entry in state 2 becomes 4, is marked read, and replaces all rows for that
                // user. Entries in other states are normalized but not saved.
                if (friendApplyInfo.getApplyState() == 1) {
                    friendApplyInfo.setApplyState(2);
                    DatabaseManager.getDataTable(DbCommon.class, FriendApplyTable.class).saveApplyInfoSafely(friendApplyInfo, true);
                } else if (friendApplyInfo.getApplyState() == 2) {
                    friendApplyInfo.setApplyState(4);
                    friendApplyInfo.setReadState(1);
                    DatabaseManager.getDataTable(DbCommon.class, FriendApplyTable.class).deleteByUserId(friendApplyInfo.getUserId());
                    // This save passes false, while the state-1 branch passes true.
                    DatabaseManager.getDataTable(DbCommon.class, FriendApplyTable.class).saveApplyInfoSafely(friendApplyInfo, false);
                }
            }
            // Both branches send 40060010 with the result, so listeners refresh on failure too.
            MessageProxy.sendMessage(40060010, result);
        } else {
            MessageProxy.sendMessage(40060010, result);
        }
    }

    @Override
    public void onGetStarFriends(int result, List<Integer> starFriendList) {
        // On success the star list is replaced as a whole. On failure the current list is kept.
        if (result == 0) {
            FriendManager.getExtraFriends().clear();
            FriendManager.getExtraFriends().addAll(starFriendList);
        }
    }

    @Override
    public void onFriendListUpdated(List updInfo) {
        // Both messages are sent whatever the payload; onRefreshFriendList sends the same two only
        // on result 0.
        FriendManager.updateFriendUpdInfos(updInfo);
        MessageProxy.sendEmptyMessage(40060024);
        MessageProxy.sendEmptyMessage(40060018);
    }

    @Override
    public void onDealFriendApply(int result, int friendId, boolean agree) {
        Logger2.log("---onDealFriendApply--- result=" + result + ", friendId=" + friendId + "," +
                "isApply=" + agree);
        // Results 0 and 1040001 both count as handled. With 1040001 the rows are updated whatever
        // agree is; with 0 they are updated only when agree is true. A refusal with result 0 sends
        // no message.
        if (result == 0 || result == 1040001) {
            // Friend id 0 skips all database and chat updates.
            if (friendId != 0 && (result == 1040001 || agree)) {
                ContentValues values = new ContentValues();
                values.put("read_state", 1);
                values.put("apply_state", 3);
                // State-1 rows for this user are removed first, and any rows left are marked read
                // with apply state 3.
                DatabaseManager.getDataTable(DbCommon.class, FriendApplyTable.class).removeByUserState(friendId, 1);
                DatabaseManager.getDataTable(DbCommon.class, FriendApplyTable.class).updateByUserId(friendId, values);
                MessageProxy.sendMessage(40060010, result);

                // When a chat store is open, its type-17 tips are rewritten there. Otherwise the
                // stored type-17 tips are rewritten in the database.
                if (ChatStoreRegistry.hasStore(friendId)) {
                    ChatStoreRegistry.getOrCreateStore(friendId).markFriendApplySuccess();
                } else {
                    MessageTable messageTable = DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class);
                    // Each tip of type 17 is rewritten to the success text with an empty
                    // highlight. Each message is saved one at a time; other messages are left as
                    // they are.
                    List<Message> messageList = messageTable.loadMediaType8List(friendId);
                    for (Message message : messageList) {
                        TipsData tipsData = message.getData(TipsData.class);
                        if (tipsData == null || tipsData.getTipsType() != 17) {
                            continue;
                        }
                        tipsData.setText(AppContext.getApplication().getString(R.string.vst_string_message_friend_apply_success));
                        tipsData.setHighlightText("");
                        messageTable.saveMessage(message);
                    }
                }
            }
        } else {
            // Any other result is broadcast as 40060007.
            MessageProxy.sendMessage(40060007, result);
        }
    }

    @Override
    public void onWatchUserStatus(int result, ActiveStatus activeStatus) {
        // The result is not checked, and activeStatus is read without a null check.
        ActiveStatusCache.INSTANCE.updateStatus(activeStatus);
        MessageProxy.sendMessage(40060032, activeStatus);
        // The transaction name is the peer id followed by _watchUserStatus, for example
        // 42_watchUserStatus. %1$d requires getPeerID to return an integer type.
        TransactionManager.endTransaction(
                String.format("%1$d_watchUserStatus", activeStatus.getPeerID()),
                activeStatus.getPeerID());
    }

    @Override
    public void onDeleteFriend(int result, int uid) {
        Logger2.log("---onDeleteFriend--- result=" + result + ", userId=" + uid);
        // On success the friend is removed from memory, from the friend table and from the apply
        // table, and any random match with that user is cancelled. Both branches send 40060004
        // with the result and the uid.
        if (result == 0) {
            FriendManager.removeFriend(uid);
            DatabaseManager.getDataTable(DbCommon.class, TableFriend.class).removeFriend(uid);
            DatabaseManager.getDataTable(DbCommon.class, FriendApplyTable.class).deleteByUserId(uid);
            // When the message sync succeeds, 40000025 is broadcast; no failure callback is
            // overridden here.
            ChatMessageDispatcher.Companion.getInstance(AppContext.getApplication()).syncMessages(new SendCallback() {
                @Override
                public void onSuccess(Object result) {
                    MessageProxy.sendEmptyMessage(40000025);
                }
            });
            // Groups are initialized again after the friend has been removed.
            GroupManager.INSTANCE.init();
            ToastUtils.showResourceDefault(R.string.vst_string_friends_del_friend_success);
            RandomMatchController.cancelMatch(uid);
            MessageProxy.sendMessage(40060004, result, uid);
        } else {
            ToastUtils.showResourceDefault(R.string.vst_string_friends_del_friend_failed);
            MessageProxy.sendMessage(40060004, result, uid);
        }
    }

    @Override
    public void onAddBlacklist(int result, int blackUid, long serverTime) {
        Logger2.log("---onAddBlacklist--- result=" + result + ", userId=" + blackUid);
        if (result == 0) {
            // An existing secondary friend is reused; otherwise a new one is made for the id.
            Friend secondApplyFriend = FriendManager.getSecondaryFriend(blackUid);
            if (secondApplyFriend == null) {
                secondApplyFriend = new Friend(blackUid);
            }
            // The entry is removed, updated to type 2 with the server time, and put back. This
            // replaces the old map entry.
            FriendManager.removeSecondaryFriend(blackUid);
            secondApplyFriend.setAddFriendTime(serverTime);
            secondApplyFriend.setFriendType(2);
            FriendManager.putSecondaryFriend(secondApplyFriend);
            FriendManager.addTempFriend(secondApplyFriend);
            // The saved object is built with new Friend(...) rather than being the instance held
            // by FriendManager.
            Friend finalSecondApplyFriend = new Friend(secondApplyFriend);
            DatabaseManager.getDataTable(DbCommon.class,
                    TableFriend.class).saveFriendInfo(finalSecondApplyFriend);
            MessageProxy.sendMessage(40060005, result, finalSecondApplyFriend.getUserId(), null);
            MessageProxy.sendMessage(40060009, result);
            // After the blacklist is updated, operationFocus is called for this user with
            // arguments 0 and 3.
            UserProfileRequest.operationFocus(blackUid, 0, 3);
        } else {
            MessageProxy.sendMessage(40060005, result);
        }
    }

    @Override
    public void onDeleteBlacklist(int result, int blackUid) {
        Logger2.log("---onDeleteBlacklist--- result=" + result + ", userId=" + blackUid);
        // On success the user leaves both secondary and temp friends and the friend table.
        // 40060006 and then 40060009 are broadcast.
        if (result == 0) {
            FriendManager.removeSecondaryFriend(blackUid);
            FriendManager.removeTempFriend(blackUid);
            DatabaseManager.getDataTable(DbCommon.class,
                    TableFriend.class).removeFriend(blackUid);
            long serverTime = System.currentTimeMillis();
            ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_friends_toast_del_blacklist_success));
            MessageProxy.sendMessage(40060006, result,
                    blackUid, null);
            MessageProxy.sendMessage(40060009, result);
        } else {
            MessageProxy.sendMessage(40060006, result);
        }
    }

    @Override
    public void onGetBlacklist(int result, List<Friend> secondApplyFriendList, int currentIndex, int
            totalPage) {
        Logger2.log("---onGetBlacklist--- result=" + result + ", blacklist.size=" +
                secondApplyFriendList.size());
        if (result == 0) {
            // Each entry is set to type 2 before it is cached and saved, so the stored rows carry
            // type 2.
            for (Friend friend : secondApplyFriendList) {
                friend.setFriendType(2);
                FriendManager.putSecondaryFriend(friend);
                FriendManager.addTempFriend(friend);
            }
            // Nothing is cleared first, so each page adds to what is already cached and stored.
            DatabaseManager.getDataTable(DbCommon.class, TableFriend.class).saveFriendInfo(secondApplyFriendList);
            MessageProxy.sendMessage(40060034, currentIndex,
                    totalPage);
        } else {
            // Failure is broadcast as 40060009, not as the page message 40060034.
            MessageProxy.sendMessage(40060009, result);
        }
    }

    @Override
    public void onGetFriendList(int result, List<Friend> friendList) {
        if (result == 0) {
            TableFriend tableFriend = DatabaseManager.getDataTable(DbCommon.class,
                    TableFriend.class);
            if (tableFriend != null) {
                // Only type-0 rows are replaced, so the type-2 blacklist rows stay in the table.
                tableFriend.removeFriendByType(0);
                tableFriend.saveFriendInfo(friendList);
            }
            // loadFriends runs even when the table is null, and cleanInvalidApplies runs after it.
            FriendManager.loadFriends();
            FriendManager.cleanInvalidApplies();
            MessageProxy.sendMessage(40060008, result);
        } else {
            MessageProxy.sendMessage(40060008, result);
        }
    }

    @Override
    public void onGetFriendProperties(int result, List<FriendProperty> propertyList) {
        Logger2.log("---onGetFriendPropertyCache--- result=" + result + ", propertyList.size=" +
                propertyList.size());
        if (result == 0) {
            for (FriendProperty property : propertyList) {
                UserCard userCard = UserCardManager.getCard(property.getUserId());
                // The avatar state is compared before it is overwritten, so the avatar cache is
                // refreshed only when it changes.
                if (userCard.getAvatarState() != property.getAvatarState()) {
                    OrnamentAvatarHelper.refreshAvatarCache(property.getUserId());
                }
                userCard.setAvatarState(property.getAvatarState());
                userCard.setSignature(property.getSignature());
                userCard.setUserName(property.getName());
                // The refresh time is set on the in-memory card only; it is not one of the
                // persisted columns.
                userCard.setLastRefreshDT(System.currentTimeMillis());
                // The persisted values are read from this new UserCard built from the updated
                // card.
                UserCard userCard1 = new UserCard(userCard);
                ContentValues values = new ContentValues();
                values.put("user_avatar_state", userCard1.getAvatarState());
                values.put("user_signature", userCard1.getSignature());
                values.put("user_name", userCard1.getUserName());
                DatabaseManager.getDataTable(DbCommon.class, TableUserCard.class).
                        updateUserCard(userCard1.getUserId(), values);
            }
            // 40060012 is sent only on success; a failure sends nothing.
            MessageProxy.sendEmptyMessage(40060012);
        }
    }

    @Override
    public void onQueryUserRelation(int result, Friend friendInfo) {
        // The name must match the one used to start the transaction, for example
        // 42_onQueryUserRelation. friendInfo is read even on failure, so it must not be null.
        String transName = String.format("%s_onQueryUserRelation", friendInfo.getUserId());
        if (result == 0) {
            // Only user types 5 and 6 are cached as secondary friends. Others are only passed on
            // to the transaction.
            if (friendInfo.getUserType() == 5 || friendInfo.getUserType() == 6) {
                FriendManager.putSecondaryFriend(friendInfo);
            }
            TransactionManager.endTransaction(transName, friendInfo);
        } else {
            // On failure the waiting transaction receives null.
            TransactionManager.endTransaction(transName, null);
        }
    }

    @Override
    public void onGetAllBlacklist(int result, int currentIndex, int totalPage, List<Friend>
            secondApplyFriendList) {
        Logger2.log("---onGetAllBlacklist--- result=" + result + ", blacklist.size=" +
                secondApplyFriendList.size());
        if (result == 0) {
            TableFriend tableFriend = DatabaseManager.getDataTable(DbCommon.class, TableFriend.class);

            // Memory and type-2 rows are cleared before the loop so that the list becomes the full
            // blacklist, with no stale entries left.
            FriendManager.clearFriends();
            FriendManager.clearTempFriends();
            if (tableFriend != null) {
                tableFriend.removeFriendByType(2);
            }

            for (Friend friend : secondApplyFriendList) {
                friend.setFriendType(2);
                FriendManager.putSecondaryFriend(friend);
                FriendManager.addTempFriend(friend);
            }

            if (tableFriend != null) {
                tableFriend.saveFriendInfo(secondApplyFriendList);
            }
        }

        // This message is sent for both success and failure, with the page index and total.
        MessageProxy.sendMessage(40060009, result,
                currentIndex, totalPage);
    }

    @Override
    public void onGetUserRelation(int result, int userId, ArrayList<UserRelationFriend> relationList) {
        if (result == 0) {
            // The relation list is set on the card and persisted only on success. The same
            // message, with the list, is sent in both branches.
            UserCardManager.getCard(userId).setUserRelationList(relationList);
            DatabaseManager.getDataTable(DbCommon.class, TableUserCard.class).
                    insertRelation(userId, relationList);
            MessageProxy.sendMessage(40060026,
                    result, relationList);
        } else {
            MessageProxy.sendMessage(40060026,
                    result, relationList);
        }
    }

    @Override
    public void onFriendStatusChanged(int result, Friend friend) {
        // Type 0 updates and saves the friend, reloads the chat repository, requests the online
        // state and refreshes the badge counts. Type 1 removes the friend from memory, the friend
        // and apply tables and any random match, without a toast. Other types run only the shared
        // tail below.
        switch (friend.getFriendType()) {
            case 0:
                FriendManager.updateFriend(friend);
                ChatRepository.Companion.getInstance().reload();
                DatabaseManager.getDataTable(DbCommon.class, TableFriend.class).saveFriendInfo(friend);
                FriendApi.getFriendOnlineState(friend.getUserId());
                BadgeManager.refreshCounts();
                break;
            case 1:
                FriendManager.removeFriend(friend.getUserId());
                DatabaseManager.getDataTable(DbCommon.class, TableFriend.class).removeFriend(friend.getUserId());
                DatabaseManager.getDataTable(DbCommon.class, FriendApplyTable.class).deleteByUserId(friend.getUserId());
                RandomMatchController.cancelMatch(friend.getUserId());
                break;
            default:
                break;
        }
        // The tail runs for every type and every result, including sync, group init, 40060008 and
        // the farm tool refresh.
        MessageProxy.sendMessage(40060003, result,
                friend.getUserId(), friend.getFriendType());
        ChatMessageDispatcher.Companion.getInstance(AppContext.getApplication()).syncMessages(new SendCallback() {
            @Override
            public void onSuccess(Object result) {
                MessageProxy.sendEmptyMessage(40000025);
            }
        });
        GroupManager.INSTANCE.init();
        MessageProxy.sendMessage(40060008, result);
        FarmManager.INSTANCE.getToolManager().refresh();
    }

    @Override
    public void onUpdateFriendInfo(int result, Friend friend) {
        if (result == 0 && friend != null) {
            // originalMute stays null when the friend is not cached, which skips the mute side
            // effects below.
            Integer originalMute = null;
            Friend tempFriend = FriendManager.getFriend(friend.getUserId());
            if (tempFriend != null) {
                originalMute = tempFriend.getFriendMessageMute();

                tempFriend.setUserName(friend.getUserName());
                tempFriend.setIsXingFriend(friend.getIsXingFriend());
                tempFriend.setRelationType(friend.getRelationType());
                tempFriend.setRelationRemark(friend.getRelationRemark());
                tempFriend.setFriendMemo(friend.getFriendMemo());
                tempFriend.setFriendBlock(friend.getFriendBlock());
                tempFriend.setFriendMessageMute(friend.getFriendMessageMute());
                // From here on the cached instance is used, so the later writes reflect the merged
                // fields.
                friend = tempFriend;
            }
            UserCard card = UserCardManager.getMasterCard();
            List<UserRelationFriend> userRelationList = card.getUserRelationList();
            UserRelationFriend userRelation = new UserRelationFriend();
            userRelation.setRelationId(friend.getUserId());
            userRelation.setRelationType(friend.getRelationType());
            userRelation.setRelationRemark(friend.getRelationRemark());
            // remove drops any entry equal to the new one under UserRelationFriend.equals, and the
            // new entry is then appended. The whole list is persisted under the friend's id.
            userRelationList.remove(userRelation);
            userRelationList.add(userRelation);
            DatabaseManager.getDataTable(DbCommon.class, TableUserCard.class).
                    insertRelation(friend.getUserId(), userRelationList);

            ContentValues values = new ContentValues();
            values.put("user_name", friend.getUserName());
            values.put("user_memo", friend.getFriendMemo());
            values.put("xing_friend", friend.getIsXingFriend());
            values.put("friend_block", friend.getFriendBlock());
            values.put("friend_message_mute", friend.getFriendMessageMute());
            DatabaseManager.getDataTable(DbCommon.class, TableFriend.class).
                    updateFriend(friend.getUserId(), values);

            // A change in mute refreshes the message badge. A change to 1 also clears the room
            // state and broadcasts 40720003.
            if (originalMute != null && (originalMute != friend.getFriendMessageMute())) {
                BadgeManager.refreshMessageBadge();
                if (friend.getFriendMessageMute() == 1) {
                    RoomUIManager.removeRoomState(friend.getUserId());
                    MessageProxy.sendMessage(40720003, friend.getUserId());
                }
            }

            MessageProxy.sendMessage(40060011, result,
                    friend);
            MessageProxy.sendEmptyMessage(40000025);
        } else {
            // On failure, friend may be null and is broadcast as it is.
            MessageProxy.sendMessage(40060011, result,
                    friend);
        }
    }

    @Override
    public void onRefreshFriendList(int result, List updInfo) {
        if (result == 0) {
            FriendManager.updateFriendUpdInfos(updInfo);
            MessageProxy.sendEmptyMessage(40060024);
            MessageProxy.sendEmptyMessage(40060018);
        }
    }
}
