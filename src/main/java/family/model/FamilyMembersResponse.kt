/*
 * Holds one family's member list, read by Gson from underscore-prefixed JSON keys, with empty
 * defaults.
 */
package family.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FamilyMembersResponse(
    @SerializedName("_familyID")
    val familyID: Int = 0,

    @SerializedName("_listType")
    val listType: Int = 0,

    @SerializedName("_memberList")
    val memberList: List<FamilyMember> = emptyList()
)
