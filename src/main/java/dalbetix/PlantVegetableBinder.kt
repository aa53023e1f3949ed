/*
 * Starts the plant animation on a land view once the payload names a plant and the seed manager
 * returns both a URL and a local path of the expected form. Each failed check returns early, the
 * two bad-value cases after a log line, leaving the view and its plantPayload unchanged.
 */
package dalbetix

import delegate.ItemBinder
import farm.land.FarmLandView
import farm.model.land.status.PlantStatus
import farm2.FarmManager
import farmland.FarmLandPayload.VegetablePayload
import logging.Logger2

class PlantVegetableBinder : ItemBinder<FarmLandView, VegetablePayload> {

    private fun hasPlant(payload: VegetablePayload): Boolean {
        // A NONE plant status or vegetableId 0 counts as no plant, so bind does nothing.
        return payload.plantStatus != PlantStatus.NONE.nativeInt && payload.vegetableId != 0
    }

    private fun String.isLocalPath(): Boolean {
        return !this.isBlank() && this.startsWith("/")
    }

    private fun String.isUrl(): Boolean {
        // Any string starting with http passes, which includes https.
        return !this.isBlank() && this.startsWith("http")
    }

    private fun getLocalPath(payload: VegetablePayload): String {
        return FarmManager.seedManager.getLocalPath(payload.vegetableId, payload.plantStatus)
    }

    private fun getSvgaUrl(payload: VegetablePayload): String {
        return FarmManager.seedManager.getSvgaUrl(payload.vegetableId, payload.plantStatus)
    }

    override fun bind(holder: FarmLandView, payload: VegetablePayload) {
        if (!hasPlant(payload)) {
            return
        }

        val svgaUrl = getSvgaUrl(payload)

        if (!svgaUrl.isUrl()) {
            Logger2.log("Farm Vegetable", "not valid svga url $svgaUrl")
            return
        }

        val localPath = getLocalPath(payload)

        if (!localPath.isLocalPath()) {
            Logger2.log("Farm Vegetable", "not valid local path $localPath")
            return
        }

        // Stored only after both checks pass, just before the animation starts with the local path
        // as image key.
        holder.plantPayload = payload

        holder.playPlantSvga(
            svgaUrl = svgaUrl,
            imgKey = localPath
        )

        holder.playPlantAppear()
    }
}
