package com.obdefen.manger;

/**
 * The object the native client calls back with every reply and event; it hands them on to the
 * listener set here.
 */
public class CallbackInterface {

    private PpcpListener listener;

    public void setCallBackListener(PpcpListener listener) {
        this.listener = listener;
    }

    public boolean onRecvData(int result, String func, String json) {
        PpcpListener current = listener;
        return current != null && current.onRecvData(result, func, json);
    }
}
