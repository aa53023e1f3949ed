package farm.model.lottery

import com.google.gson.annotations.SerializedName

/**
 * The farm lottery: what one draw costs, how many free draws are left and what can be won.
 */
data class LotteryConfig(
    @SerializedName("_costCoupon")
    val costCoupon: Int = 0,
    @SerializedName("_freeCnt")
    val freeCount: Int = 0,
    @SerializedName("_list")
    val items: List<LotteryItem> = emptyList()
) {
    data class LotteryItem(
        @SerializedName("_itemID")
        val itemID: Int = 0,
        @SerializedName("_cnt")
        val count: Int = 0
    )
}
