/*
 * Declares an empty abstract class with no members of its own.
 */
package tiles;

public abstract class GridSupport {
}
