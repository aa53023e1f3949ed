// Stand-in for Tencent Effect (com.tencent.mediacloud:TencentEffect, xmagic + org.light), not served by any reachable registry: the device's performance
// level. The SDK rates the device natively from its GPU and CPU; the stand-in rates it from what the platform
// reports, total memory and processor count, and says so in the reason.
package org.light.device;

import android.app.ActivityManager;
import android.content.Context;

public class OfflineConfig {
    private static String sAssetsPath;
    private static String sPerfLevelReason = "";

    public static void setAssetsPath(String assetsPath) {
        sAssetsPath = assetsPath;
    }

    /** 1 (very low) to 5 (high). */
    public static int getPhonePerfLevel(Context context) {
        long totalMem = 0;
        ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            totalMem = info.totalMem;
        }
        int cores = Runtime.getRuntime().availableProcessors();
        long gb = totalMem / (1024L * 1024 * 1024);
        int level;
        if (gb >= 8 && cores >= 8) {
            level = 5;
        } else if (gb >= 6 && cores >= 8) {
            level = 4;
        } else if (gb >= 4 && cores >= 6) {
            level = 3;
        } else if (gb >= 2 && cores >= 4) {
            level = 2;
        } else {
            level = 1;
        }
        sPerfLevelReason = "memory " + gb + " GB, " + cores + " cores";
        return level;
    }

    public static String getPhonePerfLevelReason() {
        return sPerfLevelReason;
    }
}
