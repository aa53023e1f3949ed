/*
 * Describes one lucky-draw reward as six int values: a type read through getEwardType, a reward
 * id, a reward count, a position, a number of wins and a second type field. No constructor is
 * declared, so every value starts at 0 until its setter is called.
 */
package chatroom.core.model;

import androidx.annotation.NonNull;

public class LuckyDrawRewardBean {
    /**
     * Kept apart from the plain type field, which has its own getter and setter.
     */
    private int ewardType;
    private int rewardID;
    private int rewardCnt;
    private int position;
    private int numberOfWins;
    private int type;

    public int getEwardType() {
        return ewardType;
    }

    public int getNumberOfWins() {
        return numberOfWins;
    }

    public int getPosition() {
        return position;
    }

    public int getRewardCnt() {
        return rewardCnt;
    }

    public int getRewardID() {
        return rewardID;
    }

    public int getType() {
        return type;
    }

    public void setEwardType(int ewardType) {
        this.ewardType = ewardType;
    }

    public void setNumberOfWins(int numberOfWins) {
        this.numberOfWins = numberOfWins;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRewardCnt(int rewardCnt) {
        this.rewardCnt = rewardCnt;
    }

    public void setRewardID(int rewardID) {
        this.rewardID = rewardID;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Marked NonNull because it always returns a newly concatenated string that lists all six
     * fields.
     */
    @NonNull
    @Override
    public String toString() {
        return "LuckyDrawRewardBean{" +
                "ewardType=" + ewardType +
                ", rewardID=" + rewardID +
                ", rewardCnt=" + rewardCnt +
                ", position=" + position +
                ", numberOfWins=" + numberOfWins +
                ", type=" + type +
                '}';
    }
}
