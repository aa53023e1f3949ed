package chatroom.rolldice.model

import com.google.gson.annotations.SerializedName

import pe.ListUtils

/**
 * A missing _rewardList falls back to ListUtils.defaultList() instead of null.
 */
data class RollDiceConfigResult(
    @SerializedName("_gold")
    var gold: Int = 0,
    @SerializedName("_rewardList")
    val rewardList: List<Reward> = ListUtils.defaultList()
)
