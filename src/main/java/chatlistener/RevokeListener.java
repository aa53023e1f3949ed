package chatlistener;

import message.model.Message;

/**
 * Takes over the revoke entry of a message menu: the adapter revokes the message itself only when
 * none is set.
 */
public interface RevokeListener {

    void onRevoke(Message message);
}
