/*
 * Declares an empty abstract base class with no members.
 */
package chatroom.core.adapter;

public abstract class AbstractRoomItemBase {

}
