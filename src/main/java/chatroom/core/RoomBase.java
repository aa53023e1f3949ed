/*
 * Declares an empty abstract base class with no fields or methods.
 */
package chatroom.core;

public abstract class RoomBase {
}
