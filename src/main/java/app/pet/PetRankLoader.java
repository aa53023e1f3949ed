/*
 * Loads one rank list page by page from PetApi for the DataLoader base class, and serves as its
 * own ResultCallback. requestData sends an empty token to refresh or the stored token to fetch the
 * next page. onCompleted appends the returned items, clearing them first while reloading, then
 * stores the next token and the user's own rank info before calling completeLoad. onDataUpdated
 * passes the accumulated items to a single listener.
 */
package app.pet;

import api.web.HttpResult;
import api.web.PetApi;
import api.web.ResultCallback;

import app.analytics.DataLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pet.model.RankOwnInfo;

public class PetRankLoader extends DataLoader implements ResultCallback {
    // 当前加载的榜单ID（用于区分不同榜单）
    private int rankId;

    // 榜单加载结果回调接口
    private RankLoadListener listener;

    // 榜单项数据列表
    private List rankItems;

    // 分页token（用于下一页加载）
    private String nextPageToken;

    // 榜单类型
    private int rankType = -1;

    int pageIndex = 0;

    // 当前用户榜单信息
    private RankOwnInfo ownInfo;

    public PetRankLoader(int rankId , RankLoadListener listener){
        this.rankId = rankId;
        this.listener = listener;
        this.rankItems = new ArrayList();
        this.nextPageToken = "";
    }

    @Override
    public void clearData() {
        rankItems.clear();
    }

    @Override
    public String onAccountRefresh() {
        // Concatenates without separators, for example rankId 3, type −1 and an empty token give
        // "3-1".
        return String.valueOf(rankId) + String.valueOf(rankType) + nextPageToken;
    }

    @Override
    public int getLoaderId() {
        return rankId;
    }

    @Override
    protected void onDataUpdated(boolean isRefresh, boolean isCacheData) {
        if (listener != null) {
            // The first two arguments passed are isRefresh and isCacheData, in that order,
            // whatever the listener's parameter names say.
            listener.onLoadComplete(isRefresh, isCacheData, rankId, nextPageToken, rankItems, ownInfo);
        }
    }

    @Override
    protected void requestData(boolean isRefresh) {
        // A refresh ignores the stored token, so it always starts from the first page.
        String token = isRefresh ? "" : nextPageToken;
        PetApi.getPetRankList(rankId, rankType, token, this);
    }

    @Override
    public void onCompleted(HttpResult httpResult) {
        if (httpResult.isSuccess()){
            // Items are cleared only after a successful reload. A failed reload keeps the old
            // items.
            if (isReloading()) rankItems.clear();

            rankItems.addAll((Collection) httpResult.getObject());
            // Page state is updated only on success. The failure branch calls completeLoad with
            // the same flags but leaves items, token and own info untouched.
            nextPageToken = (String) httpResult.getExtraData();
            ownInfo = (RankOwnInfo) httpResult.getAttachment();

            completeLoad(httpResult.isSuccess(), httpResult.isEnd());
        }else{
            completeLoad(httpResult.isSuccess(), httpResult.isEnd());
        }

    }

    /**
     * Returns the live list, which is cleared and appended in place.
     */
    public List getItems() {
        return rankItems;
    }

    public int getRankType() {
        return rankType;
    }

    public void setRankType(int type) {
        this.rankType = type;
    }

    public interface RankLoadListener {
        void onLoadComplete(boolean isSuccess, boolean isRefresh, int rankId, String nextPageToken, List rankItems, RankOwnInfo userRank);
    }

}
