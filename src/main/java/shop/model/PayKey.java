/*
 * Holds identifiers and key strings for payment setups, grouped by the prefixes Alipay, Huawei and
 * Wxpay. Every field starts null and is set and read through plain accessors, with no validation
 * or derived values.
 */
package shop.model;

public class PayKey {
    private String mAlipayPartner;
    /**
     * There is no toString override, so printing a PayKey shows only the class name and hash, not
     * this value.
     */
    private String mAlipayRsaPrivate;
    private String mAlipaySeller;
    private String mHuaweiAppID;
    private String mHuaweiPayID;
    private String mHuaweiRsaPrivate;
    /**
     * The Huawei group stores both a private and a public key string, while the Alipay group
     * stores only a private one.
     */
    private String mHuaweiRsaPublic;
    private String mWxpayPartner;
    private String mWxpayPartnerID;

    public String getAlipayPartner() {
        return this.mAlipayPartner;
    }

    public String getAlipayRsaPrivate() {
        return this.mAlipayRsaPrivate;
    }

    public String getAlipaySeller() {
        return this.mAlipaySeller;
    }

    public String getHuaweiAppID() {
        return this.mHuaweiAppID;
    }

    public String getHuaweiPayID() {
        return this.mHuaweiPayID;
    }

    public String getHuaweiRsaPrivate() {
        return this.mHuaweiRsaPrivate;
    }

    public String getHuaweiRsaPublic() {
        return this.mHuaweiRsaPublic;
    }

    public String getWxpayPartner() {
        return this.mWxpayPartner;
    }

    public String getWxpayPartnerID() {
        return this.mWxpayPartnerID;
    }

    public void setAlipayPartner(String alipayPartner) {
        this.mAlipayPartner = alipayPartner;
    }

    public void setAlipayRsaPrivate(String alipayRsaPrivate) {
        this.mAlipayRsaPrivate = alipayRsaPrivate;
    }

    public void setAlipaySeller(String alipaySeller) {
        this.mAlipaySeller = alipaySeller;
    }

    public void setHuaweiAppID(String huaweiAppID) {
        this.mHuaweiAppID = huaweiAppID;
    }

    public void setHuaweiPayID(String huaweiPayID) {
        this.mHuaweiPayID = huaweiPayID;
    }

    public void setHuaweiRsaPrivate(String huaweiRsaPrivate) {
        this.mHuaweiRsaPrivate = huaweiRsaPrivate;
    }

    public void setHuaweiRsaPublic(String huaweiRsaPublic) {
        this.mHuaweiRsaPublic = huaweiRsaPublic;
    }

    public void setWxpayPartner(String wxpayPartner) {
        this.mWxpayPartner = wxpayPartner;
    }

    public void setWxpayPartnerID(String wxpayPartnerID) {
        this.mWxpayPartnerID = wxpayPartnerID;
    }
}
