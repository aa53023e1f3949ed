/*
 * Gson model of one pet shard type: its numeric type, display name, and three file names suffixed
 * s, m and l.
 */
package chatroom.luckdraw.model

import com.google.gson.annotations.SerializedName

data class PetShardListData(
    @SerializedName("shard_type")
    val shardType: Int,
    @SerializedName("shard_name")
    val shardName: String,
    @SerializedName("file_name_s")
    val fileNameS: String,
    @SerializedName("file_name_m")
    val fileNameM: String,
    @SerializedName("file_name_l")
    val fileNameL: String
)
