/*
 * Immutable lottery result holding reward type, amount, count and product id, exposed both through
 * getters and as a LotteryReward. Equality and hashing use all four fields; the reward methods
 * return the type and product id plus a fixed color, content and position.
 */
package lottery;

import android.graphics.Color;

public final class LotteryResult2 implements LotteryReward {
    private final int rewardType;
    private final int rewardAmount;
    private final int count;
    private final int productId;

    public LotteryResult2(int rewardType, int rewardAmount, int count, int productId) {
        this.rewardType = rewardType;
        this.rewardAmount = rewardAmount;
        this.count = count;
        this.productId = productId;
    }

    public final int getCount() {
        return this.count;
    }

    public final int getProductId() {
        return this.productId;
    }

    public final int getRewardAmount() {
        return this.rewardAmount;
    }

    public final int getRewardType() {
        return this.rewardType;
    }

    @Override
    public boolean equals(Object other) {
        // Two results are equal only when all four fields match, checked in declaration order.
        if (this == other) {
            return true;
        } else if (!(other instanceof LotteryResult2)) {
            return false;
        } else {
            LotteryResult2 that = (LotteryResult2) other;
            if (this.rewardType != that.rewardType) {
                return false;
            } else if (this.rewardAmount != that.rewardAmount) {
                return false;
            } else if (this.count != that.count) {
                return false;
            } else {
                return this.productId == that.productId;
            }
        }
    }

    @Override
    public int getAwardProductId() {
        return productId;
    }

    @Override
    public int getAwardType() {
        return rewardType;
    }

    /**
     * Every result reports the same color, parsed from the hex string on each call.
     */
    @Override
    public int getColor() {
        return Color.parseColor("#854AD4");
    }

    @Override
    public String getContent() {
        return "";
    }

    /**
     * No position is tracked, so every result reports 0.
     */
    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash over the four fields; for example (1, 2, 3, 4) gives
        // ((1*31+2)*31+3)*31+4 = 31810.
        return ((this.rewardType * 31 + this.rewardAmount) * 31 + this.count) * 31 + this.productId;
    }

    @Override
    public String toString() {
        return "GetLotteryResult(rewardType=" + this.rewardType + ", rewardAmount=" + this.rewardAmount + ", count=" + this.count + ", productId=" + this.productId + ")";
    }
}
