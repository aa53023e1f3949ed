/*
 * Holds matcher-to-factory rules and compares old and new data with them, either checking that
 * every matcher passes or building a payload from each failing rule's factory.
 */
package app.update.rules

import delegate.BindPayload
import diff2.DataProvider

class UpdateRuleSet {
    private val rules = mutableMapOf<ViewMatcher, ViewFactory>()

    /**
     * A matcher already present keeps its place in the order but gets the later factory, since map
     * keys are unique.
     */
    fun addPairs(vararg pairs: Pair<ViewMatcher, ViewFactory>) {
        rules.putAll(pairs)
    }

    /**
     * With no rules the result is true; otherwise it stops at the first matcher that fails.
     */
    fun allConditionsMet(oldData: Any?, newData: Any?, oldUpdateData: DataProvider, newUpdateData: DataProvider): Boolean =
        rules.isEmpty() || rules.all { it.key.matches(oldData, newData, oldUpdateData, newUpdateData) }

    /**
     * Returns one payload per rule that does not match, in insertion order, because mutableMapOf
     * keeps the order in which pairs were added.
     */
    fun collectResults(oldData: Any?, newData: Any?, oldUpdateData: DataProvider, newUpdateData: DataProvider): List<BindPayload> =
        rules.asSequence()
            .filter { !it.testEntry(oldData, newData, oldUpdateData, newUpdateData) }
            .map { it.applyEntry(oldData, newData, oldUpdateData, newUpdateData) }
            .toList()

    private fun Map.Entry<ViewMatcher, ViewFactory>.testEntry(
        old: Any?, new: Any?, oc: DataProvider, nc: DataProvider
    ): Boolean = key.matches(old, new, oc, nc)

    private fun Map.Entry<ViewMatcher, ViewFactory>.applyEntry(
        old: Any?, new: Any?, oc: DataProvider, nc: DataProvider
    ): BindPayload = value.createView(old, new, oc, nc)
}
