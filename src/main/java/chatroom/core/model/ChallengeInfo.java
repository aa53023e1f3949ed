/*
 * Stores one challenge state code and three counters for wins, draws and losses; setters store any
 * value given, with no check that the state is a CHALLENGE_STATUS_* code or that counts are
 * non-negative.
 */
package chatroom.core.model;

public class ChallengeInfo {
    /**
     * Codes start at 1, so the int default of 0 matches none of them; mChallengeState is therefore
     * initialised to CHALLENGE_STATUS_NONE explicitly.
     */
    public static final int CHALLENGE_STATUS_NONE = 1;//当前没有进行挑战
    public static final int CHALLENGE_STATUS_IN_CHALLENGE = 2; // 当前处于挑战状态中
    public static final int CHALLENGE_STATUS_WIN = 3; // 挑战赢了
    public static final int CHALLENGE_STATUS_LOSE = 4;// 挑战输了
    public static final int CHALLENGE_STATUS_DRAWN = 5;// 平局
    //挑战状态，取值为上面的 CHALLENGE_STATUS_* 常量
    private int mChallengeState = CHALLENGE_STATUS_NONE;
    /**
     * All three counters start at 0.
     */
    private int mWinNum;//挑战赢的次数
    private int mDrawNum;//打平的次数
    private int mLoseNum;//挑战输的次数

    public int getChallengeState() {
        return mChallengeState;
    }

    public int getDrawNum() {
        return mDrawNum;
    }

    public int getLoseNum() {
        return mLoseNum;
    }

    public int getWinNum() {
        return mWinNum;
    }

    public void setChallengeState(int challengeState) {
        this.mChallengeState = challengeState;
    }

    public void setDrawNum(int drawNum) {
        this.mDrawNum = drawNum;
    }

    public void setLoseNum(int loseNum) {
        this.mLoseNum = loseNum;
    }

    public void setWinNum(int winNum) {
        this.mWinNum = winNum;
    }

    @Override
    public String toString() {
        return "ChallengeInfo{" +
                "mWinNum=" + mWinNum +
                ", mDrawNum=" + mDrawNum +
                ", mLoseNum=" + mLoseNum +
                ", mChallengeState=" + mChallengeState +
                '}';
    }

}
