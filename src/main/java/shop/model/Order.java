/*
 * Data holder for a payment order. It is built empty and filled by setters, or filled all at once
 * by the eleven-argument constructor. OrderType lists payment-type strings, but nothing here
 * checks mPaymentType against them. toString shows only the order id and payment type.
 */
package shop.model;

public class Order {
    /**
     * This is the only field without the m prefix. Its setter is named setIMSIe.
     */
    private String IMSI;
    private String mCtcPayCode;
    private int    mGoldNumber;
    private String mOrderId;
    private String mPayCode;
    private String mPaymentType;
    private double mPrice;
    private String mPrepayId;
    private String mProductId;
    private int    mNumber;
    private String mTradeId;
    private String mVacCode;

    public String getCtcPayCode() {
        return this.mCtcPayCode;
    }

    public int getGoldNumber() {
        return this.mGoldNumber;
    }

    public String getIMSI() {
        return this.IMSI;
    }

    public int getNumber() {
        return this.mNumber;
    }

    public String getOrderId() {
        return this.mOrderId;
    }

    public String getPayCode() {
        return this.mPayCode;
    }

    public String getPaymentType() {
        return this.mPaymentType;
    }

    public String getPrepayId() {
        return this.mPrepayId;
    }

    public double getPrice() {
        return this.mPrice;
    }

    public String getProductId() {
        return this.mProductId;
    }

    public String getTradeId() {
        return this.mTradeId;
    }

    public String getVacCode() {
        return this.mVacCode;
    }

    /**
     * Leaves every string null and every number 0 until the setters run.
     */
    public Order() {
    }

    public void setCtcPayCode(String ctcPayCode) {
        this.mCtcPayCode = ctcPayCode;
    }

    public void setGoldNumber(int goldNumber) {
        this.mGoldNumber = goldNumber;
    }

    public void setIMSIe(String imsi) {
        this.IMSI = imsi;
    }

    public void setNumber(int number) {
        this.mNumber = number;
    }

    public void setOrderId(String orderId) {
        this.mOrderId = orderId;
    }

    public void setPayCode(String payCode) {
        this.mPayCode = payCode;
    }

    public void setPaymentType(String paymentType) {
        this.mPaymentType = paymentType;
    }

    public void setPrepayId(String prepayId) {
        this.mPrepayId = prepayId;
    }

    public void setPrice(double price) {
        this.mPrice = price;
    }

    public void setProductId(String productId) {
        this.mProductId = productId;
    }

    public void setTradeId(String tradeId) {
        this.mTradeId = tradeId;
    }

    public void setVacCode(String vacCode) {
        this.mVacCode = vacCode;
    }

    /**
     * There is no separator after "paymentType". Order id A1 with type cmcpay prints "orderId::A1
     * paymentTypecmcpay".
     */
    @Override
    public String toString() {
        return "orderId::" + this.mOrderId + " paymentType" + this.mPaymentType;
    }

    /**
     * The parameters don't follow the field declaration order, and eight of them are Strings, so
     * swapped arguments still compile. Check each position against the assignments below.
     */
    public Order(String orderId, String productId, String paymentType, double price, String tradeId, int number, String payCode, int goldNumber, String vacCode, String ctcPayCode, String imsi) {
        this.mOrderId = orderId;
        this.mProductId = productId;
        this.mPaymentType = paymentType;
        this.mPrice = price;
        this.mTradeId = tradeId;
        this.mNumber = number;
        this.mPayCode = payCode;
        this.mGoldNumber = goldNumber;
        this.mVacCode = vacCode;
        this.mCtcPayCode = ctcPayCode;
        this.IMSI = imsi;
    }

    /**
     * Holds string constants for payment types and has no other members. Any string can still be
     * stored through setPaymentType.
     */
    public static class OrderType {
        public static final String CMC_PAY = "cmcpay";
        public static final String CTC_PAY = "ctcpay";
        public static final String CUC_PAY = "cucpay";
        public static final String WEIXIN_PAY = "weixinpay";
    }
}
