/*
 * Empty abstract class declaring no fields, constructors or methods.
 */
package moment.ui;

public abstract class MomentBase {
}
