/*
 * Pages through gift in and out records of one request type for a listener that is held only
 * weakly. requestData asks GiftWebApi with an empty cursor on refresh and with the stored
 * keySuffix otherwise. onCompleted appends each page to the list and stores the result's extra
 * data as the next cursor; during a reload it first empties the list and caches that page in
 * GiftManager. onDataUpdated hands the whole accumulated list to the listener while it is still
 * reachable.
 */
package app.gift2;

import gift2.GiftManager;

import api.web.GiftWebApi;
import api.web.HttpResult;
import api.web.ResultCallback;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.analytics.DataLoader;

public class ListLoadTask extends DataLoader implements ResultCallback {

    private int requestType;
    private List items = new ArrayList();
    private String keySuffix = "";
    /**
     * Weak, so this task does not keep the listener alive; once the listener is collected, updates
     * are dropped.
     */
    private WeakReference callbackRef;

    public interface ResultListener {

        void onLoadComplete(boolean success, boolean end, List items);
    }

    public ListLoadTask(int requestType, ResultListener callback) {
        this.requestType = requestType;
        this.callbackRef = new WeakReference(callback);
    }

    @Override
    public void clearData() {
        items.clear();
    }

    @Override
    public String onAccountRefresh() {
        // The key includes the current cursor, so it changes after each loaded page.
        return requestType + keySuffix;
    }

    @Override
    public int getLoaderId() {
        return 0;
    }

    @Override
    protected void onDataUpdated(boolean success, boolean end) {
        Reference callbackRef = this.callbackRef;
        ResultListener listener = callbackRef != null ? (ResultListener) callbackRef.get() : null;
        if (listener != null) {
            listener.onLoadComplete(success, end, items);
        }
    }

    @Override
    protected void requestData(boolean refresh) {
        if (refresh) {
            GiftWebApi.queryGiftInOutRecord("", requestType, this);
        } else {
            GiftWebApi.queryGiftInOutRecord(keySuffix, requestType, this);
        }
    }

    @Override
    public void onCompleted(HttpResult result) {
        if (result.isSuccess()) {
            // On a reload the old items are dropped before the new page is added, and only that
            // first page is cached.
            if (isReloading()) {
                items.clear();
                GiftManager.putCachedGifts((List) result.getObject(), requestType);
            }

            items.addAll((Collection) result.getObject());
            completeLoad(result.isSuccess(), result.isEnd());
            // The next cursor comes from the result's extra data; on failure it is left unchanged,
            // so a retry asks for the same page again.
            keySuffix = (String) result.getExtraData();
        } else {
            completeLoad(result.isSuccess(), result.isEnd());
        }
    }

}
