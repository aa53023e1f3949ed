/*
 * Decides whether a farm land cell kept the same owner between two updates. It compares the land's
 * farmer id and the current farm owner id held in the update data. Items must be FarmLand and data
 * must be FarmLandUpdateData, otherwise the casts throw.
 */
package land.diff

import app.update.rules.ViewMatcher
import diff2.DataProvider
import farm.model.land.FarmLand
import farmland.FarmLandUpdateData

/** Land diff callback for owner changes */
class FarmerIdDiffCallback : ViewMatcher {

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
    return oldLand.farmerId == newLand.farmerId &&
      oldUpdateData.currentFarmOwnerId == newUpdateData.currentFarmOwnerId
  }
}
