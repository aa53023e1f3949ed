// Stand-in for the Zalo SDK (here under the package com.ralravel.zalo.zalosdk), not served by any reachable registry: the SDK's log.
package com.ralravel.zalo.zalosdk.core.log;

public final class Log {
    private static final String TAG = "ZaloSDK";

    private Log() {
    }

    public static void v(String message) {
        android.util.Log.v(TAG, String.valueOf(message));
    }

    public static void d(String message) {
        android.util.Log.d(TAG, String.valueOf(message));
    }

    public static void i(String message) {
        android.util.Log.i(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        android.util.Log.e(TAG, String.valueOf(message));
    }
}
