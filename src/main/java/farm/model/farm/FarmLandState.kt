package farm.model.farm

import com.google.gson.annotations.SerializedName

/**
 * Overview of the user's own farm (queryRecentPlantOverview): 1 when some land has pests, a mole
 * or a ripe vegetable, else 0.
 */
data class FarmLandState(
    @SerializedName("_pestStatus")
    val pestStatus: Int = 0,
    @SerializedName("_moleStatus")
    val moleStatus: Int = 0,
    @SerializedName("_matureStatus")
    val matureStatus: Int = 0,
    /** Seconds until the next of these changes, 0 when none is pending. */
    @SerializedName("_nextChangeLeftDT")
    val nextChangeLeftDT: Long = 0L
)
