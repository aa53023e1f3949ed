/*
 * Lazily passes each element of the source, together with its zero-based position, through the
 * transformer. Each iterator() call opens a fresh source iterator and counts from 0 again.
 */
package app.sequence

class IndexingSequence<T>(
    private val sequence: SourceIterable<T>,
    private val transformer: (Int, T) -> T
) : SourceIterable<T> {
    override fun iterator(): Iterator<T> {
        return IndexingIterator()
    }

    private inner class IndexingIterator : Iterator<T> {
        private var index = 0
        private val iterator = sequence.iterator()
        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }

        override fun next(): T {
            // After Int.MAX_VALUE the increment wraps to a negative value, which the check below
            // turns into an exception before the source advances.
            val i = index++
            // 下标溢出
            if (i < 0) throw ArithmeticException("Index overflow has happened.")
            return transformer.invoke(i, iterator.next())
        }
    }
}
