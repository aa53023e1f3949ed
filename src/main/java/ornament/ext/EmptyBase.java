/*
 * Declares an abstract class with no members, usable only as a base type.
 */
package ornament.ext;

public abstract class EmptyBase {
}
