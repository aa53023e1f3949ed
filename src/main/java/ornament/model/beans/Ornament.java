/*
 * Holds one ornament's catalog data: identity, how it is obtained, prices, durations,
 * purchase-lock details for time-limited sales, and timestamps for its image, SVGA, MP4 and
 * left/right zip assets. Most members only store and return values. A few answers come from other
 * state: getPayType picks the payment mode from the gold and gift prices, getDuration, isAvailable
 * and isUsing look the ornament up in UsableOrnamentCache by type and id, and isGainAble compares
 * the get value with figures read from OrnamentHelper or UserHonorCache. The int gold and gift
 * setters also adjust mPayType, which getPayType reads only when both prices are nonzero.
 */
package ornament.model.beans;

import ornament.cache.OrnamentHelper;
import ornament.cache.UsableOrnamentCache;

import widget.TimestampMap;

import java.util.ArrayList;
import java.util.List;

import ornament.model.IUsableOrnament;

import app.analytics.UserHonorCache;

public class Ornament extends BaseOrnament {
    // 动画格式：SVGA
    public static final int ANIM_FORMAT_SVGA = 1;

    // 动画格式：MP4
    public static final int ANIM_FORMAT_MP4 = 2;

    /**
     * Paired with mOrnamentType, this is the lookup key that getDuration, isAvailable and isUsing
     * pass to UsableOrnamentCache.
     */
    private int mOrnamentId;
    private int mOrnamentType;
    /**
     * Chooses how the ornament is obtained: isGainAble reads codes 2, 3 and 7, and getDuration
     * treats codes 8 and 10 differently from all others.
     */
    private int mGetType;
    /**
     * Threshold that isGainAble compares against; stored as int but returned widened to long by
     * getGetValue.
     */
    private int mGetValue;
    private int mVipPrice;
    private int mGoldValue;
    private int mGiftValue;
    private int mGiftId;
    /**
     * Returned unchanged by getOrnamentDuration, but by getDuration only when the cache has no
     * entry or the get type is 8 or 10.
     */
    private long mDuration;
    private String mGetText;
    private String mOrnamentName;
    private int mPeerId;
    private boolean isNew;
    private int mAnimFormat;// 动画格式
    private boolean mIsSelected = false;
    /**
     * Starts at 1 and is returned by getPayType only when both the gold and gift values are
     * nonzero.
     */
    private int mPayType = 1;
    /**
     * This list instance is never replaced: setOptions refills it in place and getOptions hands
     * out this same object, so callers holding it see later updates.
     */
    private List<PayOption> values = new ArrayList<>();

    // ====================================== 限时商品属性 ========================================
    private long mBeginDt;// 有效商品起始时间
    private long mEndDt;// 有效商品截止时间
    private int mLeftTime;// 剩余可购买时间
    private long mLockUserId;// 锁定购买的用户id
    private long mLockPeerId;// 锁定购买的主播id
    private long mLockLeftSec;// 锁定剩余时间（s）
    private long ornamentKey;// 装扮业务系统key
    private long mLockLocalMilliseconds;// 锁定购买时记录的本地毫秒数
    private int mWeight;
    private String mPreviewTimestamp;
    private String mImageTimestamp;
    private String mSvgaTimestamp;
    private String mMp4Timestamp;
    private String imageTimestampMedium;
    private String svgaTimestampMedium;
    private String videoLeftPreviewTimestamp;
    private String leftZipTimestamp;
    private String leftZipMd5;
    private String videoRightPreviewTimestamp;
    private String rightZipTimestamp;
    private String rightZipMd5;

    // 特效动画类型
    private int specialEffectType;

    // 是否激活-0=未激活,1=激活
    private int isActive = 1;

    // 红娘卡券类型
    private int bondCardType;

    private int useLeftDt;
    private int usePeerId;
    private int useUpdLeftDt;

    // 关系双方名称
    private String roleA = "";
    /**
     * roleA and roleB start as empty strings, so their getters return "" rather than null until a
     * setter stores something else.
     */
    private String roleB = "";
    /**
     * Image timestamps keyed by an int position, kept apart from the single mImageTimestamp;
     * filled by setImageTimestamp(int, String) and counted by getDrawableCount.
     */
    private TimestampMap mMapImageTimestamp = new TimestampMap();

    private String leftImageTimestamp;
    private String rightImageTimestamp;
    private String customText;
    private String descTextColor;

    private int isUserLeft;
    private int cfgId;

    private int mediaType;
    /**
     * Leaves every field at its default; the explicit false for mIsSelected matches its
     * initializer, so both constructors start unselected.
     */
    public Ornament() {
        mIsSelected = false;
    }

    /**
     * Sets only the cache lookup key; prices stay 0, so getPayType returns 0 until a nonzero gold
     * value is set.
     */
    public Ornament(int ornamentId, int ornamentType) {
        this.mOrnamentId = ornamentId;
        this.mOrnamentType = ornamentType;
    }

    /**
     * Checks run in order, so a zero gold value wins even when gift is also zero. Example: gold 0,
     * gift 0 gives 0; gold 50, gift 0 gives 1; gold 50, gift 20 falls through to mPayType.
     */
    @Override
    public int getPayType() {
        if (getGoldValue() == 0) {
            return 0;
        } else if (getGiftValue()==0){
            return 1;
        }
        return mPayType;
    }

    @Override
    public void setPayType(int payType) {
        mPayType = payType;
    }

    /**
     * Returns the internal list itself, not a copy; editing it changes this ornament's options.
     */
    public List<PayOption> getOptions() {
        return values;
    }

    /**
     * Copies the given elements into the existing list after clearing it; a null argument makes
     * ArrayList.addAll throw NullPointerException, leaving the list already emptied.
     */
    public synchronized void setOptions(List<PayOption> values) {
        this.values.clear();
        this.values.addAll(values);
    }

    public int getOrnamentId() {
        return this.mOrnamentId;
    }

    @Override
    public int getOrnamentType() {
        return this.mOrnamentType;
    }

    @Override
    public int getGetType() {
        return this.mGetType;
    }

    /**
     * Widens the int field to long, so the value range is still that of int.
     */
    public long getGetValue() {
        return this.mGetValue;
    }

    public int getVipPrice() {
        return this.mVipPrice;
    }

    public int getGoldValue() {
        return this.mGoldValue;
    }

    public int getGiftValue() {
        return this.mGiftValue;
    }

    public int getGiftId() {
        return this.mGiftId;
    }

    /**
     * The cache entry's duration overrides the local one except for get types 8 and 10. Example:
     * local 3600, cached 7200; get type 2 returns 7200, get type 8 returns 3600, and with no cache
     * entry 3600 is returned whatever the type.
     */
    public long getDuration() {
        IUsableOrnament iUsableOrnament = UsableOrnamentCache.findOrnamentById(getOrnamentType(), getOrnamentId());
        if (iUsableOrnament != null) {
            if (getGetType() == 8 || getGetType() == 10) {
                return this.mDuration;
            } else {
                return iUsableOrnament.getDuration();
            }
        } else {
            return this.mDuration;
        }
    }

    /**
     * Unlike getDuration, never consults the cache and always returns the stored value.
     */
    @Override
    public long getOrnamentDuration() {
        return this.mDuration;
    }

    /**
     * True exactly when UsableOrnamentCache holds an entry for this type and id; it does not look
     * at the key or the duration.
     */
    @Override
    public boolean isAvailable() {
        return UsableOrnamentCache.findOrnamentById(getOrnamentType(), getOrnamentId()) != null;
    }

    @Override
    public String getName() {
        return mOrnamentName;
    }

    @Override
    public boolean isSvga() {
        return mAnimFormat == ANIM_FORMAT_SVGA;
    }

    /**
     * Also matches on getOrnamentKey, so an owned ornament with the same type and id but a
     * different key does not count as in use.
     */
    @Override
    public boolean isUsing() {
        return UsableOrnamentCache.getOrnamentMatching(getOrnamentType(), getOrnamentId(), getOrnamentKey()) != null;
    }

    @Override
    public boolean isNew() {
        return isNew;
    }

    /**
     * The comparison is inclusive: get type 2 with value 100 is gainable once
     * getMasterOnlineMinutes returns 100 or more. Any get type other than 2, 3 or 7 returns false.
     */
    @Override
    public boolean isGainAble() {
        if (getGetType() == 2) {
            return getGetValue() <= OrnamentHelper.getMasterOnlineMinutes();
        } else if (getGetType() == 3) {
            return getGetValue() <= OrnamentHelper.getMasterWealth();
        } else if (getGetType() == 7) {
            return getGetValue() <= UserHonorCache.getCurrentHonor().getNoble();
        }
        return false;
    }

    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    @Override
    public int getPeerId() {
        return mPeerId;
    }

    public void setOrnamentId(int ornamentId) {
        this.mOrnamentId = ornamentId;
    }

    public void setOrnamentType(int ornamentType) {
        this.mOrnamentType = ornamentType;
    }

    public void setGetType(int getType) {
        this.mGetType = getType;
    }

    public void setGetValue(int getValue) {
        this.mGetValue = getValue;
    }

    public void setVipPrice(int vipPrice) {
        this.mVipPrice = vipPrice;
    }

    /**
     * A zero gold value also forces mPayType to 0; a nonzero value leaves mPayType as it was.
     */
    public void setGoldValue(int goldValue) {
        this.mGoldValue = goldValue;
        if (goldValue == 0) {
            mPayType = 0;
        }
    }

    /**
     * Unlike the int overload, leaves mPayType untouched. The cast keeps only the low 32 bits, so
     * 4294967301L is stored as 5.
     */
    public void setGoldValue(long goldValue) {
        this.mGoldValue = (int)goldValue;
    }

    /**
     * A zero gift value also forces mPayType to 1; a nonzero value leaves mPayType as it was.
     */
    public void setGiftValue(int giftValue) {
        this.mGiftValue = giftValue;
        if (giftValue == 0) {
            mPayType = 1;
        }
    }

    /**
     * Leaves mPayType untouched and narrows like setGoldValue(long): 4294967297L is stored as 1.
     */
    public void setGiftValue(long giftValue) {
        this.mGiftValue = (int)giftValue;
    }

    public void setGiftId(int giftId) {
        this.mGiftId = giftId;
    }

    @Override
    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    public void setGetText(String getText) {
        this.mGetText = getText;
    }

    @Override
    public String getGetText() {
        return mGetText;
    }

    public void setOrnamentName(String ornamentName) {
        this.mOrnamentName = ornamentName;
    }

    public void setIsUserLeft(int isUserLeft) {
        this.isUserLeft = isUserLeft;
    }

    public void setPeerId(int peerId) {
        this.mPeerId = peerId;
    }

    @Override
    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public void setAnimFormat(int animFormat) {
        this.mAnimFormat = animFormat;
    }

    public void setSelected(boolean selected) {
        this.mIsSelected = selected;
    }

    public int getAnimFormat() {
        return mAnimFormat;
    }

    public String getOrnamentName() {
        return mOrnamentName;
    }

    // ====================================== 限时商品方法 ========================================
    public long getBeginDt() {
        return mBeginDt;
    }

    public void setBeginDt(long beginDt) {
        mBeginDt = beginDt;
    }

    public long getEndDt() {
        return mEndDt;
    }

    public void setEndDt(long endDt) {
        mEndDt = endDt;
    }

    public int getLeftTime() {
        return mLeftTime;
    }

    public void setLeftTime(int leftTime) {
        mLeftTime = leftTime;
    }

    public long getLockUserId() {
        return mLockUserId;
    }

    public void setLockUserId(long lockUserId) {
        mLockUserId = lockUserId;
    }

    public long getLockPeerId() {
        return mLockPeerId;
    }

    public void setLockPeerId(long lockPeerId) {
        mLockPeerId = lockPeerId;
    }

    public long getLockLeftSec() {
        return mLockLeftSec;
    }

    public void setLockLeftSec(long lockLeftSec) {
        mLockLeftSec = lockLeftSec;
    }

    public long getOrnamentKey() {
        return ornamentKey;
    }

    public void setOrnamentKey(long key) {
        this.ornamentKey = key;
    }

    public long getLockLocalMilliseconds() {
        return mLockLocalMilliseconds;
    }

    public void setLockLocalMilliseconds(long lockLocalMilliseconds) {
        mLockLocalMilliseconds = lockLocalMilliseconds;
    }

    public int getWeight() {
        return mWeight;
    }

    public void setWeight(int weight) {
        mWeight = weight;
    }

    public String getPreviewTimestamp() {
        return mPreviewTimestamp;
    }

    public void setPreviewTimestamp(String previewTimestamp) {
        mPreviewTimestamp = previewTimestamp;
    }

    public String getImageTimestamp() {
        return this.mImageTimestamp;
    }

    /**
     * Reads the per-position map, not mImageTimestamp, so the no-argument getter and this one can
     * return different values.
     */
    public String getImageTimestamp(int position) {
        return mMapImageTimestamp.get(position);
    }

    public void setImageTimestamp(String timestamp) {
        this.mImageTimestamp = timestamp;
    }

    public void setImageTimestamp(int position, String timestamp) {
        mMapImageTimestamp.put(position, timestamp);
    }

    public void setSvgaTimestamp(String svgaTimestamp) {
        this.mSvgaTimestamp = svgaTimestamp;
    }

    public String getSvgaTimestamp() {
        return mSvgaTimestamp;
    }

    public void setMp4Timestamp(String mp4Timestamp) {
        this.mMp4Timestamp = mp4Timestamp;
    }

    public String getMp4Timestamp() {
        return mMp4Timestamp;
    }

    public void setSvgaTimestampMedium(String svgaTimestampMedium) {
        this.svgaTimestampMedium = svgaTimestampMedium;
    }

    public void setImageTimestampMedium(String imageTimestampMedium) {
        this.imageTimestampMedium = imageTimestampMedium;
    }

    public void setVideoLeftPreviewTimestamp(String videoLeftPreviewTimestamp) {
        this.videoLeftPreviewTimestamp = videoLeftPreviewTimestamp;
    }

    public void setVideoRightPreviewTimestamp(String videoRightPreviewTimestamp) {
        this.videoRightPreviewTimestamp = videoRightPreviewTimestamp;
    }

    public void setLeftZipTimestamp(String leftZipTimestamp) {
        this.leftZipTimestamp = leftZipTimestamp;
    }

    public void setRightZipTimestamp(String rightZipTimestamp) {
        this.rightZipTimestamp = rightZipTimestamp;
    }

    public void setLeftZipMd5(String leftZipMd5) {
        this.leftZipMd5 = leftZipMd5;
    }

    public void setRightZipMd5(String rightZipMd5) {
        this.rightZipMd5 = rightZipMd5;
    }

    /**
     * Only the exact string "m" selects the medium SVGA timestamp; any other value, including
     * null, returns mSvgaTimestamp.
     */
    public String obtainSvgaTimestampBySize(String type) {
        if ("m".equals(type)) {
            return svgaTimestampMedium;
        } else {
            return mSvgaTimestamp;
        }
    }

    /**
     * Only the exact string "m" selects imageTimestampMedium; any other value, including null,
     * returns mImageTimestamp.
     */
    public String obtainImageTimestampBySize(String type) {
        if ("m".equals(type)) {
            return imageTimestampMedium;
        } else {
            return mImageTimestamp;
        }
    }

    public String getLeftImageTimestamp() {
        return leftImageTimestamp;
    }

    public String getRightImageTimestamp() {
        return rightImageTimestamp;
    }

    public void setUsePeerId(int usePeerId) {
        this.usePeerId = usePeerId;
    }

    public void setUseLeftDt(int useLeftDt) {
        this.useLeftDt = useLeftDt;
    }

    public void setUseUpdLeftDt(int useUpdLeftDt) {
        this.useUpdLeftDt = useUpdLeftDt;
    }

    public int getUsePeerId() {
        return usePeerId;
    }

    public void setLeftImageTimestamp(String leftImageTimestamp) {
        this.leftImageTimestamp = leftImageTimestamp;
    }

    public void setRightImageTimestamp(String rightImageTimestamp) {
        this.rightImageTimestamp = rightImageTimestamp;
    }

    public int getUseLeftDt() {
        return useLeftDt;
    }

    public int getUseUpdLeftDt() {
        return useUpdLeftDt;
    }

    public String getCustomText() {
        return customText;
    }

    public void setCustomText(String customText) {
        this.customText = customText;
    }

    public String getDescTextColor() {
        return descTextColor;
    }

    public void setDescTextColor(String descTextColor) {
        this.descTextColor = descTextColor;
    }

    public int getBondCardType() {
        return bondCardType;
    }

    public void setBondCardType(int bondCardType) {
        this.bondCardType = bondCardType;
    }

    public int getCfgId() {
        return cfgId;
    }

    public void setCfgId(int cfgId) {
        this.cfgId = cfgId;
    }

    /**
     * Counts the entries in the per-position map, independent of mImageTimestamp.
     */
    public int getDrawableCount() {
        return mMapImageTimestamp.size();
    }

    /**
     * Returns the map itself, so writes through it change this ornament's position timestamps.
     */
    public TimestampMap getMapImageTimestamp() {
        return this.mMapImageTimestamp;
    }

    public String getRightZipTimestamp() {
        return rightZipTimestamp;
    }
    public String getLeftZipMd5() {
        return leftZipMd5;
    }

    public String getRightZipMd5() {
        return rightZipMd5;
    }

    public String getLeftZipTimestamp() {
        return leftZipTimestamp;
    }

    @Override
    public String getVideoLeftPreviewTimestamp() {
        return videoLeftPreviewTimestamp;
    }

    @Override
    public String getVideoRightPreviewTimestamp() {
        return videoRightPreviewTimestamp;
    }

    public String getImageTimestampMedium() {
        return imageTimestampMedium;
    }

    public String getSvgaTimestampMedium() {
        return svgaTimestampMedium;
    }

    public int getSpecialEffectType() {
        return specialEffectType;
    }

    public void setSpecialEffectType(int specialEffectType) {
        this.specialEffectType = specialEffectType;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    /**
     * Requires both conditions: ornament type 3 with special effect type 4; type 3 with any other
     * effect type is false.
     */
    public boolean isHomeEffect() {
        return mOrnamentType == 3 && specialEffectType == 4;
    }

    /**
     * True for home effects and for every ornament of type 9, whatever its effect type.
     */
    public boolean canActive() {
        return isHomeEffect() ||  mOrnamentType == 9;
    }

    public String getRoleA() {
        return roleA;
    }

    public void setRoleA(String roleA) {
        this.roleA = roleA;
    }

    public String getRoleB() {
        return roleB;
    }

    public void setRoleB(String roleB) {
        this.roleB = roleB;
    }

    /**
     * Always null for this class.
     */
    @Override
    public Object getBean() {
        return null;
    }

    public int getIsUserLeft() {
        return isUserLeft;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getMediaType() {
        return mediaType;
    }

    public boolean isMP4() {
        return mAnimFormat == ANIM_FORMAT_MP4;
    }

    /**
     * Leaves out roleA, roleB, the left/right image timestamps, customText, descTextColor,
     * isUserLeft, cfgId and mediaType.
     */
    @Override
    public String toString() {
        return "Ornament{" +
                "mOrnamentId=" + mOrnamentId +
                ", mOrnamentType=" + mOrnamentType +
                ", mGetType=" + mGetType +
                ", mGetValue=" + mGetValue +
                ", mVipPrice=" + mVipPrice +
                ", mGoldValue=" + mGoldValue +
                ", mGiftValue=" + mGiftValue +
                ", mGiftId=" + mGiftId +
                ", mDuration=" + mDuration +
                ", mGetText='" + mGetText + '\'' +
                ", mOrnamentName='" + mOrnamentName + '\'' +
                ", mPeerId=" + mPeerId +
                ", isNew=" + isNew +
                ", mAnimFormat=" + mAnimFormat +
                ", mIsSelected=" + mIsSelected +
                ", mPayType=" + mPayType +
                ", values=" + values +
                ", mBeginDt=" + mBeginDt +
                ", mEndDt=" + mEndDt +
                ", mLeftTime=" + mLeftTime +
                ", mLockUserId=" + mLockUserId +
                ", mLockPeerId=" + mLockPeerId +
                ", mLockLeftSec=" + mLockLeftSec +
                ", ornamentKey=" + ornamentKey +
                ", mLockLocalMilliseconds=" + mLockLocalMilliseconds +
                ", mWeight=" + mWeight +
                ", mPreviewTimestamp='" + mPreviewTimestamp + '\'' +
                ", mImageTimestamp='" + mImageTimestamp + '\'' +
                ", mSvgaTimestamp='" + mSvgaTimestamp + '\'' +
                ", mMp4Timestamp='" + mMp4Timestamp + '\'' +
                ", imageTimestampMedium='" + imageTimestampMedium + '\'' +
                ", svgaTimestampMedium='" + svgaTimestampMedium + '\'' +
                ", videoLeftPreviewTimestamp='" + videoLeftPreviewTimestamp + '\'' +
                ", leftZipTimestamp='" + leftZipTimestamp + '\'' +
                ", leftZipMd5='" + leftZipMd5 + '\'' +
                ", videoRightPreviewTimestamp='" + videoRightPreviewTimestamp + '\'' +
                ", rightZipTimestamp='" + rightZipTimestamp + '\'' +
                ", rightZipMd5='" + rightZipMd5 + '\'' +
                ", specialEffectType=" + specialEffectType +
                ", isActive=" + isActive +
                ", bondCardType=" + bondCardType +
                ", useLeftDt=" + useLeftDt +
                ", usePeerId=" + usePeerId +
                ", useUpdLeftDt=" + useUpdLeftDt +
                ", mMapImageTimestamp=" + mMapImageTimestamp +
                '}';
    }
}
