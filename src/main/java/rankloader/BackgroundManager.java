package rankloader;

import api.web.HttpResult;
import api.web.ResultCallback;
import api.web.chatroom.ChatRoomRankApi;

import app.analytics.DataLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pet.model.RankOwnInfo;

import rankprefetch.RoomPrefetcher;

import roominfo.RoomRankInfo;

/**
 * Loader of one room ranking page of the room rank screen: rank type 1 is the like rank, any other
 * the consume rank, each for one period type. RoomPrefetcher keeps one per (rank type, period) so
 * the list survives the screen and can be fetched ahead; the screen shown for it listens through
 * BackgroundParam.
 */
public class BackgroundManager extends DataLoader implements ResultCallback {

    public interface BackgroundParam {
        void onLoadComplete(boolean isSuccess, boolean isEnd, int roomId, List<RoomRankInfo> roomRankInfos, RankOwnInfo rankOwnInfo);
    }

    private final int rankType;
    private final int periodType;
    private final List<RoomRankInfo> rankList = new ArrayList<>();
    /** Server cursor of the next page; "0" asks for the first page. */
    private String symbol = "0";
    private boolean loadEnd;
    private RankOwnInfo ownInfo;
    private boolean requestedExplicitly;

    public BackgroundManager(int rankType, int periodType) {
        this.rankType = rankType;
        this.periodType = periodType;
    }

    /**
     * reload true starts from the first page, false fetches the page after the last one.
     */
    public void load(boolean reload, boolean explicit) {
        this.requestedExplicitly = explicit;
        loadData(reload, explicit);
    }

    public List<RoomRankInfo> getRankList() {
        return rankList;
    }

    public boolean isLoadEnd() {
        return loadEnd;
    }

    @Override
    public int getLoaderId() {
        return rankType * 10 + periodType;
    }

    @Override
    public String onAccountRefresh() {
        return "RoomRankLoader_" + getLoaderId();
    }

    @Override
    protected void requestData(boolean force) {
        String startId = force ? "0" : symbol;
        if (rankType == 1) {
            ChatRoomRankApi.getRankList(periodType, startId, this);
        } else {
            ChatRoomRankApi.getRankConsume(periodType, startId, this);
        }
    }

    @Override
    public void onCompleted(HttpResult result) {
        if (result.isSuccess()) {
            if (isReloading()) {
                rankList.clear();
            }
            rankList.addAll((Collection<RoomRankInfo>) result.getObject());
            symbol = (String) result.getExtraData();
            loadEnd = result.isEnd();
            ownInfo = (RankOwnInfo) result.getAttachment();
        }
        completeLoad(requestedExplicitly, result.isSuccess());
    }

    @Override
    protected void onDataUpdated(boolean requestedExplicitly, boolean success) {
        BackgroundParam listener = RoomPrefetcher.getLoadListener(getLoaderId());
        if (listener != null) {
            listener.onLoadComplete(success, loadEnd, getLoaderId(), new ArrayList<>(rankList), ownInfo);
        }
    }

    @Override
    public void clearData() {
        rankList.clear();
        symbol = "0";
        loadEnd = false;
        ownInfo = null;
    }
}
