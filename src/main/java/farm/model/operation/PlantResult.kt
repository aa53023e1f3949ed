package farm.model.operation

import com.google.gson.annotations.SerializedName
import farm.model.land.FarmLand

/**
 * Reply to plantVegetables: the land with its new vegetable.
 */
data class PlantResult(
    @SerializedName("_farmID")
    val farmID: Int = 0,
    @SerializedName("_land")
    val land: FarmLand? = null
)
