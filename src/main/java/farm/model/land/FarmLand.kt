package farm.model.land

import com.google.gson.annotations.SerializedName
import farm.model.land.status.LandStatus
import farm.model.land.status.PestState
import farm.model.land.status.PlantStatus

/**
 * One land of a farm as the server reports it (farm land list, unlock, plant, harvest, steal ...).
 * Times are seconds.
 */
data class FarmLand(
    @SerializedName("_landID")
    val landID: Int = 0,
    @SerializedName("_landStatus")
    val landStatus: Int = LandStatus.LOCK.nativeInt,
    /** The farm level from which the land can be bought. */
    @SerializedName("_unlockLevel")
    val unlockLevel: Int = 0,
    @SerializedName("_vegID")
    val vegetableId: Int = 0,
    @SerializedName("_plantStatus")
    val plantStatus: Int = PlantStatus.NONE.nativeInt,
    @SerializedName("_plantDT")
    val plantDT: Long = 0L,
    @SerializedName("_matureDT")
    val matureDT: Long = 0L,
    /** Seconds left until the vegetable is ripe, as shown. */
    @SerializedName("_showMatureLeftDT")
    val showMatureLeftDt: Long = 0L,
    /** Seconds the vegetable needs to grow. */
    @SerializedName("_growDT")
    val growDuration: Long = 0L,
    /** Who planted the vegetable (a friend may plant on this farm). */
    @SerializedName("_farmerID")
    val farmerId: Int = 0,
    @SerializedName("_pestStatus")
    val pestStateInt: Int = PestState.NONE.nativeInt,
    @SerializedName("_moleStatus")
    val moleStatus: Int = MoleStatus.NONE.nativeInt,
    /** Whether the vegetable has been stolen from already. */
    @SerializedName("_stolen")
    val stolen: Int = 0
) {
    fun isMature(): Boolean = plantStatus == PlantStatus.MATURE.nativeInt

    fun isGrowing(): Boolean = plantStatus == PlantStatus.GROWING.nativeInt
}
