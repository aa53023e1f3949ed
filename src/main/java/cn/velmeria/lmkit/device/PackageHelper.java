package cn.velmeria.lmkit.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

/**
 * What the package manager knows of this app.
 */
public final class PackageHelper {

    private PackageHelper() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    private static PackageInfo packageInfo(Context context, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The version name, or "" when it can't be read. */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context, 0);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    /** The version code, or 0 when it can't be read. */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context, 0);
        return info != null ? info.versionCode : 0;
    }

    public static long getFirstInstallTime(Context context) {
        PackageInfo info = packageInfo(context, 0);
        return info != null ? info.firstInstallTime : 0L;
    }

    /** The hash code of the app's first signing certificate, or 0 when it can't be read. */
    @SuppressWarnings("deprecation")
    public static int getSignatureHashCode(Context context) {
        Signature[] signatures = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PackageInfo info = packageInfo(context, PackageManager.GET_SIGNING_CERTIFICATES);
            if (info != null && info.signingInfo != null) {
                signatures = info.signingInfo.getApkContentsSigners();
            }
        } else {
            PackageInfo info = packageInfo(context, PackageManager.GET_SIGNATURES);
            if (info != null) {
                signatures = info.signatures;
            }
        }
        return signatures != null && signatures.length > 0 ? signatures[0].hashCode() : 0;
    }
}
