/*
 * Empty abstract class that declares no fields or methods.
 */
package app.chatroom.room;

public abstract class RoomBase {
}
