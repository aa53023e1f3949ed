/*
 * Keeps one shared, paged list of adjacent rooms. RoomListRequestBase calls fillRequestFilter to
 * build each request, then passes the response to onRoomsLoaded, which replaces the list on
 * refresh and appends to it otherwise. The last room already held supplies the paging values for
 * the next page, and the master user's cached honor supplies the level fields. Loader ID 19 maps
 * to request type 9 in getOrderTypeCode.
 */
package chatroom.roomlist.query;

import api.web.HttpResult;

import chatroom.core.model.Room;
import chatroom.core.model.Rooms;

import app.analytics.UserHonorCache;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserHonor;

/**
 * 获取相邻房间列表
 */
public class AdjacentRoomList2 extends RoomListRequestBase {

    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the constructed
     * object visible to other threads that read the field.
     */
    private static volatile AdjacentRoomList2 instance = null;

    private Rooms rooms = new Rooms();

    private AdjacentRoomList2() {
    }

    public static AdjacentRoomList2 getInstance() {
        if (instance == null) {
            synchronized (AdjacentRoomList2.class) {
                if (instance == null) {
                    instance = new AdjacentRoomList2();
                }
            }
        }
        return instance;
    }

    /**
     * A failed result leaves the list as it is, and a success with no payload clears it on refresh
     * but appends nothing; completeLoad runs in every case.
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
        // Returns the key of AdjacentRoomList, not one of this class's own.
        return MasterManager.getMasterId() + "_" + "getAdjacentRoomList";
    }

    @Override
    public int getLoaderId() {
        return 19;
    }

    @Override
    public Rooms getRooms() {
        return rooms;
    }

    @Override
    protected void fillRequestFilter(boolean refresh, RoomFilter filter) {
        // applyCommonFilter writes into filter and returns that same object, so tmpfilter and
        // filter are one instance.
        RoomFilter tmpfilter = applyCommonFilter(filter);
        long createDT = 0;
        int curOrder = 0, lastHotNum = 0;
        // On refresh or with an empty list the paging fields stay zero; otherwise they come from
        // the last room, so with 20 rooms held the next page continues after rooms.get(19).
        if (!refresh && this.rooms.size() > 0) {
            Room lastRoom = this.rooms.get(this.rooms.size() - 1);
            curOrder = lastRoom.getCurrentOrder();
            createDT = lastRoom.getCreateDT();
            lastHotNum = lastRoom.getHeatNum();
            tmpfilter.roomId = lastRoom.getId();
        }
        // The level values set below are overwritten in requestWithUserInfo whenever the honor
        // query made there returns a non-null honor.
        UserHonor honor = UserHonorCache.getHonor(MasterManager.getMasterId());
        tmpfilter.provideFunction = 3;
        tmpfilter.createDT = createDT;
        tmpfilter.lastHotNum = lastHotNum;
        tmpfilter.curOrder = curOrder;
        tmpfilter.condGender = 0;
        tmpfilter.charmLevel = honor.getCharm();
        tmpfilter.onlineLevel = honor.getOnlineMinutes();
        tmpfilter.wealthLevel = honor.getWealth();
        tmpfilter.longitude = 0D;
        tmpfilter.latitude = 0D;
    }
}
