/*
 * A plain holder behind IPublishMsg. The remaining time is not stored; it is computed from a start
 * second plus a duration, measured against the current clock.
 */
package zalvira.model;

public class ZalviRaPublishInfo implements IPublishMsg {
    private String mContent;
    private String mUserName;
    private int mUserId;
    private int mCost;
    /**
     * Start time in seconds, on the same scale as System.currentTimeMillis() / 1000, which
     * calculateCurrentLeftTime compares it with.
     */
    private int mStartDT;
    /**
     * Duration in seconds, counted from mStartDT.
     */
    private int mLeftTime;

    public ZalviRaPublishInfo() {
    }

    public ZalviRaPublishInfo(String content, String userName, int userId, int cost, int startDT, int leftTime) {
        mContent = content;
        mUserName = userName;
        mUserId = userId;
        mCost = cost;
        mStartDT = startDT;
        mLeftTime = leftTime;
    }

    @Override
    public String getContent() {
        return mContent;
    }

    @Override
    public String getUserName() {
        return mUserName;
    }

    @Override
    public int getUserId() {
        return mUserId;
    }

    @Override
    public int getCost() {
        return mCost;
    }

    public void setStartDT(int startDT) {
        mStartDT = startDT;
    }

    public void setLeftTime(int leftTime) {
        mLeftTime = leftTime;
    }

    @Override
    public int calculateCurrentLeftTime() {
        // Example: start 1000 and left 60, at second 1030, gives 30. Past second 1060 the result
        // goes negative, because nothing clamps it.
        return mStartDT + mLeftTime - ((int) (System.currentTimeMillis() / 1000));
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public void setCost(int cost) {
        mCost = cost;
    }
}
