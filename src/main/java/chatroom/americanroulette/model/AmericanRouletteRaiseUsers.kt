/*
 * Gson model that groups a list of RaiseUser entries under the numType and num integers read from
 * JSON.
 */
package chatroom.americanroulette.model

import com.google.gson.annotations.SerializedName

data class AmericanRouletteRaiseUsers(
    @SerializedName("_numType")
    val numType: Int,
    @SerializedName("_num")
    val num: Int,
    @SerializedName("_userList")
    val userList: List<RaiseUser>
)
