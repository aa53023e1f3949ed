/*
 * Same user ID and gold fields and JSON key mapping as RaiseUser, as a separate type.
 */
package chatroom.americanroulette.model

import com.google.gson.annotations.SerializedName

data class RouletteMember(
    @SerializedName("_userID")
    val userID:Int,
    @SerializedName("_gold")
    val gold:Int)
