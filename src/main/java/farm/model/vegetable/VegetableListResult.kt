package farm.model.vegetable

import com.google.gson.annotations.SerializedName

/**
 * Reply to getVegetables.
 */
data class VegetableListResult(
    @SerializedName("_farmID")
    val farmID: Int = 0,
    @SerializedName("_list")
    val vegetables: List<Vegetable> = emptyList()
)
