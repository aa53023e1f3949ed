package app.renrivia

import delegate.BindPayload
import farm.model.stardetail.StarDetail
import farm.stardetail2.StarDetailPayload
import rules.DiffCallback

class CurrentStarDiffer : DiffCallback {
    override fun compare(oldItem: Any?, newItem: Any?): BindPayload {
        // Null or non-StarDetail items make these casts throw.
        return currentRenriVia((oldItem as StarDetail), (newItem as StarDetail))
    }

    fun currentRenriVia(oldItem: StarDetail, newItem: StarDetail): StarDetailPayload {
        // Only the new item's currentStar value is carried.
        return StarDetailPayload.CurrentStarPayload(newItem.currentStar)
    }
}
