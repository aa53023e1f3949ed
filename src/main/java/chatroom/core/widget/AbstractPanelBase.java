/*
 * An empty abstract class with no members, usable only as a base type.
 */
package chatroom.core.widget;

public abstract class AbstractPanelBase {

}
