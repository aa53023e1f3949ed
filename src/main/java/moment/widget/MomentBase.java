/*
 * Declares an empty abstract class with no members to inherit.
 */
package moment.widget;

public abstract class MomentBase {
}
