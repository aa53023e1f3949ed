/*
 * Gson model pairing a _leftTime integer with a _list of MelriToDynamicInfo entries, which is
 * empty by default.
 */
package melriTo.model

import com.google.gson.annotations.SerializedName

data class MelriToDynamicResult(
    @SerializedName("_leftTime")
    val leftTime: Int = 0,
    @SerializedName("_list")
    val list: List<MelriToDynamicInfo> = arrayListOf()
)
