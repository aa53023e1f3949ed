package runtime;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import app.context.AppContext;

import booter.App;

import cn.velmeria.pengpeng.BuildConfig;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Checks, at every process start, that the app runs as it was built and installed. App.onCreate
 * ends the process when {@link #isValid} is false or {@link #isBlocked} is true.
 */
public final class RuntimeGuard {

    private static final String XPOSED_BRIDGE = "de.robv.android.xposed.XposedBridge";

    private RuntimeGuard() {
    }

    /**
     * The running app is this app as installed: its own Application class, not made debuggable
     * after the build, and the APK file the process runs from carries the same signing
     * certificates the system recorded for the package.
     */
    public static boolean isValid(Context context) {
        Context appContext = context.getApplicationContext();
        if (!(appContext instanceof App)) {
            // Another Application class was put in front of ours (a loader or a repackaged copy).
            return false;
        }
        ApplicationInfo info = appContext.getApplicationInfo();
        if (!BuildConfig.DEBUG && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            return false;
        }
        return signaturesMatch(appContext, info);
    }

    /**
     * The process runs where the app refuses to: with a hooking framework loaded into it, or
     * inside another app that hosts it in a virtual space.
     */
    public static boolean isBlocked() {
        return isHookFrameworkLoaded() || isInVirtualSpace(AppContext.getApplication());
    }

    private static boolean signaturesMatch(Context context, ApplicationInfo info) {
        PackageManager pm = context.getPackageManager();
        Signature[] installed = signaturesOf(pm.getPackageArchiveInfo(info.sourceDir, signatureFlag()));
        Signature[] recorded;
        try {
            recorded = signaturesOf(pm.getPackageInfo(context.getPackageName(), signatureFlag()));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (installed == null || recorded == null || installed.length == 0) {
            return false;
        }
        return Arrays.equals(sorted(installed), sorted(recorded));
    }

    @SuppressWarnings("deprecation")
    private static int signatureFlag() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? PackageManager.GET_SIGNING_CERTIFICATES
                : PackageManager.GET_SIGNATURES;
    }

    @SuppressWarnings("deprecation")
    private static Signature[] signaturesOf(PackageInfo packageInfo) {
        if (packageInfo == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return packageInfo.signingInfo == null ? null : packageInfo.signingInfo.getApkContentsSigners();
        }
        return packageInfo.signatures;
    }

    private static String[] sorted(Signature[] signatures) {
        String[] chars = new String[signatures.length];
        for (int i = 0; i < signatures.length; i++) {
            chars[i] = signatures[i].toCharsString();
        }
        Arrays.sort(chars);
        return chars;
    }

    /**
     * A hooking framework shows up in the call stack of every call once it is loaded.
     */
    private static boolean isHookFrameworkLoaded() {
        try {
            throw new Exception("probe");
        } catch (Exception e) {
            for (StackTraceElement element : e.getStackTrace()) {
                if (XPOSED_BRIDGE.equals(element.getClassName())) {
                    return true;
                }
            }
        }
        try {
            ClassLoader.getSystemClassLoader().loadClass(XPOSED_BRIDGE);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * An app's own data folder is the system's folder for its package; a host app that runs it
     * in a virtual space gives it one inside the host's own data.
     */
    private static boolean isInVirtualSpace(Context context) {
        if (context == null) {
            return false;
        }
        String dataDir = context.getApplicationInfo().dataDir;
        if (dataDir == null) {
            return true;
        }
        Pattern own = Pattern.compile("^(/data/data|/data/user(_de)?/\\d+|/mnt/expand/[^/]+/user/\\d+)/"
                + Pattern.quote(context.getPackageName()) + "/?$");
        return !own.matcher(dataDir).matches();
    }
}
