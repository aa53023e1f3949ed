/*
 * Empty public abstract base class with no members.
 */
package moment.comment;

public abstract class MomentBaseHolder {
}
