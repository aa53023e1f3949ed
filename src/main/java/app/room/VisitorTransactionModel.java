/*
 * A singleton loader pages through the current user's own visitors. requestData calls VisitorApi
 * with a paging cursor. A successful reply appends items, replacing them on a reload. It also
 * stores the next cursor and the today, yesterday and sum counts, and saves today's count to
 * UserSettings. completeLoad reports the result, and onDataUpdated sets hasMore and posts a
 * message.
 */
package app.room;

import api.web.VisitorApi;
import api.web.ResultCallback;
import api.web.HttpResult;

import cn.velmeria.common.torvedor.utils.MessageProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import app.prefs.UserSettings;

/**
 * Visitor Trading Model.
 */
public class VisitorTransactionModel extends BaseTransactionModel implements ResultCallback {

    /** The cached trades list. */
    private final List items = new ArrayList<>();

    private int today;
    private int yesterday;
    private int sum;

    /**
     * Cursor from the last reply for the next page; empty after clearData.
     */
    private String symbol = "";

    public static VisitorTransactionModel getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public void clearData() {
        // Only the cursor and the list are reset; the counts keep their last values.
        symbol = "";
        items.clear();
    }

    @Override
    public String onAccountRefresh() {
        return "visitor_transaction_key";
    }

    @Override
    public int getLoaderId() {
        return 0;
    }

    @Override
    protected void onDataUpdated(boolean success, boolean end) {
        // No more pages once a reply reports the end.
        setHasMore(!end);
        MessageProxy.sendEmptyMessage(40000036);
    }

    @Override
    protected void requestData(boolean success) {
        // A true success flag sends an empty cursor; false continues from the saved symbol.
        VisitorApi.getVisitorListOfSelf(false, success ? "" : symbol, this);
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
            // Each count must be present and parse as a decimal integer, or parseInt throws and
            // completeLoad is skipped.
            today = Integer.parseInt(extraData.get("today"));
            yesterday = Integer.parseInt(extraData.get("yesterday"));
            sum = Integer.parseInt(extraData.get("sum"));
            // Only a successful reply updates the stored visitor count.
            UserSettings.setVisitorNum(today);
        }
        // Called for both outcomes; a failed reply keeps the earlier items, cursor and counts.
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

    /** The singleton for a visitor's transaction model. */
    private static abstract class InstanceHolder {

        /**
         * Created on the first getInstance call, when the holder class is initialised.
         */
        private static final VisitorTransactionModel INSTANCE = new VisitorTransactionModel();

        static VisitorTransactionModel getInstance() {
            return INSTANCE;
        }

    }

    private VisitorTransactionModel() {
    }

}
