/*
 * Holds one match scene's id, name and role list, with chainable setters that return the same
 * object. Equality and hashing use only the id, so two scenes with the same id but different names
 * or roles count as equal in sets and as map keys.
 */
package common.configtable.model;

import java.util.List;
import java.util.Objects;

/**
 * 房间匹配场景实体类
 */
public class MultiRandomMatchScene {
    private int                         mId;
    private String                      mName;
    private List<MultiRandomMatchRole>  mRoleList;

    public MultiRandomMatchScene(int id, String name, List<MultiRandomMatchRole> roles) {
        mId       = id;
        mName     = name;
        // The list is stored as given, so later changes to the caller's list show through
        // getRoleList.
        mRoleList = roles;
    }

    /**
     * @return 场景id
     */
    public int getId() {
        return mId;
    }

    /**
     * @return 场景名称
     */
    public String getName() {
        return mName;
    }

    /**
     * @return 场景下的角色列表
     */
    public List<MultiRandomMatchRole> getRoleList() {
        return mRoleList;
    }

    public MultiRandomMatchScene setId(int id) {
        mId = id;
        return this;
    }

    public MultiRandomMatchScene setName(String name) {
        mName = name;
        return this;
    }

    public MultiRandomMatchScene setRoleList(List<MultiRandomMatchRole> roleList) {
        mRoleList = roleList;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) // 引用
            return true;

        if (!(obj instanceof MultiRandomMatchScene))
            return false;

        MultiRandomMatchScene scene = (MultiRandomMatchScene)obj;
        // Only the id decides equality; name and role list are ignored, which keeps this
        // consistent with hashCode below.
        return this.mId == scene.mId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mId);
    }
}
