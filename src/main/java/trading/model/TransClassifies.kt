/*
 * Gson-mapped reward entry that a DiffItem diff matches by productID and compares by ID, count and
 * price, and that sorts by rewardType, weight, product_price, then productID.
 */
package trading.model

import com.google.gson.annotations.SerializedName
import diff2.DiffItem

/**
 * All parameters have defaults, so Kotlin adds a no-arg constructor and keys missing from the JSON
 * leave fields at 0.
 */
data class TransClassifies(
    @SerializedName(value = "_rewardID", alternate = ["product_id", "reward_id"]) val productID: Int = 0,
    @SerializedName("_rewardCnt") val productCnt: Int = 0,
    @SerializedName("reward_price") var product_price: Int = 0,
    @SerializedName("_rewardType") var rewardType: Int = 0,
    @SerializedName("weight") var weight: Int = 0
) :
    DiffItem, Comparable<TransClassifies> {
    override fun areContentTheSame(newItem: DiffItem): Boolean {
        val areContentTheSame: Boolean
        if (newItem !is TransClassifies) {
            return false
        }
        areContentTheSame = productID == newItem.productID && productCnt == newItem.productCnt
                && product_price == newItem.product_price

        return areContentTheSame
    }

    override fun areItemTheSame(newItem: DiffItem): Boolean {
        return newItem is TransClassifies && newItem.productID == this.productID

    }

    /**
     * Example: with equal rewardType, weights 3 and 5 put the weight-3 entry first; productCnt is
     * never compared, so entries differing only in count return 0.
     */
    override fun compareTo(other: TransClassifies): Int {
        return if (rewardType == other.rewardType) {
            if (weight == other.weight) {
                if (product_price == other.product_price) {
                    this.productID.compareTo(other.productID)
                } else {
                    this.product_price.compareTo(other.product_price)
                }
            } else {
                weight.compareTo(other.weight)
            }
        } else {
            this.rewardType.compareTo(other.rewardType)
        }
    }
}
