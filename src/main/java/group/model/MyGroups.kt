/*
 * Gson-mapped page of the user's groups; if the JSON omits isEnd it defaults to 1, and lastGroupID
 * defaults to 0.
 */
package group.model

import com.google.gson.annotations.SerializedName

data class MyGroups(
    @SerializedName("_isEnd") val isEnd: Int = 1,
    @SerializedName("_lastGroupID") val lastGroupID: Int = 0,
    @SerializedName("_maxGroupCnt") val maxGroupCnt: Long = 0L,
    @SerializedName("_list") val list: List<Group> = emptyList()
)
