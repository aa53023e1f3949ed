/*
 * Plain holder for a recommendation: greeting words, a list of user ids, a guide value and a hide
 * state.
 */
package friend.model;

import java.util.List;

public class RecommendInfo {
    private String mHelloWords;
    private List<Integer> mIds;
    private int mGuide;
    private int mHideState;

    public int getGuide() {
        return mGuide;
    }

    public String getHelloWords() {
        return mHelloWords;
    }

    public int getHideState() {
        return mHideState;
    }

    public List<Integer> getIds() {
        return mIds;
    }

    public void setGuide(int guide) {
        mGuide = guide;
    }

    public void setHelloWords(String helloWords) {
        mHelloWords = helloWords;
    }

    public void setHideState(int hideState) {
        mHideState = hideState;
    }

    /**
     * Stores the given list reference as it is.
     */
    public void setIds(List<Integer> ids) {
        mIds = ids;
    }
}
