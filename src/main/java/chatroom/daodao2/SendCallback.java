package chatroom.daodao2;

import callback.MessageCallback;

import message.model.DaoDaoMessage;

/**
 * Passes both outcomes to onSendCallback; the flag decides state 2 or 3.
 */
class SendCallback extends MessageCallback<DaoDaoMessage> {

    @Override
    public void onSuccess(DaoDaoMessage successEntity) {
        DaoDaoManager.onSendCallback(successEntity, true);
    }

    @Override
    public void onFailure(int code, String message, DaoDaoMessage failEntity) {
        DaoDaoManager.onSendCallback(failEntity, false);
    }
}
