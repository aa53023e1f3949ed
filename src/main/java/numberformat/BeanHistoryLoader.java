/*
 * Pages through the current master's bean history by a trade-id cursor and keeps the records in
 * memory. requestData sends the cursor with the loader type. onCompleted replaces or extends the
 * list, moves the cursor to the last record, then calls completeLoad, and onDataUpdated posts
 * message 40100003 with the type. Factory maps an id to one of three singleton subclasses.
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

public abstract class BeanHistoryLoader extends DataLoader implements ResultCallback {

    private List items;
    /**
     * Cursor: 0 asks for the first page; otherwise it holds the trade id of the last loaded
     * record.
     */
    private long termId;

    protected BeanHistoryLoader() {
        items = new ArrayList();
        termId = 0L;
    }

    @Override
    public void clearData() {
        items.clear();
    }

    @Override
    public String onAccountRefresh() {
        return "BeanHistoryLoader" + getLoaderType();
    }

    @Override
    protected void onDataUpdated(boolean isSuccess, boolean isEnd) {
        MessageProxy.sendMessage(40100003, getLoaderType());
    }

    @Override
    protected void requestData(boolean isReset) {

        int reqUserId = MasterManager.getMasterId();
        if (isReset)
            termId = 0L;

        CurrencyWebApi.getPointRecords(reqUserId, termId, 1, getLoaderType(), this);
    }


    @Override
    public void onCompleted(HttpResult result) {
        if (result.isSuccess() && result.getObject() != null) {

            // A zero cursor marks this response as a first page, so it replaces the list instead
            // of extending it.
            boolean add = termId != 0;
            if (!add)
                items.clear();

            items.addAll((Collection) result.getObject());
        }

        // 更新最新termId
        if (!items.isEmpty()) {
            // Example: records ending with trade id 905 make the next request start at 905; an
            // empty list resets the cursor to 0.
            TradeInfo last = (TradeInfo) items.get(items.size() - 1);
            termId = last.getTradeId();
        } else {
            termId = 0;
        }

        completeLoad(result.isSuccess(), result.isEnd());
    }

    public List getItems() {
        // Returns a copy, so callers cannot change the loader's own list.
        return new ArrayList(items);
    }

    public static abstract class Factory {

        public static BeanHistoryLoader create(int loaderId) {

            // Unknown ids fall back to the default loader, so create(7) returns the same instance
            // as create(1).
            switch (loaderId) {
                case 1:
                    return DefaultBeanHistoryLoader.getInstance();
                case 2:
                    return BeanHistoryLoaderType2.getInstance();
                case 3:
                    return BeanHistoryLoaderType3.getInstance();
                default:
                    return DefaultBeanHistoryLoader.getInstance();
            }


        }
    }
}
