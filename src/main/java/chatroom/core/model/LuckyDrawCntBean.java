/*
 * Holds one lucky-draw count option: how many draws it gives, an original price and a current
 * price. All three values are set by the constructor and can be replaced with setters.
 */
package chatroom.core.model;

public class LuckyDrawCntBean {

    private int drawCnt;
    private int originalPrice;
    private int price;

    /**
     * Stores the three ints as given, with no check that price is at most originalPrice.
     */
    public LuckyDrawCntBean(int drawCnt, int originalPrice, int price) {
        this.drawCnt = drawCnt;
        this.originalPrice = originalPrice;
        this.price = price;
    }

    public int getDrawCnt() {
        return drawCnt;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public int getPrice() {
        return price;
    }

    public void setDrawCnt(int drawCnt) {
        this.drawCnt = drawCnt;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
