/*
 * Builds a diff payload for a star detail that carries only the new item's currentStar value.
 */
package app.renrivia

import delegate.BindPayload
import farm.model.stardetail.StarDetail
import farm.stardetail2.StarDetailPayload
import rules.DiffCallback

class CurrentStarDiffer : DiffCallback<StarDetail> {
    override fun diff(oldItem: StarDetail, newItem: StarDetail): BindPayload {
        return currentRenriVia(oldItem, newItem)
    }

    fun currentRenriVia(oldItem: StarDetail, newItem: StarDetail): StarDetailPayload {
        // oldItem is never read, so a payload is returned even when the value did not change.
        return StarDetailPayload.CurrentStarPayload(newItem.currentStar)
    }
}
