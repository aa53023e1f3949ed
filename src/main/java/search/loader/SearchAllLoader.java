/*
 * Runs one search-all request for a keyword and page, keeps only the last successful result
 * object, and broadcasts the success flag when each load finishes.
 */
package search.loader;

import api.web.HttpResult;
import api.web.ResultCallback;
import api.web.SearchWebApi;

import app.analytics.DataLoader;

import cn.velmeria.common.torvedor.utils.MessageProxy;

import search.model.SearchResult;

/**
 * Search all loader.
 */
public class SearchAllLoader extends DataLoader implements ResultCallback {

    private String mKeyword;
    /**
     * Set to 0 in the constructor and final, so the loader id and the key always use 0.
     */
    private final int mId;
    private int mPage;

    private SearchResult mResult;

    private SearchAllLoader() {
        mId = 0;
        mKeyword = "";
        mResult = new SearchResult();
    }

    public static SearchAllLoader create() {
        return new SearchAllLoader();
    }

    @Override
    public void clearData() {

    }

    @Override
    public String onAccountRefresh() {
        // For example, keyword "cat" gives "SearchAllLoader_0_cat".
        return "SearchAllLoader_" + mId + '_' + mKeyword;
    }

    @Override
    public int getLoaderId() {

        return mId;
    }

    @Override
    protected void onDataUpdated(boolean result, boolean isLoadMore) {
        MessageProxy.sendMessage(40330001, result);
    }

    @Override
    protected void requestData(boolean b) {
        // The reload flag is ignored; the page stored by search is sent as it is.
        SearchWebApi.searchAll(mId, mKeyword, mPage, this);
    }

    @Override
    public void onCompleted(HttpResult httpResult) {
        if (httpResult.isSuccess()) {
           // Replaces the previous result instead of appending to it; a failed reply leaves it
           // unchanged.
           mResult = (SearchResult) httpResult.getObject();
        }

        completeLoad(httpResult.isSuccess(),httpResult.isEnd());
    }

    public SearchResult getResult() {
        return mResult;
    }

    public void search(String keyword, int page) {
        mKeyword = keyword;
        mPage = page;
        loadData(true, true);
    }
}
