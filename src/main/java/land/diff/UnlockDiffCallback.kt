package land.diff

import app.update.rules.ViewMatcher
import farm.model.land.FarmLand
import farmland.FarmLandUpdateData

/** Land diff callback for unlock changes */
class UnlockDiffCallback : ViewMatcher<FarmLand, FarmLandUpdateData> {

  override fun matches(
    oldItem: FarmLand,
    newItem: FarmLand,
    oldUpdateData: FarmLandUpdateData,
    newUpdateData: FarmLandUpdateData
  ): Boolean {
    return isSameContent(oldItem, newItem, oldUpdateData, newUpdateData)
  }

  private fun isSameContent(
    oldLand: FarmLand,
    newLand: FarmLand,
    oldUpdateData: FarmLandUpdateData,
    newUpdateData: FarmLandUpdateData
  ): Boolean {
    // The land status is compared too, so a status change reaches the unlock view even when both
    // levels stay the same.
    return oldLand.unlockLevel == newLand.unlockLevel &&
      oldUpdateData.currentFarmLevel == newUpdateData.currentFarmLevel &&
      oldLand.landStatus == newLand.landStatus
  }
}
