/*
 * Maintains a room list for loader id 1 as a lazily created singleton backed by a database cache.
 * On a successful refresh it clears memory and, on the database thread, replaces the cached rooms
 * and extra rooms in RoomTable. Every response then passes through mergeRooms, which appends only
 * rooms whose id is new and calls completeLoad. loadFromDatabase refills memory from the cache,
 * and fillRequestFilter pages from the last room and adds the current user's honor levels.
 */
package chatroom.roomlist.query;

import api.web.HttpResult;

import chatroom.core.model.Room;
import chatroom.core.model.Rooms;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;

import farm.friend.diff.FriendUpdDatabase;

import database.table.function.RoomTable;

import java.util.Iterator;
import java.util.List;

import app.analytics.UserHonorCache;

public class AllOnlineRoomList extends RoomListRequestBase {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile AllOnlineRoomList instance = null;

    private Rooms rooms = new Rooms();

    /**
     * Set from result.isEnd() on each response that has a body, then passed to completeLoad as its
     * second argument. Failures keep the previous value, and reset clears it.
     */
    private boolean hasMore = false;

    private AllOnlineRoomList() {
    }

    public static AllOnlineRoomList getInstance() {
        if (instance == null) {
            synchronized (AllOnlineRoomList.class) {
                if (instance == null) {
                    instance = new AllOnlineRoomList();
                }
            }
        }
        return instance;
    }

    @Override
    protected void onRoomsLoaded(final boolean refresh, final HttpResult result) {
        // A success without a body falls to the else branch, where mergeRooms still clears the
        // list on refresh, leaving it empty.
        if (result.isSuccess() && result.getObject() != null) {
            if (refresh) {
                rooms.clear();

                final RoomTable table = DatabaseManager.getDataTable(FriendUpdDatabase.class, RoomTable.class);
                if (table != null) {
                    // These writes run later on the single database thread. Each section is
                    // cleared before saving, so the cache holds only this refresh's rooms.
                    Dispatcher.runOnDBSingleThread(() -> {
                        table.clearRooms();
                        table.saveRooms(((RoomListResult) result.getObject()).rooms);
                        table.clearRoomsOfType2();
                        table.saveRoomsOfType2(((RoomListResult) result.getObject()).extraRooms);
                    });
                }
            }
            hasMore = result.isEnd();
            List<Room> resultList = ((RoomListResult) result.getObject()).rooms;
            mergeRooms(refresh, result.isSuccess(), resultList);
        } else {
            mergeRooms(refresh, result.isSuccess(), null);
        }
    }

    /**
     * Clears the list on a successful refresh, then adds each room whose id is not yet present:
     * with ids 5 and 7 loaded, merging 7 and 9 adds only 9. Elements must be Room instances.
     * completeLoad is called in every case, with the stored hasMore.
     */
    public void mergeRooms(boolean refresh, boolean success, List mergeList) {
        if (success && refresh) {
            rooms.clear();
        }

        if (mergeList != null && !mergeList.isEmpty()) {
            Iterator iter = mergeList.iterator();
            while (iter.hasNext()) {
                Room room = (Room) iter.next();
                if (!rooms.containsByRoomId(room.getId())) {
                    rooms.add(room);
                }
            }
        }
        completeLoad(success, hasMore);
    }

    /**清除数据**/
    @Override
    public void clearData() {
        rooms.clear();
    }

    @Override
    public String onAccountRefresh() {
        // Same text as AllOnlineRoomListV2's, so both lists share one account-refresh key.
        return MasterManager.getMasterId() + "_" + "getAllOnlineRoomList";
    }

    @Override
    public int getLoaderId() {
        return 1;
    }

    @Override
    protected void requestData(boolean refresh) {
        super.requestData(refresh);
    }

    @Override
    public void reset() {
        // Clearing hasMore together with the base state keeps an old end flag from reaching the
        // next completeLoad.
        super.reset();
        hasMore = false;
    }

    @Override
    public Rooms getRooms() {
        return rooms;
    }

    /**加载本地数据**/
    @Override
    public void loadFromDatabase() {
        // Without a table, the in-memory list stays as it is. Otherwise it is replaced by the
        // cached rooms, without the extra rooms.
        RoomTable table = DatabaseManager.getDataTable(FriendUpdDatabase.class, RoomTable.class);
        if (table == null) {
            return;
        }
        List localRooms = table.queryRooms();
        rooms.clear();
        rooms.addAll(localRooms);
    }

    @Override
    protected void fillRequestFilter(boolean refresh, RoomFilter roomFilter) {
        // Fields are set on the filter that applyCommonFilter returns.
        RoomFilter dataRoomFilter = applyCommonFilter(roomFilter);
        int curOrder = 0;
        long lastCreateTime = 0;
        int lastHot = 0;
        // The paging cursor comes from the last loaded room and includes its heat number. A
        // refresh or an empty list sends zeros.
        if (!refresh && rooms.size() > 0) {
            Room lastRoom = rooms.get(rooms.size() - 1);
            curOrder = lastRoom.getCurrentOrder();
            lastCreateTime = lastRoom.getCreateDT();
            lastHot = lastRoom.getHeatNum();
            dataRoomFilter.roomId = lastRoom.getId();
        }
        // The current user's charm, online minutes and wealth go out with every request, so the
        // cache must return a honor object here.
        UserHonor userHonor = UserHonorCache.getHonor(MasterManager.getMasterId());

        dataRoomFilter.provideFunction = 3;
        dataRoomFilter.createDT = lastCreateTime;
        dataRoomFilter.lastHotNum = lastHot;
        dataRoomFilter.curOrder = curOrder;
        dataRoomFilter.condGender = 0;
        dataRoomFilter.charmLevel = userHonor.getCharm();
        dataRoomFilter.onlineLevel = userHonor.getOnlineMinutes();
        dataRoomFilter.wealthLevel = userHonor.getWealth();
        // The coordinates are set to 0 on every request.
        dataRoomFilter.longitude = 0;
        dataRoomFilter.latitude = 0;
    }
}
