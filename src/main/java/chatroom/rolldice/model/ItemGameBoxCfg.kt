/*
 * Gson-mapped configuration entry binding snake_case JSON keys to reward type, id, count and
 * maximum; absent keys stay zero.
 */
package chatroom.rolldice.model

import com.google.gson.annotations.SerializedName

data class ItemGameBoxCfg(
    @SerializedName("cfg_id")
    val cfgId: Int = 0,
    @SerializedName("reward_type")
    val rewardType: Int = 0,
    @SerializedName("reward_id")
    val rewardId: Int = 0,
    @SerializedName("reward_cnt")
    val rewardCnt: Int = 0,
    @SerializedName("max_cnt")
    val maxCnt: Int = 0
)
