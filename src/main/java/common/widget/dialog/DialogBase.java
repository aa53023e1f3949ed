/*
 * Abstract type in the dialog package with no members of its own.
 */
package common.widget.dialog;

public abstract class DialogBase {
}
