/*
 * Empty abstract base type with only a no-argument constructor and no state.
 */
package chatroom.core.adapter;

public abstract class AbstractChatAdapter {

    public AbstractChatAdapter() {

    }
}
