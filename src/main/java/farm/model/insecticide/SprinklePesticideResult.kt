package farm.model.insecticide

import com.google.gson.annotations.SerializedName
import farm.model.land.FarmLand

/**
 * Reply to sprinklePesticide: the farm's lands after the pests were killed.
 */
data class SprinklePesticideResult(
    @SerializedName("_farmID")
    val farmID: Int = 0,
    @SerializedName("_list")
    val lands: List<FarmLand> = emptyList()
)
