/*
 * One task's configuration: id and type, display order, name, a coin text, a version window,
 * gender, reward and the TaskGroup it belongs to. getCoinsInt reads a leading plus-signed number
 * out of the coin text. isVaild tests the running app's minor version against the window, where
 * zero means no bound. TaskGroup sets the group link when the task is added, and setOrder returns
 * this for chaining.
 */
package common.configtable.model;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.analytics.VersionUtils;

public class TaskDetail {

    private int mId;
    private int mType;
    private int mOrder;
    private String mName;
    private String mCoins;
    private int     mMinVer;
    private int     mMaxVer;
    private TaskGroup mTaskGroup;
    /**
     * TaskGroup compares this against the user's gender type when the group id is MASTER.
     */
    private int     mGender; // 针对师徒任务
    private int     mReward;

    public TaskDetail(int id, int type) {
        super();
        mId = id;
        mType = type;
    }

    public String getCoins() {
        return mCoins;
    }

    public int getCoinsInt() {
        try {
            // Matches a plus sign followed by any digits, at the start only: "+50 coins" gives
            // "+50" and then 50, while "50" or "coins +50" does not match and falls back to "+0",
            // giving 0.
            Pattern p = Pattern.compile("^\\+\\d*");
            Matcher m = p.matcher(mCoins);
            String result = "+0";
            if (m.find()) {
                result = m.group();
            }
            // A bare "+" leaves an empty string, a number beyond int range fails to parse, and a
            // null mCoins fails in the matcher; each of these throws, and the catch returns 0.
            return Integer.parseInt(result.substring(1));
        } catch (Exception e) {
            return 0;
        }
    }

    public int getGender() {
        return mGender;
    }

    public int getId() {
        return mId;
    }

    public int getMaxVer() {
        return mMaxVer;
    }

    public int getMinVer() {
        return mMinVer;
    }

    public String getName() {
        return mName;
    }

    public int getOrder() {
        return mOrder;
    }

    public int getReward() {
        return mReward;
    }

    public TaskGroup getTaskGroup() {
        return mTaskGroup;
    }

    public int getType() {
        return mType;
    }

    public boolean isVaild() {
        // Zero in either bound turns that bound off: with mMinVer 5 and mMaxVer 0, version 7
        // passes, but with mMaxVer 6 it fails.
        int version = VersionUtils.getVersionMinor();

        if (mMinVer != 0) {
            if (version < mMinVer) {
                return false;
            }
        }

        if (mMaxVer != 0) {
            // The upper bound is inclusive, like the lower one.
            return version <= mMaxVer;
        }

        return true;
    }

    public void setCoins(String coins) {
        mCoins = coins;
    }

    public void setGender(int gender) {
        this.mGender = gender;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setMaxVer(int maxVer) {
        mMaxVer = maxVer;
    }

    public void setMinVer(int minVer) {
        mMinVer = minVer;
    }

    public void setName(String name) {
        mName = name;
    }

    public TaskDetail setOrder(int order) {
        mOrder = order;
        return this;
    }

    public void setReward(int reward) {
        mReward = reward;
    }

    public void setTaskGroup(TaskGroup taskGroup) {
        mTaskGroup = taskGroup;
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * A task not yet added to a TaskGroup prints null as the group's id and name.
     */
    @Override
    public String toString() {
        return "TaskDetail{" +
                "mId=" + mId +
                ", mType=" + mType +
                ", mOrder=" + mOrder +
                ", mName='" + mName + '\'' +
                ", mCoins='" + mCoins + '\'' +
                ", mMinVer=" + mMinVer +
                ", mMaxVer=" + mMaxVer +
                ", mTaskGroupID=" + (mTaskGroup == null ? null : mTaskGroup.getId()) +
                ", mTaskGroupName=" + (mTaskGroup == null ? null : mTaskGroup.getName()) +
                '}';
    }
}
