/*
 * Pages a couple rank list for one rank type through DataLoader. requestData asks CoupleHttpApi
 * for a page, with this object as the callback. onCompleted fills the shared items list and
 * own-rank info, then reports through completeLoad. onDataUpdated forwards the items, page and
 * ownInfo to the RankListener.
 */
package app.chat.util;

import api.web.CoupleHttpApi;
import api.web.HttpResult;
import api.web.ResultCallback;

import app.analytics.DataLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pet.model.RankOwnInfo;

public class RankListLoader extends DataLoader implements ResultCallback {

    /**
     * Serves both as the loader id and as the first half of the refresh key.
     */
    private int rankType;
    private List items;
    private int page;
    private RankOwnInfo ownInfo;
    private RankListener listener;

    public RankListLoader(int rankType, RankListener listener) {
        this.rankType = rankType;
        this.listener = listener;
        items = new ArrayList();
        page = 1;
    }

    @Override
    public void clearData() {
        items.clear();
    }

    @Override
    public String onAccountRefresh() {
        // Example: rank type 2 on page 1 gives "2_1".
        return rankType + "_" + page;
    }

    @Override
    public int getLoaderId() {
        return rankType;
    }

    @Override
    protected void onDataUpdated(boolean isLoadSuccess, boolean loadToTabEmpty) {
        if (listener != null) {
            listener.onLoadComplete(isLoadSuccess, loadToTabEmpty, rankType, page, items, ownInfo);
        }
    }

    @Override
    protected void requestData(boolean isReload) {
        // The local copy lets a reload ask for page 1 while the field keeps its value.
        int page = this.page;
        if (isReload) {
            page = 1;
        }
        CoupleHttpApi.getCpRankList(rankType, page, this);
    }

    @Override
    public void onCompleted(HttpResult result) {
        if (result.isSuccess()) {
            // A reload drops the old entries before the new page is added; otherwise the entries
            // are appended.
            if (isReloading()) {
                items.clear();
            }
            // The result object must be a collection of rank entries and the attachment a
            // RankOwnInfo, or these casts fail.
            items.addAll((Collection) result.getObject());
            ownInfo = (RankOwnInfo) result.getAttachment();
            completeLoad(result.isSuccess(), true);
        } else {
            // A failed request keeps the current items and ownInfo and still completes the load.
            completeLoad(result.isSuccess(), true);
        }
    }

    public interface RankListener {
        void onLoadComplete(boolean isLoadSuccess, boolean loadToTabEmpty, int type, int page, List items, RankOwnInfo ownInfo);
    }

    public List getItems() {
        return items;
    }

    public RankOwnInfo getOwnInfo() {
        return ownInfo;
    }
}
