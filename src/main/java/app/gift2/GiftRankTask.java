/*
 * Holds the gift rank list for the DataLoader base class. requestData only fires
 * GiftRequests.getUserGiftRank; setItems is where a result is stored and the load is finished, and
 * onDataUpdated broadcasts message 40150007 with the success flag.
 */
package app.gift2;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;

import java.util.ArrayList;
import java.util.List;

import app.analytics.DataLoader;
import app.request.GiftRequests;

public class GiftRankTask extends DataLoader {
    private List items = new ArrayList();

    @Override
    public void clearData() {
        items.clear();
    }

    @Override
    public String onAccountRefresh() {
        // The key joins the current master id with a fixed suffix, so each account gets its own
        // key.
        return MasterManager.getMasterId() + "_getGiftRankList";
    }

    @Override
    public int getLoaderId() {
        return 0;
    }

    @Override
    protected void onDataUpdated(boolean success, boolean end) {
        MessageProxy.sendMessage(40150007, success);
    }

    @Override
    protected void requestData(boolean refresh) {
        GiftRequests.getUserGiftRank();
    }

    public List getItems() {
        return items;
    }

    public void setItems(boolean success, List list) {
        // The caller's list reference is kept as is, and end is always passed as true, so every
        // result marks the load as finished.
        items = list;
        completeLoad(success, true);
    }


}
