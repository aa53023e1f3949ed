/*
 * Shows or hides the pest marker on a land view directly from the payload's isHasPest flag.
 */
package dalbetix

import delegate.ItemBinder
import farm.land.FarmLandView
import farmland.FarmLandPayload.PestPayload

class TipBinder : ItemBinder<FarmLandView, PestPayload> {

    override fun bind(holder: FarmLandView, payload: PestPayload) {
        val hasPest = payload.isHasPest

        holder.setPestVisible(hasPest)
    }
}
