/*
 * Empty abstract base class that declares no members.
 */
package moment.comment;

public abstract class MomentBaseHolderLite {
}
