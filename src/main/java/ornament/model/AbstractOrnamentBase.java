/*
 * Declares an empty abstract base type with no members or behavior.
 */
package ornament.model;

public abstract class AbstractOrnamentBase {
}
