/*
 * Mutable record of one relation of a given type toward a user id, with an int outcome. The nested
 * constants name the single type value shown, 1, and the outcome values 1 for yes and 0 for no.
 */
package cn.velmeria.common.torvedor.base.model;

/**
 * 用户关系
 */
public class UserRelation {

    public static class Type {
        public final static int BLANK_LIST = 1;
    }

    public static class BLANK_LIST_RESULT {
        public final static int YES = 1;
        public final static int NO = 0;
    }

    /**
     * The no-arg constructor leaves all three at -1, which matches neither constant set.
     */
    private int mUserId = -1;
    private int mType = -1;
    private int mIsTrue = -1;

    public UserRelation() {
    }

    public UserRelation(int userId, int type, int isTrue) {
        mUserId = userId;
        mType = type;
        mIsTrue = isTrue;
    }

    public int getIsTrue() {
        return mIsTrue;
    }

    public int getType() {
        return mType;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setIsTrue(int isTrue) {
        mIsTrue = isTrue;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }
}
