/*
 * Immutable user ID and gold, mapped from underscore-prefixed JSON keys by Gson.
 */
package chatroom.americanroulette.model

import com.google.gson.annotations.SerializedName

data class RaiseUser (
    @SerializedName("_userID")
    val userID:Int,
    @SerializedName("_gold")
    val gold:Int
)
