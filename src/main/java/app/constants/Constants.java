/*
 * Declares an empty abstract class with no members, so it cannot be instantiated directly.
 */
package app.constants;

public abstract class Constants {
}
