/*
 * Static helpers for argument checks, a cached manifest meta-data flag, saturating long-to-int
 * conversion, and URL sanitizing and truncation.
 */
package app.util3;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import logging.Logger2;
import okhttp3.HttpUrl;

public abstract class AppUtils {
	private static Boolean perfLogcatEnabled;

	public static void checkArgument(boolean condition, String message) {
		if (!condition) {
			throw new IllegalArgumentException(message);
		}
	}

	public static boolean isPerfLogcatEnabled(Context context) {
		Boolean cached = perfLogcatEnabled;
		// Only a successful lookup is cached; the failure path returns false without storing it,
		// so later calls try again.
		if (cached != null) return cached;

		try {
			ApplicationInfo ai = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			return perfLogcatEnabled = ai.metaData.getBoolean("firebase_performance_logcat_enabled", false);
		} catch (PackageManager.NameNotFoundException | NullPointerException e) {
			Logger2.log((new StringBuilder("No perf logcat meta data found ")).append(e.getMessage()).toString());
			return false;
		}
	}

	public static int clampToInt(long value) {
		// Saturates instead of wrapping: 3,000,000,000 gives Integer.MAX_VALUE, where a plain cast
		// would be negative.
		if (value > 2147483647L) {
			return Integer.MAX_VALUE;
		} else {
			return value < -2147483648L ? Integer.MIN_VALUE : (int) value;
		}
	}

	/** Removes user name, password, query and fragment from a URL; unparsable input is returned as is. */
	public static String sanitizeUrl(String url) {
		HttpUrl parsed = HttpUrl.parse(url);
		String result;
		if (parsed != null) {
			result = parsed.newBuilder().username("").password("").query((String) null).fragment((String) null).toString();
		} else {
			result = url;
		}

		return result;
	}

	/** Shortens a URL to at most maxLength characters, cutting at a slash where possible. */
	public static String truncateUrl(String url, int maxLength) {
		if (url.length() <= maxLength) {
			return url;
		} else if (url.charAt(maxLength) == 47) {
			return url.substring(0, maxLength);
		} else {
			HttpUrl parsed = HttpUrl.parse(url);
			if (parsed == null) {
				return url.substring(0, maxLength);
			} else {
				String result = url.substring(0, maxLength);
				if (parsed.encodedPath().lastIndexOf(47) >= 0) {
					int lastSlash = url.lastIndexOf(47, maxLength - 1);
					if (lastSlash >= 0) {
						result = url.substring(0, lastSlash);
					}
				}

				return result;
			}
		}
	}
}
