package chatroom.daodao2;

import callback.MessageCallback;

import message.model.DaoDaoMessage;

/**
 * Used for resends after onUploadResult; same routing as SendCallback, flag picks state.
 */
class UploadCallback extends MessageCallback<DaoDaoMessage> {

    @Override
    public void onSuccess(DaoDaoMessage successEntity) {
        DaoDaoManager.onSendCallback(successEntity, true);
    }

    @Override
    public void onFailure(int code, String message, DaoDaoMessage failEntity) {
        DaoDaoManager.onSendCallback(failEntity, false);
    }
}
