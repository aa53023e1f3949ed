/*
 * Gson model of a quick-match result, with each property read from an underscore-prefixed JSON
 * key.
 */
package chatroom.game.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GameQuickMatchBean(
    @SerializedName("_gameID")
    val gameID: Int,
    @SerializedName("_roomID")
    val roomID: Int,
    @SerializedName("_matchDT")
    val matchSuccessDT: Long,
    @SerializedName("_matchDur")
    val matchWaitDur: Long,
    @SerializedName("_status")
    val status: Int,
    @SerializedName("_type")
    val type: Int,
    @SerializedName("_value")
    val value: Int,
    @SerializedName("_innerList")
    val innerList: List<GameQuickUserBeanItem>,
    @SerializedName("_outerList")
    val outerList: List<GameQuickUserBeanItem>,
    @SerializedName("_channel")
    val channel: Int,
)
