/*
 * Lazily created singleton list of rooms requested with roomType 2 under loader id 15. A
 * successful refresh clears the list, and each successful page is appended as received, without
 * duplicate checks. completeLoad receives the success and end flags. The filter continues from the
 * last loaded room's order, create time, heat number and id.
 */
package chatroom.roomlist.query;

import api.web.HttpResult;

import chatroom.core.model.Room;
import chatroom.core.model.Rooms;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

public class ElbeLiaList extends RoomListRequestBase {

    private static volatile ElbeLiaList instance = null;

    private Rooms rooms = new Rooms();

    private ElbeLiaList() {}

    public static ElbeLiaList getInstance() {
        if (instance == null) {
            synchronized (ElbeLiaList.class) {
                if (instance == null) {
                    instance = new ElbeLiaList();
                }
            }
        }

        return instance;
    }

    @Override
    protected void onRoomsLoaded(boolean refresh, HttpResult result) {
        // A failed load leaves the list unchanged and only reports through completeLoad.
        if (result.isSuccess()) {
            if (refresh) {
                rooms.clear();
            }

            RoomListResult roomListResult = (RoomListResult) result.getObject();
            rooms.addAll(roomListResult.rooms);
        }

        completeLoad(result.isSuccess(), result.isEnd());
    }

    @Override
    public void clearData() {
        rooms.clear();
    }

    @Override
    public String onAccountRefresh() {
        return MasterManager.getMasterId() + "_" + "getElbeLiaList";
    }

    @Override
    public int getLoaderId() {
        return 15;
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
        // A refresh or an empty list sends zeros for the cursor and leaves roomId as passed in.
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
        // roomType 2 separates these requests from GameRoomList's roomType 3. Gender condition 0
        // and an empty topic type are sent every time.
        roomFilter.roomType = 2;
        roomFilter.topicType = "";
        roomFilter.condGender = 0;
    }

}
