package farm.model.vegetable

import com.google.gson.annotations.SerializedName

/**
 * A vegetable of the user's seed list (getVegetables, unlockVegetables): whether it is unlocked.
 * What it costs and shows is in its VegetableConfig.
 */
data class Vegetable(
    @SerializedName("_vegID")
    val vegetableId: Int = 0,
    @SerializedName("_unlocked")
    val unlocked: Int = 0
) {
    fun isUnlocked(): Boolean = unlocked == 1
}
