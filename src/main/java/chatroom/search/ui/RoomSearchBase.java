/*
 * Abstract class with no members, so it declares no behavior itself.
 */
package chatroom.search.ui;

public abstract class RoomSearchBase {

}
