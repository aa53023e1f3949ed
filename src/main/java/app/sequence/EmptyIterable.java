/*
 * Singleton iterable with no elements: its iterator is always empty, and every slice, whatever the
 * size, is the same instance.
 */
package app.sequence;

import java.util.Iterator;

import java.util.Collections;

final class EmptyIterable implements SourceIterable, ChunkedIterable {
    public static final EmptyIterable EMPTY = new EmptyIterable();

    /**
     * The private constructor keeps EMPTY the only instance.
     */
    private EmptyIterable() {
    }

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public EmptyIterable slice(int size) {
        return EMPTY;
    }
}
