/*
 * Paged loader for a game rank list, built on DataLoader. requestData asks GameBoxWebApi for the
 * list for loaderId and pageIndex at the current cursor and passes this object as the callback.
 * onCompleted appends the returned items, stores the next cursor and the own-info attachment, and
 * then calls completeLoad. onDataUpdated passes that state to the listener given at construction.
 */
package game.card;

import api.web.GameBoxWebApi;
import api.web.HttpResult;
import api.web.ResultCallback;

import app.analytics.DataLoader;

import game.model.GameOwnInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GameOwnLoader extends DataLoader implements ResultCallback{

    private final List items;
    /**
     * Paging token from the last successful response; it starts empty.
     */
    private String cursor;
    private final int loaderId;
    /**
     * Stays -1 until setPageIndex is called, and is sent unchanged with every request.
     */
    private int pageIndex = -1;
    private GameOwnInfo ownInfo;
    private OnLoadCompleteListener loadListener;

    @Override
    public void clearData() {
        this.items.clear();
    }

    @Override
    public String onAccountRefresh() {
        // Joins id, page index and cursor with no separator. For example, id 1, page -1 and cursor
        // "ab" give "1-1ab".
        return String.valueOf(this.loaderId) + String.valueOf(this.pageIndex) + this.cursor;
    }

    @Override
    public int getLoaderId() {
        return this.loaderId;
    }

    @Override
    protected void onDataUpdated(boolean success, boolean end){
        if (loadListener != null){
            // Passes the live items list, not a copy, so the listener sees later appends.
            loadListener.onLoadComplete(success, end, loaderId, cursor, getItems(), ownInfo);
        }
    }

    @Override
    protected void requestData(boolean isRefresh){
        String cursor = this.cursor;
        if (isRefresh) {
            // A refresh sends an empty cursor. The stored cursor stays until a successful response
            // replaces it.
            cursor = "";
        }
        GameBoxWebApi.getGameRankList(loaderId, pageIndex, cursor, this);
    }

    @Override
    public void onCompleted(HttpResult results) {
        // On success, a reload clears the old items before adding the new page; otherwise items
        // build up across pages. A failure keeps items, cursor and ownInfo as they were and only
        // reports the status.
        if(results.isSuccess()){
            if(this.isReloading()){
                this.items.clear();
            }
            this.items.addAll((Collection)results.getObject());
            this.cursor = (String)results.getExtraData();
            ownInfo = (GameOwnInfo)results.getAttachment();
            this.completeLoad(results.isSuccess(), results.isEnd());
        }else{
            this.completeLoad(results.isSuccess(), results.isEnd());
        }
    }

    public List getItems(){
        return this.items;
    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    public int getLoaderId2(){
        return this.loaderId;
    }

    public void setPageIndex(int index){
        this.pageIndex = index;
    }

    public GameOwnLoader(int loaderId, OnLoadCompleteListener loadListener){
        this.loaderId = loaderId;
        this.loadListener = loadListener;
        this.items = new ArrayList();
        this.cursor = "";
    }




    public interface OnLoadCompleteListener{
        void onLoadComplete(boolean isSuccess, boolean isEnd, int loaderId, String cursor, List items, GameOwnInfo ownInfo);
    }
}
