/*
 * An abstract class with no members, so it defines no state or behavior.
 */
package common.debug.ui;

public abstract class DebugStub {
}
