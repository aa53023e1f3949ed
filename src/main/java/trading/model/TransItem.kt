/*
 * Gson-mapped trade listing that a DiffItem diff treats as the same row when transID matches, and
 * as unchanged only when all ten fields match.
 */
package trading.model

import com.google.gson.annotations.SerializedName
import diff2.DiffItem

/**
 * All parameters default, so Gson can use the generated no-arg constructor, and absent JSON keys
 * leave fields at 0.
 */
data class TransItem(
    @SerializedName("_transID") val transID: Long = 0,
    @SerializedName("_userID") val userID: Int = 0,
    @SerializedName("_rewardID") val productID: Int = 0,
    @SerializedName("_rewardCnt") var productCnt: Int = 0,
    @SerializedName("_price") var price: Int = 0,
    @SerializedName("_leftDur") var leftDur: Int = 0,
    @SerializedName("_sendDT") var sendDT: Int = 0,
    @SerializedName("_sellerID") var sellerID: Int = 0,
    @SerializedName("_type") var type: Int = 0,
    @SerializedName("_rewardType") var rewardType: Int = 0,
) : DiffItem {
    override fun areContentTheSame(newItem: DiffItem): Boolean {
        val areContentTheSame: Boolean
        if (newItem !is TransItem) {
            return false
        }
        areContentTheSame = this.transID == newItem.transID && this.userID == newItem.userID
                && this.productID == newItem.productID && this.productCnt == newItem.productCnt
                && this.price == newItem.price && this.leftDur == newItem.leftDur
                && this.sendDT == newItem.sendDT && this.sellerID == newItem.sellerID
                && this.type == newItem.type && this.rewardType == newItem.rewardType

        return areContentTheSame
    }

    override fun areItemTheSame(newItem: DiffItem): Boolean {
        // Identity rests on transID alone, so a listing whose price or leftDur changes keeps its
        // row and areContentTheSame reports it as changed.
        return newItem is TransItem && this.transID == newItem.transID

    }
}
