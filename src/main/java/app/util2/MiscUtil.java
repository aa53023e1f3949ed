/*
 * Small numeric helpers plus debug logging that is gated by a private static flag. Both logging
 * methods return without output while debugEnabled is false, and logDebug writes under the tag
 * "BVP".
 */
package app.util2;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

public abstract class MiscUtil {

	public static int dp2px(float dp) {
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		// Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
		// 2.75 gives 27.5 + 0.5 = 28.
		return (int) (dp * displayMetrics.density + 0.5F);
	}


	// Largest multiple of value that does not exceed 500
	public static int padToDivisor(int value) {
		int divisor = 500;
		// Example: value 150 gives 500 - 50 = 450. A value of 0 throws ArithmeticException.
		return divisor - divisor % value;
	}

	public static int positiveModulo(int item, int cycleItemCount) {
		if (cycleItemCount == 0) {
			return 0;
		}
		// Handles items down to -cycleItemCount. For example, item -1 with count 5 gives 4, and
		// item 7 gives 2.
		return (item + cycleItemCount) % cycleItemCount;
	}

	private static boolean debugEnabled;

	public static boolean isDebugEnabled() {
		return debugEnabled;
	}

	public static void logDebug(String msg) {
		if (!isDebugEnabled()){return;}
		logError("BVP", msg);
	}

	public static void logError(String tag, String msg) {
		if (!isDebugEnabled()){return;}
		Log.e(tag, msg);
	}
}
