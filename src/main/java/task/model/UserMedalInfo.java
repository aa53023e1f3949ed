/*
 * Serializable holder for one user's medal record. It keeps the medal and user ids, two ordering
 * fields, progress, status and an update value, all as plain ints with no checks in the setters.
 */
package task.model;

import java.io.Serializable;

/**
 * 用户勋章相关信息
 */
public class UserMedalInfo implements Serializable {
    private int mMedalId;
    private int mOrder;
    private int mOrderType;
    /**
     * Progress as given by the caller; no range is enforced.
     */
    private int mProgess;
    private int mStatus;
    /**
     * Update value kept as an int; the class gives it no unit.
     */
    private int mUpdDt;
    private int mUserId;

    /**
     * Status codes for comparing against getStatus; setStatus accepts any int, not just these
     * three.
     */
    public final static int STATUS_CAN_RECEIVE = 1;
    public final static int STATUS_HAVE_RECEIVE = 2;
    public final static int STATUS_CAN_UP = 3;


    public int getMedalId() {
        return mMedalId;
    }

    public int getOrder() {
        return mOrder;
    }

    public int getOrderType() {
        return mOrderType;
    }

    public int getProgess() {
        return mProgess;
    }

    public int getStatus() {
        return mStatus;
    }

    public int getUpdDt() {
        return mUpdDt;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setMedalId(int medalId) {
        mMedalId = medalId;
    }

    public void setOrder(int order) {
        mOrder = order;
    }

    public void setOrderType(int orderType) {
        mOrderType = orderType;
    }

    public void setProgess(int progess) {
        mProgess = progess;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public void setUpdDt(int updDt) {
        mUpdDt = updDt;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }
}
