package farm.model.farm

import com.google.gson.annotations.SerializedName
import farm.model.land.FarmLand

/**
 * Reply to harvestVegetables: the land as it is now and what the harvest gave.
 */
data class HarvestResult(
    @SerializedName("_farmID")
    val farmID: Int = 0,
    @SerializedName("_land")
    val land: FarmLand? = null,
    @SerializedName("_vegID")
    val vegetableId: Int = 0,
    @SerializedName("_cnt")
    val count: Int = 0,
    @SerializedName("_star")
    val star: Int = 0,
    @SerializedName("_exp")
    val exp: Int = 0
)
