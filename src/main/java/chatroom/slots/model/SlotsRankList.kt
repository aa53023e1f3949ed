/*
 * Wraps the ranking entries found under the JSON key _list.
 */
package chatroom.slots.model

import com.google.gson.annotations.SerializedName

data class SlotsRankList(
    @SerializedName("_list")
    var list: List<SlotFruitRanking>
)
