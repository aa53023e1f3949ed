package land.diff

import app.update.rules.ViewMatcher
import farm.model.land.FarmLand
import farmland.FarmLandUpdateData

/** Land diff callback for owner changes */
class FarmerIdDiffCallback : ViewMatcher<FarmLand, FarmLandUpdateData> {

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
    // Equal only when both the land's farmer and the viewed farm's owner are unchanged, so a
    // change to either one redraws.
    return oldLand.farmerId == newLand.farmerId &&
      oldUpdateData.currentFarmOwnerId == newUpdateData.currentFarmOwnerId
  }
}
