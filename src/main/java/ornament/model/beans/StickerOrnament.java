/*
 * Adapts a StickerBean to the ornament methods shared with Ornament. Name, id, VIP price, gold
 * price, pay options and the get type are read from the bean, and the ornament type is always
 * reported as 5. Most other queries return fixed values such as false, 0 or pay type 1. Most
 * setters do nothing, so values written through them are lost; setVipPrice is the exception and
 * writes into the bean. The get text always comes from one app string resource.
 */
package ornament.model.beans;

import app.context.AppContext;

import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

import java.io.Serializable;
import java.util.List;

import ornament.model.StickerBean;

/**
 * 文件描述：贴图
 *
 */
public class StickerOrnament extends BaseOrnament implements Serializable {

    private int mPeerId;
    private int mPayType = TYPE_PAY;
    private StickerBean mStickerBean;
    private boolean mIsSelected = false;
    public static final int TYPE_FREE= 0;
    public static final int TYPE_PAY= 1;
    //是否显示贴纸名称
    private boolean isStickerNameShow = true;

    /**
     * The bean is required: getName, getOrnamentId, getVipPrice, getGoldValue, getOptions,
     * getGetType and setVipPrice all dereference it and throw NullPointerException if it is null.
     */
    public StickerOrnament(StickerBean stickerBean) {
        this.mStickerBean = stickerBean;
    }


    @Nullable
    @Override
    public Object getBean() {
        return mStickerBean;
    }

    @Override
    public int getOrnamentType() {
        return 5;
    }

    @Override
    public String getName() {
        return mStickerBean.getPkgName();
    }


    @Override
    public int getOrnamentId() {
        return mStickerBean.getPkgId();
    }

    @Override
    public long getOrnamentDuration() {
        return 0;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }


    @Override
    public boolean isSvga() {
        return false;
    }

    @Override
    public boolean isUsing() {
        return false;
    }

    @Override
    public boolean isNew() {
        return false;
    }

    @Override
    public boolean isGainAble() {
        return false;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    /**
     * Always 1, even when getGetType reports 0 for a bean whose pay type is not 1.
     */
    @Override
    public int getPayType() {
        return 1;
    }


    @Override
    public int getVipPrice() {
        return mStickerBean.getPayVipPrice();
    }

    @Override
    public int getGoldValue() {
        return mStickerBean.getPayPrice();
    }

    @Override
    public int getGiftValue() {
        return 0;
    }

    /**
     * Returns the bean's own list; since setOptions here does nothing, options change only through
     * the bean.
     */
    @Override
    public List<PayOption> getOptions() {
        return mStickerBean.getOptions();
    }

    @Override
    public int getGiftId() {
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public int getPeerId() {
        return 0;
    }

    @Override
    public int getUsePeerId() {
        return 0;
    }

    @Override
    public long getGetValue() {
        return 0;
    }


    /**
     * Maps the bean's pay type to 1 only when it equals 1; every other value, including 0, gives
     * 0.
     */
    @Override
    public int getGetType() {
        if (mStickerBean.getPayType() == 1) {
            return 1;
        }
        return 0;
    }

    public StickerBean getStickerBean() {
        return mStickerBean;
    }

    @Override
    public long getBeginDt() {
        return 0;
    }

    public void setNew(boolean aNew) {
    }

    @Override
    public void setSelected(boolean selected) {

    }

    @Override
    public String getGetText() {
        // Returns the same resource string for every sticker, whatever its pay type or price.
        return AppContext.getString(R.string.vst_string_ornament_sticker_free);
    }


    @Override
    public void setDuration(long duration) {

    }

    @Override
    public void setGoldValue(long goldValue) {

    }

    @Override
    public void setPeerId(int peerId) {

    }

    @Override
    public void setGiftValue(long giftValue) {

    }

    @Override
    public void setPayType(int payType) {

    }

    @Override
    public void setOptions(List<PayOption> options) {

    }

    /**
     * Writes through to the bean, so getVipPrice reflects the change, as does anything else
     * holding the same bean.
     */
    @Override
    public void setVipPrice(int vipPrice) {
        mStickerBean.setPayVipPrice(vipPrice);
    }

    /**
     * Defaults to true; changed only through setStickerNameShow.
     */
    public boolean isStickerNameShow() {

        return isStickerNameShow;
    }

    public void setStickerNameShow(boolean stickerNameShow) {
        isStickerNameShow = stickerNameShow;
    }
}
