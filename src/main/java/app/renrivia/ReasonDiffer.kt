package app.renrivia

import delegate.BindPayload
import farm.model.stardetail.StarDetail
import farm.stardetail2.StarDetailPayload
import rules.DiffCallback

class ReasonDiffer : DiffCallback {
    override fun compare(oldItem: Any?, newItem: Any?): BindPayload {
        // Null or non-StarDetail items make these casts throw.
        return reasonDiff((oldItem as StarDetail), (newItem as StarDetail))
    }

    fun reasonDiff(oldItem: StarDetail, newItem: StarDetail): StarDetailPayload {
        // Only the new item's reason value is carried.
        return StarDetailPayload.ReasonPayload(newItem.reason)
    }
}
