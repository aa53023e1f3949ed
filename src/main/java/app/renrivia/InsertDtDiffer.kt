/*
 * Builds a diff payload for a star detail that carries only the new item's insertDt value.
 */
package app.renrivia

import delegate.BindPayload
import farm.model.stardetail.StarDetail
import farm.stardetail2.StarDetailPayload
import rules.DiffCallback

class InsertDtDiffer : DiffCallback<StarDetail> {
    override fun diff(oldItem: StarDetail, newItem: StarDetail): BindPayload {
        return insertDtDiff(oldItem, newItem)
    }

    fun insertDtDiff(oldItem: StarDetail, newItem: StarDetail): StarDetailPayload {
        // oldItem is never read, so a payload is returned even when the value did not change.
        return StarDetailPayload.InsertDtPayload(newItem.insertDt)
    }
}
