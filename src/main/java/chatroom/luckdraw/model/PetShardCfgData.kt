/*
 * Gson wrapper holding a response code and a nullable pet shard list.
 */
package chatroom.luckdraw.model

import com.google.gson.annotations.SerializedName

data class PetShardCfgData(

    @SerializedName("code")
    val code: Int,
    @SerializedName("list")
    val list: ArrayList<PetShardListData>?
)
