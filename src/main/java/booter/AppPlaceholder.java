/*
 * Empty abstract class with no members, so it cannot be instantiated.
 */
package booter;

public abstract class AppPlaceholder {
}
