/*
 * Gson model holding one member count read from "_memberCnt", or 0 when the key is absent.
 */
package chatroom.roulette.model.result

import com.google.gson.annotations.SerializedName

data class MemberCount(
    @SerializedName("_memberCnt") val memberCount: Int = 0
)
