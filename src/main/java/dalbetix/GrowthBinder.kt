/*
 * Pushes a growth payload into a land view: showMatureLeftDt and growDuration update the plant
 * growth, then the progress plays in and its activated state follows isFertilizer.
 */
package dalbetix

import delegate.ItemBinder
import farm.land.FarmLandView
import farmland.FarmLandPayload.GrowPayload

class GrowthBinder : ItemBinder<FarmLandView, GrowPayload> {

    private fun extractGrowthValue(payload: GrowPayload): Long {
        return payload.growDuration
    }

    override fun bind(holder: FarmLandView, payload: GrowPayload) {
        val growValue = extractGrowthValue(payload)

        holder.updatePlantGrowth(
            mark = payload.showMatureLeftDt,
            grow = growValue
        )

        holder.playPlantProgressIn()

        holder.setPlantProgressActivated(payload.isFertilizer)
    }
}
