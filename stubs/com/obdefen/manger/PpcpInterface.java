// Stand-in for the Java face of the native protocol client "ppcp" (libppcp.so and the libraries it
// loads), which can't be had: openClient would load the library and start the client, and Request
// would hand a command with its JSON to it and return its string answer. Here no client is started,
// so openClient reports failure and every request answers "" (what app.bridge.PpcpBridge answers
// itself when there is no client).
package com.obdefen.manger;

import android.content.Context;

public class PpcpInterface {

    private CallbackInterface callback;

    /**
     * @param callback   receives the client's replies and events
     * @param nativePath the directory of the native libraries, ending with a separator
     * @param level      the log level
     * @param context    the application
     * @param dumpPath   where crash dumps go
     * @return whether the client was started
     */
    public boolean openClient(CallbackInterface callback, String nativePath, int level, Context context, String dumpPath) {
        this.callback = callback;
        return false;
    }

    public String Request(String func, String json) {
        return "";
    }
}
