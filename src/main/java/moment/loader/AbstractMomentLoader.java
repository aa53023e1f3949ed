/*
 * Empty abstract base type with no fields or methods.
 */
package moment.loader;

public abstract class AbstractMomentLoader {
}
