/*
 * Describes one lucky-draw win notice, which Gson maps from snake_case JSON keys.
 */
package chatroom.core.model

import com.google.gson.annotations.SerializedName

data class LuckyDrawNoticeBean(
    @SerializedName("number_of_wins")
    val numberOfWins: Int = 0,
    @SerializedName("reward_id")
    val rewardId: Int = 0,
    @SerializedName("reward_type")
    val rewardType: Int = 0,
    @SerializedName("user_id")
    val userId: Int = 0,
    @SerializedName("user_name")
    val userName: String = ""
) {
    /**
     * This field and rewardCnt are declared in the class body. So equals, hashCode, copy and
     * toString ignore them.
     */
    @SerializedName("insert_dt")
    var insertDt: Int = 0

    @SerializedName("reward_cnt")
    var rewardCnt: Int = 0
        private set
}
