/*
 * Gson-mapped response with a result code plus reward and level-description lists. Every field has
 * a default, so keys missing from the JSON keep those defaults.
 */
package melriTo.model

import com.google.gson.annotations.SerializedName

data class MelriToInfoResult(
    @SerializedName("code")
    val code: Int = -1,

    @SerializedName("reward_config_list")
    val rewardConfigList : List<MelriToInfo> = arrayListOf(),

    @SerializedName("desc_config_list")
    val descConfigList : List<MelriToLevelDesc> = arrayListOf(),
)
