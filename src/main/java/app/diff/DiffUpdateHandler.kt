/*
 * Defines a diff handler with three parts: an item-identity check, a callback form and an
 * UpdateRuleSet. DiffCallbacks.toCallback adapts any handler into a DiffItemCallback. Identity
 * goes to isSameUpdate, content equality to the rule set's allConditionsMet, and the change
 * payload to its collectResults. Every callback method also receives the old and new DataProvider,
 * so the comparisons can look beyond the items themselves.
 */
package app.diff

import app.update.rules.UpdateRuleSet
import diff2.DataProvider
import diff2.DiffItemCallback

interface DiffUpdateHandler {

    fun isSameUpdate(
        oldItem: Any?,
        newItem: Any?,
        oldUpdateData: DataProvider,
        newUpdateData: DataProvider
    ): Boolean

    /**
     * Implementations can return DiffCallbacks.toCallback(this) to get the rule-set-based
     * behaviour.
     */
    fun asPayloadCallback(): DiffItemCallback

    /**
     * It is fetched again on each contents or payload call rather than held by the adapter, so a
     * handler returning a new set changes later comparisons.
     */
    fun getPayloadHandler(): UpdateRuleSet

    /**
     * Never instantiated, and serves only as a holder for the static toCallback factory.
     */
    abstract class DiffCallbacks {
        companion object {
            @JvmStatic
            fun toCallback(handler: DiffUpdateHandler): DiffItemCallback {
                // Contents and payload both come from the same UpdateRuleSet, so they use one set
                // of rules.
                return object : DiffItemCallback {
                    override fun areItemsTheSame(
                        oldItem: Any?,
                        newItem: Any?,
                        oldUpdateData: DataProvider,
                        newUpdateData: DataProvider
                    ): Boolean {
                        // Item identity is left to the handler itself, not the rule set.
                        return handler.isSameUpdate(oldItem, newItem, oldUpdateData, newUpdateData)
                    }

                    override fun areContentsTheSame(
                        oldItem: Any?,
                        newItem: Any?,
                        oldUpdateData: DataProvider,
                        newUpdateData: DataProvider
                    ): Boolean {
                        // Contents count as the same only when every rule in the set holds.
                        return handler.getPayloadHandler().allConditionsMet(
                            oldItem,
                            newItem,
                            oldUpdateData,
                            newUpdateData
                        )
                    }

                    override fun getChangePayload(
                        oldItem: Any?,
                        newItem: Any?,
                        oldUpdateData: DataProvider,
                        newUpdateData: DataProvider
                    ): Any? {
                        // Whatever collectResults yields, including null, becomes the payload.
                        return handler.getPayloadHandler()
                            .collectResults(oldItem, newItem, oldUpdateData, newUpdateData)
                    }
                }
            }
        }
    }
}
