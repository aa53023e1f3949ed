/*
 * Treats two land cells as the same when their pest state numbers match. The update data is cast
 * but never compared. Items that are not FarmLand, or data that is not FarmLandUpdateData, make
 * the casts throw.
 */
package land.diff

import app.update.rules.ViewMatcher
import diff2.DataProvider
import farm.model.land.FarmLand
import farmland.FarmLandUpdateData

/** Land diff callback for pest state changes*/
class PestDiffCallback : ViewMatcher {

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
    return oldLand.pestStateInt == newLand.pestStateInt
  }
}
