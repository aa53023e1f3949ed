/*
 * Mutable numType, num and cnt fields, mapped by Gson from underscore-prefixed JSON keys.
 */
package chatroom.americanroulette.model

import com.google.gson.annotations.SerializedName

data class Reward(
    @SerializedName("_numType")
    var numType:Int,
    @SerializedName("_num")
    var num:Int,
    @SerializedName("_cnt")
    var cnt:Int
)
