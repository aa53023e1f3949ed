/*
 * Lazily applies the transformer to each element of the source. Each iterator() call opens its own
 * source iterator, and the transformer runs again on every next(), with no results cached.
 */
package app.sequence

class MappingSequence<T, R>(
    private val sequence: SourceIterable<T>,
    private val transformer: (T) -> R
) : SourceIterable<R> {
    override fun iterator(): Iterator<R> {
        return MappingIterator()
    }

    private inner class MappingIterator : Iterator<R> {
        private val iterator = sequence.iterator()
        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }

        override fun next(): R {
            return transformer.invoke(iterator.next())
        }
    }
}
