/*
 * Holds one gift product's catalog data: price, weight, type code, series, shop, animation format,
 * asset timestamps, availability and slogan settings. Display text comes from AppLanguageManager
 * keyed by product id, and the stored name is the fallback. Several methods derive their answer
 * rather than returning a field. getNeedAnimFormat switches to VAP when a highlight timestamp is
 * set, and the isPlay checks build on it; getShowSlogan tests a time window against the clock;
 * shouldDel ages the entry by updateDT. Equality and hashing use the product id alone, while
 * compareTo sorts by weight, then price, then id.
 */
package gift.model;

import gift2.GiftCache;

import language.AppLanguageManager;

import com.google.gson.annotations.SerializedName;

import app.monster.MonsterConfigManager;

import android.text.format.DateUtils;

public class GiftProduct implements Comparable<GiftProduct> {

    /**
     * SVGA and MP4 are compared against the stored mAnimFormat. VAP is what getNeedAnimFormat
     * reports whenever a highlight MP4 timestamp is positive.
     */
    public static final int ANIM_FORMAT_SVGA = 1;
    public static final int ANIM_FORMAT_MP4 = 2;
    public static final int ANIM_FORMAT_VAP = 1000;

    /**
     * Only this field has an explicit key; if Gson parses the class, the other fields map under
     * their Java names.
     */
    @SerializedName("product_id")
    private int mProductId;
    /**
     * Starts as an empty string rather than null, and getProductName passes it as the fallback to
     * the language lookup.
     */
    private String mProductName = "";
    private String mProductDesc;
    private int mProductPrice;
    private int mProductWeight;
    private String mProductUrl;
    private int mProductType;
    private int mSeriesId;
    private String mProductTag;
    private int mRoomAnimType;
    private int mMeAnimType;
    private int mAnimFormat;
    private long mBeginDate; // 起始时间戳
    private long mEndDate; // 终止时间戳
    /**
     * shouldDel subtracts this from System.currentTimeMillis, so it must be in milliseconds for
     * the 29-day check to mean anything.
     */
    private long updateDT;
    private int mShopId;
    private int mGiftId;
    private boolean mIsValid;
    private boolean mIsSound;
    private boolean mIsPlaySVGA;
    private boolean mIsNew;
    private boolean mIsBroadcast;
    private int mGiftCount;
    /**
     * Read only through isRare, which tests for exactly 1, so 0, 2 or any other value counts as
     * not rare.
     */
    private int isRare; // 稀有礼物

    private long animateWebpTimestamp; //动态图
    private long imageStaticSmallTimestamp; //小静态图
    private long imageStaticMediumTimestamp; //中静态图
    private long imageStaticLargeTimestamp; //大静态图
    private long animateMp4Timestamp;
    private long soundTimestamp;
    private long animateSvgaTimestamp;
    private int availableValue;

    /**
     * 高光特效mp4动画时间戳，大于0时按VAP格式播放
     */
    private long animateHighlightMp4Ts;

    /**
     * 礼物来源
     */
    private int giftFrom;
    /**
     * 自定义进度框最高等级
     */
    private int level;
    /**
     * 自定义进度框当前等级进度
     */
    private int curProgress;
    /**
     * 自定义进度框等级进度总上限
     */
    private int totalProgress;

    /**
     * 当前可用产品，0：所有用户；1：贵族用户可用
     */
    private int availableType = 0;
    private int tokenDT;
    /**
     * getShowSlogan checks these four fields in order. startDt and endDt are compared with the
     * current time in whole seconds, so they must be Unix seconds.
     */
    private int sloganShowConfig; //展示口号开关，0关闭，1开启
    private int sloganShowType; //展示口号时间类型，0无限制，1有限制
    private int startDt; //口号开始时间
    private int endDt; //口号结束时间
    private String productSloganUrl;
    private long staticHighlightSts;
    private long staticHighlightLts;
    private int highlightAvatarCount;
    private int requireShardCnt;
    private String productBannerSloganUrl;
    private int staticSloganTs; //静态图词条动画时间

    public GiftProduct(int productId) {
        mProductId = productId;
    }

    /**
     * Two products are equal when their ids match, whatever their other fields hold. For any
     * argument that is not a GiftProduct, including null, it falls back to Object identity, which
     * is false there.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof GiftProduct) {
            return ((GiftProduct) o).getProductId() == mProductId;
        }
        return super.equals(o);
    }

    /**
     * Returning the id keeps hashing in line with equals, which also compares only ids.
     */
    @Override
    public int hashCode() {
        return mProductId;
    }

    public int getAnimFormat() {
        return mAnimFormat;
    }

    public long getAnimateHighlightMp4Ts() {
        return animateHighlightMp4Ts;
    }

    public long getAnimateMp4Timestamp() {
        return animateMp4Timestamp;
    }

    public long getAnimateSvgaTimestamp() {
        return animateSvgaTimestamp;
    }

    public long getAnimateWebpTimestamp() {
        return animateWebpTimestamp;
    }

    public int getAvailableType() {
        return availableType;
    }

    public int getAvailableValue() {
        return availableValue;
    }

    public long getBeginDate() {
        return mBeginDate;
    }

    public int getCurProgress() {
        return curProgress;
    }

    public long getEndDate() {
        return mEndDate;
    }

    public int getEndDt() {
        return endDt;
    }

    public int getGiftCount() {
        return mGiftCount;
    }

    public int getGiftFrom() {
        return giftFrom;
    }

    public int getGiftId() {
        return mGiftId;
    }

    public int getHighlightAvatarCount() {
        return highlightAvatarCount;
    }

    /**
     * Uses the same AppLanguageManager lookup as getProductName, but with first argument 17 and an
     * empty default instead of the stored name. No field of this class backs the result.
     */
    public String getHuaYu() {
        return AppLanguageManager.getInstance().getText(17, getProductId(), "");
    }

    public long getImageStaticLargeTimestamp() {
        return imageStaticLargeTimestamp;
    }

    public long getImageStaticMediumTimestamp() {
        return imageStaticMediumTimestamp;
    }

    public long getImageStaticSmallTimestamp() {
        return imageStaticSmallTimestamp;
    }

    public int getLevel() {
        return level;
    }

    public int getMeAnimType() {
        return mMeAnimType;
    }

    /**
     * A positive highlight timestamp overrides the stored format. For example, mAnimFormat 1 with
     * animateHighlightMp4Ts 5 returns 1000, so isPlaySVGA is false and isPlayVap is true, while
     * isRealPlaySVGA still reports true.
     */
    public int getNeedAnimFormat() {
        if (isHighlightTimeGift()) {
            return ANIM_FORMAT_VAP;
        }
        return mAnimFormat;
    }

    public String getProductBannerSloganUrl() {
        return productBannerSloganUrl;
    }

    public String getProductDesc() {
        return mProductDesc;
    }

    public int getProductId() {
        return mProductId;
    }

    public String getProductName() {
        // The language manager is asked first with code 2 and this product's id; the stored
        // mProductName is only the default it is given.
        return AppLanguageManager.getInstance().getText(2, getProductId(), mProductName);
    }

    public int getProductPrice() {
        return mProductPrice;
    }

    public String getProductSloganUrl() {
        return productSloganUrl;
    }

    public String getProductTag() {
        return mProductTag;
    }

    public int getProductType() {
        return mProductType;
    }

    public String getProductUrl() {
        return mProductUrl;
    }

    public int getProductWeight() {
        return mProductWeight;
    }

    public int getRequireShardCnt() {
        return requireShardCnt;
    }

    public int getRoomAnimType() {
        return mRoomAnimType;
    }

    public int getSeriesId() {
        return mSeriesId;
    }

    public int getShopId() {
        return mShopId;
    }

    /**
     * 是否展示后台配置的口号图
     *
     * @return 0-否，1-是
     */
    public int getShowSlogan() {
        // Checks run in order. A closed switch returns 0 whatever the type and window; an
        // unrestricted type then returns 1 without reading the clock.
        if (sloganShowConfig == 0) {
            return 0;
        }
        if (sloganShowType == 0) {
            return 1;
        }

        // Both ends of the window are exclusive. With startDt 100 and endDt 200, a now of 150
        // gives 1, while 100 or 200 gives 0; if endDt is not above startDt, no moment passes.
        int now = (int) (System.currentTimeMillis() / 1000);
        if (now > startDt && now < endDt) {
            return 1;
        }
        return 0;
    }

    public int getSloganShowConfig() {
        return sloganShowConfig;
    }

    public int getSloganShowType() {
        return sloganShowType;
    }

    public long getSoundTimestamp() {
        return soundTimestamp;
    }

    public int getStartDt() {
        return startDt;
    }

    public long getStaticHighlightLts() {
        return staticHighlightLts;
    }

    public long getStaticHighlightSts() {
        return staticHighlightSts;
    }

    public int getStaticSloganTs() {
        return staticSloganTs;
    }

    public int getTokenDT() {
        return tokenDT;
    }

    public int getTotalProgress() {
        return totalProgress;
    }

    public long getUpdateDT() {
        return updateDT;
    }

    public boolean isAnswerBookType() {
        return mProductType == PRODUCT_TYPE_ANSWER_BOOK;
    }

    public boolean isBestFriendType() {
        return mProductType == PRODUCT_TYPE_BEST_FRIEND;
    }

    public boolean isBroadcast() {
        return mIsBroadcast;
    }

    /**
     * 是否是召唤猎人
     */
    public boolean isCallMonsterType() {
        return mProductType == PRODUCT_TYPE_MONSTER_CALL;
    }

    public boolean isCardType() {
        return mProductType == PRODUCT_TYPE_CARD;
    }

    public boolean isHighlightTimeGift() {
        return animateHighlightMp4Ts > 0;
    }

    /**
     * 是否是猎魔
     */
    public boolean isHitMonsterType() {
        return mProductType == PRODUCT_TYPE_MONSTER_HIT;
    }

    /**
     * 是否是猎魔类型的连击礼物
     */
    public boolean isHitMonsterTypeCombo() {
        // True for type 8 products only when MonsterConfigManager.supportsHitCombo returns false
        // for this id. Other types never reach that call, because && stops at the type test.
        return mProductType == PRODUCT_TYPE_MONSTER_HIT && !MonsterConfigManager.supportsHitCombo(mProductId);
    }

    public boolean isNew() {
        return mIsNew;
    }

    /**
     * The three isPlay checks go through getNeedAnimFormat, so a highlight gift answers true only
     * to isPlayVap, whatever mAnimFormat holds.
     */
    public boolean isPlayMP4() {
        return getNeedAnimFormat() == ANIM_FORMAT_MP4;
    }

    public boolean isPlaySVGA() {
        return getNeedAnimFormat() == ANIM_FORMAT_SVGA;
    }

    public boolean isPlayVap() {
        return getNeedAnimFormat() == ANIM_FORMAT_VAP;
    }

    public boolean isRare() {
        return isRare == 1;
    }

    /**
     * 真实的动画格式播放
     */
    public boolean isRealPlayMP4() {
        // The isRealPlay checks read mAnimFormat directly and ignore the highlight override that
        // getNeedAnimFormat applies.
        return mAnimFormat == ANIM_FORMAT_MP4;
    }

    public boolean isRealPlaySVGA() {
        return mAnimFormat == ANIM_FORMAT_SVGA;
    }

    public boolean isSeriesType() {
        return mProductType == PRODUCT_TYPE_SERIES;
    }

    public boolean isSignleSend() {
        // True for best-friend, card and answer-book types, and for the monster-hit case decided
        // by isHitMonsterTypeCombo. The checks run left to right, and only the last one may
        // consult MonsterConfigManager.
        return isBestFriendType() || isCardType() || isAnswerBookType() || isHitMonsterTypeCombo();
    }

    public boolean isSound() {
        return mIsSound;
    }

    public boolean isStickerShowType() {
        // GiftCache is consulted only for sticker-type products; the id must also appear in its
        // sticker collection.
        return isStickerType() && GiftCache.getStickerGifts().contains(mProductId);
    }

    public boolean isStickerType() {
        return mProductType == PRODUCT_TYPE_STICKER;
    }

    public boolean isValid() {
        return mIsValid;
    }

    public void setAnimFormat(int animFormat) {
        mAnimFormat = animFormat;
    }

    public void setAnimateHighlightMp4Ts(long animateHighlightMp4Ts) {
        this.animateHighlightMp4Ts = animateHighlightMp4Ts;
    }

    public void setAnimateMp4Timestamp(long animateMp4Timestamp) {
        this.animateMp4Timestamp = animateMp4Timestamp;
    }

    public void setAnimateSvgaTimestamp(long svgaTimestamp) {
        this.animateSvgaTimestamp = svgaTimestamp;
    }

    public void setAnimateWebpTimestamp(long timestamp) {
        this.animateWebpTimestamp = timestamp;
    }

    public void setAvailableType(int availableType) {
        this.availableType = availableType;
    }

    public void setAvailableValue(int availableValue) {
        this.availableValue = availableValue;
    }

    public void setBeginDate(long beginDate) {
        this.mBeginDate = beginDate;
    }

    public void setBroadcast(boolean broadcast) {
        mIsBroadcast = broadcast;
    }

    public void setCurProgress(int curProgress) {
        this.curProgress = curProgress;
    }

    public void setEndDate(long endDate) {
        this.mEndDate = endDate;
    }

    public void setEndDt(int endDt) {
        this.endDt = endDt;
    }

    public void setGiftCount(int giftCount) {
        mGiftCount = giftCount;
    }

    public void setGiftFrom(int giftFrom) {
        this.giftFrom = giftFrom;
    }

    public void setGiftId(int giftId) {
        mGiftId = giftId;
    }

    public void setHighlightAvatarCount(int highlightAvatarCount) {
        this.highlightAvatarCount = highlightAvatarCount;
    }

    public void setImageStaticLargeTimestamp(long imageStaticLargeTimestamp) {
        this.imageStaticLargeTimestamp = imageStaticLargeTimestamp;
    }

    public void setImageStaticMediumTimestamp(long imageStaticMediumTimestamp) {
        this.imageStaticMediumTimestamp = imageStaticMediumTimestamp;
    }

    public void setImageStaticSmallTimestamp(long imageStaticSmallTimestamp) {
        this.imageStaticSmallTimestamp = imageStaticSmallTimestamp;
    }

    public void setIsNew(boolean isNew) {
        mIsNew = isNew;
    }

    public void setIsValid(boolean isValid) {
        mIsValid = isValid;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMeAnimType(int meAnimType) {
        this.mMeAnimType = meAnimType;
    }

    public void setProductBannerSloganUrl(String productBannerSloganUrl) {
        this.productBannerSloganUrl = productBannerSloganUrl;
    }

    public void setProductDesc(String productDesc) {
        mProductDesc = productDesc;
    }

    public void setProductName(String productName) {
        mProductName = productName;
    }

    public void setProductPrice(int productPrice) {
        this.mProductPrice = productPrice;
    }

    public void setProductSloganUrl(String productSloganUrl) {
        this.productSloganUrl = productSloganUrl;
    }

    public void setProductTag(String productTag) {
        mProductTag = productTag;
    }

    public void setProductType(int productType) {
        this.mProductType = productType;
    }

    public void setProductUrl(String productUrl) {
        mProductUrl = productUrl;
    }

    public void setProductWeight(int productWeight) {
        this.mProductWeight = productWeight;
    }

    public void setRare(int rare) {
        isRare = rare;
    }

    public void setRequireShardCnt(int requireShardCnt) {
        this.requireShardCnt = requireShardCnt;
    }

    public void setRoomAnimType(int roomAnimType) {
        this.mRoomAnimType = roomAnimType;
    }

    public void setSeriesId(int seriesId) {
        this.mSeriesId = seriesId;
    }

    public void setShopId(int shopId) {
        mShopId = shopId;
    }

    public void setSloganShowConfig(int sloganShowConfig) {
        this.sloganShowConfig = sloganShowConfig;
    }

    public void setSloganShowType(int sloganShowType) {
        this.sloganShowType = sloganShowType;
    }

    public void setSound(boolean sound) {
        mIsSound = sound;
    }

    public void setSoundTimestamp(long timestamp) {
        this.soundTimestamp = timestamp;
    }

    public void setStartDt(int startDt) {
        this.startDt = startDt;
    }

    public void setStaticHighlightLts(long staticHighlightLts) {
        this.staticHighlightLts = staticHighlightLts;
    }

    public void setStaticHighlightSts(long staticHighlightSts) {
        this.staticHighlightSts = staticHighlightSts;
    }

    public void setStaticSloganTs(int staticSloganTs) {
        this.staticSloganTs = staticSloganTs;
    }

    public void setTokenDT(int tokenDT) {
        this.tokenDT = tokenDT;
    }

    public void setTotalProgress(int totalProgress) {
        this.totalProgress = totalProgress;
    }

    public void setUpdateDT(long updateDT) {
        this.updateDT = updateDT;
    }

    /**
     * 超过29天未更新则需要删除
     */
    public boolean shouldDel() {
        // DateUtils.DAY_IN_MILLIS is a long, so 29 days is computed without int overflow. If
        // updateDT was never set and is still 0, the difference is the whole current time, so such
        // a product reports true.
        return System.currentTimeMillis() - updateDT > 29 * DateUtils.DAY_IN_MILLIS;
    }

    @Override
    public int compareTo(GiftProduct giftProduct) {
        if (mProductWeight == giftProduct.mProductWeight) {
            if (mProductPrice == giftProduct.mProductPrice) {
                return Integer.compare(giftProduct.mProductId, mProductId);
            } else {
                return Integer.compare(mProductPrice, giftProduct.mProductPrice);
            }
        } else { // 权重高的优先
            return Integer.compare(giftProduct.mProductWeight, mProductWeight);
        }
    }

    /**
     * 判断礼物Id是不是普通礼物
     */
    public static boolean isGiftProduct(int productId) {
        // Every id other than -200 and -199 counts as a normal gift, including 0 and other
        // negative ids.
        return productId != -200 && productId != -199;
    }

    public static final int AVAILABLE_TYPE_NOBLE = 1;

    /**
     * A product type that matches none of these codes makes every is-type method above return
     * false.
     */
    public static final int PRODUCT_TYPE_DEFAULT = 0;
    public static final int PRODUCT_TYPE_BLINK_BOX = 1;
    public static final int PRODUCT_TYPE_GASHAPON = 3;
    public static final int PRODUCT_TYPE_SERIES = 4;
    public static final int PRODUCT_TYPE_INTERACT_BOX = 5;
    public static final int PRODUCT_TYPE_BEST_FRIEND = 6;
    public static final int PRODUCT_TYPE_MONSTER_CALL = 7; // 召唤猎人
    public static final int PRODUCT_TYPE_MONSTER_HIT = 8; // 猎魔
    public static final int PRODUCT_TYPE_STICKER = 11;
    public static final int PRODUCT_TYPE_CARD = 13;
    public static final int PRODUCT_TYPE_ANSWER_BOOK = 14;
}
