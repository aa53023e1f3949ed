/*
 * Keeps one lazily created list of nearby rooms and supplies RoomListRequestBase with the filter
 * and result handling for it. fillRequestFilter turns the last loaded room into a paging cursor
 * and adds the last known location from LocationService. onRoomsLoaded clears the list on a
 * successful refresh, appends each page, and reports the success and end flags through
 * completeLoad.
 */
package chatroom.roomlist.query;

import api.web.HttpResult;

import chatroom.core.model.Room;
import chatroom.core.model.Rooms;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import location3.LocationInfo;
import location3.LocationService;

/**
 * Singleton list of nearby rooms with loader id 13. Its account-refresh key is the same as
 * AdjacentRoomListSingleton's.
 */
public class AdjacentRoomList extends RoomListRequestBase {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile AdjacentRoomList instance = null;

    private Rooms rooms = new Rooms();

    private AdjacentRoomList() {
    }

    public static AdjacentRoomList getInstance() {
        if (instance == null) {
            synchronized (AdjacentRoomList.class) {
                if (instance == null) {
                    instance = new AdjacentRoomList();
                }
            }
        }
        return instance;
    }

    @Override
    protected void onRoomsLoaded(boolean refresh, HttpResult result) {
        // A failed load leaves the list untouched but still reports through completeLoad.
        if (result.isSuccess()) {
            if (refresh) {
                rooms.clear();
            }
            RoomListResult roomListResult = (RoomListResult) result.getObject();
            // A success with no body appends nothing, so on a refresh the list ends up empty.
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
        return 13;
    }

    @Override
    public Rooms getRooms() {
        return rooms;
    }

    @Override
    protected void fillRequestFilter(boolean refresh, RoomFilter roomFilter) {
        int curOrder = 0;
        long lastHot = 0;
        // On a next-page request, the last room's order, create time and id tell the server where
        // to continue. A refresh or an empty list sends 0 and leaves roomId as it was passed in.
        if (!refresh && rooms.size() > 0) {
            Room lastRoom = rooms.get(rooms.size() - 1);
            curOrder = lastRoom.getCurrentOrder();
            lastHot = lastRoom.getCreateDT();
            roomFilter.roomId = lastRoom.getId();
        }
        //附近房间
        LocationInfo locationInfo = LocationService.getInstance().getLastLocation();
        // Without a known location, the coordinates on the filter are left as passed in.
        if (locationInfo != null) {
            roomFilter.longitude = locationInfo.getLongitude();
            roomFilter.latitude = locationInfo.getLatitude();
        }
        roomFilter.isNearbyRoom = true;
        roomFilter.createDT = lastHot;
        roomFilter.curOrder = curOrder;
        roomFilter.topicType = "";
    }
}
