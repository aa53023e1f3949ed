package family.model

import com.google.gson.annotations.SerializedName

/**
 * 家族宝箱，委托
 * */

data class FamilyBoxRewardBean(
        @SerializedName("cfg_id")
        val cfg_id: Int = 0,
        @SerializedName("reward_type")
        val reward_type: Int = 0,
        @SerializedName("reward_id")
        val reward_id: Int = 0,
        @SerializedName("reward_cnt")
        val reward_cnt: Int = 0,
        @SerializedName("duration")
        val duration: Int = 0,
        @SerializedName("value_type")
        val value_type: Int = 0,
        @SerializedName("unlock_family_level")
        val unlock_family_level: Int = 0,

)
