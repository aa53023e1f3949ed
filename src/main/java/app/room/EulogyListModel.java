/*
 * Loads the card praise ranking into a cached list and hands each result to a LoadCallback.
 * requestData asks UserRankApi for the ranking and routes the reply to onCompleted. onCompleted
 * fills items, replacing them on a reload and appending otherwise, then calls completeLoad.
 * onDataUpdated passes the success and end flags together with the list to the callback.
 */
package app.room;

import api.web.UserRankApi;
import api.web.ResultCallback;
import api.web.HttpResult;

import java.util.ArrayList;
import java.util.List;

import profile.model.EulogyBean;

import app.analytics.DataLoader;

/**
 * {@link DataLoader} Implementation for handling eulogy-related data requests and caching.
 *
 * @see DataLoader
 */
public class EulogyListModel extends DataLoader implements ResultCallback {

    /** The cached eulogy list. */
    private List items = new ArrayList<>();

    /** The load callback. */
    private LoadCallback listener;

    /**
     * Creates a new {@code EulogyListModel}.
     *
     * @param callback The load callback.
     */
    public EulogyListModel(LoadCallback callback) {
        listener = callback;
    }

    @Override
    public void clearData() {
        items.clear();
    }

    @Override
    public String onAccountRefresh() {
        return "";
    }

    @Override
    public int getLoaderId() {
        return 0;
    }

    @Override
    protected void onDataUpdated(boolean success, boolean end) {
        // With no callback, updates are dropped silently.
        if (listener != null) {
            listener.onLoadComplete(success, end, items);
        }
    }

    @Override
    protected void requestData(boolean success) {
        // The success flag is ignored, so every request fetches the same ranking.
        UserRankApi.getCardPraiseRank(this::onCompleted);
    }

    @Override
    public void onCompleted(HttpResult result) {
        if (result.isSuccess()) {
            // A reload replaces the cached list; otherwise new entries are appended after the old
            // ones.
            if (isReloading()) {
                items.clear();
            }
            // The result object must be an EulogyBean, or the cast throws before completeLoad
            // runs.
            items.addAll(((EulogyBean) result.getObject()).getUserInfos());
            completeLoad(result.isSuccess(), result.isEnd());
        } else {
            // A failed load leaves the cached list as it was.
            completeLoad(result.isSuccess(), result.isEnd());
        }
    }

    public List getItems() {
        // Returns the same list instance that later loads clear and append to.
        return items;
    }

    /** The load callback interface. */
    public interface LoadCallback {

        void onLoadComplete(boolean success, boolean end, List items);

    }

}
