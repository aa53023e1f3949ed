/*
 * Passes a normal send's result to DaoDaoManager.onSendCallback, with true for success and false
 * for failure, using the returned message.
 */
package chatroom.daodao2;

import callback.MessageCallback;

import message.model.DaoDaoMessage;

class SendCallback extends MessageCallback {

    @Override
    public void onSuccess(Object successEntity) {
        DaoDaoManager.onSendCallback((DaoDaoMessage) successEntity, true);
    }

    @Override
    public void onFailure(int code, String message, Object failEntity) {
        DaoDaoManager.onSendCallback((DaoDaoMessage) failEntity, false);
    }
}
