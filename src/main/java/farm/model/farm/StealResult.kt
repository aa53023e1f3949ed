package farm.model.farm

import com.google.gson.annotations.SerializedName
import farm.model.land.FarmLand

/**
 * Reply to stealVegetables: the friend's land as it is now, what was taken and what it gave.
 */
data class StealResult(
    @SerializedName("_farmID")
    val farmID: Int = 0,
    @SerializedName("_land")
    val land: FarmLand? = null,
    @SerializedName("_vegID")
    val vegetableId: Int = 0,
    @SerializedName("_cnt")
    val count: Int = 0,
    @SerializedName("_coin")
    val coin: Long = 0L,
    @SerializedName("_exp")
    val exp: Int = 0,
    @SerializedName("_star")
    val star: Int = 0
)
