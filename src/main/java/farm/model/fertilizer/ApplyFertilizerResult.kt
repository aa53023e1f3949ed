package farm.model.fertilizer

import com.google.gson.annotations.SerializedName
import farm.model.land.FarmLand

/**
 * Reply to applyFertilizer: the fertilised farm's lands and the fertilizer left.
 */
data class ApplyFertilizerResult(
    @SerializedName("_farmID")
    val farmID: Int = 0,
    @SerializedName("_list")
    val lands: List<FarmLand> = emptyList(),
    @SerializedName("_fertilizerCnt")
    val fertilizerCount: Int = 0
)
