/*
 * Value holder for one coin discount: price, coin count, an mIsFirst flag and begin and end
 * values, all ints set by the public constructor.
 */
package common.configtable.model;

public class CoinsDiscount {

    private int mCoinsPrice;
    private int mCoinsCount;
    private int mIsFirst;
    private int mBeginDT;
    private int mEndDT;

    /**
     * The private no-argument constructor leaves every field at zero, and nothing in this class
     * calls it, hence the suppressed warning.
     */
    @SuppressWarnings("unused")
    private CoinsDiscount() {
    }

    public int getBeginDT() {
        return mBeginDT;
    }

    public int getCoinsCount() {
        return mCoinsCount;
    }

    public int getCoinsPrice() {
        return mCoinsPrice;
    }

    public int getEndDT() {
        return mEndDT;
    }

    public int getIsFirst() {
        return mIsFirst;
    }

    public CoinsDiscount(int coinsPrice, int coinCount, int isFirst, int beginDT, int endDT) {
        this.mCoinsPrice = coinsPrice;
        this.mCoinsCount = coinCount;
        this.mIsFirst = isFirst;
        this.mBeginDT = beginDT;
        this.mEndDT = endDT;
    }
}
