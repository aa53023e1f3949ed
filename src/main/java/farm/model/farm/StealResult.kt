package farm.model.farm

import com.google.gson.annotations.SerializedName
import farm.model.land.FarmLand

/**
 * Reply to stealVegetables: the friend's land as it is now and what was taken.
 */
data class StealResult(
    @SerializedName("_farmID")
    val farmID: Int = 0,
    @SerializedName("_land")
    val land: FarmLand? = null,
    @SerializedName("_vegID")
    val vegetableId: Int = 0,
    @SerializedName("_cnt")
    val count: Int = 0
)
