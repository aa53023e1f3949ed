/*
 * Builds the full set of seven payloads for one land from its FarmLand model and the current
 * FarmLandUpdateData, without comparing against an earlier state. fetch casts its untyped
 * arguments and delegates to buildPayloads. Farm-wide values come from the update data: the
 * current-user check, the farm level and the owner id. Values for the land itself come from
 * FarmLand.
 */
package farmland

import app.diff.QueryProvider
import diff2.DataProvider
import farm.model.land.FarmLand
import farm.model.land.status.PestState
import farmland.FarmLandPayload.FarmerPayload
import farmland.FarmLandPayload.GrowPayload
import farmland.FarmLandPayload.LandStatusPayload
import farmland.FarmLandPayload.PestPayload
import farmland.FarmLandPayload.TimestampPayload
import farmland.FarmLandPayload.UnlockLevelPayload
import farmland.FarmLandPayload.VegetablePayload

class FarmLandPayloadProvider: QueryProvider {

    override fun fetch(old: Any?, new: DataProvider?): List<FarmLandPayload> {
        // A null or wrongly typed argument fails the cast and throws.
        return buildPayloads(old as FarmLand, new as FarmLandUpdateData)
    }

    fun buildPayloads(
        data: FarmLand,
        updateData: FarmLandUpdateData
    ): List<FarmLandPayload> {
        val isMyFarm = updateData.isCurrentUserFarm()
        val farmLevel = updateData.currentFarmLevel
        val ownerId = updateData.currentFarmOwnerId

        // TimestampPayload keeps its default timestamp. updateData.isFertilizer feeds both
        // LandStatusPayload and GrowPayload. PestPayload is true only when pestStateInt equals
        // PestState.HAS.nativeInt; any other value gives false.
        return listOf(
            TimestampPayload(),
            LandStatusPayload(
                data.landStatus,
                isMyFarm,
                updateData.isHarvestNotFromMyFarm,
                updateData.isFertilizer,
                data.moleStatus, data.plantStatus
            ),
            GrowPayload(
                data.showMatureLeftDt, data.growDuration,
                updateData.isFertilizer
            ),
            VegetablePayload(data.vegetableId, data.plantStatus),
            UnlockLevelPayload(
                data.unlockLevel, farmLevel, data.landStatus
            ),
            FarmerPayload(data.farmerId, ownerId),
            PestPayload(data.pestStateInt == PestState.HAS.nativeInt)
        )
    }


}
