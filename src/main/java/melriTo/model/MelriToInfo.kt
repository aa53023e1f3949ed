/*
 * Gson model of one reward configuration keyed by snake_case JSON names; each field defaults to
 * zero or an empty string.
 */
package melriTo.model

import com.google.gson.annotations.SerializedName

/**
 * isTop is an integer flag that RewardInfoUiData reads as true only when it is 1, and weight sets
 * that wrapper's sort order.
 */
data class MelriToInfo(
    @SerializedName("config_id")
    val configId: Int = 0,
    @SerializedName("wealth_level")
    val wealthLevel: Int = 0,
    @SerializedName("reward_type")
    val rewardType: Int = 0,
    @SerializedName("reward_id")
    val rewardId: Int = 0,
    @SerializedName("reward_cnt")
    val rewardCnt: Int = 0,
    @SerializedName("preview_icon_filename")
    val previewIconFilename: String = "",
    @SerializedName("preview_image_filename")
    val previewImageFilename: String = "",
    @SerializedName("is_top")
    val isTop: Int = 0,
    @SerializedName("weight")
    val weight: Int = 0
)
