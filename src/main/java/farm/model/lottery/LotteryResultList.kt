package farm.model.lottery

import com.google.gson.annotations.SerializedName

/**
 * Reply to farmLotteryDraw: the items won, one per draw.
 */
data class LotteryResultList(
    @SerializedName("_list")
    val results: List<LotteryConfig.LotteryItem> = emptyList()
)
