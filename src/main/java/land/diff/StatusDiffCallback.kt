package land.diff

import app.update.rules.ViewMatcher
import farm.model.land.FarmLand
import farmland.FarmLandUpdateData
import farmland.isCurrentUserFarm

/** Land diff callback for land status changes */
class StatusDiffCallback : ViewMatcher<FarmLand, FarmLandUpdateData> {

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
    // Compares the result of isCurrentUserFarm rather than the owner ids, so moving between farms
    // with the same result counts as unchanged.
    return oldLand.landStatus == newLand.landStatus &&
      isCurrentUserFarm(oldUpdateData) == isCurrentUserFarm(newUpdateData) &&
      oldUpdateData.isFertilizer == newUpdateData.isFertilizer &&
      oldLand.moleStatus == newLand.moleStatus
  }
}
