/*
 * Gson-mapped honor wall payload that wraps the list of member entries.
 */
package family.model

import com.google.gson.annotations.SerializedName

data class FamilyHonorWallBean(
    @SerializedName("_memberList")
    val memberList: List<FamilyHonorMember>
)
