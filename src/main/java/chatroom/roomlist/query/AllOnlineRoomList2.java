/*
 * Keeps one shared list of all online rooms and mirrors it in a RoomTable. On a successful refresh
 * the table is rewritten on the database thread while the in-memory list is rebuilt, and
 * loadFromDatabase can later restore the list from that table. Responses pass through
 * onRoomsLoaded into addRooms, which skips rooms whose ID is already held and then reports
 * completion with the stored hasMore flag. Loader ID 22 is not listed in getOrderTypeCode, so its
 * requests use type 0.
 */
package chatroom.roomlist.query;

import api.web.HttpResult;

import chatroom.core.model.Room;
import chatroom.core.model.Rooms;

import app.analytics.UserHonorCache;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;

import database.table.function.RoomTable;

import java.util.List;

/**
 * 获取所有在线房间列表
 */
public class AllOnlineRoomList2 extends RoomListRequestBase {

    private static AllOnlineRoomList2 instance = null;

    /**
     * Holds result.isEnd() from the last successful response with a payload; a failed response
     * keeps the previous value, and reset sets it back to false.
     */
    private boolean hasMore = false;
    private Rooms rooms = new Rooms();

    private AllOnlineRoomList2() {
    }

    public static AllOnlineRoomList2 getInstance() {
        if (instance == null) {
            synchronized (AllOnlineRoomList2.class) {
                if(instance == null){
                    instance = new AllOnlineRoomList2();
                }
            }
        }
        return instance;
    }

    /**
     * The table write is posted to another thread, so it can finish after addRooms has already
     * updated the list and called completeLoad.
     */
    @Override
    protected void onRoomsLoaded(boolean refresh, HttpResult result) {
        if (result.isSuccess() && result.getObject() != null) {
            if (refresh) {
                rooms.clear();
                RoomTable roomTable = DatabaseManager.getDataTable(farm.friend.diff.FriendUpdDatabase.class, RoomTable.class);
                if (roomTable != null) {
                    // 刷新时在数据库线程中覆盖缓存的房间数据
                    Dispatcher.runOnDBSingleThread(() ->{
                        // Both room sets are cleared before saving, so after a refresh the table
                        // holds only the first page: rooms in one set and extraRooms in the other.
                        roomTable.clearRooms();
                        roomTable.saveRooms(((RoomListResult) result.getObject()).rooms);
                        roomTable.clearRoomsOfType2();
                        roomTable.saveRoomsOfType2(((RoomListResult) result.getObject()).extraRooms);
                    });

                }
            }
            hasMore = result.isEnd();
            addRooms(refresh, result.isSuccess(), ((RoomListResult) result.getObject()).rooms);
        }else {
            // A failure or a missing payload still goes through addRooms with null, which clears
            // nothing on failure and then calls completeLoad.
            addRooms(refresh,result.isSuccess(), null);
        }
    }

    /**
     * Deduplicates by room ID: if the held list has rooms 5 and 7 and the page brings 7 and 9,
     * only 9 is appended.
     */
    public void addRooms(boolean refresh, boolean success, List<Room> rooms) {
        if (success && refresh) {
            this.rooms.clear();
        }
        if (rooms == null || rooms.isEmpty()) {
            //do nothing
        } else {
            for (Room room : rooms) {
                if (!this.rooms.containsByRoomId(room.getId())) {
                    this.rooms.add(room);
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
        return MasterManager.getMasterId()+"_getAllOnlineRoomListJP";
    }

    @Override
    public int getLoaderId() {
        return 22;
    }

    /**
     * Delegates unchanged to the shared request path in RoomListRequestBase.
     */
    @Override
    protected void requestData(boolean refresh) {
        super.requestData(refresh);
    }

    @Override
    protected void fillRequestFilter(boolean refresh,RoomFilter filter) {
        //记录上次最后一个房间的序号
        RoomFilter tmpFilter = applyCommonFilter(filter);
        long createDT = 0;
        int curOrder = 0, lastHotNum = 0;
        if (!refresh && this.rooms.size() > 0) {
            Room lastRoom = this.rooms.get(this.rooms.size() - 1);
            curOrder = lastRoom.getCurrentOrder();
            createDT = lastRoom.getCreateDT();
            lastHotNum = lastRoom.getHeatNum();
            tmpFilter.roomId = lastRoom.getId();
        }
        UserHonor honor = UserHonorCache.getHonor(MasterManager.getMasterId());
        tmpFilter.provideFunction = 3;
        tmpFilter.createDT = createDT;
        tmpFilter.lastHotNum = lastHotNum;
        tmpFilter.curOrder = curOrder;
        tmpFilter.condGender = 0;
        tmpFilter.charmLevel = honor.getCharm();
        tmpFilter.onlineLevel = honor.getOnlineMinutes();
        tmpFilter.wealthLevel = honor.getWealth();
        tmpFilter.longitude = 0D;
        tmpFilter.latitude = 0D;
    }

    @Override
    public void reset() {
        super.reset();
        hasMore = false;
    }

    @Override
    public Rooms getRooms() {
        return rooms;
    }

    /**
     * Replaces the in-memory list with the table's rooms; if the table is unavailable the current
     * list stays.
     */
    @Override
    public void loadFromDatabase() {
        RoomTable roomTable = DatabaseManager.getDataTable(farm.friend.diff.FriendUpdDatabase.class, RoomTable.class);
        if (roomTable == null) {
            return;
        }
        List<Room> roomList = roomTable.queryRooms();
        rooms.clear();
        rooms.addAll(roomList);
    }

}
