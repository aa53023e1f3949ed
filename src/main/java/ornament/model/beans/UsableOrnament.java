/*
 * Holds one owned ornament's data (id, type, validity window, duration, gain type, an optional
 * bubble goods item and display extras) and derives from it a lookup key, a time limit, a
 * day-count label and whether it is in use now. Type 10000 is handled as a bubble throughout: it
 * keys by ornament id, is the only type with a nonzero limit and loads its image through the
 * bubble loader. Whether it is in use is answered by the usable-ornament cache from type, id and
 * key. Equality and hashing cover the same eight fields, so instances differing only in key,
 * active flag, custom text, effect type or mp4Ts still compare equal.
 */
package ornament.model.beans;

import app.context.AppContext;

import app.gift.ImageLoader2;

import api.web.RoomEffectWebApi;

import cn.velmeria.pengpeng.R;

import shop2.GoodsItem;

import image.view.WebImageProxyView;

import java.io.Serializable;
import java.util.Objects;

import ornament.cache.UsableOrnamentCache;

import ornament.model.IUsableOrnament;

/**
 * 可用饰品实体
 */
public class UsableOrnament implements IUsableOrnament, Serializable {

    private static Object sLock = new Object();
    private int mOrnamentId;
    private int mOrnamentType;
    private long mEndDt;
    private long mBeginDt;
    private long mDuration;//持续时间（天）
    private int mGainType;
    private long ornamentKey;
    private int usePeerId;
    /**
     * Starts at 1 with either constructor; only setIsActive changes it.
     */
    private int isActive = 1;

    /**
     * 气泡框
     *
     */
    GoodsItem mBubbleBean;
    private String customText;

    private int effectType;
    private String mp4Ts;

    public UsableOrnament(int ornamentId, int ornamentType, long endDt, long beginDt, long duration) {
        mOrnamentId = ornamentId;
        mOrnamentType = ornamentType;
        mEndDt = endDt;
        mBeginDt = beginDt;
        mDuration = duration;
    }

    public UsableOrnament() {
    }

    @Override
    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    @Override
    public int getUsePeerId() {
        return usePeerId;
    }

    public void setUsePeerId(int usePeerId) {
        this.usePeerId = usePeerId;
    }

    @Override
    public String getMp4Ts() {
        return mp4Ts;
    }

    public void setMp4Ts(String mp4Ts) {
        this.mp4Ts = mp4Ts;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    @Override
    public int getEffectType() {
        return effectType;
    }

    public void setBubbleBean(GoodsItem bubbleBean) {
        mBubbleBean = bubbleBean;
    }

    public GoodsItem getBubbleBean() {
        return mBubbleBean;
    }

    /**
     * Any type other than 10000 returns whatever setOrnamentKey stored, or 0 if it was never set.
     */
    @Override
    public long getOrnamentKey() {
        // 气泡类型以饰品 id 作为 key
        return getOrnamentType() == 10000 ? mOrnamentId : ornamentKey;
    }


    public void setOrnamentKey(long ornamentKey) {
        this.ornamentKey = ornamentKey;
    }

    @Override
    public int getOrnamentId() {
        return mOrnamentId;
    }

    public void setOrnamentId(int ornamentId) {
        mOrnamentId = ornamentId;
    }

    @Override
    public int getOrnamentType() {
        return mOrnamentType;
    }

    public void setOrnamentType(int ornamentType) {
        mOrnamentType = ornamentType;
    }


    @Override
    public long getEndDt() {
        return mEndDt;
    }

    public void setEndDt(long endDt) {
        mEndDt = endDt;
    }

    @Override
    public long getBeginDt() {
        return mBeginDt;
    }

    public void setBeginDt(long beginDt) {
        mBeginDt = beginDt;
    }

    @Override
    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    @Override
    public int getGainType() {
        return mGainType;
    }

    public void setGainType(int gainType) {
        mGainType = gainType;
    }

    @Override
    public long getLimit() {
        // Non-bubble types have no limit and report 0.
        if (getOrnamentType() != 10000) {
            return 0;
        }

        // Bubbles gained with gain type 1, or with no goods item attached, use the begin date;
        // otherwise the goods item's update time is returned, so gain type 2 with a bubble bean
        // gives bubbleBean.getUpdateTime().
        if (getGainType() == 1
                || getBubbleBean() == null) {
            return getBeginDt();
        } else {
            //过期时间戳
            return getBubbleBean().getUpdateTime();
        }
    }

    @Override
    public boolean isUseNow() {
        // In use means the cache holds a matching entry for this type, id and key; for a bubble
        // the key is the id itself.
        return UsableOrnamentCache.getOrnamentMatching(mOrnamentType, mOrnamentId, getOrnamentKey()) != null;
    }

    @Override
    public String getLeftTimeText() {
        // Shows the stored duration as is, not a value computed from the begin and end dates; a
        // duration of 3 fills the day-unit string with "3".
        long duration = getDuration();
        return AppContext.getFormattedString(R.string.vst_string_common_day_unit, String.valueOf(duration));
    }

    @Override
    public String getCustomText() {
        // Null custom text reads as an empty string, so callers need no null check.
        return customText == null ? "" : customText;
    }

    public void setCustomText(String customText) {
        this.customText = customText;
    }

    @Override
    public void display(WebImageProxyView view) {
        // A null view is ignored without starting any load.
        if (view == null) {
            return;
        }

        // Type 10000 goes to the bubble loader, type 7 to the room-effect loader in preview mode,
        // and every other type to the general ornament loader; all of them load by ornament id.
        if (getOrnamentType() == 10000) {
            ImageLoader2.getBubbleLoader().displayBubble(getOrnamentId(),
                    view);
        } else if (getOrnamentType() == 7) {
            ImageLoader2.getRoomEffectLoader().displayRoomEffect(getOrnamentId(),
                    RoomEffectWebApi.LoadType.Preview,
                    view);
        } else {
            ImageLoader2.getOrnamentLoader().displayOrnament(getOrnamentId(),
                    view);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UsableOrnament)) return false;
        UsableOrnament that = (UsableOrnament) o;
        // The bubble item comparison handles null: two null items match, and a null item never
        // matches a non-null one.
        return mOrnamentId == that.mOrnamentId &&
                mOrnamentType == that.mOrnamentType &&
                mBeginDt == that.mBeginDt &&
                mEndDt == that.mEndDt &&
                mDuration == that.mDuration &&
                mGainType == that.mGainType &&
                usePeerId == that.usePeerId &&
                ((mBubbleBean != null && mBubbleBean.equals(that.mBubbleBean)) || (mBubbleBean == null && that.mBubbleBean == null));
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal objects share a hash; Objects.hash
        // accepts a null bubble item.
        return Objects.hash(mOrnamentId, mOrnamentType, mBeginDt, mEndDt, mDuration, mGainType, mBubbleBean, usePeerId);
    }
}
