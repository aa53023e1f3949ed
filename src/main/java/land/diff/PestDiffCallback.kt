package land.diff

import app.update.rules.ViewMatcher
import farm.model.land.FarmLand
import farmland.FarmLandUpdateData

/** Land diff callback for pest state changes*/
class PestDiffCallback : ViewMatcher<FarmLand, FarmLandUpdateData> {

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
    // Only the pest state counts here; the update data is ignored, so fertilizer or owner changes
    // never affect this view.
    return oldLand.pestStateInt == newLand.pestStateInt
  }
}
