/*
 * Gson target for a topic response, holding the code, finish and sign_state integers, a symbol
 * string and the theme_info array of TopicInfoData entries.
 */
package topic.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * A plain class rather than a data class, so it has no generated equals, toString or copy.
 */
class TopicHttpResult(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("finish") val finish: Int = 0,
    @SerializedName("symbol") val symbol: String = "",
    @SerializedName("sign_state") val signState: Int = 0,
    @SerializedName("theme_info") val themeInfo: ArrayList<TopicInfoData> = arrayListOf()
)
