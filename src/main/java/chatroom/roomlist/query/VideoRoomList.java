/*
 * Keeps one shared, paged list of video rooms. Each request sets provideFunction 4, an empty topic
 * type, condGender 0 and paging values taken from the last held room, and onRoomsLoaded clears the
 * list on refresh before appending the new page. Loader ID 17 maps to request type 1 in
 * getOrderTypeCode.
 */
package chatroom.roomlist.query;

import api.web.HttpResult;

import chatroom.core.model.Room;
import chatroom.core.model.Rooms;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

//视频房间
public class VideoRoomList extends RoomListRequestBase {

    private static VideoRoomList instance = null;

    private Rooms rooms =new Rooms();

    private VideoRoomList() {
    }

    public static VideoRoomList getInstance() {
        if (instance == null) {
            synchronized (VideoRoomList.class) {
                if(instance == null){
                    instance = new VideoRoomList();
                }
            }
        }
        return instance;
    }

    /**
     * Relies on every successful result carrying a RoomListResult, since its rooms are read
     * without a null check; failures keep the list as it is.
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
        return MasterManager.getMasterId()+"_getVideoRoomList";
    }

    @Override
    public int getLoaderId() {
        return 17;
    }

    @Override
    public Rooms getRooms() {
        return rooms;
    }

    @Override
    protected void fillRequestFilter(boolean refresh, RoomFilter filter) {

        long createDT = 0;
        int curOrder = 0, lastHotNum = 0;
        // Zero paging values request the first page; otherwise the last held room's order,
        // creation time, heat and ID mark where the next page begins.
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

        filter.provideFunction = 4;
        filter.topicType = "";
        filter.condGender = 0;
    }

}
