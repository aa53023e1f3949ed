/*
 * Runs a paged user search for one group, keeping a paging token and appending each successful
 * page to one result list. search starts a reload through the inherited loadData. onCompleted
 * stores the next token, appends the page and passes the success and end flags to completeLoad,
 * after which onDataUpdated broadcasts the success flag.
 */
package search.loader;

import api.web.HttpResult;
import api.web.ResultCallback;
import api.web.SearchWebApi;

import app.analytics.DataLoader;

import cn.velmeria.common.torvedor.utils.MessageProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * User search loader.
 */
public class UserSearchLoader extends DataLoader implements ResultCallback {

    private String mNextToken;
    private String mSearchKeyword;
    private String mSearchExtra;
    private int mGroupId;

    private final List mResults;

    private UserSearchLoader(int groupId) {
        mResults = new ArrayList<>();
        // Token "0" requests the first page; requestData also resets it on reload.
        mNextToken = "0";
        mSearchKeyword = "";
        mSearchExtra = "";

        mGroupId = groupId;
    }

    public static UserSearchLoader create(int groupId) {
        return new UserSearchLoader(groupId);
    }

    @Override
    public void clearData() {
        mResults.clear();
    }

    @Override
    public String onAccountRefresh() {
        return "UserSearchLoader_" + mGroupId;
    }

    @Override
    public int getLoaderId() {
        return mGroupId;
    }

    @Override
    protected void onDataUpdated(boolean result, boolean isLoadMore) {
        MessageProxy.sendMessage(40330002, result);
    }

    @Override
    protected void requestData(boolean reload) {
        if (reload) {
            mNextToken = "0";
        }

        SearchWebApi.searchUser(mGroupId, mSearchKeyword, mSearchExtra, mNextToken, this);
    }

    @Override
    public void onCompleted(HttpResult result) {
        if (result.isSuccess()) {
            // Only a reload clears old results, so later pages accumulate.
            if (isReloading()) {
                clearData();
            }

            mNextToken = (String) result.getExtraData();

            // A null object adds nothing; otherwise it is cast to a raw Collection and appended as
            // it is.
            if (result.getObject() != null)
                mResults.addAll((Collection) result.getObject());
        }

        completeLoad(result.isSuccess(), result.isEnd());
    }

    public List getResults() {
        return mResults;
    }

    public void search(String keyword, String extra) {
        mSearchKeyword = keyword;
        mSearchExtra = extra;
        loadData(true, true);
    }
}
