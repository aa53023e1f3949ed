/*
 * Applies server responses for profile, follow, fan, honor and praise requests to the app's shared
 * state, then broadcasts numbered messages through MessageProxy for the UI. On a success code, a
 * callback usually updates the cached user cards, the FollowerManager lists or the master account,
 * and persists the changed columns through the user-card table. Some callbacks end pending
 * TransactionManager transactions, keyed by strings such as "<userId>_queryUserCard", which
 * releases callers waiting on those keys. Others chain follow-up UserProfileRequest queries, so
 * one response can trigger further requests whose answers come back through this same listener.
 */
package app.analytics;

import android.content.ContentValues;

import api.web.HttpResult;

import app.chatroom.room.RoomInfoManager;
import app.friend.manager.FollowerManager;
import app.friend.manager.FriendManager;
import app.prefs.UserSettings;
import app.profile.PraiseListCache;
import app.request.UserProfileRequest;

import pelnefen.LoginManager2;

import common.ui.UserDisplayUtils;

import cn.velmeria.common.support.transmgr.ClientTransaction;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.db.DbCommon;
import cn.velmeria.common.torvedor.base.db.TableUserCard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Master;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.base.model.UserInfoCallback;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import database.DbConfig;
import database.table.config.AccountTable;

import friend.model.FocusInfo;

import profile.guard.model.UserGuardResponse;
import profile.label.LabelManager;
import profile.model.ProfileAccompanyInfo;
import profile.model.ProfilePraiseInfo;
import profile.model.ProfilePraiseMessage;

import rpc2.ClientStateRequests;

import toast.ToastUtils;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Keeps no fields of its own; all state it touches lives in the static managers, caches and tables
 * it calls.
 */
public class ServerResponseListener implements ProfileEventListener {

    @Override
    public void onProfileLoaded(int result) {
        if (result == 0) {
            // On success it chains a chat-setting query with the master as both parties; the
            // message below goes out whatever the result.
            UserProfileRequest.queryUserChatSetting(MasterManager.getMasterId(), MasterManager.getMasterId());
        }
        MessageProxy.sendMessage(40030003, result);
    }

    @Override
    public void onRankListLoaded(int result, int requestType, int callbackType, int callbackArg, List list) {
        // The integer parameters are repurposed: requestType is stored as the list offset,
        // callbackType as the limit and callbackArg as the total.
        if (result == 0) {
            // An offset of 0 before this page means a fresh first load, so old entries are dropped
            // before the page is appended.
            boolean hasInitialData = FollowerManager.getFocusList().getOffset() == 0;
            if (hasInitialData) {
                FollowerManager.getFocusList().clear();
            }
            // The offset advances only when the page brought entries, so an empty page leaves it
            // unchanged.
            if (!list.isEmpty()) {
                FollowerManager.getFocusList().setOffset(requestType);
            }
            FollowerManager.getFocusList().setLimit(callbackType);
            FollowerManager.getFocusList().setTotal(callbackArg);
            List existingList = FollowerManager.getFocusList().getFollowers();
            existingList.addAll(list);
            // The set is built before the list is cleared, so the merged copy survives the clear;
            // it removes duplicates by UserCard equality and keeps first-seen order, e.g. existing
            // [A,B] plus page [B,C] becomes [A,B,C].
            LinkedHashSet dataSet = new LinkedHashSet<UserCard>(existingList);
            FollowerManager.getFocusList().clear();
            FollowerManager.getFocusList().addFollowers(dataSet);
            MessageProxy.sendMessage(40030036, callbackArg, requestType, list);

            // A remote sync needs a non-empty page that is smaller than the reported total and a
            // positive offset, e.g. 20 entries, total 50 and offset 20 syncs, while the same page
            // at offset 0 does not.
            boolean isLoadMore = !list.isEmpty() && list.size() < callbackArg && requestType > 0;
            if (isLoadMore) {
                FollowerManager.getFocusList().syncRemote();
            }
        }
    }

    @Override
    public void onPraiseCountChanged(final int userId, final int count) {
        int masterId = MasterManager.getMasterId();
        // The count message is sent only from inside this callback, so it waits for the honor
        // query to answer; the card and honor passed in are ignored and the captured userId and
        // count are forwarded.
        final UserInfoCallback callback = new UserInfoCallback() {
            @Override
            public void onQueryUserInfo(UserCard card, UserHonor honor) {
                MessageProxy.sendMessage(40030065, userId, count);
            }
        };
        // The honor queried is the master's, not that of userId.
        UserDisplayUtils.queryHonorOnly(masterId, callback, true);
    }

    @Override
    public void onSignatureUpdated(int result, int userId, String newValue) {
        if (result == 0) {
            // The cached card is changed in memory first, then a copy is persisted with only the
            // label_sign column.
            UserCard card = UserCardManager.getCard(userId);
            card.setLabelSign(newValue);
            UserCard updatedCard = new UserCard(card);
            ContentValues values = new ContentValues();
            values.put("label_sign", updatedCard.getLabelSign());
            DatabaseManager.getDataTable(DbCommon.class, TableUserCard.class).updateUserCard(updatedCard.getUserId(), values);

            int masterId = MasterManager.getMasterId();
            // Labels are refreshed only when the changed signature belongs to the master.
            if (userId == masterId) {
                LabelManager.INSTANCE.refreshMyLabels();
            }
        }
        MessageProxy.sendMessage(40030050, result, userId);
    }

    @Override
    public void onGuardInfoLoaded(int result, UserGuardResponse data) {
        MessageProxy.sendMessage(40850003, result, data);
    }

    @Override
    public void onFocusStatusChanged(int result, int userId, int inRoomId) {
        // Success sends two messages; failure sends only the second, so listeners of 40020013 hear
        // about successes only.
        if (result == 0) {
            UserCard card = UserCardManager.getCard(userId);
            card.setInRoomId(inRoomId);
            MessageProxy.sendMessage(40020013, result, userId);
            MessageProxy.sendMessage(40030004, result, userId);
        } else {
            MessageProxy.sendMessage(40030004, result, userId);
        }
    }

    @Override
    public void onFansCountChanged(int result, int token, int giftCount) {
        if (result == 0) {
            UserCard masterCard = UserCardManager.getMasterCard();
            // Only the token is stored on the master card; giftCount is just forwarded in the
            // final message, which goes out even on failure.
            masterCard.setToken(token);
            UserCardManager.flushAvatarState();
            UserCardManager.flushVoiceIntroState();

            ContentValues values = new ContentValues();
            values.put("token", masterCard.getToken());
            DatabaseManager.getDataTable(DbCommon.class, TableUserCard.class).updateUserCard(masterCard.getUserId(), values);

            int masterId = MasterManager.getMasterId();
            // After persisting the token, the master's full card is requested again.
            UserProfileRequest.queryUserCard(masterId, 0);
        }
        MessageProxy.sendMessage(40030001, result, giftCount);
    }

    @Override
    public void onGiftRankLoaded(int result, int requestType, int callbackArg1, int callbackArg2, int callbackArg3, List list) {
        if (result == 0) {
            int token = requestType;
            int masterId = MasterManager.getMasterId();
            // requestType is compared as a user id: the fans list changes only for the master's
            // own list, yet the message below is sent on any success.
            if (token == masterId) {
                // Same offset, dedupe and merge rules as the focus list above, with callbackArg1
                // as the offset, but no remote sync follows.
                boolean hasInitialData = FollowerManager.getFansList().getOffset() == 0;
                if (hasInitialData) {
                    FollowerManager.getFansList().clear();
                }
                if (!list.isEmpty()) {
                    FollowerManager.getFansList().setOffset(callbackArg1);
                }
                FollowerManager.getFansList().setLimit(callbackArg2);
                FollowerManager.getFansList().setTotal(callbackArg3);
                List existingList = FollowerManager.getFansList().getFollowers();
                existingList.addAll(list);
                LinkedHashSet dataSet = new LinkedHashSet<UserCard>(existingList);
                FollowerManager.getFansList().clear();
                FollowerManager.getFansList().addFollowers(dataSet);
            }
            MessageProxy.sendMessage(40030038, callbackArg3, callbackArg1);
        }
    }

    @Override
    public void onPraiseReceived(int result, ProfilePraiseMessage message) {
        if (result == 0) {
            MessageProxy.sendMessage(40030055, result, message);
        }
    }

    @Override
    public void onFocusInfoLoaded(int result, FocusInfo data) {
        if (result == 0) {
            MessageProxy.sendMessage(40030034, result, data);
        }
    }

    @Override
    public void onUserCardLoaded(int result, UserCard card) {
        // This must match the key built in UserCardManager.requestCard, or the waiting callers are
        // never released.
        String transactionKey = String.format("%s_queryUserCard", card.getUserId());

        // Code 1020006 takes the success path but keeps the cached card: only its refresh time is
        // touched and the local variable is swapped to the cached instance, so everything below
        // uses that card.
        if (result == 0 || result == 1020006) {
            if (result == 1020006) {
                UserCardManager.touchLastRefresh(card.getUserId());
                card = UserCardManager.getCard(card.getUserId());
            } else {
                // A fresh card is stamped with the current time before it goes into the cache.
                card.setLastRefreshDT(System.currentTimeMillis());
                UserCardManager.storeCard(card);

                int masterId = MasterManager.getMasterId();
                if (card.getUserId() == masterId) {
                    AccountTable accountTable = DatabaseManager.getDataTable(DbConfig.class, AccountTable.class);
                    // Account names are reloaded only when the account table exists and
                    // updateUserName reports a change.
                    if (accountTable != null && accountTable.updateUserName(card)) {
                        LoginManager2.reloadAccountList();
                    }
                }
            }

            UserInfoCache.markCardUpdated(card);
            UserHonor honor = null;

            int masterId = MasterManager.getMasterId();
            if (card.getUserId() == masterId) {
                ClientStateRequests.setUserInfo(MasterManager.getMasterName(), card.getGenderType(), 1);
                RoomInfoManager.refreshRoomName();
                // An honor is loaded only for the master; other users' cards are saved with a null
                // honor.
                honor = UserHonorCache.getHonor(masterId);
            }

            UserCard savedCard = new UserCard(card);
            DatabaseManager.getDataTable(DbCommon.class, TableUserCard.class).saveUserCard(savedCard, honor);
            // Ending the transaction hands the card to the waiters and returns their transactions;
            // each one's extra data must be a non-null Boolean, or the cast and unboxing below
            // throw.
            List transactions = TransactionManager.endTransaction(transactionKey, card);

            for (Iterator iter = transactions.iterator(); iter.hasNext(); ) {
                ClientTransaction transaction = (ClientTransaction) iter.next();
                boolean needsRefresh = (Boolean) transaction.getExtraData();
                // Follow-up queries run once per waiting transaction that asked for a refresh, so
                // two such callers trigger two sets of queries.
                if (needsRefresh) {
                    if (FriendManager.isFriend(savedCard.getUserId())) {
                        UserProfileRequest.queryUserChatSetting(MasterManager.getMasterId(), savedCard.getUserId());
                    }
                    UserProfileRequest.queryUserLabel(savedCard.getUserId());
                    UserProfileRequest.queryUserRoom(savedCard.getUserId());
                }
            }

            // The success message always carries 0, even when the server answered 1020006.
            MessageProxy.sendMessage(40030002, 0, savedCard.getUserId());
        } else {
            // On failure the refresh time is still touched, and the transaction ends with null so
            // waiters are released rather than left hanging.
            UserCardManager.touchLastRefresh(card.getUserId());
            TransactionManager.endTransaction(transactionKey, null);
            MessageProxy.sendMessage(40030002, result, card.getUserId());
        }
    }

    @Override
    public void onVisitCountChanged(int result, int userId, int visitState) {
        if (result == 0) {
            // visitState 1 chooses the success text for following; any other value chooses the
            // cancel text.
            ToastUtils.showResourceDefault(
                    visitState == 1
                            ? R.string.vst_string_chat_room_favorite_success
                            : R.string.vst_string_my_focus_cancel_success_tips);

            // Only 0 removes the follower; any non-zero value resets the local focus list, and
            // only 1 also records the id in the follower ids.
            if (visitState == 0) {
                FollowerManager.removeFollower(userId);
            } else {
                FollowerManager.getFocusList().resetLocal();
            }
            if (visitState == 1) {
                FollowerManager.getFollowerIds().add(userId);
            }
            MessageProxy.sendMessage(40030035, userId, visitState);
        } else if (result == 1020043) {
            ToastUtils.showResourceDefault(R.string.vst_string_my_focus_count_max_tips);
        } else if (result == 1020044) {
            // No-op for this specific error
        } else {
            int stringResId = visitState == 1
                    ? R.string.my_focus_fail_tips
                    : R.string.my_focus_cancel_fail_tips;
            ToastUtils.showResourceDefault(stringResId);
        }
    }

    @Override
    public void onLevelInfoLoaded(int result, int userId, int chatStatus, int isOnline, int statusType) {
        if (result == 0) {
            UserCard card = UserCardManager.getCard(userId);
            // Game state is set in memory only; the persisted columns are the chat and call states
            // plus the two callee counts read back from the card.
            card.setChatOpenState(chatStatus);
            card.setCallState(isOnline);
            card.setGameState(statusType);

            UserCard updatedCard = new UserCard(card);
            ContentValues values = new ContentValues();
            values.put("chat_open_state", updatedCard.getChatOpenState());
            values.put("call_state", updatedCard.getCallState());
            values.put("callee_count", updatedCard.getCalleeCount());
            values.put("callee_answer_count", updatedCard.getCalleeAnswerCount());
            DatabaseManager.getDataTable(DbCommon.class, TableUserCard.class).updateUserCard(updatedCard.getUserId(), values);

            // Both branches send the same message; only the card update depends on success.
            MessageProxy.sendMessage(40030004, result, userId);
        } else {
            MessageProxy.sendMessage(40030004, result, userId);
        }
    }

    @Override
    public void onMedalChanged(int result, int userId, int medalId) {
        // No-op
    }

    @Override
    public void onTitleChanged(int result, int userId, int ornamentId) {
        if (result == 0) {
            // The ornament is stored on the singleton only on success.
            OrnamentManager.INSTANCE.setOrnamentId(ornamentId);
            MessageProxy.sendMessage(40030067, userId, ornamentId);
        }
    }

    @Override
    public void onAlbumLoaded(int result, List list) {
        // The fixed-key transaction is ended for every result, wrapping the success flag with the
        // list, so waiters are always released.
        TransactionManager.endTransaction("queryUserBondCard", new HttpResult(result == 0, list));
    }

    @Override
    public void onNicknameChanged(int result, String id) {
        LabelManager labelManager = LabelManager.INSTANCE;
        // The selection change is posted before the result is checked, so its listeners hear of
        // failures too.
        labelManager.postSelectionChanged(result);
        if (result == 0) {
            UserCard masterCard = UserCardManager.getMasterCard();
            // On success the id argument becomes the master's label sign.
            masterCard.setLabelSign(id);
            MessageProxy.sendMessage(40030052);
            labelManager.refreshMyLabels();
        } else if (result == 1010003) {
            ToastUtils.showResourceDefault(R.string.vst_string_profile_my_custom_label_illegal);
        } else {
            ToastUtils.showResourceDefault(R.string.vst_string_profile_tag_set_fail);
        }
    }

    @Override
    public void onAccompanyInfoLoaded(int result, ProfileAccompanyInfo data) {
        MessageProxy.sendMessage(40030042, result, data);
    }

    @Override
    public void onStatsLoaded(int result, int callCount, int totalCallDuration, int avgCallDuration, int missedCallCount) {
        // Only the result code is forwarded; the call statistics are not stored.
        MessageProxy.sendMessage(40030014, result);
    }

    @Override
    public void onHonorLoaded(int result, UserHonor honor) {
        // A null honor does nothing at all, so no transaction for it is ended.
        if (honor != null) {
            String honorKey = app.friend.manager.UserHonorCache.honorQueryKey(honor.getUserId());
            // Both the honor-query and room-grade transactions for this user are ended whatever
            // the result; room-grade waiters receive the raw honor even on failure.
            TransactionManager.endTransaction(honorKey, new HttpResult(result == 0, honor));
            TransactionManager.endTransaction(String.format("%s_queryRoomGrade", honor.getUserId()), honor);

            // Caches, the master's table row and settings change only on success.
            if (result == 0) {
                UserHonorCache.cacheHonor(honor);
                UserInfoCache.markHonorUpdated(honor);
                if (honor.getUserId() == MasterManager.getMasterId()) {
                    TableUserCard masterCardTable = DatabaseManager.getDataTable(DbCommon.class, TableUserCard.class);
                    if (masterCardTable != null) {
                        masterCardTable.updateMasterUserHonorInfo(honor);
                    }

                    // The master's wealth, online minutes, noble and charm values are mirrored
                    // into user settings.
                    UserSettings.setUserWealth(honor.getWealth());
                    UserSettings.setUserOnline(honor.getOnlineMinutes());
                    UserSettings.setUserNoble(honor.getNoble());
                    UserSettings.setUserCharm(honor.getCharm());
                }
                MessageProxy.sendMessage(40030062, result, honor.getUserId());
            }
        }
    }

    @Override
    public void onRoomStatsChanged(int result, int userId, int registerTime, int lastLoginTime) {
        if (result == 0) {
            // On success the cached card gets the login and register times and a fresh refresh
            // stamp.
            UserCard card = UserCardManager.getCard(userId);
            card.setLastLoginDT(lastLoginTime);
            card.setRegisterDT(registerTime);
            card.setLastRefreshDT(System.currentTimeMillis());
            MessageProxy.sendMessage(40030039, result, userId);
        } else if (result == 1020028 || result == 1020000 || result == 1020058) {
            UserCard card = new UserCard(userId);
            card.setQueryResult(result);
            card.setLastRefreshDT(System.currentTimeMillis());
            UserCardManager.storeCard(card);
            TransactionManager.endTransaction(String.format("%s_queryUserCard", userId), null);
            MessageProxy.sendMessage(40030039, result, card.getUserId());
        }

        // Every other result, including 0, records its code on the cached card and re-queries the
        // card and honor, e.g. 0 runs both blocks, while 1020000 runs only the placeholder block.
        if (result != 1020028 && result != 1020000 && result != 1020058) {
            UserCardManager.getCard(userId).setQueryResult(result);
            UserProfileRequest.queryUserCard(userId, UserCardManager.getCard(userId).getToken());
            UserProfileRequest.queryUserHonorInfo(userId, 0L, 0, 0);
        }
    }

    @Override
    public void onTagChanged(int result, int userId, String value, int state) {
        // The master is read before the check, and the result is not consulted until the condition
        // below.
        Master master = MasterManager.getMaster();
        // The bound phone is updated only when the event succeeded and is for the master.
        if (result == 0 && master.getUserId() == userId) {
            master.setBindPhone(value);
            MessageProxy.sendMessage(40030016, userId, value);
        }
    }

    @Override
    public void onPraiseMessageUpdated(int result, ProfilePraiseMessage message) {
        if (result == 0) {
            // The newest praise is inserted at the front of the cached list, built from the
            // message's peer id and praise time.
            PraiseListCache.addFirstPraise(new ProfilePraiseInfo(message.getPeerID(), message.getPraiseTD()));
            MessageProxy.sendMessage(40030057, result, message);
        }
    }

    @Override
    public void onBackgroundChanged(int result, int level, int status) {
        if (result == 0) {
            MessageProxy.sendMessage(40030054, level, status);
        }
    }

    @Override
    public void onProfileCleared(int result) {
        MessageProxy.sendMessage(40030069, result);
    }

    @Override
    public void onCoverChanged(int result, int fanId, int cover) {
        // The value removed is the cover argument, and the removal and message happen whatever the
        // result.
        FollowerManager.removeFan(cover);
        MessageProxy.sendMessage(40030053);
    }

    @Override
    public void onVipStatusChanged(int result, int status, int service) {
        if (result == 0) {
            // Status 1 shows the reminder-on text; any other status shows the reminder-off text.
            int stringResId = status == 1
                    ? R.string.my_focus_remind_open_tips
                    : R.string.my_focus_remind_close_tips;
            ToastUtils.showResourceDefault(stringResId);

            MessageProxy.sendMessage(40030037, status, service);
        }
    }

    @Override
    public void onPrivacyChanged(int result, int stealthState) {
        if (result == 0) {
            // Stealth state changes only on success, but the message is sent for every result.
            MasterManager.getMaster().setStealthState(stealthState);
        }
        MessageProxy.sendMessage(40030064, result, stealthState);
    }

    @Override
    public void onListsLoaded(int result, List listA, List listB) {
        if (result == 0) {
            // Both lists are replaced together, and only on success.
            PraiseListCache.setPraiseLists(listA, listB);
            MessageProxy.sendMessage(40030056, result);
        }
    }
}
