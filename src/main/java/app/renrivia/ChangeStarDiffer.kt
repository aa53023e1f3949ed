package app.renrivia

import delegate.BindPayload
import farm.model.stardetail.StarDetail
import farm.stardetail2.StarDetailPayload
import rules.DiffCallback

class ChangeStarDiffer : DiffCallback {
    override fun compare(oldItem: Any?, newItem: Any?): BindPayload {
        // Null or non-StarDetail items make these casts throw.
        return changeRenriVia((oldItem as StarDetail), (newItem as StarDetail))
    }

    fun changeRenriVia(oldItem: StarDetail, newItem: StarDetail): StarDetailPayload {
        // Only the new item's changeStar value is carried.
        return StarDetailPayload.ChangeStarPayload(newItem.changeStar)
    }
}
