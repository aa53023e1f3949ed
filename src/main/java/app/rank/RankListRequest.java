/*
 * Loads a paged friend ranking for one request id through UserRankApi and hands each page to a
 * listener. A reload asks with an empty cursor, while later pages pass rankText, the cursor taken
 * from the last successful response's extra data. Results accumulate in one shared items list.
 */
package app.rank;

import api.web.HttpResult;
import api.web.ResultCallback;
import api.web.UserRankApi;

import app.analytics.DataLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pet.model.RankOwnInfo;

public class RankListRequest extends DataLoader implements ResultCallback{

    private int requestId;

    private List items = new ArrayList();
    private RankOwnInfo ownInfo;

    private String rankText;

    private OnLoadCompleteListener listener;

    public RankListRequest(int requestId, OnLoadCompleteListener listener) {
        this.requestId = requestId;
        this.listener = listener;
    }


    @Override
    public void clearData() {
        items.clear();
    }

    @Override
    public String onAccountRefresh() {
        // Concatenates the id and the cursor, so id 3 with cursor "abc" gives "3abc"; before any
        // successful load rankText is null and the result is "3null".
        return requestId + rankText;
    }

    @Override
    public int getLoaderId() {
        return requestId;
    }

    @Override
    protected void onDataUpdated(boolean reloading, boolean hasMore) {
        if(listener != null){
            // Passes the live items list rather than a copy, so the listener sees later appends
            // and clears.
            listener.onLoadComplete(reloading,hasMore,requestId,items,ownInfo);
        }
    }

    @Override
    protected void requestData(boolean reloading) {
        if(reloading){
            UserRankApi.getPlayFriendRank(requestId,"",this);
        }else{
            UserRankApi.getPlayFriendRank(requestId,rankText,this);
        }
    }

    @Override
    public void onCompleted(HttpResult result) {
        if(result.isSuccess()) {
            // A reload replaces the list contents, while loading a further page keeps earlier
            // items and appends to them.
            if(isReloading()){
                items.clear();
            }
            items.addAll((Collection<?>) result.getObject());
            ownInfo = (RankOwnInfo) result.getAttachment();
            completeLoad(result.isSuccess(), result.isEnd());
            rankText = (String) result.getExtraData();
        }else{
            completeLoad(result.isSuccess(), result.isEnd());
        }
    }

    public List getItems(){
        return items;
    }


    public interface OnLoadCompleteListener{

        public void onLoadComplete(boolean reloading,boolean hasMore,int requestId,List data, RankOwnInfo ownInfo);
    }
}
