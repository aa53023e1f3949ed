/*
 * Reports a land cell's growth display as unchanged only when the shown maturity countdown, plant
 * time, mature time and fertilizer flag all match between old and new. A true result means no
 * growth change. The casts in matches throw on any other item or data type.
 */
package land.diff

import app.update.rules.ViewMatcher
import diff2.DataProvider
import farm.model.land.FarmLand
import farmland.FarmLandUpdateData

/** Land diff callback for growth changes */
class GrowthDiffCallback : ViewMatcher {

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
    return oldLand.showMatureLeftDt == newLand.showMatureLeftDt &&
      oldLand.plantDT == newLand.plantDT &&
      oldLand.matureDT == newLand.matureDT &&
      oldUpdateData.isFertilizer == newUpdateData.isFertilizer
  }
}
