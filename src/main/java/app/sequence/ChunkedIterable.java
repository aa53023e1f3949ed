/*
 * A SourceIterable that can also produce a slice of a given size as another SourceIterable.
 */
package app.sequence;

public interface ChunkedIterable extends SourceIterable {

    SourceIterable slice(int size);
}
