/*
 * Gson-parsed game box config holding a code and an item list that is empty by default.
 */
package chatroom.rolldice.model

import com.google.gson.annotations.SerializedName

data class GameBoxCfg(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("list")
    val list: List<ItemGameBoxCfg> = emptyList()
)
