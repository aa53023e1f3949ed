package rankloader;

import api.web.HttpResult;
import api.web.ResultCallback;
import api.web.chatroom.ChatRoomRankApi;

import app.analytics.DataLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import roominfo.RoomContributionInfo;

/**
 * Pages through the like rank of one room (who gave the room the most likes). Rows accumulate
 * page after page; a reload starts again from the first page. The listener always gets the whole
 * list loaded so far.
 */
public class RoomLikeLoader extends DataLoader implements ResultCallback {

    public interface BufferingUpdateListener {
        void onLoadComplete(boolean reLoad, boolean isLoadSuccess, List<RoomContributionInfo> loadInfos);
    }

    private final int roomId;
    private final BufferingUpdateListener listener;
    private final List<RoomContributionInfo> items = new ArrayList<>();
    /** Server cursor of the next page; 0 asks for the first page. */
    private int symbol;
    private boolean loadEnd;
    private boolean requestedExplicitly;

    public RoomLikeLoader(int roomId, BufferingUpdateListener listener) {
        this.roomId = roomId;
        this.listener = listener;
    }

    /**
     * reload true starts from the first page, false fetches the page after the last one.
     */
    public void load(boolean reload, boolean explicit) {
        this.requestedExplicitly = explicit;
        loadData(reload, explicit);
    }

    public boolean isLoadEnd() {
        return loadEnd;
    }

    @Override
    public int getLoaderId() {
        return roomId;
    }

    @Override
    public String onAccountRefresh() {
        return "RoomLikeLoader_" + roomId;
    }

    @Override
    protected void requestData(boolean force) {
        ChatRoomRankApi.praiseRank(roomId, force ? 0 : symbol, this);
    }

    @Override
    public void onCompleted(HttpResult result) {
        if (result.isSuccess()) {
            if (isReloading()) {
                items.clear();
            }
            items.addAll((Collection<RoomContributionInfo>) result.getObject());
            symbol = (Integer) result.getExtraData();
            loadEnd = result.isEnd();
        }
        completeLoad(requestedExplicitly, result.isSuccess());
    }

    @Override
    protected void onDataUpdated(boolean requestedExplicitly, boolean success) {
        if (listener != null) {
            listener.onLoadComplete(isReloading(), success, new ArrayList<>(items));
        }
    }

    @Override
    public void clearData() {
        items.clear();
        symbol = 0;
        loadEnd = false;
    }
}
