package app.renrivia

import delegate.BindPayload
import farm.model.stardetail.StarDetail
import farm.stardetail2.StarDetailPayload
import rules.DiffCallback

class InsertDtDiffer : DiffCallback {
    override fun compare(oldItem: Any?, newItem: Any?): BindPayload {
        // Null or non-StarDetail items make these casts throw.
        return insertDtDiff((oldItem as StarDetail), (newItem as StarDetail))
    }

    fun insertDtDiff(oldItem: StarDetail, newItem: StarDetail): StarDetailPayload {
        // Only the new item's insertDt value is carried.
        return StarDetailPayload.InsertDtPayload(newItem.insertDt)
    }
}
