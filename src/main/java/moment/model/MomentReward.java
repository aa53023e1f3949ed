/*
 * Holds the reward state of a moment: a count, a finished flag, a state from RewardState, a
 * currency symbol and a list of RewardInfo. The list is final and owned here. copy copies the
 * scalar fields as values and refills this list from another instance instead of sharing that
 * instance's list.
 */
package moment.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态打赏
 */
public class MomentReward implements Serializable {

    private final static long serialVersionUID = 1L;

    private int mRewardNum;
    /**
     * 是否打赏完毕
     */
    private boolean mRewardFinish;
    /**
     * 打赏状态, {@link RewardState#NONE}, {@link RewardState#REWARDED}
     */
    private int mRewardState;
    /**
     * 打赏货币符号
     */
    private String mRewardSymbol;

    private final List<RewardInfo> mRewardList;

    /**
     * Defaults are zero rewards, finished set to true and the symbol as the string "0".
     * mRewardState stays at 0, which equals RewardState.NONE.
     */
    public MomentReward() {
        this.mRewardNum = 0;
        this.mRewardFinish = true;
        this.mRewardSymbol = "0";
        mRewardList = new ArrayList<>();
    }

    /**
     * Calling this with null throws NullPointerException before any field changes.
     */
    public void copy(MomentReward mr) {
        mRewardNum = mr.getRewardNum();
        mRewardFinish = mr.isRewardFinish();
        mRewardState = mr.getRewardState();
        mRewardSymbol = mr.getRewardSymbol();

        // Clearing before addAll makes the copy replace entries rather than append them. The
        // RewardInfo objects themselves are shared with mr, not duplicated.
        mRewardList.clear();
        mRewardList.addAll(mr.getRewardList());
    }

    /**
     * Returns the live list, so callers' edits show up in this object.
     */
    public List<RewardInfo> getRewardList() {
        return mRewardList;
    }

    public int getRewardNum() {
        return mRewardNum;
    }

    public int getRewardState() {
        return mRewardState;
    }

    public String getRewardSymbol() {
        return mRewardSymbol;
    }

    public boolean isRewardFinish() {
        return mRewardFinish;
    }

    public void setRewardFinish(boolean rewardFinish) {
        this.mRewardFinish = rewardFinish;
    }

    public void setRewardNum(int rewardNum) {
        this.mRewardNum = rewardNum;
    }

    /**
     * Takes any int; nothing limits it to the RewardState constants.
     */
    public void setRewardState(int rewardStatus) {
        this.mRewardState = rewardStatus;
    }

    public void setRewardSymbol(String rewardSymbol) {
        this.mRewardSymbol = rewardSymbol;
    }

    @Override
    public String toString() {
        return "MomentReward: {" +
                "mRewardNum: " + mRewardNum + "," +
                "mRewardFinish: " + mRewardFinish + "," +
                "mRewardState: " + mRewardState + "," +
                "mRewardSymbol: " + mRewardSymbol + "," +
                "mRewardList: " + mRewardList + "}";
    }

    /**
     * Int values meant for mRewardState: NONE is 0 and REWARDED is 1.
     */
    public static final class RewardState {

        public final static int NONE = 0;

        public final static int REWARDED = 1;
    }
}
