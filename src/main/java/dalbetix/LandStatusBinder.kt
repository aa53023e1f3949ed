/*
 * Maps a raw land status onto a land view's background, status icon, explain-label visibility and
 * plant visibility. bind reads the status the view already holds before updateLandStatus
 * overwrites it, and passes both old and new status to the helpers, because several results depend
 * on the transition and not only the new status. A move from CLICKED to a plantable status is a
 * click transition: the view keeps CLICKED, the clicked background and icon value 0.
 */
package dalbetix

import cn.velmeria.pengpeng.R
import delegate.ItemBinder
import farm.land.FarmLandView
import farm.model.land.MoleStatus
import farm.model.land.status.LandStatus
import farm.model.land.status.PlantStatus
import farmland.FarmLandPayload.LandStatusPayload

class LandStatusBinder : ItemBinder<FarmLandView, LandStatusPayload> {

    private fun isToBePlanted(status: LandStatus): Boolean {
        return status == LandStatus.TO_BE_PLANT || status == LandStatus.TO_BE_PLANT_PROTECTED
    }

    private fun isToBePurchased(status: LandStatus): Boolean {
        return status == LandStatus.TO_BE_PURCHASE || status == LandStatus.LOCK
    }

    private fun isPlanting(status: LandStatus): Boolean {
        return status == LandStatus.PLANTING
    }

    private fun getFertilizerIcon(fertilizer: Boolean): Int {
        return if (fertilizer) R.drawable.farm_land_fertilizer else R.drawable.farm_land_empty
    }

    private fun getMoleIcon(fertilizer: Boolean, mole: Boolean): Int {
        return if (fertilizer) {
            if (mole) R.drawable.farm_land_fertilizer_mole else R.drawable.farm_land_fertilizer
        } else {
            if (mole) R.drawable.farm_land_empty_mole else R.drawable.farm_land_empty
        }
    }

    /**
     * Returns 0 for a click transition and for every status except LOCK and TO_BE_PURCHASE. On
     * another player's farm both of those show the locked icon, while on the own farm
     * TO_BE_PURCHASE gets the purchase icon.
     */
    private fun getStatusIcon(prevStatus: LandStatus, nextStatus: LandStatus, isMyFarm: Boolean): Int {
        if (isClickTransition(prevStatus, nextStatus)) {
            return 0
        }
        return if (isMyFarm) {
            getLockedIcon(nextStatus)
        } else {
            getLockedOnlyIcon(nextStatus)
        }
    }

    private fun getLockedIcon(status: LandStatus): Int {
        return when (status) {
            LandStatus.LOCK -> R.drawable.farm_land_icon_locked
            LandStatus.TO_BE_PURCHASE -> R.drawable.farm_land_icon_to_be_purchase
            else -> 0
        }
    }

    private fun getLockedOnlyIcon(status: LandStatus): Int {
        return when (status) {
            LandStatus.LOCK -> R.drawable.farm_land_icon_locked
            LandStatus.TO_BE_PURCHASE -> R.drawable.farm_land_icon_locked
            else -> 0
        }
    }

    private fun getBackgroundIcon(
        prevStatus: LandStatus,
        nextStatus: LandStatus,
        fertilizer: Boolean,
        mole: Boolean
    ): Int {
        if (isClickTransition(prevStatus, nextStatus)) {
            return R.drawable.farm_land_clicked
        }
        // This when has no else branch, so it names every LandStatus entry, and a new enum entry
        // needs a branch here. Plantable land shows fertilizer or empty ground, and PLANTING land
        // adds the mole variant.
        return when (nextStatus) {
            LandStatus.DEFAULT -> R.drawable.farm_land_default
            LandStatus.TO_BE_PLANT,
            LandStatus.TO_BE_PLANT_PROTECTED -> getFertilizerIcon(fertilizer)
            LandStatus.PLANTING -> getMoleIcon(fertilizer, mole)
            LandStatus.LOCK -> R.drawable.farm_land_default
            LandStatus.TO_BE_PURCHASE -> R.drawable.farm_land_default
            LandStatus.CLICKED -> R.drawable.farm_land_clicked
        }
    }

    private fun getUnlockSvgaPath(fertilizer: Boolean): String {
        val path = if (fertilizer) {
            "svga_farm_land_unlock_fertilizer.svga"
        } else {
            "svga_farm_land_unlock_normal.svga"
        }
        return "svga/$path"
    }

    // A clicked land that becomes plantable keeps its clicked look.
    private fun isClickTransition(prevStatus: LandStatus, nextStatus: LandStatus): Boolean {
        return prevStatus == LandStatus.CLICKED && isToBePlanted(nextStatus)
    }

    /**
     * Compares the raw value with each status's nativeInt in turn; any unmatched value, including
     * DEFAULT's own, yields DEFAULT.
     */
    private fun fromNativeInt(nativeInt: Int): LandStatus {
        return when (nativeInt) {
            LandStatus.LOCK.nativeInt -> LandStatus.LOCK
            LandStatus.TO_BE_PURCHASE.nativeInt -> LandStatus.TO_BE_PURCHASE
            LandStatus.TO_BE_PLANT.nativeInt -> LandStatus.TO_BE_PLANT
            LandStatus.PLANTING.nativeInt -> LandStatus.PLANTING
            LandStatus.CLICKED.nativeInt -> LandStatus.CLICKED
            LandStatus.TO_BE_PLANT_PROTECTED.nativeInt -> LandStatus.TO_BE_PLANT_PROTECTED
            else -> LandStatus.DEFAULT
        }
    }

    private fun bindLandImage(
        holder: FarmLandView,
        prevStatus: LandStatus,
        nextStatus: LandStatus,
        isMyFarm: Boolean,
        fertilizer: Boolean,
        growing: Boolean
    ) {
        // Land just purchased on the own farm plays the unlock animation.
        if (prevStatus == LandStatus.TO_BE_PURCHASE
            && nextStatus == LandStatus.TO_BE_PLANT
            && isMyFarm) {
            // Only a TO_BE_PURCHASE to TO_BE_PLANT move on the own farm gets here; the static
            // image and the animation path are both chosen by the same fertilizer flag.
            holder.setLandImageWithSvga(
                resId = getFertilizerIcon(fertilizer),
                svgaPath = getUnlockSvgaPath(fertilizer)
            )
        } else {
            // The growing argument is the combined mole-and-growing flag from bind, which
            // getBackgroundIcon uses only for PLANTING land.
            holder.setLandRes(getBackgroundIcon(prevStatus, nextStatus, fertilizer, growing))
        }
    }

    private fun bindStatusIcon(
        holder: FarmLandView,
        prevStatus: LandStatus,
        nextStatus: LandStatus,
        isMyFarm: Boolean
    ) {
        holder.setLandIconRes(getStatusIcon(prevStatus, nextStatus, isMyFarm))

        // Cancelling in every other case stops an animation started by an earlier bind once the
        // land leaves TO_BE_PURCHASE or the farm is not the own one.
        if (nextStatus == LandStatus.TO_BE_PURCHASE && isMyFarm) {
            holder.startLandIconUnlockAnim()
        } else {
            holder.cancelLandIconUnlockAnim()
        }
    }

    // Remembers the status on the other side of a click so it can be restored.
    private fun updateLandStatus(holder: FarmLandView, prevStatus: LandStatus, nextStatus: LandStatus) {
        // Example: CLICKED then TO_BE_PLANT keeps landStatus CLICKED and stores TO_BE_PLANT as
        // prevClickLandStatus; TO_BE_PLANT then CLICKED sets landStatus CLICKED and stores
        // TO_BE_PLANT likewise.
        if (!isClickTransition(prevStatus, nextStatus)) {
            holder.landStatus = nextStatus
        }
        if (nextStatus == LandStatus.CLICKED) {
            holder.prevClickLandStatus = prevStatus
        }
        if (prevStatus == LandStatus.CLICKED) {
            holder.prevClickLandStatus = nextStatus
        }
    }

    private fun bindLocked(holder: FarmLandView, status: LandStatus) {
        holder.setLandIconExplainVisible(isToBePurchased(status))
    }

    private fun bindPlanting(holder: FarmLandView, status: LandStatus, isHarvestNotFromMyFarm: Boolean) {
        // Each bind cancels any alpha animation and resets alpha first, so both branches below
        // start from the same state.
        holder.cancelPlantSvgaAlphaAnim()
        holder.resetPlantAlpha()

        // The alpha animation plays only for land that is not PLANTING when the harvest is not
        // from the own farm; otherwise plant visibility just follows PLANTING.
        if (!isPlanting(status) && isHarvestNotFromMyFarm) {
            holder.startPlantSvgaAlphaAnim()
        } else {
            holder.setPlantVisible(isPlanting(status))
        }
    }

    override fun bind(holder: FarmLandView, payload: LandStatusPayload) {
        val isMyFarm = payload.isMyFarm
        val isHarvestNotFromMyFarm = payload.isHarvestNotFromMyFarm

        // Read before updateLandStatus changes holder.landStatus, since reading it afterwards
        // would lose the previous status the helpers compare against.
        val currentStatus = holder.landStatus
        val nextStatus = fromNativeInt(payload.landStatus)

        updateLandStatus(holder, currentStatus, nextStatus)

        // The mole background needs both a mole and a GROWING plant.
        bindLandImage(holder, currentStatus, nextStatus, isMyFarm, payload.isFertilizer, payload.moleStatus == MoleStatus.HAS.nativeInt && payload.plantStatus == PlantStatus.GROWING.nativeInt)
        bindStatusIcon(holder, currentStatus, nextStatus, isMyFarm)
        bindLocked(holder, nextStatus)
        bindPlanting(holder, nextStatus, isHarvestNotFromMyFarm)
    }
}
