/*
 * Holds a dice status code and the rolled number. Both start at 0, which equals DICE_STATUS_NONE,
 * and setters store any value without checking it against the DICE_STATUS_* codes.
 */
package chatroom.core.model;

public class DiceGame {
    public static final int DICE_STATUS_NONE = 0;//当前没有摇骰子
    public static final int DICE_STATUS_ANIM = 1; // 骰子动画
    public static final int DICE_STATUS_SHOW = 2; // 用户摇骰子的结果显示出来了
    private int mDiceStatus;
    private int mDiceNumber;

    public int getDiceNumber() {
        return mDiceNumber;
    }

    public int getDiceStatus() {
        return mDiceStatus;
    }

    public void setDiceNumber(int diceNumber) {
        this.mDiceNumber = diceNumber;
    }

    public void setDiceStatus(int diceStatus) {
        this.mDiceStatus = diceStatus;
    }

    @Override
    public String toString() {
        return "DiceGame{" +
                "mDiceNumber=" + mDiceNumber +
                ", mDiceStatus=" + mDiceStatus +
                '}';
    }

}
