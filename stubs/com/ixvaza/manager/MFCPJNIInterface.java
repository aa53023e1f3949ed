// Stand-in for the JNI entry points of the native particle client "mfcp" (libmfcp.so), which can't
// be had. MfcpInterface loads the library before it calls initInterface, and that load fails, so
// these are only reached if a library of that name is found; here each one answers false and does
// nothing.
package com.ixvaza.manager;

import android.content.Context;
import android.graphics.PointF;

import java.util.ArrayList;

public class MFCPJNIInterface {

    public static boolean initInterface(MfcpCallbackInterface listener, int level, Context context, String logPath) {
        return false;
    }

    public static boolean sendPoints(int param, int type, ArrayList<PointF> points) {
        return false;
    }

    public static boolean joinChannel(int serverId, String channel, int uid, String token) {
        return false;
    }

    public static boolean exitChannel() {
        return false;
    }

    public static void disconnectGds() {
    }
}
