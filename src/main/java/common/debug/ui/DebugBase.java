/*
 * Empty abstract base class in the debug UI package; it declares no members.
 */
package common.debug.ui;

public abstract class DebugBase {

}
