package chatroom.americanroulette.model

import com.google.gson.annotations.SerializedName

//排行榜
data class RouletteUserRank(
    @SerializedName("_userID")
    val userID:Int,
    @SerializedName("_order")
    val order:Int,
    @SerializedName("_result")
    val result:Int,
    @SerializedName("_gold")
    val gold:Int)
