/*
 * Holds one level entry that Gson parses from JSON: a level number, four icon strings, and begin
 * and end experience values.
 */
package topic.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor and JSON keys that
 * are absent keep these defaults.
 */
data class LevelConfigInfo(
    @SerializedName("level") val level: Int = 0,
    @SerializedName("icon_1") val icon_1 : String = "",
    @SerializedName("icon_2") val icon_2 : String = "",
    @SerializedName("icon_3") val icon_3 : String = "",
    @SerializedName("icon_4") val icon_4 : String = "",
    @SerializedName("begin_exp") val beginExp: Int = 0,
    @SerializedName("end_exp") val endExp: Int = 0
)
