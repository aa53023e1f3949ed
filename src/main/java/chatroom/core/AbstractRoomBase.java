/*
 * Declares an empty abstract class with no fields or methods.
 */
package chatroom.core;

public abstract class AbstractRoomBase {
}
