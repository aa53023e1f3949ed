/*
 * Keeps one shared list of the latest rooms, loaded page by page. fillRequestFilter sets the
 * ordering and paging fields, and onRoomsLoaded replaces the list on refresh or appends each
 * successful page. Unlike the lists that call applyCommonFilter, it sets orderType 3 directly and
 * leaves lockStatus, gender and the coordinates at their defaults. Loader ID 21 maps to request
 * type 13, so its transaction key is 13_getRecommendChatroomList.
 */
package chatroom.roomlist.query;

import api.web.HttpResult;

import chatroom.core.model.Room;
import chatroom.core.model.Rooms;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

/**
 * 最新
 */
public class LatestRoomList extends RoomListRequestBase {

    private static LatestRoomList instance = null;

    private Rooms rooms =new Rooms();

    private LatestRoomList() {
    }

    public static LatestRoomList getInstance() {
        if (instance == null) {
            synchronized (LatestRoomList.class) {
                if(instance == null){
                    instance = new LatestRoomList();
                }
            }
        }
        return instance;
    }

    /**
     * On failure the held rooms remain unchanged, and a success with no payload appends nothing;
     * completeLoad is called either way.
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
        // Same text as LatestRoomListSecondary's, so both lists share one account-refresh key.
        return MasterManager.getMasterId()+"_getLatestRoomList";
    }

    @Override
    public int getLoaderId() {
        return 21;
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
        // Paging values are zero on refresh or when nothing is held, so the first page is
        // requested; otherwise the last held room's order, creation time, heat and ID are sent.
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
