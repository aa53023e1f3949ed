/*
 * Holds one game commodity entry: its type and type name, group, icon URL, order id, pay type,
 * price and weight. It is Serializable so it can be passed around whole. Its natural ordering uses
 * only the order id.
 */
package game.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class GameCommodityInfo implements Comparable<GameCommodityInfo>, Serializable {

    private int mGameType;
    private String mGameTypeName;
    private int groupType;
    private String mIconUrl;
    private int mOrderId;
    private int payType;
    private int mPetPrice;
    private int weight;

    /**
     * Leaves the int fields at 0 and the strings null until the setters fill them.
     */
    public GameCommodityInfo() {

    }

    /**
     * Sets only the type and its name, and every other field keeps its default.
     */
    public GameCommodityInfo(int gameType, String gameTypeName) {
        this.mGameType = gameType;
        this.mGameTypeName = gameTypeName;
    }

    public int getGameType() {
        return mGameType;
    }

    public String getGameTypeName() {
        return mGameTypeName;
    }

    public int getGroupType() {
        return groupType;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public int getOrderId() {
        return mOrderId;
    }

    public int getPayType() {
        return payType;
    }

    public int getPetPrice() {
        return mPetPrice;
    }

    public int getWeight() {
        return weight;
    }

    public void setGameType(int gameType) {
        this.mGameType = gameType;
    }

    public void setGameTypeName(String gameTypeName) {
        this.mGameTypeName = gameTypeName;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setIconUrl(String iconUrl) {
        this.mIconUrl = iconUrl;
    }

    public void setOrderId(int orderId) {
        this.mOrderId = orderId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPetPrice(int petPrice) {
        this.mPetPrice = petPrice;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Ascending by order id only: an entry with order id 2 sorts before one with 5. Entries with
     * equal order ids compare as 0 even when their other fields differ.
     */
    @Override
    public int compareTo(@NonNull GameCommodityInfo o) {
        int result = Integer.compare(this.mOrderId, o.getOrderId());
        return result;
    }
}
