/*
 * Holds one magic entry's settings (ids, type, coin cost, description, duration text, background,
 * weight, acquisition rule) plus a mutable unlocked flag. getLockState combines the acquisition
 * rule, a level supplied by the caller and that flag to pick one of three lock states. compareTo
 * orders entries by weight from highest to lowest, so sorting a list puts the heaviest entries
 * first.
 */
package chatroom.core.model;

import magic.MagicAdapter;

import java.io.Serializable;

public class MagicInfo implements Serializable, Comparable<MagicInfo> {
    private int mMagicId;//魔法ID
    private int mConfigId;//魔法配置ID
    private int mMagicType;//魔法类型
    private int mMagicCost;//魔法金币价格
    private String mMagicDescription;//魔法描述
    private String mMagicDuration;//魔法持续时长
    private int mMagicBackground;//魔法背景
    private int mWeight;//魔法权重
    /**
     * In getLockState a value of 0 makes the entry unlocked at any level; any other value makes
     * mGetValue a minimum level.
     */
    private int mGetType; // 获取类型
    private int mGetValue; // 获取类型值
    private boolean isUnlocked = false; // 是否解锁
    
    public int getConfigId() {
        return mConfigId;
    }
    
    public int getGetType() {
        return mGetType;
    }
    
    public int getGetValue() {
        return mGetValue;
    }
    
    /**
     * Checks run in a fixed order. Type 0 gives UNLOCKED whatever the level or flag. A level below
     * mGetValue gives LOCKED even when isUnlocked is true. Otherwise the flag picks UNLOCKED or
     * UNLOCK_ABLE. Example: type 1, value 10: level 7 gives LOCKED, and level 12 with the flag
     * false gives UNLOCK_ABLE.
     */
    public MagicAdapter.LockState getLockState(long level) {
        MagicAdapter.LockState lockState;
        
        if (mGetType == 0) {
            lockState = MagicAdapter.LockState.UNLOCKED;
        } else if (level < mGetValue) {
            lockState = MagicAdapter.LockState.LOCKED;
        } else if (isUnlocked) {
            lockState = MagicAdapter.LockState.UNLOCKED;
        } else {
            lockState = MagicAdapter.LockState.UNLOCK_ABLE;
        }
        
        return lockState;
    }
    
    public int getMagicBackground() {
        return mMagicBackground;
    }
    
    public int getMagicCost() {
        return mMagicCost;
    }
    
    public String getMagicDescription() {
        return mMagicDescription;
    }
    
    public String getMagicDuration() {
        return mMagicDuration;
    }
    
    public int getMagicId() {
        return mMagicId;
    }
    
    public int getMagicType() {
        return mMagicType;
    }
    
    public int getWeight() {
        return mWeight;
    }
    
    public boolean isUnlocked() {
        return isUnlocked;
    }
    
    public void setConfigId(int mConfigId) {
        this.mConfigId = mConfigId;
    }
    
    public void setGetType(int mGetType) {
        this.mGetType = mGetType;
    }
    
    public void setGetValue(int mGetValue) {
        this.mGetValue = mGetValue;
    }
    
    public void setMagicBackground(int mMagicBackground) {
        this.mMagicBackground = mMagicBackground;
    }
    
    public void setMagicCost(int mMagicCost) {
        this.mMagicCost = mMagicCost;
    }
    
    public void setMagicDescription(String mMagicDescription) {
        this.mMagicDescription = mMagicDescription;
    }
    
    public void setMagicDuration(String mMagicDuration) {
        this.mMagicDuration = mMagicDuration;
    }
    
    public void setMagicId(int mMagicId) {
        this.mMagicId = mMagicId;
    }
    
    public void setMagicType(int mMagicType) {
        this.mMagicType = mMagicType;
    }
    
    public void setUnlocked(boolean unlocked) {
        isUnlocked = unlocked;
    }
    
    public void setWeight(int mWeight) {
        this.mWeight = mWeight;
    }
    
    
    public static class Type {
        /**
         * 直播间主人可使用的魔法类型
         */
        public static int ROOM_OWNER_TYPE = 1;
        /**
         * 默认类型
         */
        public static int DEAULT_TYPE = 0;
    }
    
    /**
     * mConfigId, mGetType, mGetValue and the unlocked flag are left out of this text.
     */
    @Override
    public String toString() {
        return "MagicInfo{" +
            "mMagicId=" + mMagicId +
            ", mMagicType=" + mMagicType +
            ", mMagicCost=" + mMagicCost +
            ", mMagicDescription='" + mMagicDescription + '\'' +
            ", mMagicDuration='" + mMagicDuration + '\'' +
            ", mMagicBackground=" + mMagicBackground +
            ", mWeight=" + mWeight +
            '}';
    }
    
    /**
     * The arguments are swapped so that larger weights come first: for weights 5 and 3 the
     * 5-weight entry gets compare(3, 5) = -1 and sorts ahead. Equal weights return 0.
     * Integer.compare avoids the overflow that subtracting the weights could cause.
     */
    @Override
    public int compareTo(MagicInfo o) {
        //根据weight由大到小排序
        return Integer.compare(o.mWeight, mWeight);
    }
}
