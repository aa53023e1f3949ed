/*
 * Mutable Gson pair of _num and _cnt values, used as list elements elsewhere.
 */
package chatroom.rolldice.model

import com.google.gson.annotations.SerializedName

data class Reward(
    @SerializedName("_num")
    var num: Int,
    @SerializedName("_cnt")
    var cnt: Int
)
