/*
 * Gson-mapped honor wall entry: a member's user id, numeric role code and this week's combat
 * points.
 */
package family.model

import com.google.gson.annotations.SerializedName

data class FamilyHonorMember(
    @SerializedName("_userID")
    val userID: Int,
    @SerializedName("_role")
    val role: Int,
    @SerializedName("_weekCombatPoints")
    val weekCombatPoints: Long
)
