/*
 * Copies the payload timestamp onto the land view's showPlantAnim field and does nothing else.
 */
package dalbetix

import delegate.ItemBinder
import farm.land.FarmLandView
import farmland.FarmLandPayload.TimestampPayload

class PlantAnimBinder : ItemBinder<FarmLandView, TimestampPayload> {

    override fun bind(holder: FarmLandView, payload: TimestampPayload) {
        val timestamp = payload.timestamp

        holder.showPlantAnim = timestamp
    }
}
