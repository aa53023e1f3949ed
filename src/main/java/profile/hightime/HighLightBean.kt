/*
 * Gson payload for one highlight query: the item list, which may be null, plus its list type,
 * query id and total count.
 */
package profile.hightime

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HighLightBean(
    @SerializedName("_list")
    val list: List<HighTimeListBean>?,
    @SerializedName("_listType")
    val listType: Int,
    @SerializedName("_queryID")
    val queryID: Int,
    @SerializedName("_totalCount")
    val totalCount: Int
)
