/*
 * Gson model of one reward entry, used as the element type of PetRewardData.list, mapping
 * snake_case JSON keys onto camelCase properties.
 */
package pet.model

import com.google.gson.annotations.SerializedName

/**
 * Gson sets these fields by reflection, so a key missing from the JSON leaves an Int at 0 and a
 * String at null despite its non-null type.
 */
data class PetRewardListData(
    @SerializedName("cfg_id")
    val cfgId: Int,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("pet_type")
    val petType: Int,
    @SerializedName("reward_cnt")
    val rewardCnt: Int,
    @SerializedName("reward_filename")
    val rewardFilename: String,
    @SerializedName("reward_id")
    val rewardId: Int,
    @SerializedName("reward_price")
    val rewardPrice: Int,
    @SerializedName("reward_title")
    val rewardTitle: String,
    @SerializedName("reward_type")
    val rewardType: Int,
    @SerializedName("week_gift_value")
    val weekGiftValue: Int,
    @SerializedName("weight")
    val weight: Int
)
