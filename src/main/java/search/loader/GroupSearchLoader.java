/*
 * Runs a paged room search for one group and search type, and collects the results of all pages in
 * one list. search stores the keyword and extra text, then starts a reload through the inherited
 * loadData. requestData sends the current paging token, and onCompleted appends the page, keeps
 * the next token and reports to completeLoad. onDataUpdated then broadcasts a GroupSearchMessage
 * that describes the list state.
 */
package search.loader;

import api.web.HttpResult;
import api.web.ResultCallback;
import api.web.SearchWebApi;

import app.analytics.DataLoader;

import cn.velmeria.common.torvedor.utils.MessageProxy;

import java.util.ArrayList;
import java.util.List;

import search.model.SearchResultInfo;

/**
 * Group search loader.
 */
public class GroupSearchLoader extends DataLoader implements ResultCallback {

    /**
     * Paging token sent with each request; "0" asks for the first page, and each successful reply
     * replaces it with the token that reply carries.
     */
    private String mNextToken;
    private String mSearchKeyword;
    private String mSearchExtra;
    private int mSearchType;
    private int mGroupId;
    /**
     * 1 when the last successful reply was flagged as an id search, else 0; it is read only when
     * building the message.
     */
    private int mIdSearch;

    private final List mResults;

    private GroupSearchLoader(int groupId, int searchType) {
        mResults = new ArrayList<>();
        mNextToken = "0";
        mSearchKeyword = "";
        mSearchExtra = "";

        mGroupId = groupId;
        mSearchType = searchType;
    }

    public static GroupSearchLoader create(int groupId, int searchType) {
        return new GroupSearchLoader(groupId, searchType);
    }

    @Override
    public void clearData() {
        mResults.clear();
    }

    @Override
    public String onAccountRefresh() {
        // Key built from group id and search type; for example, group 3 with type 1 gives
        // "GroupSearchLoader3_1".
        return "GroupSearchLoader" + mGroupId + '_' + mSearchType;
    }

    @Override
    public int getLoaderId() {
        return mGroupId;
    }

    @Override
    protected void onDataUpdated(boolean result, boolean isLoadMore) {
        GroupSearchMessage message = new GroupSearchMessage();
        message.setEmpty(mResults.isEmpty());
        message.setIdSearch(mIdSearch == 1);
        // The refresh flag carries the result flag passed in, not whether a reload happened.
        message.setRefresh(result);
        message.setSearchType(mSearchType);
        MessageProxy.sendMessage(40330003, message);
    }

    @Override
    protected void requestData(boolean reload) {
        if (reload) {
            mNextToken = "0";
        }

        // Group 5 goes through SearchHistoryManager.searchRoom, which takes only the extra text
        // and the token, so the keyword is not sent for this group.
        if (mGroupId == 5) {
            SearchHistoryManager.searchRoom(mGroupId, mSearchExtra, mNextToken, this);
        } else {
            SearchWebApi.searchRoom(mGroupId, mSearchKeyword, mSearchExtra, mNextToken, mSearchType, this);
        }
    }

    @Override
    public void onCompleted(HttpResult result) {
        if (result.isSuccess()) {
            // Only a reload clears old results before appending, so later pages add to the list.
            if (isReloading()) {
                clearData();
            }

            mNextToken = (String) result.getExtraData();

            SearchResultInfo resultInfo = (SearchResultInfo) result.getObject();
            if (resultInfo != null) {
                mResults.addAll(resultInfo.getResultInfoList());
                mIdSearch = resultInfo.isIdSearch() ? 1 : 0;
            }
        }

        // Runs on failure too, so a failed request still finishes the load with its success and
        // end flags.
        completeLoad(result.isSuccess(), result.isEnd());
    }

    public List getResults() {
        return mResults;
    }

    public void search(String keyword, String searchExtra) {
        mSearchKeyword = keyword;
        mSearchExtra = searchExtra;
        loadData(true, true);
    }

    /**
     * Affects later requests, the loader id and the key; current results and token are kept.
     */
    public void setGroupId(int groupId) {
        this.mGroupId = groupId;
    }

    public static class GroupSearchMessage {
        private int mSearchType;
        private boolean mIdSearch;
        private boolean mRefresh;
        private boolean mEmpty;

        public int getSearchType() {
            return mSearchType;
        }

        public boolean isEmpty() {
            return mEmpty;
        }

        public boolean isIdSearch() {
            return mIdSearch;
        }

        public boolean isRefresh() {
            return mRefresh;
        }

        public void setEmpty(boolean empty) {
            mEmpty = empty;
        }

        public void setSearchType(int searchType) {
            mSearchType = searchType;
        }

        public void setIdSearch(boolean idSearch) {
            mIdSearch = idSearch;
        }

        public void setRefresh(boolean refresh) {
            mRefresh = refresh;
        }
    }
}
