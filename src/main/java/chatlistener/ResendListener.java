package chatlistener;

import message.model.Message;

/**
 * Sends a failed message again once the user has confirmed the resend dialog.
 */
public interface ResendListener {

    void onResend(Message message);
}
