/*
 * Manages the room list for loader id 20 with the same flow as AllOnlineRoomList, writing to the
 * same RoomTable cache. A successful refresh empties memory and queues a replacement of the cached
 * rooms and extra rooms on the database thread. Each response is merged without duplicate room
 * ids, and completeLoad is then called with the stored hasMore. loadFromDatabase restores cached
 * rooms into memory, and fillRequestFilter sends a cursor from the last room plus the user's honor
 * levels.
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

public class AllOnlineRoomListV2 extends RoomListRequestBase {

    private static AllOnlineRoomListV2 instance = null;

    private Rooms rooms = new Rooms();

    /**
     * Holds result.isEnd() from the last response that had a body. mergeRooms passes it to
     * completeLoad, and reset sets it back to false.
     */
    private boolean hasMore = false;

    private AllOnlineRoomListV2() {
    }

    public static AllOnlineRoomListV2 getInstance() {
        if (instance == null) {
            synchronized (AllOnlineRoomListV2.class) {
                if (instance == null) {
                    instance = new AllOnlineRoomListV2();
                }
            }
        }
        return instance;
    }

    @Override
    protected void onRoomsLoaded(final boolean refresh, final HttpResult result) {
        // On a failure, or a success with a null body, the else branch runs. mergeRooms then
        // clears the list only if the load succeeded as a refresh.
        if (result.isSuccess() && result.getObject() != null) {
            if (refresh) {
                rooms.clear();

                final RoomTable table = DatabaseManager.getDataTable(FriendUpdDatabase.class, RoomTable.class);
                if (table != null) {
                    // Runs asynchronously on the single database thread. Each table section is
                    // cleared before it is saved, so old and new rooms are not mixed in the cache.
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
     * Adds rooms in order while skipping ids already present; for example, loaded ids 1 and 2
     * merged with 2 and 3 give 1, 2, 3. Elements are cast to Room. completeLoad runs even when
     * nothing was added.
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

    @Override
    public void clearData() {
        rooms.clear();
    }

    @Override
    public String onAccountRefresh() {
        // Same text as AllOnlineRoomList's, so both lists share one account-refresh key.
        return MasterManager.getMasterId() + "_" + "getAllOnlineRoomList";
    }

    @Override
    public int getLoaderId() {
        return 20;
    }

    @Override
    protected void requestData(boolean refresh) {
        super.requestData(refresh);
    }

    @Override
    public void reset() {
        super.reset();
        // Resetting hasMore here means the next completeLoad does not report the end flag from an
        // earlier load.
        hasMore = false;
    }

    @Override
    public Rooms getRooms() {
        return rooms;
    }

    @Override
    public void loadFromDatabase() {
        // A missing table leaves memory unchanged. Otherwise the list is replaced wholesale by the
        // queried cached rooms.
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
        // All fields below are written to the filter that applyCommonFilter returns.
        RoomFilter dataRoomFilter = applyCommonFilter(roomFilter);
        int curOrder = 0;
        long lastCreateTime = 0;
        int lastHot = 0;
        // The next page continues from the last room's order, create time, heat number and id. A
        // refresh or an empty list sends zeros.
        if (!refresh && rooms.size() > 0) {
            Room lastRoom = rooms.get(rooms.size() - 1);
            curOrder = lastRoom.getCurrentOrder();
            lastCreateTime = lastRoom.getCreateDT();
            lastHot = lastRoom.getHeatNum();
            dataRoomFilter.roomId = lastRoom.getId();
        }
        // The honor object from the cache supplies charm, online minutes and wealth, and it must
        // not be null.
        UserHonor userHonor = UserHonorCache.getHonor(MasterManager.getMasterId());

        dataRoomFilter.provideFunction = 3;
        dataRoomFilter.createDT = lastCreateTime;
        dataRoomFilter.lastHotNum = lastHot;
        dataRoomFilter.curOrder = curOrder;
        dataRoomFilter.condGender = 0;
        dataRoomFilter.charmLevel = userHonor.getCharm();
        dataRoomFilter.onlineLevel = userHonor.getOnlineMinutes();
        dataRoomFilter.wealthLevel = userHonor.getWealth();
        dataRoomFilter.longitude = 0;
        dataRoomFilter.latitude = 0;
    }
}
