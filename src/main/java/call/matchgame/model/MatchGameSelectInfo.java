/*
 * Records one member's pending choice: the user choosing, the player being chosen and how long the
 * choice lasts. Values are taken as given with no checks, so a zero or negative countdown is
 * stored unchanged. Setters return this for chaining, e.g.
 * info.setChooseUserId(12).setCountDown(5).
 */
package call.matchgame.model;

public class MatchGameSelectInfo {
    /**
     * 用户id
     */
    private int mUserId;
    /**
     * 用户即将选择对象的id(玩家的mobile UserId)
     */
    private int mChooseUserId;
    /**
     * 选择的持续时间
     */
    private int mCountDown;

    public MatchGameSelectInfo(int userId, int chooseUserId, int countDown) {
        mUserId = userId;
        mChooseUserId = chooseUserId;
        mCountDown = countDown;
    }

    public int getChooseUserId() {
        return mChooseUserId;
    }

    public int getCountDown() {
        return mCountDown;
    }

    public int getUserId() {
        return mUserId;
    }

    public MatchGameSelectInfo setChooseUserId(int chooseUserId) {
        this.mChooseUserId = chooseUserId;
        return this;
    }

    public MatchGameSelectInfo setCountDown(int countDown) {
        this.mCountDown = countDown;
        return this;
    }

    public MatchGameSelectInfo setUserId(int userId) {
        this.mUserId = userId;
        return this;
    }

    @Override
    public String toString() {
        return "MatchGameSelectInfo{" +
                "mUserId=" + mUserId +
                ", mChooseUserId=" + mChooseUserId +
                ", mCountDown=" + mCountDown +
                '}';
    }
}
