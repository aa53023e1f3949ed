/*
 * Gson model whose fields map to underscore-prefixed JSON keys; every field has a default, so
 * absent keys leave zero or an empty list.
 */
package chatroom.slots.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NorveRiaBet(
    @SerializedName("_firstPos")
    val firstPos: Int = 0,

    @SerializedName("_rewardGold")
    val rewardGold: Int = 0,

    @SerializedName("_random")
    val random: Int = 0,

    @SerializedName("_lowOdds")
    val lowOdds: Int = 0,

    @SerializedName("_highOdds")
    val highOdds: Int = 0,

    @SerializedName("_itemsList")
    val itemsList: List<Int> = listOf(),

    @SerializedName("_seqID")
    val seqID: Int = 0
)
