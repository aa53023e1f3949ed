/*
 * Builds a diff payload for a star detail that carries only the new item's reason value.
 */
package app.renrivia

import delegate.BindPayload
import farm.model.stardetail.StarDetail
import farm.stardetail2.StarDetailPayload
import rules.DiffCallback

class ReasonDiffer : DiffCallback<StarDetail> {
    override fun diff(oldItem: StarDetail, newItem: StarDetail): BindPayload {
        return reasonDiff(oldItem, newItem)
    }

    fun reasonDiff(oldItem: StarDetail, newItem: StarDetail): StarDetailPayload {
        // oldItem is never read, so a payload is returned even when the value did not change.
        return StarDetailPayload.ReasonPayload(newItem.reason)
    }
}
