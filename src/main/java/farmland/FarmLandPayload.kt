package farmland

import delegate.BindPayload
import farm.model.land.status.PlantStatus

/**
 * Sealed, so FarmLandAdapterDelegate's when can cover every subtype. Only LandStatusPayload is a
 * data class, so it alone compares by value; the other payloads use identity equality.
 */
sealed class FarmLandPayload: BindPayload {

    /**
     * 地块状态改变
     */
    data class LandStatusPayload(
        val landStatus: Int, val isMyFarm: Boolean,
        val isHarvestNotFromMyFarm: Boolean = false,
        val isFertilizer: Boolean = false,
        val moleStatus: Int = 0,
        val plantStatus: Int = PlantStatus.NONE.nativeInt
    ): FarmLandPayload()

    /**
     * 地块解锁状态改变
     */
    class UnlockLevelPayload(
        val unlockLevel: Int, val farmLevel: Int, val landStatus: Int
    ): FarmLandPayload()

    /**
     * 种子改变
     */
    class VegetablePayload(val vegetableId: Int, val plantStatus: Int): FarmLandPayload()


    /**
     * 虫害状态改变
     */
    class PestPayload(val isHasPest: Boolean): FarmLandPayload()

    /**
     * 成长状态
     */
    class GrowPayload(
        val showMatureLeftDt: Long,
        val growDuration: Long,
        val isFertilizer: Boolean,
    ): FarmLandPayload()

    /**
     * 种植时间更新
     */
    class TimestampPayload(
        val timestamp: Long = 0L,
    ): FarmLandPayload()

    /**
     * 农夫ID
     */
    class FarmerPayload(
        val farmerId: Int, val ownerId: Int
    ): FarmLandPayload()
}
