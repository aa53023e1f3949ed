/*
 * Plain task description bean: id, type, name, description, integer coin count, a new-user flag
 * and a sort order. It can be built empty and filled by setters, or built from six values, in
 * which case the new-user flag stays false until setForNew is called. setForNew is the only setter
 * that returns this for chaining.
 */
package common.configtable.model;

public class TaskInfo {
    private int mId;                // 任务id
    private int mType;              // 任务类型
    private String mName;           // 任务名称
    private String mDescription;    // 任务描述
    /**
     * Already an int here, unlike the coin text that TaskDetail parses.
     */
    private int mCoins;             // 任务金币数量
    private boolean mIsForNew;      // 标记是否为新手任务
    private int mOrder;             // 用于排序

    public TaskInfo() {
    }

    public int getCoins() {
        return mCoins;
    }

    public String getDescription() {
        return mDescription;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public int getOrder() {
        return mOrder;
    }

    public int getType() {
        return mType;
    }

    public boolean isForNew() {
        return mIsForNew;
    }

    public void setCoins(int coins) {
        mCoins = coins;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    /**
     * Returns this so it can follow construction in one expression.
     */
    public TaskInfo setForNew(boolean isForNew) {
        mIsForNew = isForNew;
        return this;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setOrder(int order) {
        mOrder = order;
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    public String toString() {
        return "TaskInfo{" +
                "mId=" + mId +
                ", mType=" + mType +
                ", mName='" + mName + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mCoins=" + mCoins +
                ", mIsForNew=" + mIsForNew +
                ", mOrder=" + mOrder +
                '}';
    }

    /**
     * mIsForNew is not a parameter and keeps its false default.
     */
    public TaskInfo(int id, int type, String name, String description, int coins, int order) {
        mId = id;
        mType = type;
        mName = name;
        mDescription = description;
        mCoins = coins;
        mOrder = order;
    }
}
