/*
 * Data holder for one purchase request and its outcome: request id, product id and user id, then
 * the order id, two result codes and three timestamps. Both constructors set the same starting
 * values: an empty order id, a result of -1 and a pay result of DEFAULT_PAY_RESULT. Callers can
 * compare against these values to tell which outcome fields have been set.
 */
package shop.model;

public class GoogleOrder {
    /**
     * This is the starting pay result from both constructors. A caller can tell setPayResult was
     * never called only if real results never equal this value.
     */
    public static final int DEFAULT_PAY_RESULT = -10086;
    /**
     * The three timestamps start at 0 until set.
     */
    private long mChargeDt;
    private String mOrderId;
    private long   mPaidDt;
    private int    mPayResult;
    private String mProductId;
    private long   mRequestDt;
    private String mRequestId;
    private int    mResult;
    private int    mUserId;

    /**
     * Leaves the request id and product id null and the user id 0.
     */
    public GoogleOrder(){
        this.mOrderId = "";
        this.mResult = -1;
        this.mPayResult = DEFAULT_PAY_RESULT;
    }
    public GoogleOrder(String requestId, String productId, int userId) {
        this.mRequestId = requestId;
        this.mProductId = productId;
        this.mUserId = userId;
        this.mOrderId = "";
        this.mResult = -1;
        this.mPayResult = DEFAULT_PAY_RESULT;
    }

    public long getChargeDt() {
        return this.mChargeDt;
    }

    public String getOrderId() {
        return this.mOrderId;
    }

    public long getPaidDt() {
        return this.mPaidDt;
    }

    public int getPayResult() {
        return this.mPayResult;
    }

    public String getProductId() {
        return this.mProductId;
    }

    public long getRequestDt() {
        return this.mRequestDt;
    }

    public String getRequestId() {
        return this.mRequestId;
    }

    public int getResult() {
        return this.mResult;
    }

    public int getUserId() {
        return this.mUserId;
    }

    public void setChargeDt(long chargeDt) {
        this.mChargeDt = chargeDt;
    }

    public void setOrderId(String orderId) {
        this.mOrderId = orderId;
    }

    public void setPaidDt(long paidDt) {
        this.mPaidDt = paidDt;
    }

    public void setPayResult(int payResult) {
        this.mPayResult = payResult;
    }

    public void setProductId(String productId) {
        this.mProductId = productId;
    }

    public void setRequestDt(long requestDt) {
        this.mRequestDt = requestDt;
    }

    public void setRequestId(String requestId) {
        this.mRequestId = requestId;
    }

    public void setResult(int result) {
        this.mResult = result;
    }

    public void setUserId(int userId) {
        this.mUserId = userId;
    }

    /**
     * Includes every field, so it shows the whole request and outcome state in one line.
     */
    @Override
    public String toString() {
        return "GoogleOrder{mRequestId='" + this.mRequestId + '\'' + ", mProductId='" + this.mProductId + '\'' + ", mUserId=" + this.mUserId + ", mOrderId='" + this.mOrderId + '\'' + ", mResult=" + this.mResult + ", mPayResult=" + this.mPayResult + ", mRequestDt=" + this.mRequestDt + ", mPaidDt=" + this.mPaidDt + ", mChargeDt=" + this.mChargeDt + '}';
    }
}
