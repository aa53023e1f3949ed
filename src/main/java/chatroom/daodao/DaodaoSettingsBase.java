/*
 * Empty abstract class with no members, so it cannot be instantiated directly.
 */
package chatroom.daodao;

public abstract class DaodaoSettingsBase {
}
