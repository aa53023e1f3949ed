/*
 * Caches RoomInfo objects per owner id in a synchronized SparseArray, filled from the database
 * table by initCache and from server replies by cacheRoomInfo. Lookups never return null: a
 * missing owner gets a dirty placeholder that stays cached, so later writes land on the object
 * callers already hold. loadRoomInfo answers at once from clean cached data and, when forced or
 * stale, asks the server through a transaction named after the owner id that RoomResponseHandler
 * ends. updateRoomInfo and touchRefreshTime also write changed columns to the room table.
 */
package app.chatroom.room;

import android.content.ContentValues;
import android.text.TextUtils;
import android.util.SparseArray;

import api.web.chatroom.RoomRankApi;

import chatroom.core.model.RoomInfo;

import cn.velmeria.common.support.transmgr.ClientTransaction;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;

import app.analytics.UserCardManager;

import database.table.function.RoomInfoTable;

import farm.friend.diff.AppDatabase;

import java.util.List;

import logging.Logger2;

import app.request.ChatRoomRequest;

/* 管理房间相关数据 */
public abstract class RoomInfoManager
{
    /**
     * Tag used by the fetch transaction's log lines.
     */
    public static final String logTag = "r2";

    /**
     * Keyed by owner id; every direct read or write of it happens under its own lock.
     */
    private static final SparseArray roomInfoCache = new SparseArray(0);

    public static void clearCache()
    {
        synchronized (roomInfoCache)
        {
            roomInfoCache.clear();
        }
    }

    public static void refreshRoomName()
    {
        RoomInfo info = getMyRoomInfo();

        // Acts only on clean own-room data that lacks a name. The name then falls back to the
        // user's own name, which is set locally and saved to the server; a dirty placeholder is
        // left alone.
        if (!info.isDirty() && TextUtils.isEmpty(info.getRoomName()))
        {
            String name = getSavedRoomName();

            if (TextUtils.isEmpty(name))
            {
                return;
            }

            info.setRoomName(name);
            ChatRoomRequest.saveChatRoomSetting(0, name, 0);
        }
    }

    public static String getSavedRoomName()
    {
        int selfUserId = MasterManager.getMasterId();
        String name = UserCardManager.getUserName4(selfUserId);

        // An empty user name is turned into null so the caller needs only one check.
        if (!TextUtils.isEmpty(name))
        {
            return name;
        }

        return null;
    }

    // 获取房间信息，如果无缓存返回空对象
    public static RoomInfo getMyRoomInfo()
    {
        return getRoomInfo(MasterManager.getMasterId());
    }

    public static RoomInfo getRoomInfo(int ownerId)
    {
        RoomInfo info = null;

        synchronized (roomInfoCache)
        {
            info = (RoomInfo)roomInfoCache.get(ownerId);

            if (info == null)
            {
                // The placeholder is marked dirty so callers can tell that no real data has
                // arrived yet.
                info = new RoomInfo();

                info.setOwnerId(ownerId);
                info.setDirty(true);
                roomInfoCache.put(ownerId, info);
            }
        }

        return info;
    }

    // 异步获取房间信息
    public static RoomInfo getRoomInfoAsync(int ownerId, Callback callback)
    {
        return loadRoomInfo(ownerId, callback, false);
    }

    public static RoomInfo loadRoomInfo(int ownerId, Callback callback, boolean force)
    {
        RoomInfo info = getRoomInfo(ownerId);

        // Clean cached data reaches the callback at once with result -2. A dirty entry gets no
        // callback here, and if it is also neither stale nor forced, the callback is never called
        // at all.
        if (!info.isDirty())
        {
            notifyCallback(info, -2, callback);
        }

        // 三天后刷新
        if (force || System.currentTimeMillis() - info.getLastRefreshDT() > 259200000L)
        {
            // 259200000 ms is 3 × 24 × 3600000, three days. Example: refreshed two days ago, no
            // fetch unless forced; refreshed four days ago, a fetch starts even though the
            // callback already had cached data, so it may be called twice.
            fetchRoomInfo(ownerId, callback);
        }

        return info;
    }

    public static void notifyCallback(RoomInfo info, int result, Callback callback)
    {
        if (callback != null)
        {
            callback.onCallback(info.getOwnerId(), result, info);
        }
    }

    public static void initCache()
    {
        Logger2.info("========= RoomInfoManager, init: =========");

        List<RoomInfo> roomTable = DatabaseManager
                .getDataTable(AppDatabase.class, RoomInfoTable.class)
                .getAllRooms();

        synchronized (roomInfoCache)
        {
            for (RoomInfo roomInfo : roomTable)
            {
                if (roomInfoCache.get(roomInfo.getOwnerId()) == null)
                {
                    roomInfoCache.put(roomInfo.getOwnerId(), roomInfo);
                }
            }
        }
    }

    private static void fetchRoomInfo(int ownerId, final Callback callback)
    {
        // The key holds the owner id, so a second load for the same owner while one is open finds
        // a repeated transaction and sends no new query. The transaction times out after 3000 ms.
        if (!TransactionManager.newTransaction(String.format("%s_getChatRoomInfo", ownerId), null, 3000L, new ClientTransaction.TransactionListener()
        {
            @Override
            public void onTransactionTimeout(Object key)
            {
                Logger2.info(RoomInfoManager.logTag, String.format("Timeout%s", new Object[]{
                        "." + key
                }));

                if (callback != null)
                {
                    // On timeout the callback gets only the owner id.
                    callback.onTimeout(ownerId);
                }
            }

            @Override
            public void onTransactionCreated(Object key, boolean isRepeated)
            {
                Logger2.info(RoomInfoManager.logTag, String.format("Created.%s.%s", new Object[]{
                        key, Boolean.valueOf(isRepeated)
                }));
            }

            @Override
            public void onTransactionCompleted(Object key, Object param)
            {
                // A completion with a null parameter reaches no callback; otherwise the object is
                // passed on with result 0.
                if (param != null)
                {
                    RoomInfo info = (RoomInfo)param;
                    Logger2.info(key + "   onTransactionCompleted");
                    notifyCallback(info, 0, callback);
                }

            }
        }).isRepeated())
        {
            ChatRoomRequest.queryRoomPropertyInfo(ownerId);
        }
    }

    public static void updateRoomInfo(int ownerId, RoomInfo newInfo)
    {
        RoomInfo oldInfo = getRoomInfo(ownerId);

        // The in-memory entry takes six fields, including the background id, but the database row
        // gets only the five columns below. If no entry existed, these values land on a new dirty
        // placeholder.
        oldInfo.setRoomAvatarToken(newInfo.getRoomAvatarToken());
        oldInfo.setRoomIntro(newInfo.getRoomIntro());
        oldInfo.setRoomName(newInfo.getRoomName());
        oldInfo.setTopicType(newInfo.getTopicType());
        oldInfo.setChargeSetting(newInfo.getChargeSetting());
        oldInfo.setRoomBgId(newInfo.getRoomBgId());

        ContentValues values = new ContentValues();

        values.put("avatar_token", Integer.valueOf(newInfo.getRoomAvatarToken()));
        values.put("room_name", newInfo.getRoomName());
        values.put("room_intro", newInfo.getRoomIntro());
        values.put("topic_type", Integer.valueOf(newInfo.getTopicType()));
        values.put("charge_setting", Integer.valueOf(newInfo.getChargeSetting()));

        DatabaseManager
                .getDataTable(AppDatabase.class, RoomInfoTable.class)
                .updateRoomByOwner(ownerId, values);
    }

    /**
     * Null is ignored. Otherwise a clean copy of rawInfo becomes the cached entry for its owner id.
     */
    public static void cacheRoomInfo(RoomInfo rawInfo)
    {
        if (rawInfo == null)
        {
            return;
        }

        synchronized (roomInfoCache)
        {
            RoomInfo cacheInfo = (RoomInfo)roomInfoCache.get(rawInfo.getOwnerId());

            if (cacheInfo == null)
            {
                cacheInfo = new RoomInfo(rawInfo);
                cacheInfo.setDirty(false);
            }
            else
            {
                // An existing entry is updated in place so that objects already handed out see the
                // new values; fields not copied here, such as the favorite count, keep what they
                // had.
                cacheInfo.setDirty(false);
                cacheInfo.setOwnerId(rawInfo.getOwnerId());
                cacheInfo.setRoomId(rawInfo.getRoomId());
                cacheInfo.setRoomName(rawInfo.getRoomName());
                cacheInfo.setRoomIntro(rawInfo.getRoomIntro());
                cacheInfo.setTopicType(rawInfo.getTopicType());
                cacheInfo.setChargeSetting(rawInfo.getChargeSetting());
                cacheInfo.setRoomAvatarToken(rawInfo.getRoomAvatarToken());
                cacheInfo.setExpireDays(rawInfo.getExpireDays());
                cacheInfo.setSubscribeCount(rawInfo.getSubscribeCount());
                cacheInfo.setLikeCount(rawInfo.getLikeCount());
                cacheInfo.setLikeRank(rawInfo.getLikeRank());
                cacheInfo.setFavoriteRank(rawInfo.getFavoriteRank());
                cacheInfo.setLastOpenSeconds(rawInfo.getLastOpenSeconds());
                cacheInfo.setOpenSeconds(rawInfo.getOpenSeconds());
                cacheInfo.setMaxOnline(rawInfo.getMaxOnline());
                cacheInfo.setMaxOnlineDate(rawInfo.getMaxOnlineDate());
                cacheInfo.setLastRefreshDT(rawInfo.getLastRefreshDT());
                cacheInfo.setMaxHeatValue(rawInfo.getMaxHeatValue());
                cacheInfo.setMaxHeatValueDate(rawInfo.getMaxHeatValueDate());
                cacheInfo.setRoomId(rawInfo.getRoomId());
                cacheInfo.setWeekPraise(rawInfo.getWeekPraise());
                cacheInfo.setArea(rawInfo.getArea());
                cacheInfo.setRoomBgId(rawInfo.getRoomBgId());
            }

            roomInfoCache.put(rawInfo.getOwnerId(), cacheInfo);
        }
    }

    // 刷新关注数，这里异步获取
    public  static void refreshFavoriteCount(int ownerId)
    {
        // Called with no callback, this may still start a room info fetch when the entry is stale.
        RoomInfo info = loadRoomInfo(ownerId, null, false);

        // Within 15000 ms of the fake favorite count time, no request is made and only the message
        // with the owner id is sent. Example: a count set 10 s ago sends the message only; one set
        // 20 s ago triggers a server request.
        if (System.currentTimeMillis() - info.getFavoriteCountFakeTime() < 15000L)
        {
            MessageProxy.sendMessage(40120037, 0, ownerId);
        }
        else
        {
            RoomRankApi.fetchRoomSubscriberCount(ownerId, result -> {

                if (result.isSuccess())
                {
                    RoomInfo info1 = loadRoomInfo(ownerId, null, false);

                    // The server count is stored only on clean data, but the message is sent on
                    // every successful reply.
                    if (!info1.isDirty())
                    {
                        info1.setFavoriteCount((Integer) result.getObject());
                    }

                    MessageProxy.sendMessage(40120037, 0, ownerId);
                }
            });
        }
    }

    public static void touchRefreshTime(int ownerId)
    {
        RoomInfo info = getRoomInfo(ownerId);

        // A clean entry has its refresh time persisted, while a dirty placeholder's time changes
        // only in memory. Either way, loadRoomInfo then waits three days before its next timed
        // fetch.
        if (!info.isDirty())
        {
            info.setLastRefreshDT(System.currentTimeMillis());

            ContentValues values = new ContentValues();

            values.put("last_refresh_dt", Long.valueOf(info.getLastRefreshDT()));
            DatabaseManager
                    .getDataTable(AppDatabase.class, RoomInfoTable.class)
                    .updateRoomByOwner(ownerId, values);
        }
        else
        {
            info.setLastRefreshDT(System.currentTimeMillis());
        }
    }

}
