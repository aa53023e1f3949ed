/*
 * Holds a gift id and count, with an optional name and price set later, plus three comparators for
 * sorting Gift lists. The comparators ignore Gift's own price. They look up the GiftBean for each
 * id in GiftCache on every comparison. On a cache miss they use a new GiftBean holding only the
 * id, whose price and charm are 0, so unknown gifts sort as the cheapest.
 */
package gift.model;

import gift2.GiftCache;

import java.io.Serializable;
import java.util.Comparator;

/**
 * 礼物相关信息, 礼物id
 * sDescComparator, sAscComparator  排序的对象
 */
public class Gift implements Serializable {

    private int mGiftId; // 礼物id

    private int mGiftCount; // 礼物数量

    private int mGiftPrice; // 礼物价格

    private String mGiftName; // 礼物名字

    /**
     * 礼物排序
     */
    public static Comparator<Gift> sDescComparator = (o1, o2) -> {
        // Sorts by price, highest first, then by charm, highest first. For example, A (price 10,
        // charm 5) and B (price 10, charm 8) sort as B then A.
        GiftBean giftBean1 = GiftCache.getGiftBean(o1.mGiftId);
        GiftBean giftBean2 = GiftCache.getGiftBean(o2.mGiftId);

        if (giftBean1 == null) { // 礼物为空
            giftBean1 = new GiftBean(o1.mGiftId);
        }

        if (giftBean2 == null) { // 礼物为空
            giftBean2 = new GiftBean(o2.mGiftId);
        }

        return giftBean2.getGiftPrice() == giftBean1.getGiftPrice()
                ? Integer.compare(giftBean2.getGiftCharm(), giftBean1.getGiftCharm()) // 如果价格相同 , 比较魅力值 降序
                : Integer.compare(giftBean2.getGiftPrice(), giftBean1.getGiftPrice());
    };

    /**
     * The exact reverse of sDescComparator: cheapest first, then lower charm first.
     */
    public static Comparator<Gift> sAscComparator = (o1, o2) -> {

        GiftBean giftBean1 = GiftCache.getGiftBean(o1.mGiftId);
        GiftBean giftBean2 = GiftCache.getGiftBean(o2.mGiftId);

        if (giftBean1 == null) {
            giftBean1 = new GiftBean(o1.mGiftId);
        }

        if (giftBean2 == null) {
            giftBean2 = new GiftBean(o2.mGiftId);
        }

        return giftBean1.getGiftPrice() == giftBean2.getGiftPrice()
                ? Integer.compare(giftBean1.getGiftCharm(), giftBean2.getGiftCharm())
                : Integer.compare(giftBean1.getGiftPrice(), giftBean2.getGiftPrice());
    };


    /**
     * 用户礼物比较器
     */
    public static Comparator<Gift> userGiftComparator = (o1, o2) -> {
        // Sorts by price descending, then by this Gift's count descending, then by gift id
        // descending. For example, two gifts priced 10 with counts 3 and 7 sort as the count-7
        // gift first.
        GiftBean giftBean1 = GiftCache.getGiftBean(o1.mGiftId);
        GiftBean giftBean2 = GiftCache.getGiftBean(o2.mGiftId);

        if (giftBean1 == null)
            giftBean1 = new GiftBean(o1.mGiftId);
        if (giftBean2 == null)
            giftBean2 = new GiftBean(o2.mGiftId);
        return giftBean2.getGiftPrice() == giftBean1.getGiftPrice()
                ? o2.getGiftCount() == o1.getGiftCount()
                ? Integer.compare(giftBean2.getGiftID(), giftBean1.getGiftID())
                : Integer.compare(o2.getGiftCount(), o1.getGiftCount())
                : Integer.compare(giftBean2.getGiftPrice(), giftBean1.getGiftPrice());
    };


    /**
     * 礼物构造函数
     *
     * @param giftId    礼物id
     * @param giftCount 礼物数量
     */
    public Gift(int giftId, int giftCount) {
        mGiftId = giftId;
        mGiftCount = giftCount;
    }


    public int getGiftCount() {
        return mGiftCount;
    }

    public int getGiftId() {
        return mGiftId;
    }

    public String getGiftName() {
        return mGiftName;
    }

    /**
     * Returns only what setGiftPrice stored. The comparators read the GiftBean price instead.
     */
    public int getGiftPrice() {
        return mGiftPrice;
    }

    public void setGiftCount(int giftCount) {
        this.mGiftCount = giftCount;
    }

    public void setGiftId(int giftId) {
        this.mGiftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.mGiftName = giftName;
    }

    public void setGiftPrice(int giftPrice) {
        this.mGiftPrice = giftPrice;
    }
}
