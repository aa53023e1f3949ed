/*
 * Tells a FarmLand diff when two entries are the same land, and supplies the rules that turn field
 * changes into updates. Identity comes only from landID. The init block pairs each per-field diff
 * callback with its change provider inside one UpdateRuleSet, and getPayloadHandler hands out that
 * set. asPayloadCallback wraps this handler as a DiffItemCallback.
 */
package farmland

import app.diff.DiffUpdateHandler
import diff2.DataProvider
import diff2.DiffItemCallback
import farm.model.land.FarmLand
import farm.land.diff.FarmerChangeProvider
import farm.land.diff.GrowthChangeProvider
import farm.land.diff.LandStatusChangeProvider
import farm.land.diff.PestChangeProvider
import landchange.PlantTimeChangeProvider
import farm.land.diff.UnlockChangeProvider
import farm.land.diff.VegetableChangeProvider
import land.diff.FarmerIdDiffCallback
import land.diff.GrowthDiffCallback
import land.diff.PestDiffCallback
import land.diff.PlantTimeDiffCallback
import land.diff.StatusDiffCallback
import land.diff.UnlockDiffCallback
import land.diff.VegetableDiffCallback
import app.update.rules.UpdateRuleSet

class FarmLandDiffCallback: DiffUpdateHandler {

    /**
     * One rule set per instance. It is filled once in init, and getPayloadHandler returns this
     * same object every time.
     */
    private val handler = UpdateRuleSet()

    init {
        handler.addPairs(
            PlantTimeDiffCallback() to PlantTimeChangeProvider(),
            StatusDiffCallback() to LandStatusChangeProvider(),
            UnlockDiffCallback() to UnlockChangeProvider(),
            GrowthDiffCallback() to GrowthChangeProvider(),
            VegetableDiffCallback() to VegetableChangeProvider(),
            FarmerIdDiffCallback()  to FarmerChangeProvider(),
            PestDiffCallback() to PestChangeProvider()
        )
    }

    override fun isSameUpdate(
        oldItem: Any?,
        newItem: Any?,
        oldUpdateData: DataProvider,
        newUpdateData: DataProvider
    ): Boolean {
        // The casts throw if an item is not a FarmLand or the data is not FarmLandUpdateData. For
        // example, two items that both have landID 3 count as the same land even if every other
        // field differs.
        return isSameLand(
            oldItem as FarmLand,
            newItem as FarmLand,
            oldUpdateData as FarmLandUpdateData,
            newUpdateData as FarmLandUpdateData
        )
    }

    override fun asPayloadCallback(): DiffItemCallback {
        // Passes this handler, so the wrapped callback uses isSameUpdate and the rule set defined
        // here.
        return DiffUpdateHandler.DiffCallbacks.toCallback(this)
    }

    override fun getPayloadHandler(): UpdateRuleSet {
        return handler
    }

    fun isSameLand(
        oldItem: FarmLand,
        newItem: FarmLand,
        oldUpdateData: FarmLandUpdateData,
        newUpdateData: FarmLandUpdateData
    ): Boolean {
        return oldItem.landID == newItem.landID
    }
}
