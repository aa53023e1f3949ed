package util.comparator

import java.util.Comparator

/**
 * A comparator that compares [Comparable]s in descending order of their [Comparable.compareTo] method.
 *
 * By default this comparator does not allow for comparisons against null values.
 */
internal object DescendingComparator : Comparator<Comparable<Any?>> {

    /**
     * The arguments are swapped, so compare(1, 2) is positive and larger values sort first.
     */
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any?>> = AscendingComparator
}
