package landchange

import app.update.rules.ViewFactory
import delegate.BindPayload
import diff2.DataProvider
import farm.model.land.FarmLand
import farmland.FarmLandPayload
import farmland.FarmLandUpdateData

/**
 * The plant animation payload of a land: the update's animation timestamp.
 */
class PlantTimeChangeProvider : ViewFactory {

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
        return FarmLandPayload.TimestampPayload(updateData.plantAnimTimestamp)
    }
}
