/*
 * Gson model of a roulette member: a colour hex string that defaults to empty, and a gold count
 * and member id that default to 0.
 */
package chatroom.roulette.model.result

import com.google.gson.annotations.SerializedName

data class RouletteMember(
    @SerializedName("_colour") val colorHexString: String = "",
    @SerializedName("_goldCnt") val goldCount: Int = 0,
    @SerializedName("_memberID") val memberId: Int = 0
)
