/*
 * Lazily created singleton list of rooms requested with roomType 3 under loader id 11.
 * onRoomsLoaded clears the list on a successful refresh, appends each successful page's rooms
 * directly, and reports the success and end flags to completeLoad. fillRequestFilter pages from
 * the last loaded room and fixes the room type, topic type and gender condition.
 */
package chatroom.roomlist.query;

import api.web.HttpResult;

import chatroom.core.model.Room;
import chatroom.core.model.Rooms;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

public class GameRoomList extends RoomListRequestBase {

    private static GameRoomList instance = null;

    private Rooms rooms = new Rooms();

    private GameRoomList() {
    }

    public static GameRoomList getInstance() {
        if (instance == null) {
            synchronized (GameRoomList.class) {
                if (instance == null) {
                    instance = new GameRoomList();
                }
            }
        }
        return instance;
    }

    @Override
    protected void onRoomsLoaded(boolean refresh, HttpResult result) {
        // A failure keeps the loaded rooms. A successful result's body is cast to RoomListResult
        // and its rooms are appended.
        if (result.isSuccess()) {
            if (refresh) {
                rooms.clear();
            }
            rooms.addAll(((RoomListResult) result.getObject()).rooms);
        }
        completeLoad(result.isSuccess(), result.isEnd());
    }

    @Override
    public void clearData() {
        rooms.clear();
    }

    @Override
    public String onAccountRefresh() {
        return MasterManager.getMasterId() + "_" + "getGameRoomList";
    }

    @Override
    public int getLoaderId() {
        return 11;
    }

    @Override
    public Rooms getRooms() {
        return rooms;
    }

    @Override
    protected void fillRequestFilter(boolean refresh, RoomFilter roomFilter) {
        int curOrder = 0;
        long lastCreateTime = 0;
        int lastHot = 0;
        // The next page continues from the last room's order, create time, heat number and id. A
        // refresh or an empty list sends zeros and leaves roomId untouched.
        if (!refresh && rooms.size() > 0) {
            Room lastRoom = rooms.get(rooms.size() - 1);
            curOrder = lastRoom.getCurrentOrder();
            lastCreateTime = lastRoom.getCreateDT();
            lastHot = lastRoom.getHeatNum();
            roomFilter.roomId = lastRoom.getId();
        }

        roomFilter.createDT = lastCreateTime;
        roomFilter.lastHotNum = lastHot;
        roomFilter.curOrder = curOrder;
        // roomType 3 distinguishes these requests from ElbeLiaList's roomType 2, and the other two
        // fields are the same on every call.
        roomFilter.roomType = 3;
        roomFilter.topicType = "";
        roomFilter.condGender = 0;
    }
}
