package chatlistener;

import message.model.Message;

/**
 * Takes over the delete entry of a message menu: the adapter deletes the message itself only
 * when none is set.
 */
public interface DeleteListener<T extends Message> {

    void onDelete(T message);
}
