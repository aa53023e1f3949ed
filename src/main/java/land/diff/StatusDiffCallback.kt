/*
 * Treats a land cell's status as unchanged only when land status, mole status and fertilizer flag
 * all match. Whether each update data belongs to the current user's farm must also match; that
 * comes from the isCurrentUserFarm extension. The casts in matches throw on other types.
 */
package land.diff

import app.update.rules.ViewMatcher
import diff2.DataProvider
import farm.model.land.FarmLand
import farmland.FarmLandUpdateData
import farmland.isCurrentUserFarm

/** Land diff callback for land status changes */
class StatusDiffCallback : ViewMatcher {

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
    return oldLand.landStatus == newLand.landStatus &&
      oldUpdateData.isCurrentUserFarm() == newUpdateData.isCurrentUserFarm() &&
      oldUpdateData.isFertilizer == newUpdateData.isFertilizer &&
      oldLand.moleStatus == newLand.moleStatus
  }
}
