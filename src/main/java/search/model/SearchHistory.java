/*
 * Holds one search history entry: the searched word paired with an int time, both of which can be
 * changed after construction.
 */
package search.model;

/**
 * 搜搜索历史记录数据类
 */

public class SearchHistory {

    public static final int SEARCH_TYPE_HOME = 0;
    public static final int SEARCH_TYPE_MUSIC = 1;

    private String mWord;
    private int mTime;

    public SearchHistory(String word, int time) {
        mWord = word;
        mTime = time;
    }

    public int getTime() {
        return mTime;
    }

    public String getWord() {
        return mWord;
    }

    public void setTime(int time) {
        mTime = time;
    }

    public void setWord(String word) {
        mWord = word;
    }

    /**
     * The no-argument form sets the word to an empty string rather than null, and the time keeps
     * the int default of 0.
     */
    public SearchHistory() {
        mWord = "";
    }
}
