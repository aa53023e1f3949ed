/*
 * Gives the diff rules for roulette configuration rows: items are Int positions and update data is
 * RouletteConfigUpdateData. isSameUpdate casts its inputs and delegates to areUpdatesEquivalent,
 * and the rule set built once here is returned from getPayloadHandler.
 */
package roulette.config

import app.diff.DiffUpdateHandler
import app.update.rules.UpdateRuleSet
import diff.IntEqualityCallback
import diff.StateEqualityCallback
import diff2.DataProvider
import diff2.DiffItemCallback
import update.diff.EqualityMapper
import update.diff.NewValueMapper

internal class RouletteConfigDiffer : DiffUpdateHandler {

    private val rules: UpdateRuleSet =
        UpdateRuleSet().apply {
            addPairs(
                StateEqualityCallback() to EqualityMapper(),
                IntEqualityCallback() to NewValueMapper()
            )
        }

    override fun isSameUpdate(
        oldItem: Any?,
        newItem: Any?,
        oldUpdateData: DataProvider,
        newUpdateData: DataProvider
    ): Boolean {
        // The casts throw if an item is null or not an Int, or if the data is of another type.
        return areUpdatesEquivalent(
            oldItem as Int,
            newItem as Int,
            oldUpdateData as RouletteConfigUpdateData,
            newUpdateData as RouletteConfigUpdateData
        )
    }

    override fun asPayloadCallback(): DiffItemCallback {
        // The payload callback is built from this same handler.
        return DiffUpdateHandler.DiffCallbacks.toCallback(this)
    }

    override fun getPayloadHandler(): UpdateRuleSet {
        return rules
    }

    fun areUpdatesEquivalent(
        oldSelected: Int,
        newSelected: Int,

        oldUpdateData: RouletteConfigUpdateData,
        newUpdateData: RouletteConfigUpdateData
    ): Boolean {
        return true
    }
}
