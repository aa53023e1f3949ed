/*
 * Holds one user's damage to a monster and the box rewards linked to it, read from
 * underscore-prefixed JSON keys.
 */
package chatroom.monster.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class MonsterDamage(
        @SerializedName("_damage")
        val damage: Int,                        // 伤害

        @SerializedName("_userID")
        val userID: Int,                            // 用户ID

        @SerializedName("_rewardList")
        val rewardList: ArrayList<MonsterBoxReward>?
)
