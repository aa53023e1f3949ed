/*
 * Serializable record for a sticker package: id, name, type, standard and vip prices, days the
 * price covers, pay type, three image timestamps and a list of pay options. It has only accessors
 * and no logic. The options list starts empty and has no setter, so callers fill it through the
 * reference getOptions returns, while every other field has a matching getter and setter.
 */
package ornament.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ornament.model.beans.PayOption;

public class StickerBean implements Serializable {

    /**
     * int
     * 贴纸id
     **/
    private int pkgId;
    /**
     * String
     * 贴纸名称
     **/
    private String pkgName;
    /**
     * int
     * 标准价格
     **/
    private int payPrice;
    /**
     * int
     * vip价格
     **/
    private int payVipPrice;
    /**
     * int
     * 价格有效天数
     **/
    private int payDays;
    /**
     * int
     * 支付类型
     **/
    private int payType;

    /**
     * int
     * 贴纸类型
     */
    private int pkgType;

    /**
     * 静态封面预览
     **/
    private String previewStaticTimestamp;

    /**
     * 动态封面预览
     **/
    private String previewDynamicTimestamp;

    /**
     * 静态封面
     */
    private String logoTimestamp;

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this bean.
     */
    public List<PayOption> getOptions() {
        return options;
    }

    /**
     * Initialized to an empty list, so a newly constructed bean returns an empty list here rather
     * than null.
     */
    private List<PayOption> options = new ArrayList<>();

    /**
     * All three timestamps are stored and returned as strings unchanged; nothing here builds a
     * link from them.
     */
    public String getLogoTimestamp() {
        return logoTimestamp;
    }

    public void setLogoTimestamp(String logoTimestamp) {
        this.logoTimestamp = logoTimestamp;
    }

    public int getPayDays() {
        return payDays;
    }

    public int getPayPrice() {
        return payPrice;
    }

    public int getPayType() {
        return payType;
    }

    public int getPayVipPrice() {
        return payVipPrice;
    }

    /**
     * Ints default to 0 until set, so an unset price, days or type reads as 0.
     */
    public int getPkgId() {
        return pkgId;
    }

    public String getPkgName() {
        return pkgName;
    }

    public int getPkgType() {
        return pkgType;
    }

    public String getPreviewDynamicTimestamp() {
        return previewDynamicTimestamp;
    }

    public String getPreviewStaticTimestamp() {
        return previewStaticTimestamp;
    }


    public void setPayDays(int payDays) {
        this.payDays = payDays;
    }

    public void setPayPrice(int payPrice) {
        this.payPrice = payPrice;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPayVipPrice(int payVipPrice) {
        this.payVipPrice = payVipPrice;
    }

    public void setPkgId(int pkgId) {
        this.pkgId = pkgId;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setPkgType(int pkgType) {
        this.pkgType = pkgType;
    }

    public void setPreviewDynamicTimestamp(String previewDynamicTimestamp) {
        this.previewDynamicTimestamp = previewDynamicTimestamp;
    }

    public void setPreviewStaticTimestamp(String previewStaticTimestamp) {
        this.previewStaticTimestamp = previewStaticTimestamp;
    }
}
