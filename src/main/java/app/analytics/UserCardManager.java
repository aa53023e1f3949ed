package app.analytics;

import android.content.ContentValues;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import api.web.AvatarApi;

import app.chatroom.room.ChatRoomManager;
import app.config.GradeLevelTable;
import app.configtable.ConfigTableManager;
import app.context.AppContext;
import app.request.UserProfileRequest;
import app.time.format.TimeTextFormatter;

import avatar.OrnamentAvatarHelper;

import chatroom.core.model.Room;

import cn.velmeria.common.support.transmgr.ClientTransaction;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.db.DbCommon;
import cn.velmeria.common.torvedor.base.db.TableUserCard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;

import config.ConfigManager2;

import logging.Logger2;

import notification.ThrottleState;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Process-wide cache of UserCard objects keyed by user id and backed by TableUserCard. Card type 2
 * marks a placeholder made by getCard; storeCard sets type 0 once server fields have been merged
 * in.
 */
public abstract class UserCardManager {
    public final static String TAG = "r0";
    public static boolean debugEnabled = true;
    private static final SparseArray cardCache = new SparseArray(0);
    private static int pendingAvatarState = 0;
    private static int pendingVoiceIntroState = 0;
    private static long lastRefreshTime = 0l;

    /**
     * Only cards of type 0 have the new refresh time written to the table. Placeholders and other
     * types keep it in memory only.
     */
    public static void touchLastRefresh(int userId) {
        UserCard card = getCard(userId);

        if (card.getCardType() == 0) {
            card.setLastRefreshDT(System.currentTimeMillis());

            ContentValues row = new ContentValues();
            row.put("last_refresh_dt", card.getLastRefreshDT());
            DatabaseManager
                    .getDataTable(DbCommon.class, TableUserCard.class)
                    .updateUserCard(userId, row);
        } else {
            card.setLastRefreshDT(System.currentTimeMillis());
        }
    }

    public static boolean meetsOnlineLevel(int targetId, int requiredLevel) {
        UserHonor honor = UserHonorCache.getHonor(targetId);
        GradeLevelTable gradeLevelTable = ConfigTableManager.INSTANCE.getTable(GradeLevelTable.class);
        // Without the grade table, every user counts as level 1.
        int level = gradeLevelTable != null ? gradeLevelTable.getLevelNumber(honor.getOnlineMinutes()) : 1;
        return level >= requiredLevel;
    }

    public static String ellipsize(String text) {
        // Keeps the first 6 characters, so "abcdefgh" becomes "abcdef...". Null, empty, or text of
        // 6 or fewer characters is returned unchanged.
        return !TextUtils.isEmpty(text) && text.length() > 6 ? text.substring(0, 6) + "..." : text;
    }

    public static UserCard getMasterCard() {
        return UserCardManager.getCard(MasterManager.getMasterId());
    }

    public static long getLastRefreshTime() {
        return lastRefreshTime;
    }

    /**
     * Never returns null. An unknown id gets a type 2 placeholder, which is cached so later
     * callers get the same object.
     */
    public static UserCard getCard(int userId) {
        UserCard card;
        synchronized (cardCache) {
            card = (UserCard) cardCache.get(userId);

            if (card == null) {
                card = new UserCard(userId);
                card.setCardType(2);
                cardCache.put(userId, card);
            }
        }

        return card;
    }

    /**
     * Always returns the cached card at once, and any fresh data arrives through the listener. A
     * forced refresh sends token 0. Otherwise a request goes out only when the card is older than
     * 259200000 ms (3 × 24 × 3600 × 1000). A fresh card of type 0 is reported right away with
     * state -2.
     */
    public static UserCard loadCard(int userId, Callback listener, boolean forceRefresh, boolean ignoreError90000) {
        UserCard card = getCard(userId);

        if (forceRefresh) {
            requestCard(userId, 0, listener, ignoreError90000);
        } else {
            if (System.currentTimeMillis() - card.getLastRefreshDT() > 259200000l) {  // 3 days
                requestCard(userId, card.getToken(), listener, ignoreError90000);
            } else if (card.getCardType() == 0) {
                notifyCallback(userId, card, -2, listener);
            }
        }

        return card;
    }

    /**
     * cacheStrategy 1 always returns the cached card. Strategy 2 returns it unless it is a
     * placeholder. Any other value forces a request and blocks the calling thread for up to 10
     * seconds.
     */
    public static UserCard getCardBlocking(int userId, int cacheStrategy) {
        UserCard initialCard = getCard(userId);

        if (cacheStrategy == 1) {
            return initialCard;
        } else if (cacheStrategy == 2 && initialCard.getCardType() != 2) {
            return initialCard;
        }

        CountDownLatch latch = new CountDownLatch(1);
        final AtomicReference resultRef = new AtomicReference();
        resultRef.set(initialCard);

        Callback callback = new Callback() {
            public void onCallback(int userId, int resultCode, Object extra) {
                UserCard card = (UserCard) extra;
                // Only a successful result replaces the card. Failures and timeouts leave the
                // initial card in place.
                if (resultCode == 0) {
                    resultRef.set(card);
                }
                latch.countDown();
            }

            @Override
            public void onTimeout(int userId) {
                latch.countDown();
            }
        };

        loadCard(userId, callback, true, true);

        try {
            // The return value of await is ignored. If the wait times out or is interrupted, the
            // initial cached card is returned.
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return (UserCard) resultRef.get();
    }

    public static int getRoomLimitGap(int userId) {
        int requiredLevel = ConfigManager2.getInt(ConfigManager2.PUBLIC_ROOM_LIMIT_LEVEL, ThrottleState.count);
        return getOnlineMinutesGap(userId, requiredLevel);
    }

    public static String getUserName4(int userId) {
        return getCard(userId).getUserName();
    }

    public static String getUserName(int userId) {
        return getUserName4(userId);
    }

    /**
     * The name shown for a user in notices; the same as the cached card name.
     */
    public static String getDisplayName(int userId) {
        return getUserName4(userId);
    }

    public static String wrapName(String name) {
        return ellipsize(name);
    }

    public static UserCard getUserCard(int userId) {
        return getCard(userId);
    }

    public static UserCard getUserCard(int userId, int cacheStrategy) {
        return getCardBlocking(userId, cacheStrategy);
    }

    /**
     * The card carries the token that the last card query stored.
     */
    public static UserCard getTokenInfo(int userId) {
        return getCard(userId);
    }

    /**
     * The guest flag that web pages take: accounts with large ids are guests.
     */
    public static boolean getUserParam(int userId) {
        return isLargeId(userId);
    }

    /**
     * Avatar url of the user's cached card, in size "s".
     */
    public static String getUserCover(int userId) {
        return AvatarApi.getUserAvatarUrlByCard(userId, getCard(userId), "s");
    }

    /**
     * The room's music account: the id the current room names as its music user.
     */
    public static boolean isMusicUser(int userId) {
        Room room = ChatRoomManager.getRoom();
        return userId != 0 && room.getMusicUserId() == userId;
    }

    public static boolean isInfoComplete(int userId) {
        return isCardComplete(userId);
    }

    public static int getOnlineMinutesGap(int userId, int targetLevel) {
        UserHonor honor = UserHonorCache.getHonor(userId);
        GradeLevelTable gradeLevelTable = ConfigTableManager.INSTANCE.getTable(GradeLevelTable.class);
        // Level start is in hours and the gap is in minutes. For example, a 2.5 hour threshold is
        // 150 minutes, so a user with 100 online minutes gets 50. A negative result means the
        // level is already reached.
        float thresholdHours = gradeLevelTable != null ? gradeLevelTable.findByLevel(targetLevel).getStartInclude() : 1.0f;
        return (int) (thresholdHours * 60.0f) - honor.getOnlineMinutes();
    }

    public static void notifyCallback(int userId, UserCard card, int state, Callback listener) {
        if (listener != null) {
            listener.onCallback(userId, state, card);
        }
    }

    public static boolean isCardComplete(int userId) {
        return isProfileComplete(getCard(userId));
    }

    /**
     * A profile is complete only if the card is of type 0, has a non-empty name, has a positive
     * birthday, and has a gender of 1 to 4.
     */
    public static boolean isProfileComplete(UserCard card) {
        boolean hasCardData = card.getCardType() == 0;
        boolean hasName = !TextUtils.isEmpty(card.getUserName());
        boolean hasBirthday = card.getBirthday() > 0;
        boolean hasGender = card.getGenderType() == 1 ||
                card.getGenderType() == 2 ||
                card.getGenderType() == 3 ||
                card.getGenderType() == 4;
        return hasCardData && hasName && hasBirthday && hasGender;
    }

    /**
     * Stored rows fill only empty or placeholder slots. A card already loaded into memory is kept
     * over the stored row.
     */
    public static void initCache() {
        Logger2.info("========= UserCardManager, init: =========");

        List list = DatabaseManager
                .getDataTable(DbCommon.class, TableUserCard.class)
                .loadAllUserCard();

        synchronized (cardCache) {
            for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                UserCard card = (UserCard) iter.next();
                UserCard existing = (UserCard) cardCache.get(card.getUserId());

                if (existing == null || existing.getCardType() == 2) {
                    cardCache.put(card.getUserId(), card);
                }
            }
        }
    }

    /**
     * Both ends are inclusive, so 21 ids qualify.
     */
    public static boolean isServiceId(int id) {
        return 38600 <= id && id <= 38620;
    }

    public static boolean isLargeId(int accountNumber) {
        return accountNumber >= 1000000000;
    }

    public static boolean canEnterSingleMatch(int userId) {
        int requiredLevel = ConfigManager2.getInt(ConfigManager2.SINGLE_MATCH_GET_INTO, ThrottleState.limit);
        return meetsOnlineLevel(userId, requiredLevel);
    }

    public static boolean hasNetwork(int userId) {
        return getCard(userId).getNetworkType() != 0;
    }

    /**
     * Unlike initCache, this replaces whatever is cached, even a loaded card. A missing row leaves
     * the cache untouched.
     */
    public static void loadCardFromDb(int userId) {
        UserCard card = DatabaseManager
                .getDataTable(DbCommon.class, TableUserCard.class)
                .loadUserCard(userId);

        if (card != null) {
            synchronized (UserCardManager.cardCache) {
                UserCardManager.cardCache.put(userId, card);
            }
        }
    }

    private static void requestCard(final int userId, final int token, final Callback listener, boolean ignoreError90000) {
        UserCard existingCard = getCard(userId);

        // Cards with these query results are not requested again unless forced
        if (existingCard.getQueryResult() == 1020028 ||
                existingCard.getQueryResult() == 1020000 ||
                existingCard.getQueryResult() == 1020058) {
            if (!ignoreError90000) {
                return;
            }
        }

        // When offline or not logged in, the listener gets state -1 with a null card and no
        // transaction is made.
        if (!MasterManager.isUserOnline() || !NetworkHelper.isConnected(AppContext.getApplication())) {
            notifyCallback(userId, null, -1, listener);
            return;
        }

        // ServerResponseListener ends transactions with this same key, so the two formats must
        // stay identical. Requests for the same user join one transaction that times out after
        // 8000 ms. ignoreError90000 is stored as extra data and later read there as a Boolean.
        String transactionKey = String.format("%s_queryUserCard", userId);
        ClientTransaction transaction = TransactionManager.newTransaction(
                transactionKey,
                ignoreError90000,
                8000L,
                new ClientTransaction.TransactionListener() {
                    public void onTransactionCompleted(Object requestKey, Object resultBean) {
                        // A null result bean means the transaction was ended without a card, and
                        // it is reported as -1.
                        UserCard card = (UserCard) resultBean;
                        if (resultBean != null) {
                            Logger2.debug(requestKey + "   onTransactionCompleted");
                            notifyCallback(card.getUserId(), card, 0, listener);
                        } else {
                            notifyCallback(userId, null, -1, listener);
                        }
                    }

                    public void onTransactionCreated(Object requestKey, boolean isConcurrent) {
                        Logger2.log(TAG, String.format("Created.%s.%s", requestKey, isConcurrent));
                    }

                    public void onTransactionTimeout(Object requestKey) {
                        Logger2.log(TAG, String.format("Timeout.%s", requestKey));

                        if (listener != null) {
                            listener.onTimeout(userId);
                        }
                    }
                }
        );

        // Only the first transaction for a key sends the query and stores the token. Joined
        // requests just wait for its result.
        if (!transaction.isRepeated()) {
            getCard(userId).setToken(token);
            UserProfileRequest.queryUserAccountState(userId);
        }
    }

    /**
     * A pending value of 0 means nothing is pending. The table is written only when the value
     * differs from the master card's.
     */
    public synchronized static void flushAvatarState() {
        UserCard card = UserCardManager.getCard(MasterManager.getMasterId());

        if (pendingAvatarState != 0 && pendingAvatarState != card.getAvatarState()) {
            card.setAvatarState(pendingAvatarState);

            ContentValues row = new ContentValues();
            row.put("user_avatar_state", pendingAvatarState);
            DatabaseManager
                    .getDataTable(DbCommon.class, TableUserCard.class)
                    .updateUserCard(card.getUserId(), row);
        }
    }

    public synchronized static void flushVoiceIntroState() {
        UserCard card = UserCardManager.getCard(MasterManager.getMasterId());

        if (pendingVoiceIntroState != 0 && pendingVoiceIntroState != card.getVoiceIntroState()) {
            card.setVoiceIntroState(pendingVoiceIntroState);

            ContentValues row = new ContentValues();
            row.put("user_voice_intro", pendingVoiceIntroState);
            DatabaseManager
                    .getDataTable(DbCommon.class, TableUserCard.class)
                    .updateUserCard(card.getUserId(), row);
        }
    }

    public static void showRemainTime(TextView target, int timestamp, boolean onlyVisible) {
        // With onlyVisible set, a non-positive timestamp hides the view. Otherwise the view is
        // always shown, even for 0.
        if (onlyVisible && timestamp <= 0) {
            target.setVisibility(View.GONE);
            return;
        } else {
            target.setVisibility(View.VISIBLE);
        }

        // The timestamp is in seconds. Multiplying by 1000L in long arithmetic avoids int
        // overflow: 3,000,000 s × 1000 already exceeds 2,147,483,647.
        String formattedTime = TimeTextFormatter.forLastUpdate().formatTimestamp(timestamp * 1000L);
        target.setText(formattedTime);
    }

    public static void showRemainTimeHours(TextView target, int timestamp, boolean onlyVisible) {
        if (onlyVisible && timestamp <= 0) {
            target.setVisibility(View.GONE);
            return;
        } else {
            target.setVisibility(View.VISIBLE);
        }

        String formattedTime = TimeTextFormatter.forLastUpdateFriendList().formatTimestamp(timestamp * 1000L);
        target.setText(formattedTime);
    }

    public static void setLastRefreshTime(long time) {
        lastRefreshTime = time;
    }

    /**
     * New data is merged into the cached object instead of replacing it, so any references to that
     * card elsewhere see the new fields.
     */
    static void storeCard(UserCard newCard) {
        if (newCard == null) {
            return;
        }

        UserCard existing = UserCardManager.getCard(newCard.getUserId());

        // The avatar state must be compared before setBaseProperty overwrites the existing card.
        if (existing.getAvatarState() != newCard.getAvatarState()) {
            OrnamentAvatarHelper.refreshAvatarCache(newCard.getUserId());
            if (MasterManager.isMaster(newCard.getUserId())) {
                MessageProxy.sendMessage(40030005, 0);
            }
        }

        existing.setCardType(0);
        existing.setBaseProperty(newCard);
    }
}
