/*
 * Describes one theme as parsed from JSON: its id, title, icon, description, label, counts, sign
 * state, user experience and follow flag.
 */
package topic.model

import com.google.gson.annotations.SerializedName

data class TopicInfoData(
    @SerializedName("theme_id") val themeId: Int = 0,
    @SerializedName("theme_title") val themeTitle: String = "",
    @SerializedName("file_name") val themeIcon: String = "",
    @SerializedName("theme_desc") val themeDesc: String = "",
    @SerializedName("theme_label") var label: String = "",
    @SerializedName("theme_visit_num") val visNum: Int = 0,
    @SerializedName("theme_thread_num") val momentNum: Int = 0,
    @SerializedName("theme_follow_num") val followNum: Int = 0,
    @SerializedName("theme_sign_state") var themeSignState: Int = 0,
    @SerializedName("theme_user_exp") val themeUserExp: Long = 0,
    @SerializedName("theme_hot_num") val themeHotNum: Int = 0,
    @SerializedName("theme_follow") var themeFollow: Int = 0
)
