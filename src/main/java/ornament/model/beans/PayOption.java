/*
 * One purchase choice for an ornament: a duration plus gold, gift, shard and VIP prices, all
 * defaulting to 0. A duration of 0 marks a permanent option. Sorting puts permanent options first
 * and then the longer durations before the shorter ones. For diffing, two options are the same
 * item when their durations match, and their content is unchanged only when every price also
 * matches.
 */
package ornament.model.beans;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

import diff2.DiffItem;

public class PayOption implements Comparable<PayOption>, Serializable, DiffItem {
    private int duration = 0;
    private int goldValue = 0;
    private int giftValue = 0;
    private int shardValue = 0;
    private int vipPrice = 0;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getGoldValue() {
        return goldValue;
    }

    public void setGoldValue(int goldValue) {
        this.goldValue = goldValue;
    }

    public int getGiftValue() {
        return giftValue;
    }

    public void setGiftValue(int giftValue) {
        this.giftValue = giftValue;
    }

    public int getShardValue() {
        return shardValue;
    }

    public void setShardValue(int shardValue) {
        this.shardValue = shardValue;
    }

    public int getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(int vipPrice) {
        this.vipPrice = vipPrice;
    }

    public boolean isPermanent() {
        return duration == 0;
    }

    /**
     * Example: durations 7, 0, 30 sort to 0, 30, 7. Swapping the arguments to Integer.compare
     * gives descending order without risking subtraction overflow.
     */
    @Override
    public int compareTo(@NonNull PayOption o) {
        if (duration != 0 && o.duration != 0) {
            return Integer.compare(o.duration, duration);
        } else if (duration == 0) {
            return o.duration == 0 ? 0 : -1;
        } else if (o.duration == 0) {
            return 1;
        }
        return 0;
    }


    /**
     * Compares all five fields and requires the exact same class, matching the fields hashed in
     * hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PayOption payOption = (PayOption) o;
        return duration == payOption.duration &&
                goldValue == payOption.goldValue &&
                giftValue == payOption.giftValue &&
                shardValue == payOption.shardValue &&
                vipPrice == payOption.vipPrice;
    }

    @Override
    public int hashCode() {
        return Objects.hash(duration, goldValue, giftValue, shardValue, vipPrice);
    }

    /**
     * 两个对象是否是同一个条目
     *
     * @param newItem
     */
    @Override
    public boolean areItemTheSame(DiffItem newItem) {
        // Only the duration identifies an option, so two options with equal duration but different
        // prices are the same item yet fail areContentTheSame.
        if (!(newItem instanceof PayOption)){
            return false;
        }
        return duration == ((PayOption) newItem).duration;
    }

    /**
     * 两个对象条目的内容是否相同
     *
     * @param newItem
     */
    @Override
    public boolean areContentTheSame(DiffItem newItem) {
        // Uses equals, so any other DiffItem type or any price difference counts as changed
        // content.
        return this.equals(newItem);
    }

}
