/*
 * Groups the results of one search by category (moments, rooms and users), each held as a
 * SearchResultInfo of its own element type, together with the searched word. Each category field
 * stays null until its setter runs, so readers such as SearchAllLayout check for null before use.
 */
package search.model;

import chatroom.core.model.Room;

import moment.model.MomentInfo;

import renlalia.model.Renlalia;

public class SearchResult {

    /**
     * Starts as an empty string, so getSearchWord returns null only if null is set explicitly.
     */
    private String mSearchWord = "";

    private SearchResultInfo<MomentInfo> mMomentResultInfo;

    private SearchResultInfo<Room> mRoomResultInfo;

    private SearchResultInfo<Renlalia> mUserResultInfo;

    public SearchResult() {

    }

    public SearchResultInfo<MomentInfo> getMomentResultInfo() {
        return mMomentResultInfo;
    }

    public SearchResultInfo<Room> getRoomResultInfo() {
        return mRoomResultInfo;
    }

    public String getSearchWord() {
        return mSearchWord;
    }

    public SearchResultInfo<Renlalia> getUserResultInfo() {
        return mUserResultInfo;
    }

    public void setMomentResultInfo(SearchResultInfo<MomentInfo> momentResultInfo) {
        mMomentResultInfo = momentResultInfo;
    }

    public void setRoomResultInfo(SearchResultInfo<Room> roomResultInfo) {
        mRoomResultInfo = roomResultInfo;
    }

    public void setSearchWord(String searchWord) {
        mSearchWord = searchWord;
    }

    public void setUserResultInfo(SearchResultInfo<Renlalia> userResultInfo) {
        mUserResultInfo = userResultInfo;
    }
}
