/*
 * Keeps a second shared list of the latest rooms with the same filter and paging logic as
 * LatestRoomList but its own room list and loader ID. Each request sets orderType 3 and paging
 * values taken from the last held room, and onRoomsLoaded replaces the list on refresh or appends
 * successful pages. Loader ID 9 maps to request type 5, so its transaction key is
 * 5_getRecommendChatroomList and it never collides with LatestRoomList's requests.
 */
package chatroom.roomlist.query;

import api.web.HttpResult;

import chatroom.core.model.Room;
import chatroom.core.model.Rooms;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

//最新
public class LatestRoomListSecondary extends RoomListRequestBase {

    private static LatestRoomListSecondary instance = null;

    private Rooms rooms =new Rooms();

    private LatestRoomListSecondary() {
    }

    public static LatestRoomListSecondary getInstance() {
        if (instance == null) {
            synchronized (LatestRoomListSecondary.class) {
                if(instance == null){
                    instance = new LatestRoomListSecondary();
                }
            }
        }
        return instance;
    }

    /**
     * Failures leave the list intact, and a success without a payload adds nothing; both still
     * reach completeLoad with the result's end flag.
     */
    @Override
    protected void onRoomsLoaded(boolean refresh, HttpResult result) {
        if (result.isSuccess()) {
            if (refresh) {
                rooms.clear();
            }
            RoomListResult r = (RoomListResult) result.getObject();
            if (r != null) {
                rooms.addAll(r.rooms);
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
        // Same text as LatestRoomList's, so both lists share one account-refresh key.
        return MasterManager.getMasterId()+"_getLatestRoomList";
    }

    @Override
    public int getLoaderId() {
        return 9;
    }

    @Override
    public Rooms getRooms() {
        return rooms;
    }

    @Override
    protected void fillRequestFilter(boolean refresh, RoomFilter filter) {
        filter.orderType = 3;
        long createDT = 0;
        int curOrder = 0, lastHotNum = 0;
        // With no rooms held, or on refresh, all paging values are zero; otherwise the next page
        // is asked for after the last room, keyed by its order, creation time, heat and ID.
        if (!refresh && this.rooms.size() > 0) {
            Room lastRoom = this.rooms.get(this.rooms.size() - 1);
            curOrder = lastRoom.getCurrentOrder();
            createDT = lastRoom.getCreateDT();
            lastHotNum = lastRoom.getHeatNum();
            filter.roomId = lastRoom.getId();
        }
        filter.topicType = "";
        filter.createDT = createDT;
        filter.lastHotNum = lastHotNum;
        filter.curOrder = curOrder;
    }

}
