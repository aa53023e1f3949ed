/*
 * Base for map entry sets: contains always delegates to containsEntryImpl, and subclasses must
 * implement remove.
 */
package collect.support

internal abstract class MapEntrySetBase<E : Map.Entry<*, *>> : AbstractMutableSet<E>() {
    final override fun contains(element: E): Boolean = containsEntryImpl(element)

    abstract fun containsEntryImpl(entry: Map.Entry<*, *>): Boolean

    abstract override fun remove(element: E): Boolean
}
