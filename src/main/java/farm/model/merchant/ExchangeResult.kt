package farm.model.merchant

import com.google.gson.annotations.SerializedName

/**
 * Reply to merchantExchange: the offer taken and what it gave.
 */
data class ExchangeResult(
    @SerializedName("_exchgID")
    val exchgID: Int = 0,
    @SerializedName("_rewardID")
    val rewardID: Int = 0,
    @SerializedName("_rewardCnt")
    val rewardCnt: Int = 0
)
