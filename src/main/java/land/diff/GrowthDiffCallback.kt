package land.diff

import app.update.rules.ViewMatcher
import farm.model.land.FarmLand
import farmland.FarmLandUpdateData

/** Land diff callback for growth changes */
class GrowthDiffCallback : ViewMatcher<FarmLand, FarmLandUpdateData> {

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
    // Any change to the mature countdown, plant time, mature time or fertilizer flag marks the
    // growth view as changed.
    return oldLand.showMatureLeftDt == newLand.showMatureLeftDt &&
      oldLand.plantDT == newLand.plantDT &&
      oldLand.matureDT == newLand.matureDT &&
      oldUpdateData.isFertilizer == newUpdateData.isFertilizer
  }
}
