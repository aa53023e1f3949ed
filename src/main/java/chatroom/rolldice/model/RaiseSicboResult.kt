/*
 * Gson wrapper whose _list key carries the Reward entries as a list.
 */
package chatroom.rolldice.model

import com.google.gson.annotations.SerializedName

data class RaiseSicboResult(
    @SerializedName("_list")
    var list: List<Reward>
)
