/*
 * Serializable, mutable record of one vote option: its index, vote count, selected flag and text.
 * It is filled either through setters after the no-arg constructor or through the index-and-text
 * constructor.
 */
package moment.model;

import java.io.Serializable;

public class VoteOption implements Serializable {
    private static final long serialVersionUID = 1L;

    private int mOptionIdx;
    private int mVoteNum;
    /**
     * Stored as an int rather than a boolean; the shown code places no range on it.
     */
    private int mIsSelected;
    private String mOptionContent;

    public VoteOption() {
    }

    public int getIsSelected() {
        return mIsSelected;
    }

    public String getOptionContent() {
        // Never returns null: an unset or null text reads as an empty string.
        return mOptionContent == null ? "" : mOptionContent;
    }

    public int getOptionIdx() {
        return mOptionIdx;
    }

    public int getVoteNum() {
        return mVoteNum;
    }

    public void setIsSelected(int mIsSelected) {
        this.mIsSelected = mIsSelected;
    }

    public void setOptionContent(String mOptionContent) {
        this.mOptionContent = mOptionContent;
    }

    public void setOptionIdx(int mOptionIdx) {
        this.mOptionIdx = mOptionIdx;
    }

    public void setVoteNum(int mVoteNum) {
        this.mVoteNum = mVoteNum;
    }

    public VoteOption(int mOptionIdx, String mOptionContent) {
        this.mOptionIdx = mOptionIdx;
        this.mOptionContent = mOptionContent;
    }
}
