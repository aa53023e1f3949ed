/*
 * Holds one category of search results: a list of items of type T, the searched word, a symbol
 * string that starts as "0", a has-more flag, an id-search marker and a result type.
 */
package search.model;

import java.util.ArrayList;
import java.util.List;

public class SearchResultInfo<T> {

    private String mSearchWord = "";
    private String mSymbol = "0";
    private boolean isHasMore;
    /**
     * Stored as an int. isIdSearch treats only 1 as true, so 0, -1 or 2 all read as false.
     */
    private int mIsIdSearch;
    private int mType;

    /**
     * The list is final and is returned directly, so callers fill it through getResultInfoList().
     * It has no setter, and isEmpty reflects its current contents.
     */
    private final List<T> mResultInfoList = new ArrayList<>();

    public SearchResultInfo() {
    }

    public SearchResultInfo(int type) {
        mType = type;
    }

    public List<T> getResultInfoList() {
        return mResultInfoList;
    }

    public String getSearchWord() {
        return mSearchWord;
    }

    public String getSymbol() {
        return mSymbol;
    }

    public int getType() {
        return mType;
    }

    public boolean isEmpty() {
        return getResultInfoList().isEmpty();
    }

    public boolean isHasMore() {
        return isHasMore;
    }

    public boolean isIdSearch() {
        return mIsIdSearch == 1;
    }

    public void setHasMore(boolean hasMore) {
        isHasMore = hasMore;
    }

    public void setIsIdSearch(int isIdSearch) {
        mIsIdSearch = isIdSearch;
    }


    public void setSearchWord(String searchWord) {
        mSearchWord = searchWord;
    }


    public void setSymbol(String symbol) {
        mSymbol = symbol;
    }

    public void setType(int type) {
        mType = type;
    }
}
