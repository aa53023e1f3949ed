/*
 * A Serializable record of a rank, an increase count and a list of per-user entries, each entry
 * with a user id, an order number and a value; every field stays mutable through its setter.
 */
package profile.model;

import java.io.Serializable;
import java.util.List;

public class EulogyBean implements Serializable {
    private int mRank;
    private int mIncreaseCnt;
    /**
     * Null until setUserInfos is called, because the constructor sets only the rank and the count;
     * the getter returns the stored list itself.
     */
    private List<UserInfo> mUserInfos;

    public EulogyBean(int rank, int increaseCnt) {
        mRank = rank;
        mIncreaseCnt = increaseCnt;
    }

    public int getIncreaseCnt() {
        return mIncreaseCnt;
    }

    public int getRank() {
        return mRank;
    }

    public List<UserInfo> getUserInfos() {
        return mUserInfos;
    }

    public void setIncreaseCnt(int increaseCnt) {
        mIncreaseCnt = increaseCnt;
    }

    public void setRank(int rank) {
        mRank = rank;
    }

    public void setUserInfos(List<UserInfo> userInfos) {
        mUserInfos = userInfos;
    }

    /**
     * Also Serializable, so a bean holding these entries can be serialized; the List
     * implementation passed to setUserInfos must be serializable as well.
     */
    public static class UserInfo implements Serializable {
        private int mUserId;
        private int mOrderNumber;
        private int mEulogyValue;

        /**
         * The parameter order (id, order number, value) differs from the assignment order, but
         * each argument lands in its matching field.
         */
        public UserInfo(int userId, int orderNumber, int eulogyValue) {
            mUserId = userId;
            mEulogyValue = eulogyValue;
            mOrderNumber = orderNumber;
        }

        public int getEulogyValue() {
            return mEulogyValue;
        }

        public int getOrderNumber() {
            return mOrderNumber;
        }

        public int getUserId() {
            return mUserId;
        }

        public void setEulogyValue(int eulogyValue) {
            mEulogyValue = eulogyValue;
        }

        public void setOrderNumber(int orderNumber) {
            mOrderNumber = orderNumber;
        }

        public void setUserId(int userId) {
            mUserId = userId;
        }
    }
}
