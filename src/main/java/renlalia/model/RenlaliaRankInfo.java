/*
 * Holds one entry of a ranking list: the entry's order, the user, which list it belongs to, the
 * ranked value and a noble value. The constructor sets all five fields. The setters return this,
 * so changes can be chained, as in info.setOrderId(2).setRankValue(80). The TYPE constants give
 * the twelve list codes the type field takes.
 */
package renlalia.model;

public class RenlaliaRankInfo {
    private int mOrderId;
    private int mUserId;
    /**
     * One of the TYPE_ constants, from 1 to 12. Charm lists use 1 to 4, 9 and 10, and wealth lists
     * use 5 to 8, 11 and 12.
     */
    private int mType;
    private int mRankValue;
    private int mNobleValue;

    public int getNobleValue() {
        return mNobleValue;
    }

    public RenlaliaRankInfo(int orderId, int userId, int type, int rankValue,int nobleValue) {
        this.mOrderId = orderId;
        this.mUserId = userId;
        this.mType = type;
        this.mRankValue = rankValue;
        this.mNobleValue = nobleValue;
    }

    /** 魅力日榜 */
    public static final int TYPE_CHARM_DAY = 1;
    /** 魅力周榜 */
    public static final int TYPE_CHARM_WEEK = 2;
    /** 魅力月榜 */
    public static final int TYPE_CHARM_MONTH = 3;
    /** 魅力总榜 */
    public static final int TYPE_CHARM_COUNT = 4;
    /** 财富日榜 */
    public static final int TYPE_WEALTH_DAY = 5;
    /** 财富周榜 */
    public static final int TYPE_WEALTH_WEEK = 6;
    /** 财富月榜 */
    public static final int TYPE_WEALTH_MONTH = 7;
    /** 财富总榜 */
    public static final int TYPE_WEALTH_COUNT = 8;
    /** 魅力上周榜 */
    public static final int TYPE_CHARM_LAST_WEEK = 9;
    /** 魅力上月榜 */
    public static final int TYPE_CHARM_LAST_MONTH = 10;
    /** 财富上周榜 */
    public static final int TYPE_WEALTH_LAST_WEEK = 11;
    /** 财富上月榜 */
    public static final int TYPE_WEALTH_LAST_MONTH = 12;


    public int getOrderId() {

        return mOrderId;
    }

    public int getRankValue() {
        return mRankValue;
    }

    public int getType() {
        return mType;
    }

    public int getUserId() {
        return mUserId;
    }

    /**
     * Returns the same instance, not a copy, so every call in a chain changes this object.
     */
    public RenlaliaRankInfo setOrderId(int orderId) {
        mOrderId = orderId;
        return this;
    }

    public RenlaliaRankInfo setRankValue(int rankValue) {
        mRankValue = rankValue;
        return this;
    }

    public RenlaliaRankInfo setType(int type) {
        mType = type;
        return this;
    }

    public RenlaliaRankInfo setUserId(int userId) {
        mUserId = userId;
        return this;
    }

    @Override
    public String toString() {
        // mNobleValue is not part of this string.
        return "RenlaliaRankInfo{" +
                "mOrderId=" + mOrderId +
                ", mUserId=" + mUserId +
                ", mType=" + mType +
                ", mRankValue=" + mRankValue +
                '}';
    }
}
