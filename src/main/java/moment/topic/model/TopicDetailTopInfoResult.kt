/*
 * Gson result wrapping a response code and the topic's detail info.
 */
package moment.topic.model

import com.google.gson.annotations.SerializedName

data class TopicDetailTopInfoResult(
    @SerializedName("code") var code: Int,
    @SerializedName("theme_info") var themeInfo: TopicDetailInfo
)
