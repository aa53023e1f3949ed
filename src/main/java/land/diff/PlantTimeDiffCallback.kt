package land.diff

import app.update.rules.ViewMatcher
import farm.model.land.FarmLand
import farmland.FarmLandUpdateData

/** Land diff callback for plant time changes */
class PlantTimeDiffCallback : ViewMatcher<FarmLand, FarmLandUpdateData> {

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
    // Order matters: equal plant times always match. Otherwise a zero new timestamp matches, or
    // else the animation timestamps must be equal.
    if (oldLand.plantDT == newLand.plantDT)
      return true
    // a zero timestamp on the new data counts as unchanged
    else if (newUpdateData.plantAnimTimestamp == 0L) return true
    else return oldUpdateData.plantAnimTimestamp == newUpdateData.plantAnimTimestamp
  }
}
