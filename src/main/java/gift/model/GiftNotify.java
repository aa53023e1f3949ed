/*
 * Describes one gift message: who gave, to whom, when, in which module, and the gifts, extra items
 * and product involved. The constructor sets the giver and time and creates an empty gift list;
 * addGift and setGiftList fill that list, and every other field comes through setters. Instances
 * are ordered by the price of their product, which is looked up in GiftCache on every comparison.
 * getProductCount treats an unset count as one, and the played-animation flag lets callers mark a
 * message whose animation has already run.
 */
package gift.model;

import gift2.GiftCache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GiftNotify implements Serializable, Comparable<GiftNotify>, IGiftNotify {

    private long mSeqId; // 消息的唯一标识
    private int mGiverID; // 送礼人ID
    private String mGiverName; // 送礼人昵称
    private int mReceiveID; // 接收人id
    private int mGiveModule; // 送礼模块ID
    private long mGiveDT; // 送礼时间戳
    /**
     * Never null after construction, because setGiftList copies into this list instead of
     * replacing the reference.
     */
    private List<Gift> mGiftList; // 礼物列表
    private String mExInfo; // 扩展字段

    private int mFlag; // 赠送标志
    private int mProductId;
    private int mProductType;
    private int mItemId; // 道具id
    private int mItemSubId; // 道具子id

    /**
     * Kept apart from mProductCount below; only that other field gets the default of 1 in its
     * getter.
     */
    private int mProductCnt;
    /**
     * Unlike mGiftList this starts as null, and setGiftGiveItems stores the caller's list
     * reference as it is.
     */
    private List<GiftGiveItem> giftGiveItems;
    private int mProductCount;//本次送礼物个数
    private int mCost; // 礼物花费

    private boolean isPlayedAnim; //是否已经播放过动画

    public GiftNotify(int giverID, String giverName, long giveDT) {
        mGiverID = giverID;
        mGiverName = giverName;
        mGiveDT = giveDT;
        mGiftList = new ArrayList<>();
    }

    public void addGift(int materialId, int count) {
        mGiftList.add(new Gift(materialId, count));
    }

    public int getCost() {
        return mCost;
    }

    public String getExInfo() {
        return mExInfo;
    }

    public int getFlag() {
        return mFlag;
    }

    public List<GiftGiveItem> getGiftGiveItems() {
        return giftGiveItems;
    }

    public List<Gift> getGiftList() {
        return mGiftList;
    }

    public long getGiveDT() {
        return mGiveDT;
    }

    public int getGiveModule() {
        return mGiveModule;
    }

    public int getGiverID() {
        return mGiverID;
    }

    public String getGiverName() {
        return mGiverName;
    }

    @Override
    public int getItemId() {
        return mItemId;
    }

    @Override
    public int getItemSubId() {
        return mItemSubId;
    }

    public int getProductCnt() {
        return mProductCnt;
    }

    public int getProductCount() {
        // Only exactly 0 is replaced, so negative values come back as stored; a count really set
        // to 0 also reads as 1.
        return mProductCount == 0 ? 1 : mProductCount; // 如果未设置，赠送礼物个数默认为1
    }

    @Override
    public int getProductId() {
        return mProductId;
    }

    @Override
    public int getProductType() {
        return mProductType;
    }

    public int getReceiveID() {
        return mReceiveID;
    }

    public long getSeqId() {
        return mSeqId;
    }

    public boolean isPlayedAnim() {
        return isPlayedAnim;
    }

    public void setCost(int cost) {
        mCost = cost;
    }

    public void setExInfo(String exInfo) {
        mExInfo = exInfo;
    }

    public void setFlag(int flag) {
        mFlag = flag;
    }

    public void setGiftGiveItems(List<GiftGiveItem> giftGiveItems) {
        this.giftGiveItems = giftGiveItems;
    }

    /**
     * Copies the elements into the existing list, so later changes to the argument do not reach
     * this object. A null argument makes addAll throw only after the list has already been
     * cleared.
     */
    public void setGiftList(List<Gift> giftList) {
        mGiftList.clear();
        mGiftList.addAll(giftList);
    }

    public void setGiveDT(long giveDT) {
        mGiveDT = giveDT;
    }

    public void setGiveModule(int giveModule) {
        mGiveModule = giveModule;
    }

    public void setGiverID(int giverID) {
        mGiverID = giverID;
    }

    public void setGiverName(String giverName) {
        mGiverName = giverName;
    }

    public void setIsPlayedAnim(boolean playedAnim) {
        isPlayedAnim = playedAnim;
    }

    public void setItemId(int itemId) {
        mItemId = itemId;
    }

    public void setItemSubId(int itemSubId) {
        mItemSubId = itemSubId;
    }

    public void setProductCnt(int productCnt) {
        mProductCnt = productCnt;
    }

    public void setProductCount(int productCount) {
        mProductCount = productCount;
    }

    public void setProductId(int productId) {
        mProductId = productId;
    }

    public void setProductType(int productType) {
        mProductType = productType;
    }

    public void setReceiveID(int receiveID) {
        mReceiveID = receiveID;
    }

    public void setSeqId(long seqId) {
        mSeqId = seqId;
    }

    /**
     * Orders by product price, ascending. Each call looks both ids up in GiftCache. A missing
     * entry is replaced by a new GiftProduct holding only the id, whose price field is 0, so an
     * uncached product sorts like a free one: price 100 against an uncached product gives a
     * positive result. Equal prices return 0 even for unrelated messages.
     */
    @Override
    public int compareTo(GiftNotify o) {
        GiftProduct myGiftProduct = GiftCache.getProduct(mProductId);
        GiftProduct oGiftProduct = GiftCache.getProduct(o.mProductId);
        if (myGiftProduct == null) {
            myGiftProduct = new GiftProduct(mProductId);
        }
        if (oGiftProduct == null) {
            oGiftProduct = new GiftProduct(o.mProductId);
        }
        return Integer.compare(myGiftProduct.getProductPrice(), oGiftProduct.getProductPrice());
    }
}
