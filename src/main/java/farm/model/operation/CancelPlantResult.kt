package farm.model.operation

import com.google.gson.annotations.SerializedName
import farm.model.land.FarmLand

/**
 * Reply to cancelPlant: the land cleared of its vegetable.
 */
data class CancelPlantResult(
    @SerializedName("_farmID")
    val farmID: Int = 0,
    @SerializedName("_land")
    val land: FarmLand? = null
)
