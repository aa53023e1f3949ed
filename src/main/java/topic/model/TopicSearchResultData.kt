/*
 * Wraps a topic search response read from JSON: code, finish value, symbol and the list of
 * TopicSearchData entries.
 */
package topic.model

import com.google.gson.annotations.SerializedName

data class TopicSearchResultData(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("finish")
    val finish: Int = 0,
    @SerializedName("symbol")
    val symbol: String = "",
    @SerializedName("theme_info")
    var themeInfo: ArrayList<TopicSearchData> = arrayListOf()
)
