/*
 * Pairs a wealth level with a record count for access to the visitor list; both values can change
 * through setters that return this, so updates can be chained.
 */
package common.configtable.model;

/**
 * 查询访客列表权限配置
 * <p>
 */
public class VisitorPermission {

    private int mWealthLevel;
    private int mRecordNum;

    public VisitorPermission(int wealthLevel, int recordNum) {
        mWealthLevel = wealthLevel;
        mRecordNum = recordNum;
    }

    public int getRecordNum() {
        return mRecordNum;
    }

    public int getWealthLevel() {
        return mWealthLevel;
    }

    public VisitorPermission setRecordNum(int recordNum) {
        mRecordNum = recordNum;
        return this;
    }

    public VisitorPermission setWealthLevel(int wealthLevel) {
        mWealthLevel = wealthLevel;
        return this;
    }

    @Override
    public String toString() {
        // Example output: VisitorPermission{mWealthLevel=3, mRecordNum=20}.
        return "VisitorPermission{mWealthLevel=" + mWealthLevel + ", mRecordNum=" + mRecordNum + '}';
    }
}
