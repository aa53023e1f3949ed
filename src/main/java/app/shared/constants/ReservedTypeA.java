/*
 * Declares an empty abstract class with no members in this package.
 */
package app.shared.constants;

public abstract class ReservedTypeA {
}
