package com.gcp.manager;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * Events of the graffiti (room drawing board) channel of the native client.
 */
public interface GcpListener {

    void onServerDisconnected();

    /** The answer to StartGraffiti for channelID; result 0 is success. */
    void onStartGraffiti(int result, String channelID);

    /** A batch of points of line id drawn by member uid; color carries the width type in its top 8 bits. */
    void onMemberDrawLine(int uid, long id, int misec, int color, ArrayList<PointF> points);

    void onMemberUndo(int uid, long id);

    /** uid 0 clears the whole board. */
    void onMemberClearCanvas(int uid);

    /** The lines stored on the server up to syncID have all arrived. */
    void onCacheRecvFinish(long syncID);
}
