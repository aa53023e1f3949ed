/*
 * Keeps one shared, paged list of rookie rooms. Each request carries roomType 1, an empty topic
 * type, condGender 0 and paging values taken from the last held room, and onRoomsLoaded clears the
 * list on refresh before appending the page. Loader ID 10 maps to request type 2 in
 * getOrderTypeCode.
 */
package chatroom.roomlist.query;

import api.web.HttpResult;

import chatroom.core.model.Room;
import chatroom.core.model.Rooms;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

//萌新
public class RookieRoomList extends RoomListRequestBase {

    private static RookieRoomList instance = null;

    private Rooms rooms = new Rooms();

    private RookieRoomList() {
    }

    public static RookieRoomList getInstance() {
        if (instance == null) {
            synchronized (RookieRoomList.class) {
                if(instance == null){
                    instance = new RookieRoomList();
                }
            }
        }
        return instance;
    }

    /**
     * Relies on every successful result carrying a RoomListResult, because its rooms are read
     * without a null check.
     */
    @Override
    protected void onRoomsLoaded(boolean refresh, HttpResult result) {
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
        return MasterManager.getMasterId()+"_getRookieRoomList";
    }

    @Override
    public int getLoaderId() {
        return 10;
    }

    @Override
    public Rooms getRooms() {
        return rooms;
    }

    @Override
    protected void fillRequestFilter(boolean refresh, RoomFilter filter) {
        long createDT = 0;
        int curOrder = 0, lastHotNum = 0;
        // Paging starts from zero on refresh or an empty list; otherwise the last held room sets
        // order, creation time, heat and roomId for the next page.
        if (!refresh && this.rooms.size() > 0) {
            Room lastRoom = this.rooms.get(this.rooms.size() - 1);
            curOrder = lastRoom.getCurrentOrder();
            createDT = lastRoom.getCreateDT();
            lastHotNum = lastRoom.getHeatNum();
            filter.roomId = lastRoom.getId();
        }
        filter.createDT = createDT;
        filter.lastHotNum = lastHotNum;
        filter.curOrder = curOrder;
        // roomType is set only by this list among those here; the others leave it at 0.
        filter.roomType = 1;
        filter.topicType = "";
        filter.condGender = 0;
    }

}
