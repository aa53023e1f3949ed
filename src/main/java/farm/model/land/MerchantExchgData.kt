package farm.model.land

import com.google.gson.annotations.SerializedName

/**
 * One offer of the farm merchant: requireCnt of the item requireID for rewardCnt of rewardID.
 * status 0 means it can still be taken.
 */
data class MerchantExchgData(
    @SerializedName("_exchgID")
    val exchgID: Int = 0,
    @SerializedName("_requireID")
    val requireID: Int = 0,
    @SerializedName("_requireCnt")
    val requireCnt: Int = 0,
    @SerializedName("_rewardID")
    val rewardID: Int = 0,
    @SerializedName("_rewardCnt")
    val rewardCnt: Int = 0,
    @SerializedName("_status")
    val status: Int = 0
)
