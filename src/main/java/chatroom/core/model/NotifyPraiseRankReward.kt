/*
 * Gson-mapped praise rank reward notification whose properties read the underscore-prefixed keys
 * named in their annotations.
 */
package chatroom.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * An explicit JSON null sets rewardList to null.
 */
@Keep
data class NotifyPraiseRankReward (
    @SerializedName("_timeScope")
    var timeScope : Int = 0,
    @SerializedName("_order")
    var order : Int = 0,
    @SerializedName("_sendDT")
    var sendDT : Int = 0,
    @SerializedName("_rewardList")
    var rewardList : List<PraiseRankReward>?  = kotlin.collections.ArrayList<PraiseRankReward>()
)
