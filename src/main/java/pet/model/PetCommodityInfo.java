/*
 * Describes one pet offered for sale: its type and display name, an icon URL, a pay type, a price,
 * a shard type, a group, a weight and an order id. compareTo orders instances by order id, so a
 * list of them can be sorted directly. The class implements Serializable, so instances can go
 * through Java serialization.
 */
package pet.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * pet commodity info
 */
public class PetCommodityInfo implements Comparable<PetCommodityInfo>, Serializable {

    private int mPetType;
    private String mIconUrl;
    private String mPetTypeName;
    private int payType;
    private int mPetPrice;
    private int mShardType;
    private int mOrderId;
    private int groupType;
    private int weight;

    public PetCommodityInfo() {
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

    public int getPetType() {
        return mPetType;
    }

    public String getPetTypeName() {
        return mPetTypeName;
    }

    public int getShardType() {
        return mShardType;
    }

    public int getWeight() {
        return weight;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setIconUrl(String mIconUrl) {
        this.mIconUrl = mIconUrl;
    }

    public void setOrderId(int mOrderId) {
        this.mOrderId = mOrderId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPetPrice(int mPetPrice) {
        this.mPetPrice = mPetPrice;
    }

    public void setPetType(int mPetType) {
        this.mPetType = mPetType;
    }

    public void setPetTypeName(String mPetTypeName) {
        this.mPetTypeName = mPetTypeName;
    }

    public void setShardType(int mShardType) {
        this.mShardType = mShardType;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Sets only the type and name. Every other int field stays 0 and the icon URL stays null until
     * set.
     */
    public PetCommodityInfo (int petType, String petTypeName) {
        this.mPetType = petType;
        this.mPetTypeName = petTypeName;
    }

    /**
     * Sorts by ascending order id. With ids 3 and 7, Integer.compare returns a negative value, so
     * 3 comes first, and equal ids return 0. Integer.compare cannot overflow, unlike subtracting
     * the two ids.
     */
    @Override
    public int compareTo (@NonNull PetCommodityInfo info) {

        return Integer.compare(this.mOrderId, info.getOrderId());
    }
}
