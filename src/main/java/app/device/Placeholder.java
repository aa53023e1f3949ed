/*
 * Declares an abstract class with no members, so it cannot be instantiated.
 */
package app.device;

public abstract class Placeholder {
}
