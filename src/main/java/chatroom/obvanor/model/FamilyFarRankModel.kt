/*
 * Gson-mapped ranking entry that pairs a user ID with a score.
 */
package chatroom.obvanor.model

import com.google.gson.annotations.SerializedName

data class FamilyFarRankModel(
    @SerializedName("_userID")
    val userID: Int,
    @SerializedName("_score")
    val score: Int
)
