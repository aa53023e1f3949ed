/*
 * Holds a response code, the theme_user_exp total as a Long and the add_exp amount, all parsed
 * from JSON.
 */
package topic.model

import com.google.gson.annotations.SerializedName

data class SignTopicResultData(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("theme_user_exp") val themeUserExp: Long = 0,
    @SerializedName("add_exp") val addExp: Int = 0,
)
