/*
 * Wraps a shop GoodsItem as a bubble ornament of type 10000, mapping ornament fields onto
 * differently named item fields. Gift value reads the item's limit, gift id its have-count, VIP
 * price its sold count, gold value its max buy, and the unlock threshold its update time.
 * Ownership, duration and in-use state come from UsableOrnamentCache, so these results follow that
 * cache. Selection, pay type and peer id live on this object, and the ornament id drops to 0 once
 * the item's end time has passed.
 */
package ornament.model.beans;

import ornament.cache.OrnamentHelper;
import ornament.cache.UsableOrnamentCache;

import app.config.WealthLevelTable;
import app.config.GradeLevelTable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

import app.configtable.ConfigTableManager;

import shop2.GoodsItem;

import java.util.List;

import ornament.model.IUsableOrnament;
import ornament.model.Store;

import app.prefs.UserSettings;

import app.context.AppContext;

/**
 * 专属气泡
 */
public class BubbleOrnament extends BaseOrnament {

    /**
     * Methods that read item fields dereference this without a null check; only getOrnamentIdTrue
     * guards against null.
     */
    private GoodsItem mBubbleBean;

    private boolean mIsSelected = false;

    /**
     * Starts as Store.PayType.GOLD until setPayType changes it; getPayType returns it unchanged.
     */
    private int mPayType = Store.PayType.GOLD;

    private int mPeerId;

    public BubbleOrnament(GoodsItem mBubbleBean) {
        this.mBubbleBean = mBubbleBean;
    }

    @Override
    public long getBeginDt() {
        return 0;
    }

    @Nullable
    @Override
    public Object getBean() {
        return mBubbleBean;
    }

    public GoodsItem getBubbleBean() {
        return mBubbleBean;
    }

    @Override
    public String getName() {
        return mBubbleBean.getName();
    }

    @Override
    public long getDuration() {
        // 已拥有时按可用装饰品中的时长返回
        IUsableOrnament usable = UsableOrnamentCache.findOrnamentById(getOrnamentType(), getOrnamentId());
        if (null != usable) {
            return usable.getDuration();
        }
        // When the bubble is not owned, this falls back to the item's available duration, the same
        // field that setDuration and getOrnamentDuration use.
        return mBubbleBean.getAvailable();
    }

    @Override
    public void setDuration(long duration) {
        // The duration is the goods item's available duration (getDuration reads it back); it is
        // cast to int, so values above Integer.MAX_VALUE wrap around.
        mBubbleBean.setAvailable((int) duration);
    }

    @Override
    public long getOrnamentDuration() {
        return mBubbleBean.getAvailable();
    }

    @Override
    public int getOrnamentId() {
        // An item whose end time is before the current wall-clock time reports id 0, so
        // availability, usage and the visited check in isNew all look up id 0 for it.
        if (mBubbleBean.getEndTime() < System.currentTimeMillis()) return 0;
        return mBubbleBean.getGoodsId();
    }

    // 不判断是否过期，直接返回气泡ID
    public int getOrnamentIdTrue() {
        if (mBubbleBean == null) {
            return 0;
        }
        return mBubbleBean.getGoodsId();
    }

    @Override
    public int getOrnamentType() {
        return 10000;
    }

    @Override
    public int getGiftValue() {
        return mBubbleBean.getLimit();
    }

    @Override
    public void setGiftValue(long giftValue) {
        // Narrowed to int, so values above Integer.MAX_VALUE wrap around.
        mBubbleBean.setLimit((int) giftValue);
    }

    @Override
    public int getGiftId() {
        return mBubbleBean.getHaveCount();
    }

    @Override
    public String getGetText() {
        // Both tables are fetched before the try, so only the formatting and title lookups inside
        // it fall back to an empty string on an exception.
        ConfigTableManager configTableManager = ConfigTableManager.INSTANCE;
        GradeLevelTable gradeTable = configTableManager.getTable(GradeLevelTable.class);
        WealthLevelTable wealthTable = configTableManager.getTable(WealthLevelTable.class);
        try {
            // Wealth unlocks (get type 3) name a wealth title and every other get type names a
            // grade title; both take the threshold stored in the item's update time, cast to int.
            if (getGetType() == 3) {
                return String.format(AppContext.getApplication().getString(R.string.bubble_unlock), wealthTable.getTitle8((int) mBubbleBean.getUpdateTime()));
            }
            return String.format(AppContext.getApplication().getString(R.string.bubble_unlock), gradeTable.getChineseTitle((int) mBubbleBean.getUpdateTime()));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public long getGetValue() {
        // Get type 1 reads the item's begin time; every other type reads the update time, which is
        // the threshold isGainAble compares.
        if (getGetType() == 1) {
            return mBubbleBean.getBeginTime();
        }
        return mBubbleBean.getUpdateTime();
    }

    @Override
    public int getGetType() {
        // Pay types 1 to 5 pass through unchanged; any other value, such as 0 or 6, becomes 0, so
        // BaseOrnament treats only type 1 as paid.
        int payType = mBubbleBean.getPayType();
        switch (payType) {
            case 1: // 购买
            case 2: // 在线时长
            case 3: // 财富
            case 4:
            case 5:
                return payType;
        }
        return 0;
    }

    @Override
    public int getPayType() {
        return mPayType; // 默认为金币购买
    }

    @Override
    public int getVipPrice() {
        return mBubbleBean.getSoldCount();
    }

    @Override
    public void setVipPrice(int vipPrice) {
        mBubbleBean.setSoldCount(vipPrice);
    }

    @Override
    public int getGoldValue() {
        return mBubbleBean.getMaxBuy();
    }

    @Override
    public void setGoldValue(long goldValue) {
        // Narrowed to int, like the limit and duration setters.
        mBubbleBean.setMaxBuy((int) goldValue);
    }

    @Override
    public boolean isGainAble() {
        // Example: with a threshold of 600 and 650 online minutes the bubble is gainable; get type
        // 3 compares the threshold with wealth instead, and every other type returns false.
        if (getGetType() == 2) { // 在线时长达到要求即可点亮
            return getGetValue() <= OrnamentHelper.getMasterOnlineMinutes();
        }
        return getGetType() == 3 && getGetValue() <= OrnamentHelper.getMasterWealth();
    }

    @Override
    public boolean isAvailable() {
        // Ownership means the usable cache holds type 10000 with the current id; for an expired
        // item this lookup uses id 0.
        return UsableOrnamentCache.findOrnamentById(10000, getOrnamentId()) != null;
    }

    @Override
    public boolean isNew() {
        // A bubble is new only when the item's flag is set and its id has not been marked visited
        // in user settings.
        return !UserSettings.isBubbleVisited(getOrnamentId()) && mBubbleBean.isNew();
    }

    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    @Override
    public boolean isSvga() {
        return false;
    }

    @Override
    public boolean isUsing() {
        // The current id is passed as both trailing arguments, and any non-null match counts as in
        // use.
        return UsableOrnamentCache.getOrnamentMatching(getOrnamentType(), getOrnamentId(), getOrnamentId()) != null;
    }

    @Override
    public synchronized void setOptions(List<PayOption> options) {
        // Replaces the item's own list in place rather than swapping the reference, so anyone
        // holding the list from getOptions sees the new entries.
        mBubbleBean.getOptions().clear();
        mBubbleBean.getOptions().addAll(options);
    }

    @Override
    public List<PayOption> getOptions() {
        return mBubbleBean.getOptions();
    }

    @Override
    public void setNew(boolean aNew) {
        mBubbleBean.setNew(aNew);
    }

    @Override
    public void setSelected(boolean selected) {
        this.mIsSelected = selected;
    }

    @Override
    public void setPayType(int payType) {
        this.mPayType = payType;
    }

    @Override
    public void setPeerId(int peerId) {
        this.mPeerId = peerId;
    }

    @Override
    public int getPeerId() {
        return mPeerId;
    }

    @Override
    public int getUsePeerId() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "BubbleOrnament{" +
                "mOrnamentId=" + getOrnamentId() +
                ", mOrnamentType=" + getOrnamentType() +
                '}';
    }
}
