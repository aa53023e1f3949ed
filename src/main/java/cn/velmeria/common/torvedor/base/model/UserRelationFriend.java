package cn.velmeria.common.torvedor.base.model;

/**
 * One relation of a user to another: who (relationId), what kind (relationType) and the remark.
 * Two relations are equal when they are to the same user.
 */
public class UserRelationFriend {

    private int mRelationId;
    private int mRelationType;
    private String mRelationRemark;

    public int getRelationId() {
        return mRelationId;
    }

    public void setRelationId(int relationId) {
        mRelationId = relationId;
    }

    public int getRelationType() {
        return mRelationType;
    }

    public void setRelationType(int relationType) {
        mRelationType = relationType;
    }

    public String getRelationRemark() {
        return mRelationRemark;
    }

    public void setRelationRemark(String relationRemark) {
        mRelationRemark = relationRemark;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserRelationFriend)) {
            return false;
        }
        return mRelationId == ((UserRelationFriend) o).mRelationId;
    }

    @Override
    public int hashCode() {
        return mRelationId;
    }
}
