/*
 * Plain data holder for one purchased good: the trade id, buyer user id, good id, name, type,
 * price, description, attach name and insert time. It has getters and setters with no checks, plus
 * a toString for logging.
 */
package shop.model;

public class GoodInfo {
    private String mAttachName;
    private String mGoodDesc;
    private int mGoodId;
    private String mGoodName;
    /**
     * This is a boxed Double, so it is null until set, and toString then prints "null".
     */
    private Double mGoodPrice;
    private int mGoodType;
    private long mInsertDt;
    private String mTradeID;
    private int mUserId;

    public String getAttachName() {
        return this.mAttachName;
    }

    public String getGoodDesc() {
        return this.mGoodDesc;
    }

    public int getGoodId() {
        return this.mGoodId;
    }

    public String getGoodName() {
        return this.mGoodName;
    }

    public Double getGoodPrice() {
        return this.mGoodPrice;
    }

    public int getGoodType() {
        return this.mGoodType;
    }

    public long getInsertDt() {
        return this.mInsertDt;
    }

    public String getTradeID() {
        return this.mTradeID;
    }

    public int getUserId() {
        return this.mUserId;
    }

    public void setAttachName(String attachName) {
        this.mAttachName = attachName;
    }

    public void setGoodId(int goodId) {
        this.mGoodId = goodId;
    }

    public void setGoodName(String goodName) {
        this.mGoodName = goodName;
    }

    public void setGoodPrice(Double goodPrice) {
        this.mGoodPrice = goodPrice;
    }

    public void setGoodType(int goodType) {
        this.mGoodType = goodType;
    }

    public void setInsertDt(long insertDt) {
        this.mInsertDt = insertDt;
    }

    public void setTradeID(String tradeID) {
        this.mTradeID = tradeID;
    }

    public void setUserId(int userId) {
        this.mUserId = userId;
    }

    /**
     * This is the only setter for mGoodDesc. Its name carries the field's m prefix, unlike the
     * other setters.
     */
    public void setmGoodDesc(String goodDesc) {
        this.mGoodDesc = goodDesc;
    }

    /**
     * mAttachName is left out of this text.
     */
    @Override
    public String toString() {
        return "GoodInfo [mTradeID=" + this.mTradeID + ", mUserId=" + this.mUserId + ", mGoodId=" + this.mGoodId + ", mGoodName=" + this.mGoodName + ", mGoodType=" + this.mGoodType + ", mGoodPrice=" + this.mGoodPrice + ", mGoodDesc=" + this.mGoodDesc + ", mInsertDt=" + this.mInsertDt + "]";
    }
}
