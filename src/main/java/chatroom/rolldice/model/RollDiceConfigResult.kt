package chatroom.rolldice.model

import com.google.gson.annotations.SerializedName


/**
 * A missing _rewardList falls back to emptyList() instead of null.
 */
data class RollDiceConfigResult(
    @SerializedName("_gold")
    var gold: Int = 0,
    @SerializedName("_rewardList")
    val rewardList: List<Reward> = emptyList()
)
