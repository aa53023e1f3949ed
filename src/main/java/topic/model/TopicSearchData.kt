/*
 * Describes one topic search entry, with each property bound to a JSON key through Gson's
 * @SerializedName and given a zero or empty default.
 */
package topic.model

import com.google.gson.annotations.SerializedName

data class TopicSearchData(
    @SerializedName("theme_id")
    val topicId: Int = 0,
    @SerializedName("theme_title")
    val topicName: String = "",
    @SerializedName("theme_label")
    val themeLabel: String = "",
    @SerializedName("theme_desc")
    val themeDesc: String = "",
    @SerializedName("file_name")
    val fileName: String = "",
    @SerializedName("theme_follow")
    var isFollow: Int = 0,
    @SerializedName("theme_visit_num")
    val visNum: Int = 0,
    @SerializedName("theme_thread_num")
    val momentNum: Int = 0,
    @SerializedName("theme_follow_num")
    val followNum: Int = 0
)
