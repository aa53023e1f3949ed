/*
 * Maps ContentComparator keys to DiffCallback values. matches requires every comparator to accept
 * the pair. evaluate runs the callback of each entry whose comparator accepts the pair and
 * collects the BindPayloads. A comparator added again through addRules replaces its earlier
 * callback.
 */
package rules

import delegate.BindPayload

class RuleSet {

    /**
     * 预定义判断规则的字典。
     */
    private val rules = mutableMapOf<ContentComparator, DiffCallback<Any?>>()


    private fun matchesRule(o1: Any?, o2: Any?, entry: Map.Entry<ContentComparator, DiffCallback<Any?>>): Boolean {
        return entry.key.compare(o1, o2)
    }

    private fun evaluateRule(o1: Any?, o2: Any?, entry: Map.Entry<ContentComparator, DiffCallback<Any?>>): BindPayload {
        return entry.value.diff(o1, o2)
    }

    /**
     * 采用AND原理, 所有rules判断先决条件的结果都为TRUE
     */
    fun matches(o1: Any?, o2: Any?): Boolean {
        // all on an empty set is already true, so both branches agree: no rules means any pair
        // matches.
        return if (rules.keys.isEmpty()) true else rules.keys.all { it.compare(o1, o2) }
    }

    /**
     * 满足 rules 的 entry 的集合的执行结果
     */
    fun evaluate(o1: Any?, o2: Any?): List<BindPayload> {
        // Results follow the map's iteration order, which for mutableMapOf is insertion order.
        return rules.asSequence()
            .filter { matchesRule(o1, o2, it) }
            .map { evaluateRule(o1, o2, it) }
            .toList()
    }

    fun addRules(vararg pairs: Pair<ContentComparator, DiffCallback<Any?>>) {
        rules.putAll(pairs)
    }

}
