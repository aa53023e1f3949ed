/*
 * Immutable pair of a role id and a role name, fixed at construction; with final fields and no
 * setters, a role never changes.
 */
package common.configtable.model;

/**
 * 房间匹配场景下的角色：场景内从1开始的角色id和角色名
 */
public class MultiRandomMatchRole {
    private final int mId;
    private final String mName;

    public MultiRandomMatchRole(int id, String name) {
        mId = id;
        mName = name;
    }

    /**
     * @return 角色id
     */
    public int getId() {
        return mId;
    }

    /**
     * @return 角色名称
     */
    public String getName() {
        return mName;
    }
}
