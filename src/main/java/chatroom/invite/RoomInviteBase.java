/*
 * Declares an empty abstract base class in the chatroom invite package.
 */
package chatroom.invite;

public abstract class RoomInviteBase {
}
