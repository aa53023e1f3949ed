package com.ixvaza.manager;

import java.util.ArrayList;

/**
 * The object the native particle client calls back; it hands each event on to the listener set here.
 */
public class MfcpCallbackInterface {

    private MfcpListener listener;

    public void setCallBackListener(MfcpListener listener) {
        this.listener = listener;
    }

    public void onJoinChannel(int uid, String channel) {
        if (listener != null) {
            listener.onJoinChannel(uid, channel);
        }
    }

    public void onServerDisconnected() {
        if (listener != null) {
            listener.onServerDisconnected();
        }
    }

    public void onRecvPoints(int mode, ArrayList points) {
        if (listener != null) {
            listener.onRecvPoints(mode, points);
        }
    }
}
