/*
 * An empty abstract base type with no members or behavior.
 */
package moment;

public abstract class AbstractMoment {
}
