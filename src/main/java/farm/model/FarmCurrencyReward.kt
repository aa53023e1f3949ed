package farm.model

import com.google.gson.annotations.SerializedName

/**
 * Server notice that the user's farm purse grew: what was added and the new totals.
 */
data class FarmCurrencyReward(
    @SerializedName("_addCoin")
    val addCoin: Long = 0L,
    @SerializedName("_addCoupon")
    val addCoupon: Int = 0,
    @SerializedName("_addStar")
    val addStar: Int = 0,
    @SerializedName("_addExp")
    val addExp: Int = 0,
    @SerializedName("_totalCoin")
    val totalCoin: Long = 0L,
    @SerializedName("_totalCoupon")
    val totalCoupon: Int = 0
)
