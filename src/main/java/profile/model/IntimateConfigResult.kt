/*
 * Pairs a response code with three lists (entries, title info, level info); only the code has a
 * default, so each list must be supplied.
 */
package profile.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class IntimateConfigResult(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("list")
    val list: List<IntimateConfig>,
    @SerializedName("title_info")
    val titleInfo: List<IntimateTitleCfg>,
    @SerializedName("level_info")
    val levelInfo: List<LevelInfoConfig>
)
