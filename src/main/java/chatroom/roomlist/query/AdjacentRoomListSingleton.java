/*
 * Holds a second nearby-room list, created once through a holder class. Its load handling matches
 * AdjacentRoomList's: a successful refresh clears the list, each successful page is appended, and
 * completeLoad receives the success and end flags. Its filter differs: along with the paging
 * cursor from the last room, it sets provideFunction 1 and orderType 4 and sends no location.
 */
package chatroom.roomlist.query;

import api.web.HttpResult;

import chatroom.core.model.Room;
import chatroom.core.model.Rooms;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

/**
 * Nearby-room list with loader id 14. It shares its account-refresh key with AdjacentRoomList.
 */
public class AdjacentRoomListSingleton extends RoomListRequestBase {

    private Rooms rooms = new Rooms();

    public static AdjacentRoomListSingleton getInstance() {
        return AdjacentRoomListSingleton.InstanceHolder.getInstance();
    }

    @Override
    protected void onRoomsLoaded(boolean refresh, HttpResult result) {
        // A failure keeps the current rooms, and a success with a null body appends nothing.
        if (result.isSuccess()) {
            if (refresh) {
                rooms.clear();
            }

            RoomListResult roomListResult = (RoomListResult) result.getObject();
            if (roomListResult != null) {
                rooms.addAll(roomListResult.rooms);
            }
        }

        completeLoad(result.isSuccess(), result.isEnd());
    }

    @Override
    public void clearData() {
        rooms.clear();
    }

    @Override
    public String onAccountRefresh() {
        return MasterManager.getMasterId() + "_" + "getAdjacentRoomList";
    }

    @Override
    public int getLoaderId() {
        return 14;
    }

    @Override
    public Rooms getRooms() {
        return rooms;
    }

    @Override
    protected void fillRequestFilter(boolean refresh, RoomFilter roomFilter) {
        int curOrder = 0;
        long lastHot = 0;
        // On a next page, the last room supplies order, create time and id. A refresh or an empty
        // list sends zeros and leaves roomId untouched.
        if (!refresh && rooms.size() > 0) {
            Room lastRoom = rooms.get(rooms.size() - 1);
            curOrder = lastRoom.getCurrentOrder();
            lastHot = lastRoom.getCreateDT();
            roomFilter.roomId = lastRoom.getId();
        }

        roomFilter.curOrder = curOrder;
        roomFilter.provideFunction = 1;
        roomFilter.orderType = 4;
        roomFilter.createDT = lastHot;
        roomFilter.topicType = "";
    }

    private AdjacentRoomListSingleton() {

    }

    /**
     * The JVM initializes this holder class on the first getInstance call, so the instance is
     * created once without explicit locking.
     */
    private static abstract class InstanceHolder {
        private static final AdjacentRoomListSingleton instance = new AdjacentRoomListSingleton();
        static AdjacentRoomListSingleton getInstance(){ return instance; }
    }
}
