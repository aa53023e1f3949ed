/*
 * Describes one reward a monster can give: its type, id, count, caption, image file and gift
 * price.
 */
package chatroom.monster.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor, and a key missing from
 * the JSON keeps its 0 or empty value.
 */
@Keep
data class MonsterConfigReward(
        @SerializedName("reward_type")
        val rewardType: Int = 0,                                // 奖励类型

        @SerializedName("reward_id")
        val rewardID: Int = 0,                                    // 奖励 ID

        @SerializedName("reward_cnt")
        val rewardCnt: Int = 0,                                   // 奖励个数

        @SerializedName("reward_title")
        val rewardTitle: String = "",                        // 奖励描述文案

        @SerializedName("reward_filename")
        val rewardFilename: String = "",                      // 奖励图片文件名

        @SerializedName("reward_price")
        val rewardPrice: Int = 0                            // 奖励物品的礼物金额
)
