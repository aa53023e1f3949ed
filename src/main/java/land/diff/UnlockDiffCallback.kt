/*
 * Decides whether a land cell's unlock state is unchanged by comparing its unlock level and land
 * status, along with the farm level carried in the update data. A farm level change counts as a
 * difference even when the land itself did not change.
 */
package land.diff

import app.update.rules.ViewMatcher
import diff2.DataProvider
import farm.model.land.FarmLand
import farmland.FarmLandUpdateData

/** Land diff callback for unlock changes */
class UnlockDiffCallback : ViewMatcher {

  override fun matches(
    oldItem: Any?,
    newItem: Any?,
    oldUpdateData: DataProvider,
    newUpdateData: DataProvider
  ): Boolean {
    return isSameContent(
      oldItem as FarmLand,
      newItem as FarmLand,
      oldUpdateData as FarmLandUpdateData,
      newUpdateData as FarmLandUpdateData
    )
  }

  private fun isSameContent(
    oldLand: FarmLand,
    newLand: FarmLand,
    oldUpdateData: FarmLandUpdateData,
    newUpdateData: FarmLandUpdateData
  ): Boolean {
    return oldLand.unlockLevel == newLand.unlockLevel &&
      oldUpdateData.currentFarmLevel == newUpdateData.currentFarmLevel &&
      oldLand.landStatus == newLand.landStatus
  }
}
