/*
 * Empty abstract base type with no members or behavior of its own.
 */
package chatroom.core.adapter;

public abstract class ChatroomAdapterBase {
}
