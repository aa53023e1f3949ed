/*
 * Shows a farmer avatar on a land view only when farmerId is above zero and differs from ownerId.
 * Otherwise the avatar is hidden.
 */
package dalbetix

import delegate.ItemBinder
import farm.land.FarmLandView
import farmland.FarmLandPayload.FarmerPayload

class FertilizerBinder : ItemBinder<FarmLandView, FarmerPayload> {

    private fun isFertilizerChanged(payload: FarmerPayload): Boolean {
        // For example, farmerId 5 with ownerId 5 hides the avatar, ownerId 7 shows it, and
        // farmerId 0 hides it whatever the owner.
        return payload.farmerId.isPositive() && payload.farmerId != payload.ownerId
    }

    private fun Int.isPositive(): Boolean {
        return this > 0
    }

    override fun bind(holder: FarmLandView, payload: FarmerPayload) {
        val fertilizerChanged = isFertilizerChanged(payload)
        holder.setFarmerAvatarVisible(fertilizerChanged)
        if (fertilizerChanged) {
            holder.setFarmerAvatar(payload.farmerId)
        }
    }
}
