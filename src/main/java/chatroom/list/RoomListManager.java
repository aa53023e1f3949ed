/*
 * Keeps the app-wide, static set of room list providers and answers room queries through them.
 * initProviders fills the shared list, loads each provider from the database and starts
 * prefetching; getProvider, getRooms, findRoom and removeRoom read the list, and releaseProviders
 * resets and empties it. A lookup by type falls back to AllOnlineRoomList when no provider
 * matches. A per-room cache of online counts works with pending callbacks: requestOnlineInfo
 * answers from the cache, or queues the caller and sends one request, and cacheOnlineInfo stores
 * the reply and fires the queue. A LiveData carries the loading state to observers.
 */
package chatroom.list;

import chatroom.roomlist.query.ElbeLiaList;
import chatroom.roomlist.query.AdjacentRoomList;
import chatroom.roomlist.query.AdjacentRoomList2;
import chatroom.roomlist.query.AdjacentRoomListSingleton;
import chatroom.roomlist.query.AllOnlineRoomList;
import chatroom.roomlist.query.AllOnlineRoomList2;
import chatroom.roomlist.query.AllOnlineRoomListV2;
import chatroom.roomlist.query.GameRoomList;
import chatroom.roomlist.query.LatestRoomList;
import chatroom.roomlist.query.LatestRoomListSecondary;
import chatroom.roomlist.query.RoomListModelBase;
import chatroom.roomlist.query.RookieRoomList;
import chatroom.roomlist.query.VideoRoomList;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import api.web.chatroom.RoomRecommendApi;

import app.chatroom.room.RoomEntryManager;

import app.events2.OnceHolder;

import chatroom.core.model.JoinRoom;
import chatroom.core.model.Room;
import chatroom.core.model.RoomOnlineInfo;
import chatroom.core.model.Rooms;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.utils.CallbackCache;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

import config.ConfigManager2;

import prefetch.RoomPrefetcher;

import logging.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.request.ChatRoomRequest;

public abstract class RoomListManager {

    /**
     * The master id is read each time a key is built, so every key uses the current master.
     * For example, buildRoomPropertyKey(42) ends with "_queryRoomPropertyInfo_42".
     */
    private static final String roomPropertyKeyFormat = "%s_queryRoomPropertyInfo_%s";


    /**
     * Online info per room id. cacheOnlineInfo stamps each entry, and requestOnlineInfo treats an
     * entry as fresh while it is under 120 seconds old.
     */
    private static LongSparseArray<RoomOnlineInfo> onlineInfoCache = new LongSparseArray<>();
    /**
     * Callers waiting on a room's online info, keyed by room id. requestOnlineInfo adds to a
     * room's list, and cacheOnlineInfo removes the whole list when the answer arrives.
     */
    private static CallbackCache<Long, RoomOnlineInfo> onlineInfoCallbacks = new CallbackCache<>(15 * 1000);//在线人数倒计时

    public static boolean enabled;


    /**
     * Sets the provider's loading flag. Unknown types fall back to AllOnlineRoomList through
     * getProvider, so the flag is set there.
     */
    public static void setMicMuted(int type, boolean mute) {
        RoomListModelBase model = getProvider(type);
        model.setLoading(mute);
    }

    public static void setEnabled(boolean status) {
        enabled = status;
    }

    /**
     * 缓存人数
     *
     * @param roomOnlineInfo 在线信息
     */
    public static void cacheOnlineInfo(RoomOnlineInfo roomOnlineInfo) {
        // The entry is stamped with the local clock when it arrives, so the 120-second check in
        // requestOnlineInfo measures the time since this call.
        roomOnlineInfo.setLastUpdateDT(System.currentTimeMillis());
        onlineInfoCache.put(roomOnlineInfo.getRoomId(), roomOnlineInfo);
        // Removing the list fires each waiter once. It also lets the next stale request for this
        // room send a new network call, because contains then reports false.
        List<CallbackCache.Callback<RoomOnlineInfo>> callbacks = onlineInfoCallbacks.remove(roomOnlineInfo.getRoomId());
        if (callbacks != null) {
            for (CallbackCache.Callback<RoomOnlineInfo> callback : callbacks) {
                callback.onCallback(true, roomOnlineInfo);
            }
        }
    }


    public static void releaseProviders() {
        // After the loop and the clear, getProvider returns AllOnlineRoomList for every type, and
        // findRoom returns null, until initProviders runs again.
        for (RoomListModelBase roomListModelBase : roomsProviders) {
            roomListModelBase.reset();
        }
        roomsProviders.clear();
    }

    /**
     * Always returns a new list, which is empty for null or empty input. For example, [a, null, b]
     * gives [a, b].
     */
    public static List filterNonNullRooms(List<Room> list) {
        List<Room> tmp = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (Room elem : list) {
                if (elem != null) {
                    tmp.add(elem);
                }
            }

        }
        return tmp;
    }

    /**
     * 请求房间在线人数
     *
     * @param roomId         房间id
     * @param forceUpdate    true刷新
     * @param onlineCallback 回调
     */
    public static void requestOnlineInfo(long roomId, boolean forceUpdate, CallbackCache.Callback<RoomOnlineInfo> onlineCallback) {
        RoomOnlineInfo roomOnlineInfo = onlineInfoCache.get(roomId);
        boolean needUpdate = false;
        // A forced refresh or a missing entry always refreshes; otherwise age decides. For
        // example, an entry cached at T and asked for at T+119999 ms is answered at once, while at
        // T+120000 ms it is refreshed.
        if (forceUpdate || roomOnlineInfo == null) {
            needUpdate = true;
        } else if ((System.currentTimeMillis() - roomOnlineInfo.getLastUpdateDT() >= 120 * 1000)) {
            needUpdate = true;
        }
        if (!needUpdate) {
            if (onlineCallback != null) onlineCallback.onCallback(true, roomOnlineInfo);
        } else {
            // The check comes before the add, so only the first waiter on a room sends the
            // request. Later callers join the same list, and cacheOnlineInfo answers them
            // together.
            boolean contains = onlineInfoCallbacks.contains(roomId);
            onlineInfoCallbacks.add(roomId, onlineCallback);
            if (!contains) ChatRoomRequest.getRoomOnlineInfo(roomId);
        }
    }


    private static MutableLiveData<OnceHolder<Boolean>> roomStateLive = new MutableLiveData<>();
    private static LiveData<OnceHolder<Boolean>> roomStateDistinct = Transformations.distinctUntilChanged(roomStateLive);

    public static LiveData<OnceHolder<Boolean>> getRoomStateLiveData() {
        return roomStateDistinct;
    }

    public static void onRoomsChanged(List<Room> rooms) {

    }

    public static Room findRoom(long roomId) {
        Room room = null;
        // Providers are searched in registration order, and the first one holding the room wins.
        // The result is null when no provider has it.
        for (RoomListModelBase roomsProvider : roomsProviders) {
            Rooms rooms = roomsProvider.getRooms();
            room = rooms.getByRoomId(roomId);
            if (room != null) break;
        }
        return room;
    }

    public static void removeRoom(long roomId) {
        for (RoomListModelBase roomsProvider : roomsProviders) {
            // Only providers whose loader type is 1 drop the room; the others keep it.
            if (roomsProvider.getLoaderType() == 1) {
                roomsProvider.getRooms().removeByRoomId(roomId);
            }
        }
    }

    /**
     * Copy-on-write lets the loops here iterate a snapshot while initProviders or releaseProviders
     * change the contents, without a ConcurrentModificationException. Between clear and addAll, a
     * reader can see an empty list.
     */
    private static final List<RoomListModelBase> roomsProviders = new CopyOnWriteArrayList<>();

    public static int getDefaultProviderType() {
        return 1;
    }

    public static List getRoomsList(int type) {
        Rooms rooms = getRooms(type);
        List list = rooms.getList();
        // The caller gets a filtered copy, so changing it does not touch the provider's Rooms.
        return filterNonNullRooms(list);
    }


    public static Rooms getRooms(int type) {
        RoomListModelBase model = getProvider(type);
        Rooms rooms = model.getRooms();
        return rooms;
    }

    public static RoomListModelBase getProvider(int type) {
        // Matches on loader id, unlike removeRoom, which tests loader type. An unmatched type, or
        // an empty list, yields the AllOnlineRoomList singleton rather than null.
        for (RoomListModelBase roomsProvider : roomsProviders) {
            if (roomsProvider.getLoaderId() == type) return roomsProvider;
        }
        return AllOnlineRoomList.getInstance();
    }


    public static String buildRoomPropertyKey(long roomId) {
        // For example, with master id 7 and room 42 the key is "7_queryRoomPropertyInfo_42".
        return String.format(roomPropertyKeyFormat, MasterManager.getMasterId(), roomId);
    }


    public static void openRoomById(BaseActivity activity) {
        // The waiting dialog is given 15 * 1000 and an action that shows the same error toast used
        // on failure.
        activity.showWaitingDialog(R.string.task_speak_in_room_load_data, 15 * 1000, () -> activity.showToast(R.string.vst_string_task_speak_in_room_load_data_error));
        RoomRecommendApi.fetchShakeRecommendRoom(httpResult -> {
            if (httpResult.isSuccess()) {
                Room room = (Room) httpResult.getObject();
                // A successful reply with a null room shows no toast; only the dialog is dismissed
                // below.
                if (room != null) {
                    // Room entry is posted to the UI thread with join source 13.
                    Dispatcher.runOnUiThread(() -> {
                        JoinRoom joinRoom = new JoinRoom(room, 13);
                        RoomEntryManager.enterRoomDirectly(activity, joinRoom);
                    });
                }
            } else {
                activity.showToast(R.string.vst_string_task_speak_in_room_load_data_error);
            }
            // Reached on success and failure alike, so the dialog closes once the reply comes.
            activity.dismissWaitingDialog();
        });
    }

    public static void initProviders() {
        // The new set is built separately and then swapped into the shared list by clear and
        // addAll.
        List<RoomListModelBase> providers = new ArrayList<>();
        providers.add(AllOnlineRoomList.getInstance());
        providers.add(AdjacentRoomList.getInstance());
        providers.add(RookieRoomList.getInstance());
        providers.add(GameRoomList.getInstance());
        providers.add(ElbeLiaList.getInstance());
        providers.add(LatestRoomListSecondary.getInstance());
        providers.add(VideoRoomList.getInstance());
        providers.add(AdjacentRoomListSingleton.getInstance());
        providers.add(AdjacentRoomList2.getInstance());
        // Region 8 adds three more providers on top of the nine common ones.
        if (MasterManager.getMaster().getRegRegion() == 8) {
            providers.add(LatestRoomList.getInstance());
            providers.add(AllOnlineRoomListV2.getInstance());
            providers.add(AllOnlineRoomList2.getInstance());
        }
        roomsProviders.clear();
        roomsProviders.addAll(providers);
        // Each provider loads its stored rooms before prefetching of types 1 and 2 starts.
        for (RoomListModelBase provider : roomsProviders) {
            provider.loadFromDatabase();
        }
        RoomPrefetcher.prefetch(1);
        RoomPrefetcher.prefetch(2);

    }

    /**
     * Like the other type queries, this goes through getProvider, so an unknown type reports the
     * state of AllOnlineRoomList.
     */
    public static boolean isLoaded(int type) {
        return getProvider(type).isLoaded();
    }

    public static boolean isLoading(int type) {
        return getProvider(type).isLoading();
    }

    public static boolean isFarmAvailable() {
        return isFarmRegionOpen();
    }


    public static boolean isMapFindPersonOpen() {
        List<Integer> list = ConfigManager2.getList(ConfigManager2.MAP_FIND_PERSON_OPEN_REGION, new ArrayList<>());
        // True only when the master's registration region appears in the configured list.
        return regionInList(MasterManager.getMaster().getRegRegion(), list);
    }


    public static boolean isFarmRegionOpen() {
        List<Integer> list = ConfigManager2.getList(ConfigManager2.FARM_OPEN_REGION, new ArrayList<>());
        return regionInList(MasterManager.getMaster().getRegRegion(), list);
    }

    private static boolean regionInList(int masterRegRegion, List<Integer> list) {
        // The int is boxed to an Integer, so contains compares by value.
        return list.contains(masterRegRegion);
    }

    public static boolean canEnterRoom(int type, boolean force, boolean fullRoom) {
        // Returns whatever loadData reports for the chosen provider.
        return getProvider(type).loadData(force, fullRoom);
    }

    public static void logInfo(String log) {
        Logger2.debug("RoomsListManager", log, false);
    }

    public static void setLoadingState(boolean status) {
        // Skips the update when the held boolean already equals status. For example, true followed
        // by true posts nothing, while true followed by false posts a new holder. setValue must
        // run on the main thread.
        OnceHolder<Boolean> value = roomStateLive.getValue();
        if (value != null) {
            if (value.getValue() == status) return;
        }
        roomStateLive.setValue(new OnceHolder<>(status));
    }

}
