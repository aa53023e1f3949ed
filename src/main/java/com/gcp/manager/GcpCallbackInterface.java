/*
 * Relays each graffiti channel event it receives to the GcpListener set through
 * setCallBackListener and passes the arguments on unchanged. Every method checks the listener
 * first, so events that arrive before a listener is set, or after it is set to null, are dropped
 * with no effect.
 */
package com.gcp.manager;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * The object the native graffiti client calls back; it hands each event on to the listener set here.
 */
public class GcpCallbackInterface {

    /**
     * Replaced by each setCallBackListener call; null is allowed and turns every event method into
     * a no-op.
     */
    private GcpListener listener;

    public void setCallBackListener(GcpListener listener) {
        this.listener = listener;
    }

    public void onServerDisconnected() {
        if (listener != null) {
            listener.onServerDisconnected();
        }
    }

    public void onStartGraffiti(int result, String channelID) {
        if (listener != null) {
            listener.onStartGraffiti(result, channelID);
        }
    }

    public void onMemberDrawLine(int uid, long id, int misec, int color, ArrayList<PointF> points) {
        if (listener != null) {
            listener.onMemberDrawLine(uid, id, misec, color, points);
        }
    }

    public void onMemberUndo(int uid, long id) {
        if (listener != null) {
            listener.onMemberUndo(uid, id);
        }
    }

    public void onMemberClearCanvas(int uid) {
        if (listener != null) {
            listener.onMemberClearCanvas(uid);
        }
    }

    public void onCacheRecvFinish(long syncID) {
        if (listener != null) {
            listener.onCacheRecvFinish(syncID);
        }
    }
}
