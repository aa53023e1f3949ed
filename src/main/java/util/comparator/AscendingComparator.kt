package util.comparator

import java.util.Comparator

/**
 * A comparator that compares [Comparable]s in ascending order of their [Comparable.compareTo] method.
 *
 * By default this comparator does not allow for comparisons against null values.
 */
internal object AscendingComparator : Comparator<Comparable<Any?>> {

    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = a.compareTo(b)

    /**
     * Returns the paired object, so reversing twice gives back this same comparator.
     */
    override fun reversed(): Comparator<Comparable<Any?>> = DescendingComparator
}
