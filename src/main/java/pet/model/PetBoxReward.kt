/*
 * Gson model pairing a pet id and week gift value with a nullable `Reward` list.
 */
package pet.model

import com.google.gson.annotations.SerializedName

data class PetBoxReward(
    @SerializedName("_rewardList")
    val rewardList: List<Reward>?,
    @SerializedName("_weekGiftValue")
    val weekGiftValue: Int,
    @SerializedName("_petID")
    val petID: Int
)
