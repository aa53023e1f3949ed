/*
 * Pairs a lottery type with a lottery id, both set in the constructor and changeable later.
 */
package chatroom.core.model;

public class LuckyDrawPeriodsBean {

    private int lotteryType;
    private int lotteryID;

    public LuckyDrawPeriodsBean(int lotteryType, int lotteryID) {
        this.lotteryType = lotteryType;
        this.lotteryID = lotteryID;
    }

    public int getLotteryType() {
        return lotteryType;
    }

    public int getLotteryID() {
        return lotteryID;
    }

    public void setLotteryType(int lotteryType) {
        this.lotteryType = lotteryType;
    }

    public void setLotteryID(int lotteryID) {
        this.lotteryID = lotteryID;
    }
}
