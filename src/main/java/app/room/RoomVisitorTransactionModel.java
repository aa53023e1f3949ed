/*
 * A singleton loader pages through the visitors of the current chat room. requestData calls
 * VisitorApi with the room id and a paging cursor. Each successful reply appends items, replacing
 * them on a reload. It also stores the next cursor and the today, yesterday and sum counts from
 * the reply's extra data. completeLoad then reports the result, and onDataUpdated updates hasMore
 * and posts a message.
 */
package app.room;

import api.web.VisitorApi;
import api.web.ResultCallback;
import api.web.HttpResult;

import cn.velmeria.common.torvedor.utils.MessageProxy;

import app.chatroom.room.ChatRoomManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Chat Room Visitor Trading Model.
 */
public class RoomVisitorTransactionModel extends BaseTransactionModel implements ResultCallback {

    /** The cached trades list. */
    private final List items = new ArrayList<>();

    private int today;
    private int yesterday;
    private int sum;

    /**
     * Paging cursor from the last reply; clearData resets it to empty.
     */
    private String symbol = "";

    public static RoomVisitorTransactionModel getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public void clearData() {
        // today, yesterday and sum are not reset here and keep their last values.
        symbol = "";
        items.clear();
    }

    @Override
    public String onAccountRefresh() {
        return "room_visitor_transaction_key";
    }

    @Override
    public int getLoaderId() {
        return 0;
    }

    @Override
    protected void onDataUpdated(boolean success, boolean end) {
        // hasMore turns false once a reply marks the end.
        setHasMore(!end);
        MessageProxy.sendEmptyMessage(40000036);
    }

    @Override
    protected void requestData(boolean success) {
        // The room id is read when the request is made; when success is true the cursor is sent
        // empty, otherwise the saved symbol is sent.
        VisitorApi.getRoomVisitorList(false, ChatRoomManager.getRoom().getId(),
                success ? "" : symbol, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCompleted(HttpResult result) {
        if (result.isSuccess()) {
            if (isReloading()) {
                items.clear();
            }
            // The result object must be a Collection.
            items.addAll((Collection<?>) result.getObject());
            HashMap<String, String> extraData = (HashMap<String, String>) result.getExtraData();
            symbol = extraData.get("symbol");
            // Each count must be present and a decimal integer, otherwise parseInt throws before
            // completeLoad is reached.
            today = Integer.parseInt(extraData.get("today"));
            yesterday = Integer.parseInt(extraData.get("yesterday"));
            sum = Integer.parseInt(extraData.get("sum"));
        }
        // Reached on success and on failure; a failed reply leaves items, the cursor and the
        // counts unchanged.
        completeLoad(result.isSuccess(), result.isEnd());
    }

    @Override
    public List getItems() {
        return items;
    }

    @Override
    public int getToday() {
        return today;
    }

    @Override
    public int getSum() {
        return sum;
    }

    @Override
    public int getYesterday() {
        return yesterday;
    }

    /** The singleton for a room visitor's transaction model. */
    private static abstract class InstanceHolder {

        /**
         * Built when the holder class is first initialised, which happens on the first getInstance
         * call.
         */
        private static final RoomVisitorTransactionModel INSTANCE = new RoomVisitorTransactionModel();

        static RoomVisitorTransactionModel getInstance() {
            return INSTANCE;
        }

    }

    private RoomVisitorTransactionModel() {
    }

}
