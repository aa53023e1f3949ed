/*
 * Pages through the current master's coin history with a two-part cursor: the insert timestamp and
 * the id of the last loaded record. requestData sends the cursor with the loader type. onCompleted
 * replaces or extends the list, advances the cursor, then calls completeLoad, and onDataUpdated
 * posts message 40100002 with the type. Requests use a 2000 ms timeout, and Factory returns one of
 * three singleton subclasses.
 */
package numberformat;

import api.web.CurrencyWebApi;
import api.web.HttpResult;
import api.web.ResultCallback;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.analytics.DataLoader;

import shop.model.TradeInfo;

public abstract class CoinHistoryLoader extends DataLoader implements ResultCallback {

    private List items;
    /**
     * Kept as text; "0" marks the first page and decides in onCompleted whether the response
     * replaces the list or is appended to it.
     */
    private String lastInsertTimestamp;
    private long lastId;

    protected CoinHistoryLoader() {
        items = new ArrayList();
        lastInsertTimestamp = "0";
        lastId = 0;
    }

    @Override
    public void clearData() {
        items.clear();
    }

    @Override
    public String onAccountRefresh() {
        return "CoinHistoryLoader_" + getLoaderType();
    }


    @Override
    public int getTimeoutMillis() {
        return 2000;
    }

    @Override
    protected void onDataUpdated(boolean isSuccess, boolean isEnd) {
        MessageProxy.sendMessage(40100002, getLoaderType());
    }

    @Override
    protected void requestData(boolean isReset) {

        int reqUserId = MasterManager.getMasterId();
        if (isReset) {
            lastInsertTimestamp = "0";
            lastId = 0;
        }

        CurrencyWebApi.getCoinRecords(reqUserId, lastInsertTimestamp, 1, getLoaderType(), lastId, this);
    }


    @Override
    public void onCompleted(HttpResult result) {
        if (result.isSuccess() && result.getObject() != null) {

            boolean add = lastInsertTimestamp.equals("0") ? false : true;
            if (!add) {
                items.clear();
            }

            items.addAll((Collection) result.getObject());
        }

        if (!items.isEmpty()) {
            // Example: a last record with insert timestamp 1650 and id 42 makes the next request
            // send "1650" and 42.
            lastInsertTimestamp = String.valueOf(((TradeInfo) items.get(items.size() - 1)).getInsertTimestamp());
            lastId = ((TradeInfo) items.get(items.size() - 1)).getId();
        } else {
            lastInsertTimestamp = "0";
            lastId = 0;
        }

        completeLoad(result.isSuccess(), result.isEnd());
    }

    public List getItems() {
        return new ArrayList(items);
    }

    public static abstract class Factory {

        public static CoinHistoryLoader create(int type) {

            // Unknown types fall back to the default loader.
            switch (type) {
                case 1:
                    return DefaultCoinHistoryLoader.getInstance();
                case 2:
                    return CoinHistoryLoaderType2.getInstance();
                case 3:
                    return CoinHistoryLoaderType3.getInstance();
                default:
                    return DefaultCoinHistoryLoader.getInstance();
            }

        }

    }
}
