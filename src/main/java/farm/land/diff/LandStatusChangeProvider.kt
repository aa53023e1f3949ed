package farm.land.diff

import app.update.rules.ViewFactory
import delegate.BindPayload
import diff2.DataProvider
import farm.model.land.FarmLand
import farmland.FarmLandPayload
import farmland.FarmLandUpdateData
import farmland.isCurrentUserFarm

/**
 * The status payload of a land, seen from the farm being shown.
 */
class LandStatusChangeProvider : ViewFactory {

    override fun createView(
        oldValue: Any?,
        newValue: Any?,
        oldData: DataProvider,
        newData: DataProvider
    ): BindPayload {
        // Items other than FarmLand or update data other than FarmLandUpdateData make these casts
        // throw.
        return createPayload(newValue as FarmLand, newData as FarmLandUpdateData)
    }

    fun createPayload(land: FarmLand, updateData: FarmLandUpdateData): FarmLandPayload {
        return FarmLandPayload.LandStatusPayload(
            land.landStatus,
            updateData.isCurrentUserFarm(),
            updateData.isHarvestNotFromMyFarm,
            updateData.isFertilizer,
            land.moleStatus,
            land.plantStatus
        )
    }
}
