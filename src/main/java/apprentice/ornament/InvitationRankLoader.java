/*
 * Loads the income rank list one page at a time for one rank type through the DataLoader base
 * class. requestData asks for the first page with an empty token and for later pages with the
 * stored pageToken. onCompleted appends the items (after clearing them on a reload), calls
 * completeLoad and keeps the next token. onDataUpdated then passes the accumulated items to the
 * listener and broadcasts the rank type.
 */
package apprentice.ornament;

import api.web.HttpResult;
import api.web.MasterInviteApi;
import api.web.ResultCallback;

import app.analytics.DataLoader;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class InvitationRankLoader extends DataLoader implements ResultCallback {
    protected List rankItems = new ArrayList<>();
    protected RankLoadListener listener;
    protected int rankType;
    /**
     * Comes from the extra data of each successful response. It stays null until the first page
     * arrives, and it keeps its old value after a failure.
     */
    protected String pageToken;

    public InvitationRankLoader(int rankType, RankLoadListener listener) {
        this.rankType = rankType;
        this.listener = listener;
    }

    @Override
    public void clearData() {
        rankItems.clear();
    }

    /** DataLoader names its transaction key onAccountRefresh(): one key per rank type and page. */
    @Override
    public String onAccountRefresh() {
        // Before the first page arrives, pageToken is null and string concatenation writes it as
        // "null" in the key.
        return "InvitationRankLoader_" + MasterManager.getMasterId() + "_" + rankType + "_" + pageToken;
    }

    @Override
    public int getLoaderId() {
        return rankType;
    }

    @Override
    protected void onDataUpdated(boolean success, boolean hasMore) {
        if (listener != null) {
            listener.onLoadComplete(success, hasMore, rankType, rankItems);
        }
        MessageProxy.sendMessage(40400008, rankType);
    }

    @Override
    protected void requestData(boolean firstPage) {
        if (firstPage) {
            MasterInviteApi.getIncomeRankList(rankType, "", this);
        } else {
            MasterInviteApi.getIncomeRankList(rankType, pageToken, this);
        }
    }

    @Override
    public void onCompleted(HttpResult result) {
        if (result.isSuccess()) {
            // Clearing only on reload lets later pages append to what is already loaded.
            if (isReloading()) {
                rankItems.clear();
            }
            if (result.getObject() != null) {
                Collection userInfos = (Collection) result.getObject();
                rankItems.addAll(userInfos);
            }
            completeLoad(result.isSuccess(), result.isEnd());
            // Stored after completeLoad, so anything completeLoad triggers right away still sees
            // the previous token.
            pageToken = (String) result.getExtraData();
        } else {
            completeLoad(result.isSuccess(), result.isEnd());
        }
    }

    public List getRankItems() {
        return rankItems;
    }

    public interface RankLoadListener {
        void onLoadComplete(boolean success, boolean hasMore, int rankType, List rankItems);
    }
}
