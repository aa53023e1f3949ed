// Stand-in for the Java face of the native graffiti client "gcp" (the room drawing board's sync
// service, a native library that can't be had). The real class loads the library in openClient and
// passes every call to it; here no client starts, so openClient and every request answer false and
// no event ever reaches the GcpCallbackInterface: lines drawn stay on the local board.
package com.gcp.manager;

import android.content.Context;
import android.graphics.PointF;

import java.util.ArrayList;

public class GcpInterface {

    public boolean openClient(GcpCallbackInterface listener, String path, int level, Context context, String logPath) {
        return false;
    }

    public void DisconnectGds() {
    }

    public boolean StartGraffiti(int uid, String userID, int role, String channelID) {
        return false;
    }

    public boolean StopGraffiti() {
        return false;
    }

    public boolean DrawLine(long id, int misec, int color, ArrayList<PointF> points) {
        return false;
    }

    public boolean UndoLastline(int uid) {
        return false;
    }

    public boolean ClearCanvas(int uid) {
        return false;
    }
}
