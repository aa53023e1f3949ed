/*
 * Static helpers for dp-to-pixel conversion, non-negative modulo, a bounded multiple and
 * debug-gated error logging.
 */
package app.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

public abstract class AppUtils {
    private static boolean debugEnabled = false;
    public static int dpToPx(float dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // The 0.5 added before truncation rounds to nearest, so 10dp at density 2.75 gives 27.5 +
        // 0.5 = 28.
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    /**
     * 返回小于或者等于500的最大的能被number整除的整数.
     *
     * @param number 非0整数
     * @return 小于或者等于500的最大的能被number整除的整数
     */
    public static int maxMultipleUpTo500(int number) {
        // For example, number 7 gives 500 % 7 = 3, so the result is 497.
        return 500 - 500 % number;
    }


    /**
     * 取模获取非负数（要求input不小于-length）
     */
    public static int safeMod(int input, int length) {
        if (length == 0) {
            return 0;
        }

        // Shifting by length keeps the dividend non-negative, so input -1 with length 5 gives 4.
        input += length;

        return input % length;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void logError(String msg) {
        if (isDebugEnabled()) {
            logErrorWithTag("BVP", msg);
        }
    }

    public static void logErrorWithTag(String tag, String msg) {
        // The flag is checked here too, so direct calls are also silenced while debug is off.
        if (isDebugEnabled()) {
            Log.e(tag, msg);
        }
    }
}
