/*
 * Holds one user's room data, built from three separate asynchronous loads that loadData starts.
 * Room info comes from RoomInfoManager and arrives in onCallback. Praise info comes from
 * RoomRankApi through a UiThreadCallback and arrives in onCompleted. The contribution ranking
 * arrives in an inline callback. Each successful result is stored in a field and then reported to
 * the registered listener on the UI thread, tagged with the user id. A failed result keeps the old
 * value and sends nothing. A static slot lets a single instance be shared through getCache and
 * setCache.
 */
package profile.model;

import roominfo.RoomContributionInfo;

import android.os.Message;

import androidx.annotation.Nullable;

import api.web.HttpResult;
import api.web.ResultCallback;
import api.web.UiThreadCallback;
import api.web.chatroom.RoomRankApi;

import app.chatroom.room.RoomInfoManager;

import chatroom.core.model.RoomInfo;

import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.base.model.CallbackRef;
import cn.velmeria.common.torvedor.thread.Dispatcher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RoomInfoModel implements Callback<RoomInfo>, ResultCallback {

    private final int mUserId;
    private RoomInfo mRoomInfo;
    private int mPraiseCount;
    private WeakReference<RoomInfoLoadListener> mLoadListenerRef;
    /**
     * Guarded by its own monitor. The load callback refills it under that lock, and
     * getRoomContributions copies it under the same lock, so a caller never sees a half-replaced
     * list.
     */
    private final List<RoomContributionInfo> mRoomContributions;

    /**
     * Shared instance slot. getCache returns null until setCache is called, and setCache replaces
     * whatever was there before.
     */
    private static RoomInfoModel sCache;

    /**
     * 获取缓存的模型实例
     *
     * @return 数据对象
     */
    public static RoomInfoModel getCache() {
        return sCache;
    }

    public static void setCache(RoomInfoModel cache) {
        sCache = cache;
    }

    public RoomInfoModel(int userId) {
        mUserId = userId;
        mRoomContributions = new ArrayList<>();
    }

    public int getPraiseCount() {
        return mPraiseCount;
    }

    public List<RoomContributionInfo> getRoomContributions() {
        synchronized (mRoomContributions) {
            return new ArrayList<>(mRoomContributions);
        }
    }

    @Nullable
    public RoomInfo getRoomInfo() {
        return mRoomInfo;
    }

    public int getUserId() {
        return mUserId;
    }

    /**
     * The three requests are independent, so their listener events can arrive in any order, and a
     * failed request sends none. A listener registered after a result arrives misses that event
     * and has to read the getters instead.
     */
    public void loadData() {
        RoomInfoManager.loadRoomInfo(mUserId, new CallbackRef<>(this), true);
        RoomRankApi.fetchPraiseInfo(mUserId, new UiThreadCallback(this));
        RoomRankApi.contributeRoomRank(mUserId, 0, result -> {
            // A failed or null result leaves the previous list in place. A successful one clears
            // the list first, so reloading replaces the entries rather than appending to them.
            if (result.isSuccess() && result.getObject() != null) {
                ((List) result.getObject()).size();
                synchronized (mRoomContributions) {
                    mRoomContributions.clear();
                    mRoomContributions.addAll((Collection) result.getObject());
                }
                if (mLoadListenerRef != null) {
                    RoomInfoLoadListener listener = mLoadListenerRef.get();
                    if (listener != null) {
                        // The listener is always invoked through Dispatcher.runOnUiThread, so it
                        // runs on the UI thread whatever thread delivered the result.
                        Dispatcher.runOnUiThread(() -> listener.onRoomControbutionLoaded(mUserId));
                    }
                }
            }
        });
    }

    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onTimeout(int tag) {

    }

    /**
     * Receives the praise request's result. The payload is cast to RoomInfo and only its like
     * count is kept, while mRoomInfo stays as it was.
     */
    @Override
    public void onCompleted(HttpResult result) {
        if (result.isSuccess() && result.getObject() != null) {
            mPraiseCount = ((RoomInfo) result.getObject()).getLikeCount();
            if (mLoadListenerRef != null) {
                RoomInfoLoadListener listener = mLoadListenerRef.get();
                if (listener != null) {
                    Dispatcher.runOnUiThread(() -> listener.onPraiseInfoLoaded(mUserId));
                }
            }
        }
    }

    /**
     * Replaces any earlier listener, so only the most recently registered one is notified. Because
     * it is held weakly, a listener that is collected simply stops getting events.
     */
    public void registerLoadListener(RoomInfoLoadListener listener) {
        mLoadListenerRef = new WeakReference<>(listener);
    }

    public interface RoomInfoLoadListener {
        void onRoomInfoLoaded(int userId);

        void onPraiseInfoLoaded(int userId);

        void onRoomControbutionLoaded(int userId);
    }

    @Override
    public void onCallback(int uid, int resultCode, RoomInfo data) {
        // Only result code 0 counts as success. Any other code keeps the previous mRoomInfo and
        // sends no event.
        if (resultCode == 0) {
            mRoomInfo = data;
            if (mLoadListenerRef != null) {
                RoomInfoLoadListener listener = mLoadListenerRef.get();
                if (listener != null) {
                    Dispatcher.runOnUiThread(() -> listener.onRoomInfoLoaded(mUserId));
                }
            }
        }
    }
}
