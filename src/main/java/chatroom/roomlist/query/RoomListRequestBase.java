/*
 * Runs the shared request path for the room lists. requestData lets a subclass fill a RoomFilter,
 * adds the paging cursor and the request type mapped from the loader ID, and, when the network is
 * up, queries the master user's card and honor before sending. Requests go either to the
 * nearby-room API or through a TransactionManager transaction whose listener turns the returned
 * model into a RoomListResult. onResponse stores the cursor from each successful result before
 * passing it on to the subclass's onRoomsLoaded, and the cursor fields are per instance, so each
 * list pages on its own.
 */
package chatroom.roomlist.query;

import api.web.HttpResult;
import api.web.ResultCallback;

import api.web.chatroom.ChatRoomWebApi;

import app.analytics.DataLoader;
import app.analytics.UserCardManager;
import app.context.AppContext;
import app.prefs.UserSettings;
import app.request.ChatRoomRequest;

import chatroom.roomlist.model.RecommendChatroomListModel;

import cn.velmeria.common.support.transmgr.ClientTransaction;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.lmkit.device.NetworkHelper;

import common.ui.UserDisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class RoomListRequestBase extends RoomListModelBase {

    /**
     * On the recommend path these become 0, because the RoomListResult built there never sets
     * createDT or heatNum.
     */
    private int lastCreateDT;
    private int lastHeatNum;
    /**
     * Sent as filter.lastSeqId and filter.lastRoomId; a refresh resets them to "0" and 0 so the
     * first page is requested.
     */
    private String lastSeqId = "0";
    private int lastRoomId = 0;

    @Override
    public int getLoaderType() {
        return 1;
    }

    /**
     * fillRequestFilter runs before the cursor and request type are copied in, so any lastSeqId,
     * lastRoomId or requestType a subclass sets is overwritten.
     */
    @Override
    protected void requestData(boolean refresh) {
        RoomFilter filter = new RoomFilter();
        fillRequestFilter(refresh, filter);
        if (refresh){
            lastSeqId = "0";
            lastRoomId = 0;
        }
        filter.lastSeqId = lastSeqId;
        filter.lastRoomId = lastRoomId;
        filter.requestType = getOrderTypeCode();

        // Offline, the network state is updated and a failed result goes straight to
        // onRoomsLoaded, bypassing onResponse, so the cursor keeps its previous value or the one
        // just reset by a refresh.
        if (NetworkHelper.isConnected(AppContext.getContext())) {
            UserDisplayUtils.queryUserAndHonorByFlag(MasterManager.getMasterId(),
                    (card, honor) -> requestWithUserInfo(filter, refresh, card, honor), false);
        } else {
            network.NetworkStateManager.updateNetworkState(MasterManager.isUserOnline());
            onRoomsLoaded(refresh, new HttpResult(false));
        }
    }

    @Override
    public void loadFromDatabase() {

    }

    /**
     * Only successful results move the cursor, so a failed load-more retries from the same
     * position.
     */
    private void onResponse(boolean refresh, HttpResult result) {
        if (result.isSuccess()) {
            lastCreateDT = ((RoomListResult) result.getObject()).createDT;
            lastHeatNum = ((RoomListResult) result.getObject()).heatNum;
            lastRoomId = ((RoomListResult) result.getObject()).lastRoomId;
            lastSeqId = ((RoomListResult) result.getObject()).lastSeqId;
        }
        onRoomsLoaded(refresh, result);
    }

    /**
     * 按列表类型得到推荐房间列表的请求类型
     */
    public int getOrderTypeCode() {
        // IDs not listed return 0; for example AllOnlineRoomList2's ID 22 falls to the default,
        // while VideoRoomList's 17 yields 1.
        switch (getLoaderId()) {
            case 9:
                return 5;
            case 10:
                return 2;
            case 11:
                return 16;
            case 14:
                return 4;
            case 15:
                return 3;
            case 17:
                return 1;
            case 19:
                return 9;
            case 20:
                return 12;
            case 21:
                return 13;
            default:
                return 0;
        }
    }

    private void requestWithUserInfo(RoomFilter filter, boolean refresh, UserCard card, UserHonor honor) {
        // A non-null honor overwrites any level fields the subclass set in fillRequestFilter; a
        // null honor keeps them.
        if (null != honor) {
            filter.onlineLevel = honor.getOnlineMinutes();
            filter.wealthLevel = honor.getWealth();
            filter.charmLevel = honor.getCharm();
        }
        ResultCallback callback = (result) -> onResponse(refresh, result);
        // isNearbyRoom defaults to false, so the recommend path is taken unless a filter sets it.
        if (filter.isNearbyRoom) {
            ChatRoomWebApi.getNearRooms(filter, 1234, callback);
        } else {
            requestRecommendRooms(card, filter, callback);
        }
    }

    private void requestRecommendRooms(UserCard card, RoomFilter filter, ResultCallback callback) {
        // The key joins the request type and a fixed suffix, for example type 13 gives
        // 13_getRecommendChatroomList, so all unmapped lists share the key
        // 0_getRecommendChatroomList.
        String requestKey = String.format(Locale.getDefault(), "%d%s", filter.requestType, "_getRecommendChatroomList");
        DataLoader.logLoader("requestRoomOnlineList key:" + requestKey);
        // The request itself is sent only when newTransaction reports the key as not repeated; the
        // listener still receives the completed transaction's data.
        if (!TransactionManager.newTransaction(requestKey, null, 3000L, new ClientTransaction.SimpleTransactionListener() {
            @Override
            public void onTransactionCompleted(Object key, Object userData) {
                // Null userData yields a failed result; otherwise the model becomes a successful
                // RoomListResult with an empty extraRooms list, and the end flag is true only when
                // getIsEnd() returns 1.
                HttpResult result = new HttpResult(false);
                if (userData != null) {
                    RecommendChatroomListModel listModel = (RecommendChatroomListModel) userData;
                    RoomListResult roomListResult = new RoomListResult();
                    roomListResult.rooms = listModel.getRoomList();
                    roomListResult.extraRooms = new ArrayList();
                    roomListResult.lastRoomId = listModel.getLasterRoomID();
                    roomListResult.lastSeqId = listModel.getLasterSeqID();
                    roomListResult.listType = listModel.getListType();

                    // The cursor is set here and again in onResponse with the same values, so it
                    // is already updated before callback.onCompleted runs.
                    setLastRoomId(RoomListRequestBase.this, listModel.getLasterRoomID());
                    setLastSeqId(RoomListRequestBase.this, listModel.getLasterSeqID());

                    result.setSuccess(true);
                    result.setObject(roomListResult);
                    result.setEnd(listModel.getIsEnd() == 1);
                }
                callback.onCompleted(result);
            }
        }).isRepeated()) {
            // card is dereferenced here, so this path needs a non-null UserCard from the user
            // query.
            ChatRoomRequest.getRecommendChatroomList(filter.area, card.getGenderType(),
                    filter.onlineLevel, filter.wealthLevel, filter.charmLevel, filter.requestType, filter.lastSeqId, filter.lastRoomId);
        }
    }

    /**
     * Static and package-private so the anonymous listener above can move the enclosing instance's
     * cursor.
     */
    static void setLastRoomId(RoomListRequestBase base, int lasterRoomID) {
        base.lastRoomId = lasterRoomID;
    }

    static void setLastSeqId(RoomListRequestBase base, String lasterSeqID) {
        base.lastSeqId = lasterSeqID;
    }

    /**
     * @param filter  会在requestData方法补上字段
     */
    protected abstract void fillRequestFilter(boolean refresh, RoomFilter filter);

    protected abstract void onRoomsLoaded(boolean refresh, HttpResult result);

    /**
     * Mutates and returns the given filter; callers set their own fields afterwards because it
     * overwrites orderType, condGender, topicType and the coordinates.
     */
    protected RoomFilter applyCommonFilter(RoomFilter filter) {
        filter.orderType = 0;
        filter.lockStatus = 255;
        filter.gender = UserCardManager.getMasterCard().getGenderType();
        filter.condGender = 0;
        filter.topicType = UserSettings.getZeroValue();
        filter.longitude = 0D;
        filter.latitude = 0D;
        return filter;
    }

    /**
     * Mutable request parameters: subclasses fill ordering and paging, requestData adds the cursor
     * and requestType, and requestWithUserInfo adds the level fields.
     */
    public static class RoomFilter {
        public int orderType;
        public String area = "";
        public long grade;
        public String lastSeqId;
        public int lastRoomId;

        public int requestType;

        public int lockStatus;
        public int gender;
        public long createDT;
        public String topicType;
        public int roomType;
        public int condGender;
        public int curOrder;
        public int lastHotNum;
        public long roomId;
        public double longitude;
        public double latitude;

        public int provideFunction;
        public boolean isNearbyRoom = false;
        public long onlineLevel;
        public long wealthLevel;
        public long charmLevel;

        /**
         * The level fields are printed under m-prefixed labels that differ from their field names.
         */
        @Override
        public String toString() {
            return "RoomFilter{" +
                    "lockStatus=" + lockStatus +
                    ", gender=" + gender +
                    ", area='" + area + '\'' +
                    ", grade=" + grade +
                    ", createDT=" + createDT +
                    ", lastHotNum=" + lastHotNum +
                    ", curOrder=" + curOrder +
                    ", orderType=" + orderType +
                    ", topicType='" + topicType + '\'' +
                    ", condGender=" + condGender +
                    ", roomId=" + roomId +
                    ", roomType=" + roomType +
                    ", longitude=" + longitude +
                    ", latitude=" + latitude +
                    ", provideFunction=" + provideFunction +
                    ", isNearbyRoom=" + isNearbyRoom +
                    ", mCharmLevel=" + charmLevel +
                    ", mOnlineLevel=" + onlineLevel +
                    ", mWealthLevel=" + wealthLevel +
                    ", lastSeqId=" + lastSeqId +
                    ", lastRoomId=" + lastRoomId +
                    '}';
        }
    }

    /**
     * Uses raw List types; consumers cast rooms to Room lists, and createDT and heatNum feed
     * lastCreateDT and lastHeatNum in onResponse.
     */
    public static class RoomListResult {
        public int createDT;
        public int heatNum;
        public List extraRooms;
        public List rooms;
        public int lastRoomId;
        public String lastSeqId;
        public int listType;
    }

}
