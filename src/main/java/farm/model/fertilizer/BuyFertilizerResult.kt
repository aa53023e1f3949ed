package farm.model.fertilizer

import com.google.gson.annotations.SerializedName

/**
 * Reply to buyFertilizer: the fertilizer now owned and the coins left.
 */
data class BuyFertilizerResult(
    @SerializedName("_fertilizerCnt")
    val fertilizerCount: Int = 0,
    @SerializedName("_totalCoin")
    val totalCoin: Long = 0L
)
