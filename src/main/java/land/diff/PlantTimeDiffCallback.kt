/*
 * Decides whether a land cell's planting animation state is unchanged. It checks plant time first,
 * then the animation timestamps in the update data.
 */
package land.diff

import app.update.rules.ViewMatcher
import diff2.DataProvider
import farm.model.land.FarmLand
import farmland.FarmLandUpdateData

/** Land diff callback for plant time changes */
class PlantTimeDiffCallback : ViewMatcher {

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
    // Example: plant times 100 and 200 with a new timestamp of 0 give true; with old and new
    // timestamps of 5 and 7 they give false.
    if (oldLand.plantDT == newLand.plantDT)
      return true
    // a zero timestamp on the new data counts as unchanged
    else if (newUpdateData.plantAnimTimestamp == 0L) return true
    else return oldUpdateData.plantAnimTimestamp == newUpdateData.plantAnimTimestamp
  }
}
