/*
 * Holds a box result for one user: the monster's region and type, a single reward's type, id and
 * count, and a reward list.
 */
package chatroom.monster.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * rewardList reads from either _rewardList or _list; if both keys appear, Gson keeps whichever it
 * reads last.
 */
@Keep
data class MonsterOpenBoxResult(
        @SerializedName("_userID")
        val userID: Int = 0,                                // 用户ID

        @SerializedName("_monsterRegion")
        val monsterRegion: Int = 0,

        @SerializedName("_monsterType")
        val monsterType: Int = 0,

        @SerializedName("_rewardType")
        val rewardType: Int = 0,                            // 奖励类型

        @SerializedName("_rewardID")
        val rewardID: Int = 0,                                // 奖励ID

        @SerializedName("_rewardCnt")
        val rewardCnt: Int = 0,                               // 奖励个数

        @SerializedName(value = "_rewardList", alternate = ["_list"])
        var rewardList: List<MonsterBoxReward>
)
