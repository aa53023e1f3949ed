/*
 * Minimal generic iterable contract with one method that yields an Iterator over T.
 */
package app.sequence;

import java.util.Iterator;

public interface SourceIterable<T> {
    Iterator<T> iterator();
}
