package rules

/**
 * The condition of one rule of a [RuleSet]: true when the rule applies to the old and new item.
 */
fun interface ContentComparator {
    fun compare(oldItem: Any?, newItem: Any?): Boolean
}
