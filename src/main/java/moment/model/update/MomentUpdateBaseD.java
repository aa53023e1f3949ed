/*
 * Empty abstract class declaring no fields, constructors or methods.
 */
package moment.model.update;

public abstract class MomentUpdateBaseD {
}
