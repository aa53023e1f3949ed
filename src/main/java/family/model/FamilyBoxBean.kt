/*
 * Gson model holding weekly combat points and a reward list with nullable entries.
 */
package family.model

import com.google.gson.annotations.SerializedName

data class FamilyBoxBean(
        @SerializedName("week_combat_points")
        val weekCombatPoints: Int = 0,
        @SerializedName("reward_list")
        var rewardList: MutableList<FamilyBoxRewardBean?> = mutableListOf()

)
