/*
 * Maps a topic's detail JSON onto mutable fields through Gson, where each SerializedName key
 * replaces the property name, so the key file_name fills themeIcon. Serializable lets the object
 * pass through Java serialization.
 */
package moment.topic.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor and a key missing from
 * the JSON keeps its default.
 */
data class TopicDetailInfo(
    @SerializedName("theme_id") var themeId: Int = 0,
    @SerializedName("theme_title") var themeTitle: String = "",
    @SerializedName("file_name") var themeIcon: String = "",
    @SerializedName("theme_follow") var themeFollow: Int = 0,
    @SerializedName("theme_visit_num") var themeVisitNum: Int = 0,
    @SerializedName("theme_thread_num") var themeThreadNum: Int = 0,
    @SerializedName("theme_follow_num") var themeFollowNum: Int = 0,
    @SerializedName("theme_manager_id") var themeManagerId: Int = 0,
    @SerializedName("theme_user_exp") var themeUserExp: Int = 0,
    @SerializedName("theme_sign_state") var themSignStatue: Int = 0

) : Serializable
